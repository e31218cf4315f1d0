/*
 * Shows one bound printer record as a list row. createView looks up the serial number, state and
 * creation time text views once, and bindView fills them from the record, so createView must run
 * before bindView. A click only has an effect when the bound record passes the library's
 * correctness check; clicks outside the head id then rebind the same data.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.shuoshi.app.R;

import velmetia.com.model.PrintBindRecord;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;

public class PrintBindListView extends BaseView<PrintBindRecord> implements View.OnClickListener{
	private static final String TAG = "UserView";

	public PrintBindListView(Activity context, ViewGroup parentView) {
		super(context, R.layout.printbind_view, parentView);
	}

	public TextView tvPrintSN;
	public TextView tvPrintState;
	public TextView tvPrintCreationTime;



	@SuppressLint("InflateParams")
	@Override
	public View createView() {
        tvPrintSN = findView(R.id.tvPrintSN, this);
        tvPrintState = findView(R.id.tvPrintState, this);
        tvPrintCreationTime =findView(R.id.tvPrintCreationTime, this);
		return super.createView();
	}

	@Override
	public void bindView(PrintBindRecord data) {
		// A null record is replaced by an empty PrintBindRecord, so the setText calls below always
		// have an object to read from.
		super.bindView(data == null ? new PrintBindRecord() : data);

        tvPrintSN.setText(this.data.getSn());
        tvPrintState.setText(this.data.getStateTitle());
        tvPrintCreationTime.setText(this.data.getCreationTime());
	}

	@Override
	public void onClick(View v) {
		if (BaseModel.isCorrect(data) == false) {
			return;
		}
		switch (v.getId()) {
		case R.id.ivUserViewHead:
			break;
		default:
			bindView(data);
			break;
		}
	}

}
