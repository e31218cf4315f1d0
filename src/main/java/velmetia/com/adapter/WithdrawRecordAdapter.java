/*
 * Gives each WithdrawRecord in the list a WithdrawRecordView row, building on the library's
 * BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.WithdrawRecord;
import velmetia.com.view.WithdrawRecordView;

import zuo.biao.library.base.BaseAdapter;

public class WithdrawRecordAdapter extends BaseAdapter<WithdrawRecord, WithdrawRecordView> {

    public WithdrawRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public WithdrawRecordView createView(int position, ViewGroup parent) {
        return new WithdrawRecordView(context, parent);
    }

    /**
     * Reports the withdraw record's own id as the row id instead of the position of its row.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
