/*
 * Shows each PrintBindRecord as a PrintBindListView row; the list itself is managed by the
 * library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.PrintBindRecord;
import velmetia.com.view.PrintBindListView;

import zuo.biao.library.base.BaseAdapter;

public class PrintBindRecordAdapter extends BaseAdapter<PrintBindRecord, PrintBindListView> {

    public PrintBindRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public PrintBindListView createView(int position, ViewGroup parent) {
        return new PrintBindListView(context, parent);
    }

    /**
     * The row id comes from the record's id rather than the position of its row.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
