/*
 * Adapter for lists of string key-value Entry rows; each row's view is a new DemoView built in
 * createView.
 */
package velmetia.com.DEMO;

import android.app.Activity;
import android.view.ViewGroup;

import zuo.biao.library.base.BaseAdapter;
import zuo.biao.library.model.Entry;

/**
 * Shows Entry rows with DemoView.
 */
public class DemoAdapter extends BaseAdapter<Entry<String, String>, DemoView> {

	public DemoAdapter(Activity context) {
		super(context);
	}

	@Override
	public DemoView createView(int position, ViewGroup parent) {
		return new DemoView(context, parent);
	}
}
