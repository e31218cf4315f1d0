/*
 * Shows each Order as a GroupCellView row, with list handling left to the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.Order;
import velmetia.com.view.GroupCellView;

import zuo.biao.library.base.BaseAdapter;

public class GroupCellAdapter extends BaseAdapter<Order, GroupCellView> {

    public GroupCellAdapter(Activity context) {
        super(context);
    }

    @Override
    public GroupCellView createView(int position, ViewGroup parent) {
        return new GroupCellView(context, parent);
    }

    /**
     * Returns the order's id as the row id rather than its position in the list.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
