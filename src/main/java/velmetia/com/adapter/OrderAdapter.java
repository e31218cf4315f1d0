/*
 * Gives each Order in the list an OrderView row, with the rest handled by the library's
 * BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.Order;
import velmetia.com.view.OrderView;

import zuo.biao.library.base.BaseAdapter;

public class OrderAdapter extends BaseAdapter<Order, OrderView> {

    public OrderAdapter(Activity context) {
        super(context);
    }

    @Override
    public OrderView createView(int position, ViewGroup parent) {
        return new OrderView(context, parent);
    }

    /**
     * The row id is the order's id instead of its position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
