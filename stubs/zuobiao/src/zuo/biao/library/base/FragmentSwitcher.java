package zuo.biao.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for the zuo.biao.library UI library: the fragments of a row of tabs, each added once to
 * one container and then shown or hidden.
 */
class FragmentSwitcher {

	private final FragmentManager manager;
	private final int containerId;
	private final Fragment[] fragments;
	int currentPosition = -1;

	FragmentSwitcher(FragmentManager manager, int containerId, int count) {
		this.manager = manager;
		this.containerId = containerId;
		this.fragments = new Fragment[count];
	}

	Fragment get(int position) {
		return fragments[position];
	}

	/** hides the current fragment and shows the one at position, adding it the first time */
	void show(int position, Fragment fragment) {
		if (position == currentPosition) {
			return;
		}
		FragmentTransaction transaction = manager.beginTransaction();
		if (currentPosition >= 0) {
			transaction.hide(fragments[currentPosition]);
		}
		if (fragments[position] == null) {
			fragments[position] = fragment;
			transaction.add(containerId, fragment);
		} else {
			transaction.show(fragment);
		}
		transaction.commit();
		currentPosition = position;
	}
}
