/*
 * Builds a tab bar of six OrderFragment lists, one per order type, and opens OrderBottomWindow
 * from the right-hand text. The window's answer, a QueryModel in JSON under RESULT_DATA, goes only
 * to the tab on screen, which then refreshes; the other tabs keep the range they had.
 */
package velmetia.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.model.QueryModel;
import velmetia.com.util.Constant;
import velmetia.com.view.OrderBottomWindow;

import zuo.biao.library.base.BaseTabFragment;

/**
 * The orders tab: one list a type of order, and the date range from OrderBottomWindow.
 */
public class OrderTabFragment extends BaseTabFragment implements View.OnClickListener {

	/**创建一个OrderTabFragment实例
	 * @return
	 */
	public static OrderTabFragment createInstance() {
		OrderTabFragment fragment = new OrderTabFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState, R.layout.order_tab_fragment);
		argument = getArguments();

		initView();
		initData();
		initEvent();

		return view;
	}

	@Override
	protected String[] getTabNames() {
		// Tab p shows the orders of type p + 1, in the order HttpRequest.getOrders documents.
		return new String[]{"等待支付", "准备中", "配送中", "暂停中", "已取消", "全部"};
	}

	@Override
	protected int getContainerLayoutId() {
		return R.id.flBaseTabFragmentContainer_order;
	}

	@Override
	protected Fragment getFragment(int position) {
		// Every tab is an OrderFragment, which is why onActivityResult can cast the current one
		// without a check.
		return OrderFragment.createInstance(position + 1);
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
			// The window answers through onActivityResult under REQUEST_TO_ORDER_BOTTOM_WINDOW.
			toActivity(OrderBottomWindow.createIntent(context, ""), Constant.REQUEST_TO_ORDER_BOTTOM_WINDOW, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, another request or a missing intent leaves every list as it is.
		if (resultCode != Activity.RESULT_OK || requestCode != Constant.REQUEST_TO_ORDER_BOTTOM_WINDOW || data == null) {
			return;
		}
		QueryModel query = JSON.parseObject(data.getStringExtra("RESULT_DATA"), new TypeReference<QueryModel>() {});
		OrderFragment currentFragment = (OrderFragment) getCurrentFragment();
		// setDate must come before onRefresh so the reload sends the new dates and uses their
		// cache group.
		currentFragment.setDate(query.getBeginDate(), query.getEndDate());
		currentFragment.onRefresh();
	}
}
