/*
 * Binds each DaySale in the list to a DaySaleView row through the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.DaySale;
import velmetia.com.view.DaySaleView;

import zuo.biao.library.base.BaseAdapter;

public class DaySaleAdapter extends BaseAdapter<DaySale, DaySaleView> {

    public DaySaleAdapter(Activity context) {
        super(context);
    }

    @Override
    public DaySaleView createView(int position, ViewGroup parent) {
        return new DaySaleView(context, parent);
    }

    /**
     * Reports the DaySale's own id as the row id instead of its position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
