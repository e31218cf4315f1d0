/*
 * Shows a bottom window where the user picks a begin and an end date and hands the range back to
 * the calling screen. onCreate sets up the views, then binds data into the date view made by
 * createView, which fills in a default range, then registers listeners. setResult reads both shown
 * dates into a QueryModel, turns it into JSON and returns it under "RESULT_DATA" with RESULT_OK.
 * Tapping the head image opens UserActivity with the id kept in data.
 */
package velmetia.com.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import net.shuoshi.app.R;

import velmetia.com.activity.UserActivity;
import velmetia.com.model.QueryModel;

import zuo.biao.library.base.BaseViewBottomWindow;
import zuo.biao.library.model.Entry;

/**
 * 选择起始日期对话框
 */
public class OrderBottomWindow extends BaseViewBottomWindow<Entry<String, String>, OrderComplexView> implements View.OnClickListener {
	private static final String TAG = "OrderBottomWindow";

	/**
	 * The window title travels in the intent under "INTENT_TITLE".
	 */
	public static Intent createIntent(Context context, String name) {
		return new Intent(context, OrderBottomWindow.class)
				.putExtra("INTENT_TITLE", name);
	}

	// 生命周期<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order matters: data is bound into views set up first, and listeners are added last.
		initView();
		initData();
		initEvent();
	}
	// 生命周期>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	// UI显示区(UI区)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initView() {//必须调用
		super.initView();
	}
	// UI显示区(UI区)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	// 数据区(数据区)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	@Override
	public String getTitleName() {
		return "日期范围选择";
	}

	@Override
	public String getForwardName() {
		return null;
	}

	@Override
	public String getReturnName() {
		return null;
	}

	@Override
	public void initData() {//必须调用
		super.initData();

		// The id of 1 set here is the one onClick passes to UserActivity.
		data = new Entry<String, String>("Activity", TAG);
		data.setId(1);

		containerView.bindView(data); // 需要用data再次更新UI显示
	}

	@Override
	protected OrderComplexView createView() {
		return new OrderComplexView(context);
	}

	@Override
	protected void setResult() {
		QueryModel queryModel = new QueryModel();
		// Dates are read as the text shown, in year-month-day form with no zero padding, e.g.
		// month 3 rather than 03.
		queryModel.setBeginDate(containerView.tvDateBegin.getText().toString());
		queryModel.setEndDate(containerView.tvDateEnd.getText().toString());
		String json = JSONObject.toJSONString(queryModel);
		setResult(RESULT_OK, new Intent().putExtra("RESULT_DATA", json)); //返回给上一个Activity
	}
	// 数据区(数据区)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	// 事件处理区<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initEvent() {
		super.initEvent();
		findView(R.id.ivDemoViewHead, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivDemoViewHead:
			if (data != null) {
				toActivity(UserActivity.createIntent(context, data.getId()));
			}
			break;
		default:
			break;
		}
	}

}
