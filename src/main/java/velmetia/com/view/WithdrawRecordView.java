/*
 * Renders one withdrawal record row showing a time tip, an amount, a status title and a creation
 * time string. Its click and dialog callbacks do nothing, so the row is display only.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.shuoshi.app.R;

import velmetia.com.model.WithdrawRecord;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.ui.AlertDialog;

public class WithdrawRecordView extends BaseView<WithdrawRecord> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener{

	public WithdrawRecordView(Activity context, ViewGroup parentView) {
		super(context, R.layout.withdraw_record_view, parentView);
	}

    public TextView tvTimeTip;
    public TextView tvAmount;
    public TextView tvSalePerCustomerPrice;
    public TextView tvStatusTitle;
    public TextView tvCreateDT3;


	@SuppressLint("InflateParams")
	@Override
	public View createView() {
        tvTimeTip = findView(R.id.tv_withdraw_timeTip, this);
        tvAmount = findView(R.id.tv_withdraw_amount, this);
        tvStatusTitle = findView(R.id.tv_withdraw_statustitle, this);
        tvCreateDT3 = findView(R.id.tv_withdraw_createDT3, this);

		return super.createView();
	}

	@Override
	public void bindView(WithdrawRecord data) {
		// A null record becomes an empty WithdrawRecord, so the getters below run on an object and
		// the four fields show that empty record's values.
		super.bindView(data == null ? new WithdrawRecord() : data);
        tvTimeTip.setText(this.data.getTimeTip());
        // The yuan sign is appended to the raw amount text with no number formatting, so an amount
        // of 12.5 shows as "12.5元".
        tvAmount.setText(this.data.getAmount()+"元");
        tvStatusTitle.setText(this.data.getStatusTitle());
        tvCreateDT3.setText(this.data.getCreateDT3());
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
	}
	

}
