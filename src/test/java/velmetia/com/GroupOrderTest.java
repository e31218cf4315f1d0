/*
 * Checks the group order tabs in MainTabActivity against a server holding group orders 201 to 203.
 * groupOrders logs in, clears the shared date range, opens the second bottom tab, switches to the
 * wanted inner tab and waits until its list has rows. Rows are made through the list adapter, and
 * data reads the GroupOrderView kept as each row's tag, so a row's order can be checked after an
 * action rebinds it. Each call of groupOrders builds a new MainTabActivity, so the tests can move
 * between tabs with fresh lists.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import velmetia.com.activity.MainTabActivity;
import velmetia.com.fragment.GroupOrderFragment;
import velmetia.com.fragment.GroupOrderTabFragment;
import velmetia.com.model.GroupOrder;
import velmetia.com.util.DateTimeUtil;
import velmetia.com.view.GroupOrderView;
import velmetia.com.view.OrderBottomWindow;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest extends TestSupport {

	private MainTabActivity main;
	private GroupOrderTabFragment tabs;

	private ListView groupOrders(int tab) throws Exception {
		login();
		GroupOrderFragment.createInstance(0).setDate("", ""); // the range is static: no earlier test's
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		click(main.findViewById(R.id.llBottomTabTab1));
		// Once the second bottom tab is open, the fragment at index 1 is taken as the group order
		// tabs.
		tabs = (GroupOrderTabFragment) main.getSupportFragmentManager().getFragments().get(1);
		if (tab > 0) {
			// Tab 0 is shown without a click; other tabs are chosen by clicking that child of the
			// tab container.
			click(((ViewGroup) tabs.getView().findViewById(zuo.biao.library.R.id.llBaseTabTabContainer)).getChildAt(tab));
		}
		final ListView list = tabs.getCurrentFragment().getView().findViewById(zuo.biao.library.R.id.lvBaseList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	private static String ids(ListView list) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.append(ids.length() == 0 ? "" : ",").append(((GroupOrder) list.getAdapter().getItem(i)).getId());
		}
		return ids.toString();
	}

	private static GroupOrder data(View row) {
		// Needs the list adapter to keep the row's GroupOrderView as the view tag.
		return ((GroupOrderView) row.getTag()).data;
	}

	@Test
	public void tabsListWaitingHandledAndAllInTheRange() throws Exception {
		assertEquals("201", ids(groupOrders(0)));
		// The range control is hidden on the first tab; it is used below only on the all tab.
		assertEquals(View.GONE, tabs.getView().findViewById(R.id.tvDemoTabRight).getVisibility());
		final ListView all = groupOrders(2);
		assertEquals("201,202,203", ids(all));

		click(tabs.getView().findViewById(R.id.tvDemoTabRight));
		Intent request = shadowOf(main).getNextStartedActivity();
		OrderBottomWindow window = Robolectric.buildActivity(OrderBottomWindow.class, request).setup().get();
		// The range runs from five days back to yesterday, written as yyyy-M-d without zero
		// padding; with it, 201 drops out and 202 and 203 stay.
		Date today = new Date();
		((TextView) window.findViewById(R.id.tv_dataselect_begin)).setText(DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(today, -5), "yyyy-M-d"));
		((TextView) window.findViewById(R.id.tv_dataselect_end)).setText(DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(today, -1), "yyyy-M-d"));
		click(window.findViewById(zuo.biao.library.R.id.tvBaseViewBottomWindowForward));
		// The window's result intent is passed back by hand so the all list reloads for the new
		// range.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(window).getResultIntent());
		waitFor(() -> all.getAdapter().getCount() == 2);
		assertEquals("202,203", ids(all));
	}

	@Test
	public void shipThenFinishOrCancelAGroupOrder() throws Exception {
		ListView list = groupOrders(0);
		final View row = list.getAdapter().getView(0, null, list);
		// Before shipping, the row shows two member cells, a total of 25.0 and no finish button.
		assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_grouporder_cells)).getAdapter().getItemCount());
		assertEquals("金额：￥25.0", ((TextView) row.findViewById(R.id.tv_grouporder_total)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.bt_grouporder_finish).getVisibility());
		click(row.findViewById(R.id.bt_grouporder_shipping));
		// The shipping reply rebinds this same row, so its state text and buttons change in place.
		waitFor(() -> data(row).getShippingStatus() == 1);
		assertEquals("状态：配送中", ((TextView) row.findViewById(R.id.tv_grouporder_state)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.bt_grouporder_shipping).getVisibility());
		click(row.findViewById(R.id.bt_grouporder_finish));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitFor(() -> data(row).getState() == 5);
		assertEquals("状态：已完成", ((TextView) row.findViewById(R.id.tv_grouporder_state)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.bt_grouporder_cancel).getVisibility());

		// Reopening on the handled tab, where row 1 must be group order 202 and still offer
		// cancel.
		ListView handled = groupOrders(1);
		final View shipped = handled.getAdapter().getView(1, null, handled);
		assertEquals(202, data(shipped).getId());
		click(shipped.findViewById(R.id.bt_grouporder_cancel));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitFor(() -> data(shipped).getState() == 4);
		// The reply to cancelling also gives the first member order status 3.
		assertEquals(3, data(shipped).getOrders().get(0).getOrderStatus());
	}
}
