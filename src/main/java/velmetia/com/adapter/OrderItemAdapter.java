/*
 * Supplies an OrderItemView row for each OrderItem, building on the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.OrderItem;
import velmetia.com.view.OrderItemView;

import zuo.biao.library.base.BaseAdapter;

public class OrderItemAdapter extends BaseAdapter<OrderItem, OrderItemView> {

    public OrderItemAdapter(Activity context) {
        super(context);
    }

    @Override
    public OrderItemView createView(int position, ViewGroup parent) {
        return new OrderItemView(context, parent);
    }

    /**
     * Gives the order item's own id as the row id, not its position in the list.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
