/*
 * Robolectric tests for the order tab. They cover which orders each sub-tab lists, the date filter
 * from the bottom window, and the row actions: confirm, ship, cancel, answering cancel and refund
 * requests, print, dial and navigate. orders(tab) logs in, builds the main screen, finds the order
 * tab fragment, switches to the requested sub-tab and waits until its list has rows. It stores the
 * activity and the fragment in fields that list() and the tests read, so it runs first in every
 * test. Rows are checked through the order held by each row's OrderView tag.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import velmetia.com.activity.MainTabActivity;
import velmetia.com.fragment.OrderTabFragment;
import velmetia.com.model.Order;
import velmetia.com.model.OrderItem;
import velmetia.com.util.DateTimeUtil;
import velmetia.com.util.MapUtil;
import velmetia.com.view.OrderBottomWindow;
import velmetia.com.view.OrderItemView;
import velmetia.com.view.OrderView;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends TestSupport {

	/**
	 * Both fields are set by orders() and read afterwards by list() and the tests.
	 */
	private MainTabActivity main;
	private OrderTabFragment tabs;

	/** the main screen on the order tab, showing the list of the tab at that position */
	private ListView orders(int tab) throws Exception {
		login();
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idle();
		// The cast holds only while the first bottom tab is showing, which is the case straight
		// after setup().
		tabs = (OrderTabFragment) main.getSupportFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer);
		ListView list = list();
		// Sub-tab 0 is already current, so only other positions are clicked; the list is looked up
		// again because each sub-tab has its own fragment and ListView.
		if (tab > 0) {
			click(((android.view.ViewGroup) main.findViewById(zuo.biao.library.R.id.llBaseTabTabContainer)).getChildAt(tab));
			list = list();
		}
		final ListView shown = list;
		waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
		return list;
	}

	private ListView list() {
		// Idling first lets a pending tab switch replace the current fragment before its list is
		// read.
		idle();
		return tabs.getCurrentFragment().getView().findViewById(zuo.biao.library.R.id.lvBaseList);
	}

	/**
	 * Joins the ids of all rows in adapter order with commas: orders 103 then 102 give "103,102",
	 * and an empty list gives "".
	 */
	private static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.append(ids.length() == 0 ? "" : ",").append(((Order) list.getAdapter().getItem(i)).getId());
		}
		return ids.toString();
	}

	/** the row of the order with that id, as the list shows it */
	private static View row(ListView list, long id) {
		// A null convertView makes the adapter inflate a new row, so every call returns a separate
		// view bound to the order at that position; an unknown id fails the test.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Order) list.getAdapter().getItem(i)).getId() == id) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		throw new AssertionError("no order " + id);
	}

	private static Order order(View row) {
		// The row's tag is its OrderView holder, whose data field is the order it last bound.
		return ((OrderView) row.getTag()).data;
	}

	private static void confirmDialog() {
		// Only the most recently shown alert dialog is pressed, so each call must follow the click
		// that opened it.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void eachTabListsItsTypeOfOrder() throws Exception {
		assertEquals("101", ids(orders(0)));
		// Expected ids for sub-tabs 1 to 5 in list order; the last sub-tab lists all nine orders.
		String[] expected = {"103,102", "104", "105,106", "107", "103,102,101,105,104,106,108,107,109"};
		for (int tab = 1; tab <= 5; tab++) {
			click(((android.view.ViewGroup) main.findViewById(zuo.biao.library.R.id.llBaseTabTabContainer)).getChildAt(tab));
			final ListView list = list();
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
			assertEquals(expected[tab - 1], ids(list));
		}
	}

	@Test
	public void dateRangeFromTheWindowFiltersTheCurrentList() throws Exception {
		final ListView list = orders(5);
		click(tabs.getView().findViewById(R.id.tvDemoTabRight));
		Intent request = shadowOf(main).getNextStartedActivity();
		OrderBottomWindow window = Robolectric.buildActivity(OrderBottomWindow.class, request).setup().get();
		// Begin is three days ago and end is yesterday, in the window's unpadded yyyy-M-d form;
		// five of the nine orders fall in that range.
		Date today = new Date();
		((TextView) window.findViewById(R.id.tv_dataselect_begin)).setText(DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(today, -3), "yyyy-M-d"));
		((TextView) window.findViewById(R.id.tv_dataselect_end)).setText(DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(today, -1), "yyyy-M-d"));
		click(window.findViewById(zuo.biao.library.R.id.tvBaseViewBottomWindowForward));
		assertTrue(window.isFinishing());
		// Results do not travel between built activities, so the window's result intent is handed
		// to the main activity under the request that started the window.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(window).getResultIntent());
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("105,104,106,108,107", ids(list));
	}

	@Test
	public void confirmShipAndCancelChangeTheOrder() throws Exception {
		ListView list = orders(1);
		// 102's row (its remark and cancel shown) reused for 103, which has neither
		View reused = list.getAdapter().getView(0, row(list, 102), list);
		// The assertions check that binding resets the optional views to GONE, not only sets them
		// when an order has them.
		assertEquals(103, order(reused).getId());
		assertEquals(View.GONE, reused.findViewById(R.id.tv_orderRemark).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.tv_action_cancel).getVisibility());

		View row = row(list, 102);
		// Confirming sets order status 1, shown as the preparing state; it then hides cancel and
		// reveals the shipping action, and shipping sets shipping status 1.
		click(row.findViewById(R.id.tv_action_confirm));
		waitFor(() -> order(row).getOrderStatus() == 1);
		assertEquals("状态：准备中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.tv_action_cancel).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_action_shipping).getVisibility());
		click(row.findViewById(R.id.tv_action_shipping));
		waitFor(() -> order(row).getShippingStatus() == 1);
		assertEquals("配送中", ((TextView) row.findViewById(R.id.tv_shpping_status)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.tv_action_shipping).getVisibility());

		View other = row(list, 103);
		// Cancelling 103 needs the dialog confirmed. A cancelled order may not ship, so the
		// shipping click that follows only produces a refusal toast.
		click(other.findViewById(R.id.tv_action_cancel));
		confirmDialog();
		waitForToast("取消成功");
		assertEquals("状态：已取消", ((TextView) other.findViewById(R.id.tv_status)).getText().toString());
		click(other.findViewById(R.id.tv_action_shipping));
		waitForToast("只有准备中的订单可以配送");
	}

	@Test
	public void cancelRequestsAndRefundsAreAgreedOrRefused() throws Exception {
		ListView list = orders(3);
		// In sub-tab 3, 105 carries a cancel request and 106 a refund request. Refusing the cancel
		// needs no dialog and leaves order status 1, while agreeing to the refund needs one and
		// sets after-service 2.
		View cancel = row(list, 105);
		assertEquals(View.VISIBLE, cancel.findViewById(R.id.ly_applycancel).getVisibility());
		click(cancel.findViewById(R.id.tv_applycanel_refuse));
		waitFor(() -> cancel.findViewById(R.id.ly_applycancel).getVisibility() == View.GONE);
		assertEquals(1, order(cancel).getOrderStatus());

		View refund = row(list, 106);
		assertEquals(View.VISIBLE, refund.findViewById(R.id.ly_after_service).getVisibility());
		click(refund.findViewById(R.id.btn_afterservice_agree));
		confirmDialog();
		waitFor(() -> order(refund).getOrderAfterService() == 2);
		assertEquals("已同意退款", ((TextView) refund.findViewById(R.id.tv_afterservice_status)).getText().toString());
		assertEquals(View.GONE, refund.findViewById(R.id.btn_afterservice_agree).getVisibility());

		// After startServer() the list is rebuilt and 105 and 106 again show their requests. The
		// opposite answers are then tried: agreeing to the cancel gives status 3 and refusing the
		// refund gives after-service 3.
		startServer();
		list = orders(3);
		View agreed = row(list, 105);
		click(agreed.findViewById(R.id.tv_applycanel_agree));
		confirmDialog();
		waitFor(() -> order(agreed).getOrderStatus() == 3);
		View refused = row(list, 106);
		click(refused.findViewById(R.id.btn_afterservice_disagree));
		waitFor(() -> order(refused).getOrderAfterService() == 3);
		assertEquals("已拒绝退款", ((TextView) refused.findViewById(R.id.tv_afterservice_status)).getText().toString());
	}

	@Test
	public void anItemRowDropsThePictureOfTheItemItShowedBefore() throws Exception {
		// orders(0) only sets up main, which serves as the Context for the standalone item view.
		orders(0);
		final OrderItemView view = new OrderItemView(main, null);
		view.createView();
		OrderItem pictured = new OrderItem();
		// The picture URL is built from the address in the server.address system property.
		pictured.setProductImg(System.getProperty("server.address") + "/files/store_head.png");
		view.bindView(pictured);
		waitFor(() -> view.ivProductImg.getDrawable() != null);
		// Binding an item without a picture must clear the image, so a reused item view does not
		// keep the previous item's picture.
		view.bindView(new OrderItem());
		assertNull(view.ivProductImg.getDrawable());
	}

	@Test
	public void printCallAndNavigate() throws Exception {
		ListView list = orders(1);
		View row = row(list, 102);
		click(row.findViewById(R.id.btn_print_ticket));
		confirmDialog();
		// After one confirmed print, the order's print tip reports a single print.
		waitFor(() -> "已打印1次".equals(order(row).getPrintTip()));

		click(row.findViewById(R.id.tv_namd_and_phone));
		confirmDialog();
		// The dial intent is started after the dialog, so the test waits until one is recorded
		// before popping it.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000002", dial.getDataString());

		click(row.findViewById(R.id.tv_address));
		confirmDialog();
		// With no app for the map package installed, navigation only shows a toast. Registering an
		// activity with a VIEW filter for the androidamap scheme makes the next tap resolve, and
		// the started intent carries the order's coordinates.
		waitForToast("请先安装高德地图");
		ComponentName amap = new ComponentName(MapUtil.AMAP_PACKAGE, "Navigation");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("androidamap");
		shadowOf(main.getPackageManager()).addActivityIfNotPresent(amap);
		shadowOf(main.getPackageManager()).addIntentFilterForActivity(amap, filter);
		click(row.findViewById(R.id.tv_address));
		confirmDialog();
		Intent navigation = shadowOf(main).getNextStartedActivity();
		assertTrue(navigation.getDataString().startsWith("androidamap://navi?"));
		assertTrue(navigation.getDataString().contains("lat=30.2841&lon=120.1402"));
	}
}
