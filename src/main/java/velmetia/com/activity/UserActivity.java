/*
 * Puts a UserView into the llUserActivityContainer layout and fills it with DataManager's current
 * user; initView must run before initData because bindView needs the view built there.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import net.shuoshi.app.R;

import velmetia.com.manager.DataManager;
import velmetia.com.view.UserView;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;

/**
 * Shows a user. The only user the app holds is the current one.
 */
public class UserActivity extends BaseActivity implements OnBottomDragListener {

	public static final String INTENT_ID = "INTENT_ID";

	public static Intent createIntent(Context context, long id) {
		return new Intent(context, UserActivity.class).putExtra(INTENT_ID, id);
	}

	private UserView userView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity, this);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		ViewGroup container = findView(R.id.llUserActivityContainer);
		userView = new UserView(context, container);
		container.addView(userView.createView());
	}

	@Override
	public void initData() {
		// INTENT_ID from createIntent is not read; the user shown is the one passed to
		// saveCurrentUser, which is null until that call.
		userView.bindView(DataManager.getInstance().getCurrentUser());
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if (!rightToLeft) {
			finish();
		}
	}
}
