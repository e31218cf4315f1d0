/*
 * Screen that only shows the privacy agreement layout; it loads no data and wires no events, and
 * callers open it through createIntent.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.shuoshi.app.R;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;

/**
 * Shows the privacy agreement that the login asks the user to accept.
 */
public class PrivacyAgreementActivity extends BaseActivity implements OnBottomDragListener {

	public static Intent createIntent(Context context) {
		return new Intent(context, PrivacyAgreementActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing this hands the activity in as the OnBottomDragListener, so onDragBottom gets the
		// layout's bottom drags.
		setContentView(R.layout.privacy_agreement_activity, this);
		initView();
		initData();
		initEvent();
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

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Only a drag with rightToLeft false closes the screen; a drag the other way does nothing.
		if (!rightToLeft) {
			finish();
		}
	}
}
