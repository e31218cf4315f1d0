package zuo.biao.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import zuo.biao.library.R;

/**
 * Stand-in for the zuo.biao.library UI library: a fragment with a bar of tabs, built from
 * getTabNames into the layout's llBaseTabTabContainer, and the tabs' fragments in
 * getContainerLayoutId().
 */
public abstract class BaseTabFragment extends Fragment implements View.OnClickListener {

	protected Activity context;
	protected View view;
	protected Bundle argument;
	private TextView[] tabs;
	private FragmentSwitcher fragments;

	protected abstract String[] getTabNames();

	protected abstract int getContainerLayoutId();

	protected abstract Fragment getFragment(int position);

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutResId) {
		context = getActivity();
		view = inflater.inflate(layoutResId, container, false);
		return view;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int id) {
		return (V) view.findViewById(id);
	}

	public void initView() {
		String[] names = getTabNames();
		tabs = new TextView[names.length];
		fragments = new FragmentSwitcher(getChildFragmentManager(), getContainerLayoutId(), names.length);
		LinearLayout tabBar = findView(R.id.llBaseTabTabContainer);
		for (int i = 0; i < names.length; i++) {
			tabs[i] = new TextView(context);
			tabs[i].setText(names[i]);
			tabs[i].setGravity(Gravity.CENTER);
			tabs[i].setPadding(0, 24, 0, 24);
			tabs[i].setOnClickListener(this);
			tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void initData() {
		selectFragment(0);
	}

	public void initEvent() {
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				selectFragment(i);
			}
		}
	}

	public void selectFragment(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == position);
			tabs[i].setTextColor(i == position ? 0xff1e88e5 : 0xff424242);
		}
		fragments.show(position, fragments.get(position) != null ? fragments.get(position) : getFragment(position));
	}

	public Fragment getCurrentFragment() {
		return fragments.get(fragments.currentPosition);
	}

	public void toActivity(Intent intent, int requestCode, boolean showAnimation) {
		startActivityForResult(intent, requestCode);
		if (!showAnimation) {
			context.overridePendingTransition(0, 0);
		}
	}
}
