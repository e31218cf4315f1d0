/*
 * Turns each GroupOrder into a GroupOrderView row through the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.GroupOrder;
import velmetia.com.view.GroupOrderView;

import zuo.biao.library.base.BaseAdapter;

public class GroupOrderAdapter extends BaseAdapter<GroupOrder, GroupOrderView> {

    public GroupOrderAdapter(Activity context) {
        super(context);
    }

    @Override
    public GroupOrderView createView(int position, ViewGroup parent) {
        return new GroupOrderView(context, parent);
    }

    /**
     * Uses the group order's own id as the row id, not the row position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
