/*
 * Shows each User as a UserView row through the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.User;
import velmetia.com.view.UserView;

import zuo.biao.library.base.BaseAdapter;

public class UserAdapter extends BaseAdapter<User, UserView> {

    public UserAdapter(Activity context) {
        super(context);
    }

    @Override
    public UserView createView(int position, ViewGroup parent) {
        return new UserView(context, parent);
    }

    /**
     * The row id is the user's own id rather than the row's position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
