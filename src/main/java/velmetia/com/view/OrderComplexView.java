/*
 * Lets the user pick a begin and an end date, each shown as text that opens a date picker when
 * tapped. Both pickers share one Calendar: each chosen date is written into it, the next picker
 * opens on it, and bindView reads the end date from it. bindView sets the begin date to one month
 * before today and the end date to the shared Calendar's date, which is today until a date has
 * been picked.
 */
package velmetia.com.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import net.shuoshi.app.R;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.model.Entry;

/**
 * 日期范围选择View
 */
public class OrderComplexView extends BaseView<Entry<String, String>> implements View.OnClickListener {
	private static final String TAG = "DemoComplexView";

	public TextView tvDateBegin;

	/**
	 * Starts at the current time; the listeners overwrite only its year, month and day.
	 */
	private Calendar cal = Calendar.getInstance();

	private DatePickerDialog.OnDateSetListener listener;

	private DatePickerDialog.OnDateSetListener startDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// The picker's month counts from 0, so 1 is added for display: month 0 shows as 1.
			tvDateBegin.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
		}
	};
	public TextView tvDateEnd;


	private DatePickerDialog.OnDateSetListener endDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			tvDateEnd.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
		}

	};

	public OrderComplexView(Activity context) {
		super(context, R.layout.order_complex_view);
	}


	@Override
	public View createView() {
		tvDateBegin = findView(R.id.tv_dataselect_begin, this);
		tvDateEnd = findView(R.id.tv_dataselect_end, this);

		return super.createView();
	}

	@Override
	public void bindView(Entry<String, String> entry) {
		// A null entry is swapped for an empty one, so a null is never passed on.
		super.bindView(entry == null ? new Entry<String, String>() : entry);

		// 默认范围：一个月前至今天
		Calendar c = Calendar.getInstance();
		// Calendar.add moves back across a year boundary and trims the day to the shorter month,
		// e.g. the 31st of March gives the last day of February.
		c.add(Calendar.MONTH, -1);
		int beginYear = c.get(Calendar.YEAR);
		int beginMonth = c.get(Calendar.MONTH) + 1;
		int beginDay = c.get(Calendar.DAY_OF_MONTH);
		int endYear = cal.get(Calendar.YEAR);
		int endMonth = cal.get(Calendar.MONTH) + 1;
		int endDay = cal.get(Calendar.DAY_OF_MONTH);
		tvDateBegin.setText(beginYear + "-" + beginMonth + "-" + beginDay);
		tvDateEnd.setText(endYear + "-" + endMonth + "-" + endDay);
	}


	@Override
	public void onClick(View v) {
		if (data == null) {//事件显示在data不正确时无意义
			return;
		}

		switch (v.getId()) {

			case R.id.tv_dataselect_begin:
				showDatePicker(true);

				break;
			default:
				// Only the two date fields are given this as listener in createView, so any other
				// view reaching here is the end-date field.
				showDatePicker(false);
				break;
		}


	}

	//设置日期选择的对话框
	private void showDatePicker(boolean isBegin) {
		if (isBegin) {
			listener = startDateSetListener;
		} else {
			listener = endDateSetListener;
		}
		// Calendar.MONTH is also 0-based, as the dialog expects, so it is passed unchanged.
		DatePickerDialog pickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		pickerDialog.show();
	}

}
