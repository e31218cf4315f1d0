package zuo.biao.library.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zuo.biao.library.base.BaseActivity;

/**
 * Plain stand-in for the zuo.biao.library UI library's place picker: nothing in the app reads its
 * result, so it only shows that it was opened and closes with no result.
 */
public class PlacePickerWindow extends BaseActivity {

	public static Intent createIntent(Context context, String packageName, int maxLevel) {
		return new Intent(context, PlacePickerWindow.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("选择地区");
		setContentView(tv);
		finish();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
	}
}
