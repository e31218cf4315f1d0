/*
 * Hosts four bottom tabs for orders, group orders, reports and settings, with a fragment for each
 * placed in one container. On creation it asks for the user info, stores the user in DataManager
 * and sets the JPush alias to the user's sid. It also registers a receiver for ACTION_UPDATEUI
 * that shows or hides count badges on the first two tabs, asks BroadcastUtil for the order counts,
 * and unregisters the receiver in onDestroy. Back must be pressed twice within two seconds to
 * leave the app.
 */
package velmetia.com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.fragment.GroupOrderTabFragment;
import velmetia.com.fragment.OrderTabFragment;
import velmetia.com.fragment.ReportTabFragment;
import velmetia.com.fragment.SettingFragment;
import velmetia.com.manager.DataManager;
import velmetia.com.model.BaseUserInfo;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.BroadcastUtil;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseBottomTabActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;

public class MainTabActivity extends BaseBottomTabActivity implements OnBottomDragListener {

	/**
	 * Broadcasts with this action must carry int extras named orderTip and groupOrderTip for the
	 * receiver below.
	 */
	public static final String ACTION_UPDATEUI="action.updateUI";
	public static Intent createIntent(Context context) {
		return new Intent(context, MainTabActivity.class);
	}

	/**
	 * Indexed by tab position in selectTab, so the order must match getTabClickIds and
	 * getFragment.
	 */
	private static final String[] TAB_NAMES = {"订单", "团购", "报表", "设置"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_activity, this);

		initView();
		initData();
		initEvent();
		// The alias is set later, when the user info response arrives in initData.
		JPushInterface.init(this);
		//动态注册广播接收器
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(ACTION_UPDATEUI);
		broadcastReceiver=new UpdateUIBroadcastReceiver();
		registerReceiver(broadcastReceiver,intentFilter);
		BroadcastUtil.getOrderTip(context);
	}
	@Override
	public void initView() {
		super.initView();
		tvOrderTip=findViewById(R.id.tvBottomTabTab0_tip);
		tvGroupOrderTip=findViewById(R.id.tvBottomTabTab1_tip);
		exitAnim = R.anim.bottom_push_out;
	}

	@Override
	protected int[] getTabClickIds() {
		// One click id per tab, in the order of positions 0 to 3.
		return new int[]{R.id.llBottomTabTab0, R.id.llBottomTabTab1, R.id.llBottomTabTab2
			, R.id.llBottomTabTab3};
	}

	@Override
	protected int[][] getTabSelectIds() {
		// The first row holds the tab icons and the second the tab titles, each indexed by tab
		// position.
		return new int[][]{
			{R.id.ivBottomTabTab0,R.id.ivBottomTabTab1,R.id.ivBottomTabTab2,R.id.ivBottomTabTab3},
			{R.id.tvBottomTabTab0,R.id.tvBottomTabTab1,R.id.tvBottomTabTab2,R.id.tvBottomTabTab3},
			};
	}

	@Override
	protected Fragment getFragment(int position) {
		// Positions 0 to 3 give the order, group order, report and settings fragments; any other
		// position falls back to the order fragment.
		switch (position) {
			case 0:
				return OrderTabFragment.createInstance();
			case 1:
				return GroupOrderTabFragment.createInstance();
			case 2:
				return ReportTabFragment.createInstance();
			case 3:
				return SettingFragment.createInstance();
			default:
				return OrderTabFragment.createInstance();
		}
	}

	@Override
	protected void selectTab(int position) {
		// A position outside 0 to 3 would throw, since TAB_NAMES has four entries.
		tvBaseTitle.setText(TAB_NAMES[position]);
	}

	/**
	 * 直接在这个里面加获取数据代码
	 */
	@Override
	public void initData() {
		super.initData();
		HttpRequest.getUserInfo(Constant.REQUEST_CODE_GET_USERINFO, new OnHttpResponseListener(){
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<BaseUserInfo> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<BaseUserInfo>>(){});
				if(responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}
				if(!responseModel.success){
					showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
					return;
				}
				// The stored user is what EquipmentActivity reads when it sends a bind request.
				DataManager.getInstance().saveCurrentUser(responseModel.result.getUser());
				// The alias is the user's sid as a decimal string, sent with sequence number 1.
				JPushInterface.setAlias(getApplicationContext(), 1, ""+responseModel.result.getUser().getSid());
			}
		});
	}

	@Override
	public void initEvent() {
		super.initEvent();
	}

	private TextView tvOrderTip;
	private TextView tvGroupOrderTip;
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Neither branch does anything, so bottom drags have no effect here.
		if (currentPosition == 2) {
		} else {
		}
	}

	// 点两次退出
	private long firstTime = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();
			// Example: a press at 10,000 ms stores that time; a press at 11,500 ms is 1,500 ms
			// later and exits, while one at 12,500 ms is 2,500 ms later, shows the hint again and
			// stores the new time.
			if (secondTime - firstTime > 2000) {
				showShortToast("再按一次退出");
				firstTime = secondTime;
			} else {
				// The task is moved to the back before System.exit ends the whole process.
				moveTaskToBack(false);
				System.exit(0);
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
		// Back is always consumed, whether it shows the hint or exits.
		return true;
	}


	private class workThread extends Thread {
		@Override
		public void run() {
			super.run();


		}

	}

	UpdateUIBroadcastReceiver broadcastReceiver;

	@Override
	protected void onDestroy() {
		System.out.println("onDestroy");
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(broadcastReceiver);
	}

	private class UpdateUIBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//接收到广播后更新UI
			tvOrderTip.setVisibility(View.GONE);
			tvGroupOrderTip.setVisibility(View.GONE);
			// getExtras must not be null; a missing key reads as 0 and leaves that badge hidden.
			int orderTip=intent.getExtras().getInt("orderTip");
			int groupOrderTip=intent.getExtras().getInt("groupOrderTip");
			// Both badges are first hidden, then each is shown only for a positive count, so 3
			// shows as the count in full-width brackets and 0 keeps it hidden.
			if(orderTip > 0) {
				tvOrderTip.setVisibility(View.VISIBLE);
				tvOrderTip.setText("（" + String.valueOf(orderTip) + "）");
			}
			if(groupOrderTip > 0) {
				tvGroupOrderTip.setVisibility(View.VISIBLE);
				tvGroupOrderTip.setText("（" + String.valueOf(groupOrderTip) + "）");
			}
		}
	}

	@Override
	public int getFragmentContainerResId() {
		return R.id.flMainTabFragmentContainer;
	}

}
