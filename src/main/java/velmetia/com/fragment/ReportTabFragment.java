/*
 * Shows two report tabs, day sales and withdrawals, with one total line under them. Lists send
 * their totals in ACTION_UPDATE_TOTAL broadcasts; the receiver keeps the last total per tab in
 * totals, indexed like TOTAL_KEYS and the tabs, and shows the one at position. selectFragment
 * switches that line when the tab changes, and the date window's answer goes only to the tab on
 * screen.
 */
package velmetia.com.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.model.QueryModel;
import velmetia.com.util.Constant;
import velmetia.com.view.OrderBottomWindow;

import zuo.biao.library.base.BaseTabFragment;

/**
 * The reports tab: day sales and withdrawals, with the total line that the current tab's list
 * broadcasts, and the date range from OrderBottomWindow.
 */
public class ReportTabFragment extends BaseTabFragment implements View.OnClickListener {

	public static final String ACTION_UPDATE_TOTAL = "action.updateui.total";
	/**
	 * Index i is the extra key for tab i: 0 for day sales, 1 for withdrawals.
	 */
	private static final String[] TOTAL_KEYS = {"report_daysale_total", "report_withdraw_total"};

	/**创建一个ReportTabFragment实例
	 * @return
	 */
	public static ReportTabFragment createInstance() {
		ReportTabFragment fragment = new ReportTabFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	private TextView tvReportTotal;
	/** the last total line of each tab */
	private final String[] totals = new String[TOTAL_KEYS.length];
	/**
	 * Tab on screen, set in selectFragment; 0 until the first call.
	 */
	private int position;

	private final BroadcastReceiver totalReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast may carry one key or both, and keys it lacks keep their old totals. On
			// tab 1, a broadcast with only report_daysale_total updates totals[0] while the line
			// keeps showing totals[1].
			for (int i = 0; i < TOTAL_KEYS.length; i++) {
				if (intent.hasExtra(TOTAL_KEYS[i])) {
					totals[i] = intent.getStringExtra(TOTAL_KEYS[i]);
				}
			}
			tvReportTotal.setText(totals[position]);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState, R.layout.report_tab_fragment);
		argument = getArguments();
		// Found before the receiver is registered and before initView, since onReceive and
		// selectFragment both write to it.
		tvReportTotal = findView(R.id.tvReportTotal);
		context.registerReceiver(totalReceiver, new IntentFilter(ACTION_UPDATE_TOTAL));

		initView();
		initData();
		initEvent();

		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; each new view registers the receiver again.
		context.unregisterReceiver(totalReceiver);
		super.onDestroyView();
	}

	@Override
	protected String[] getTabNames() {
		return new String[]{"日营业额", "提现记录"};
	}

	@Override
	protected int getContainerLayoutId() {
		return R.id.flBaseTabFragmentContainer_report;
	}

	@Override
	protected Fragment getFragment(int position) {
		return position == 0 ? DaySaleFragment.createInstance() : WithdrawRecordFragment.createInstance();
	}

	@Override
	public void selectFragment(int position) {
		super.selectFragment(position);
		this.position = position;
		// Shows the stored total at once; it is null until that tab's list has sent one.
		tvReportTotal.setText(totals[position]);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		findView(R.id.tvDemoTabRight).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tvDemoTabRight) {
			toActivity(OrderBottomWindow.createIntent(context, ""), Constant.REQUEST_TO_ORDER_BOTTOM_WINDOW, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || requestCode != Constant.REQUEST_TO_ORDER_BOTTOM_WINDOW || data == null) {
			return;
		}
		QueryModel query = JSON.parseObject(data.getStringExtra("RESULT_DATA"), new TypeReference<QueryModel>() {});
		Fragment current = getCurrentFragment();
		// Tab 0 holds a DaySaleFragment and every other tab a WithdrawRecordFragment, so anything
		// that is not the first kind is cast to the second.
		if (current instanceof DaySaleFragment) {
			((DaySaleFragment) current).setDate(query.getBeginDate(), query.getEndDate());
			((DaySaleFragment) current).onRefresh();
		} else {
			((WithdrawRecordFragment) current).setDate(query.getBeginDate(), query.getEndDate());
			((WithdrawRecordFragment) current).onRefresh();
		}
	}
}
