/*
 * Robolectric tests for the main tabbed screen. They check that the bottom tabs swap the fragment
 * and the title, that the settings entries start their screens, and that the order-tip service
 * rewrites the bottom badges. They also check that the new-order sound plays and then releases its
 * player, and that horizontal drags either finish a screen or clear a test flag. Most tests build
 * the screen through main(), which logs in, clears the stored user and waits until the activity
 * has stored one again. Assertions on the user and the badges therefore run against data the
 * activity itself loaded.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import velmetia.com.activity.CategoryManagerActivity;
import velmetia.com.activity.ChangePasswordActivity;
import velmetia.com.activity.EquipmentActivity;
import velmetia.com.activity.MainTabActivity;
import velmetia.com.activity.MerchantInfoActivity;
import velmetia.com.activity.ProductManagerActivity;
import velmetia.com.activity.UserActivity;
import velmetia.com.manager.DataManager;
import velmetia.com.service.ServiceUpdateOrderTip;
import velmetia.com.util.MediaUtil;
import velmetia.com.view.OrderBottomWindow;

import zuo.biao.library.util.SettingUtil;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest extends TestSupport {

	/**
	 * Builds a ready main screen for the tests after login() and returns it only once a current
	 * user is stored again.
	 */
	private MainTabActivity main() throws Exception {
		login();
		// Clearing the saved user first makes the wait below meaningful: any user already stored
		// would satisfy it at once, before the activity had loaded anything.
		DataManager.getInstance().saveCurrentUser(null);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		waitFor(() -> DataManager.getInstance().getCurrentUser() != null);
		return main;
	}

	@Test
	public void tabsShowTheirFragmentsAndTheTipsCountNewOrders() throws Exception {
		final MainTabActivity main = main();
		assertEquals("王店长", DataManager.getInstance().getCurrentUser().getName());
		final TextView orderTip = main.findViewById(R.id.tvBottomTabTab0_tip);
		// The badge text is read only after the badge turns visible, because the counts arrive
		// after setup() returns.
		waitFor(() -> orderTip.getVisibility() == View.VISIBLE);
		assertEquals("（1）", orderTip.getText().toString());
		assertEquals("（1）", ((TextView) main.findViewById(R.id.tvBottomTabTab1_tip)).getText().toString());
		assertEquals("订单", ((TextView) main.findViewById(zuo.biao.library.R.id.tvBaseTitle)).getText().toString());

		// isShown() is used rather than getVisibility() because it is false when any ancestor is
		// hidden, so the order container counts as hidden once its tab's view is.
		click(main.findViewById(R.id.llBottomTabTab2));
		assertEquals("报表", ((TextView) main.findViewById(zuo.biao.library.R.id.tvBaseTitle)).getText().toString());
		assertTrue(main.findViewById(R.id.ivBottomTabTab2).isSelected());
		assertFalse(main.findViewById(R.id.ivBottomTabTab0).isSelected());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer) != null);
		assertTrue(main.findViewById(R.id.tvReportTotal).isShown());
		assertFalse(main.findViewById(R.id.flBaseTabFragmentContainer_order).isShown());
	}

	@Test
	public void settingEntriesOpenTheirScreens() throws Exception {
		MainTabActivity main = main();
		click(main.findViewById(R.id.llBottomTabTab3));
		int[] ids = {R.id.tvSettingMerchantInfo, R.id.tvSettingChangePassword, R.id.tvSettingEquipment,
				R.id.tvSettingProductManager, R.id.tvSettingCategoryManager};
		Class<?>[] screens = {MerchantInfoActivity.class, ChangePasswordActivity.class, EquipmentActivity.class,
				ProductManagerActivity.class, CategoryManagerActivity.class};
		// getNextStartedActivity() pops the recorded intent, so each pass sees only the screen
		// started by its own click; ids and screens must have the same length and order.
		for (int i = 0; i < ids.length; i++) {
			click(main.findViewById(ids[i]));
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void orderTipServiceUpdatesTheBadges() throws Exception {
		MainTabActivity main = main();
		final TextView groupTip = main.findViewById(R.id.tvBottomTabTab1_tip);
		waitFor(() -> groupTip.getVisibility() == View.VISIBLE);
		// The service is only created, not started with an intent. The wait passes once its update
		// hides the second badge that the activity's own load had shown, while the first badge
		// keeps its count of one.
		ServiceController<ServiceUpdateOrderTip> service = Robolectric.buildService(ServiceUpdateOrderTip.class).create();
		waitFor(() -> groupTip.getVisibility() == View.GONE);
		assertEquals("（1）", ((TextView) main.findViewById(R.id.tvBottomTabTab0_tip)).getText().toString());
		// Destroying the controller ends the service's lifecycle before the test returns.
		service.destroy();
	}

	@Test
	public void newOrderSoundPlaysTheToneAndThenReleasesIt() {
		// with no media known the player can't be made: no sound, and nothing throws
		MediaUtil.playMedia(RuntimeEnvironment.getApplication());
		// From here every media source reports a 300 ms duration and no preparation delay, so a
		// player can be made. The create listener captures the instance that MediaUtil builds
		// internally, which the test cannot otherwise reach.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		final MediaPlayer[] created = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
		MediaUtil.playMedia(RuntimeEnvironment.getApplication());
		assertTrue(created[0].isPlaying());
		// Idling 400 ms runs past the 300 ms duration, so playback completes; END is the state
		// after release(), which shows the player is released once the tone finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created[0]).getState());
	}

	@Test
	public void userScreenShowsTheCurrentUser() throws Exception {
		MainTabActivity main = main();
		// The right-hand tab button of the order fragment starts the bottom window. Its recorded
		// intent builds a real OrderBottomWindow, whose head image in turn starts UserActivity
		// from a second recorded intent.
		click(main.getSupportFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer).getView()
				.findViewById(R.id.tvDemoTabRight));
		OrderBottomWindow window = Robolectric.buildActivity(OrderBottomWindow.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		click(window.findViewById(R.id.ivDemoViewHead));
		UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(window).getNextStartedActivity())
				.setup().get();
		// Name, phone and sex come from the current user that main() waited for; the phone line
		// carries a fixed prefix before the number.
		assertEquals("王店长", ((TextView) user.findViewById(R.id.tvUserViewName)).getText().toString());
		assertEquals("Phone:13800000000", ((TextView) user.findViewById(R.id.tvUserViewNumber)).getText().toString());
		assertEquals("男", ((TextView) user.findViewById(R.id.tvUserViewSex)).getText().toString());
	}

	@Test
	public void horizontalDragClosesOrResetsTheScreen() {
		ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// The flag is set after setup(), so only the drags can change it.
		SettingUtil.isOnTestMode = true;
		// A right-to-left drag (x 600 to 100) must clear the test flag and leave the screen open;
		// the reverse drag (100 to 600) must finish it.
		drag(activity, 600, 100);
		assertFalse(SettingUtil.isOnTestMode);
		assertFalse(activity.isFinishing());
		drag(activity, 100, 600);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends a down, one move at the midpoint and an up, 100 ms apart, all sharing down time t as
	 * the gesture start. y drifts only from 300 to 320, so the gesture is mostly horizontal: 600
	 * to 100 passes through x 350.
	 */
	private static void drag(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 310, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, 320, 0));
	}
}
