/*
 * Hosts three tabs of group orders. Each tab is a GroupOrderFragment whose order type is the tab
 * index, 0 to 2, in the order of getTabNames. Selecting a tab sets that shared type and shows the
 * right-hand date control only on tabs 1 and 2. Tapping the control opens OrderBottomWindow for a
 * result. onActivityResult parses the returned range, applies it to the current list and refreshes
 * that list. The list fragments keep type and dates in static fields, so the chosen range carries
 * over to every tab.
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
import zuo.biao.library.ui.PlacePickerWindow;

public class GroupOrderTabFragment extends BaseTabFragment implements View.OnClickListener {

	/**
	 * onActivityResult handles only the date range request from selectDateRange; results for this
	 * code are not acted on.
	 */
	private static final int REQUEST_TO_PLACE_PICKER = 10;

	/**创建一个GroupOrderTabFragment实例
	 * @return
	 */
	public static GroupOrderTabFragment createInstance() {
		// Nothing is put in the bundle here, so city keeps its default value when onCreateView
		// reads the arguments.
		GroupOrderTabFragment fragment = new GroupOrderTabFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static final String ARGUMENT_CITY = "ARGUMENT_CITY";
	private String city;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState, R.layout.group_order_tab_fragment);

		argument = getArguments();
		if (argument != null) {
			// Falls back to the current city value when the key is missing.
			city = argument.getString(ARGUMENT_CITY, city);
		}

		initView();
		initData();
		initEvent();

		return view;
	}

	@Override
	public void initView() {
		super.initView();
	}


	public void selectPlace() {
		// Opens the place picker for a result under REQUEST_TO_PLACE_PICKER, passing the package
		// name and 2 as given.
		toActivity(PlacePickerWindow.createIntent(context, context.getPackageName(), 2), REQUEST_TO_PLACE_PICKER, false);

	}

	public void selectDateRange() {
		// Opens the date range window with an empty second argument. Its reply returns to
		// onActivityResult under REQUEST_TO_DATE_PICKER.
		toActivity(OrderBottomWindow.createIntent(context,""), Constant.REQUEST_TO_DATE_PICKER, false);
	}

	@Override
	public void selectFragment(int position) {
		super.selectFragment(position);

		// getFragment builds a new instance, and its createInstance already writes the static
		// type. setType then writes position again, so the next load of any list uses the type of
		// the selected tab.
		GroupOrderFragment fragment = (GroupOrderFragment) getFragment(position);
		fragment.setType(position);

		// Tab 0, 待处理(团), hides the date control, while tabs 1 and 2 show it.
		if (position == 0) {
			findView(R.id.tvDemoTabRight).setVisibility(View.GONE);
		} else {
			findView(R.id.tvDemoTabRight).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	protected String[] getTabNames() {
		return new String[]{"待处理(团)", "已处理", "全部"};
	}

	@Override
	protected int getContainerLayoutId() {
		// Returns the id of the view that holds the tab fragments.
		return R.id.flBaseTabFragmentContainer_group;
	}

	/**获取指定位置的Fragment
	 * @param position
	 * @return GroupOrderFragment
	 */
	@Override
	protected Fragment getFragment(int position) {
		// Each call makes a new fragment and, through createInstance, sets the shared type to
		// position.
		return GroupOrderFragment.createInstance(position);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// Only the right-hand control gets this listener here.
		findView(R.id.tvDemoTabRight).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tvDemoTabLeft:
				selectPlace();
				break;
			case R.id.tvDemoTabRight:
				selectDateRange();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// The cast relies on the current tab holding a GroupOrderFragment, which is the only type
		// getFragment returns.
		GroupOrderFragment currentFragment = (GroupOrderFragment) getCurrentFragment();
		if (requestCode==Constant.REQUEST_TO_DATE_PICKER){
			if (data!=null){
				// The window returns the range as JSON text under RESULT_DATA, and it is parsed
				// into a QueryModel.
				String result = data.getStringExtra("RESULT_DATA");
				QueryModel queryModel = JSON.parseObject(result, new TypeReference<QueryModel>() {});
				// The static dates change for all tabs, but only the current list is refreshed
				// now. For example, picking a range on 已处理 (type 1) reloads that list at once,
				// while 全部 picks up the range on its next load.
				currentFragment.setDate(queryModel.getBeginDate(),queryModel.getEndDate());
				currentFragment.onRefresh();
			}
		}
	}

}
