package zuo.biao.library.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import zuo.biao.library.R;

/**
 * Stand-in for the zuo.biao.library UI library: a screen with tabs at its bottom. A tab click shows
 * that tab's fragment, made once by getFragment, and marks the tab's icon and text selected.
 */
public abstract class BaseBottomTabActivity extends BaseActivity {

	protected TextView tvBaseTitle;
	protected int currentPosition = -1;
	private FragmentSwitcher fragments;

	protected abstract int[] getTabClickIds();

	protected abstract int[][] getTabSelectIds();

	public abstract int getFragmentContainerResId();

	protected abstract Fragment getFragment(int position);

	protected abstract void selectTab(int position);

	@Override
	public void initView() {
		tvBaseTitle = findView(R.id.tvBaseTitle);
		fragments = new FragmentSwitcher(getSupportFragmentManager(), getFragmentContainerResId(),
				getTabClickIds().length);
	}

	@Override
	public void initData() {
		selectFragment(0);
	}

	@Override
	public void initEvent() {
		int[] ids = getTabClickIds();
		for (int i = 0; i < ids.length; i++) {
			final int position = i;
			findView(ids[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectFragment(position);
				}
			});
		}
	}

	public void selectFragment(int position) {
		for (int[] ids : getTabSelectIds()) {
			for (int i = 0; i < ids.length; i++) {
				findView(ids[i]).setSelected(i == position);
			}
		}
		fragments.show(position, fragments.get(position) != null ? fragments.get(position) : getFragment(position));
		currentPosition = position;
		selectTab(position);
	}
}
