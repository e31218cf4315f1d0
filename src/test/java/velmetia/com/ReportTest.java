/*
 * Robolectric tests for the report tab. They cover day sales with their summary line and a range
 * from the bottom window, and withdrawals with their total. They also cover paging that appends
 * the next page when the list reaches its end, including a page refused while no token is stored.
 * report(tab) logs in, builds the main screen, moves to the third bottom tab and then to the
 * requested report sub-tab. It stores the activity and the report fragment, which total() and the
 * tests read afterwards.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Date;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velmetia.com.activity.MainTabActivity;
import velmetia.com.fragment.ReportTabFragment;
import velmetia.com.manager.DataManager;
import velmetia.com.model.DaySale;
import velmetia.com.util.DateTimeUtil;
import velmetia.com.view.OrderBottomWindow;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends TestSupport {

	private MainTabActivity main;
	private ReportTabFragment tabs;

	private ListView report(int tab) throws Exception {
		login();
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		click(main.findViewById(R.id.llBottomTabTab2));
		// The report fragment is taken as the second fragment in the manager after the tab click,
		// not looked up by container id.
		tabs = (ReportTabFragment) main.getSupportFragmentManager().getFragments().get(1);
		if (tab > 0) {
			click(((ViewGroup) tabs.getView().findViewById(zuo.biao.library.R.id.llBaseTabTabContainer)).getChildAt(tab));
		}
		final ListView list = tabs.getCurrentFragment().getView().findViewById(zuo.biao.library.R.id.lvBaseList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	private String total() {
		return ((TextView) tabs.getView().findViewById(R.id.tvReportTotal)).getText().toString();
	}

	/**
	 * Formats a date relative to today, e.g. day(-3, "yyyy-M-d") gives three days ago without zero
	 * padding; the default range is shown padded and a picked range in the window's format.
	 */
	private static String day(int daysFromToday, String pattern) {
		return DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(new Date(), daysFromToday), pattern);
	}

	@Test
	public void daySalesShowTheirTotalsAndTheRangeFromTheWindow() throws Exception {
		final ListView list = report(0);
		// The first page has ten rows, and the default range runs from 30 days ago to today; row 3
		// is the day three days back.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(day(-30, "yyyy-MM-dd") + " 至 " + day(0, "yyyy-MM-dd") + "\r\n总金额：75.0  总笔数：3", total());
		DaySale sale = (DaySale) list.getAdapter().getItem(3);
		assertEquals(day(-3, "yyyy-MM-dd"), sale.getSaleDate());
		assertEquals(39.0, sale.getTotalAmount(), 0);

		click(tabs.getView().findViewById(R.id.tvDemoTabRight));
		Intent request = shadowOf(main).getNextStartedActivity();
		OrderBottomWindow window = Robolectric.buildActivity(OrderBottomWindow.class, request).setup().get();
		((TextView) window.findViewById(R.id.tv_dataselect_begin)).setText(day(-3, "yyyy-M-d"));
		((TextView) window.findViewById(R.id.tv_dataselect_end)).setText(day(-2, "yyyy-M-d"));
		click(window.findViewById(zuo.biao.library.R.id.tvBaseViewBottomWindowForward));
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(window).getResultIntent());
		// The picked two-day range leaves two rows, and the summary line switches to the window's
		// unpadded dates.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals(day(-3, "yyyy-M-d") + " 至 " + day(-2, "yyyy-M-d") + "\r\n总金额：60.0  总笔数：2", total());
	}

	@Test
	public void withdrawalsShowTheirTotalLine() throws Exception {
		ListView list = report(1);
		assertEquals(2, list.getAdapter().getCount());
		// Only the end of the summary is compared, since its first line holds the date range.
		assertTrue(total().endsWith("总金额：750.5  总笔数：2"));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("450.5元", ((TextView) row.findViewById(R.id.tv_withdraw_amount)).getText().toString());
	}

	@Test
	public void aRefusedPageIsAskedForAgainOnTheNextScroll() throws Exception {
		final ListView list = report(0);
		// With the token cleared, scrolling to row 9 asks for page two and is refused with a
		// toast.
		DataManager.getInstance().saveToken(null);
		list.setSelection(9);
		// Idling 100 ms runs the work the scroll posted before the toast is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitForToast("未登录");
		login();
		// After logging in again, scrolling back to the top and then to the end asks for the
		// refused page once more, so the list reaches 20 rows.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> list.getAdapter().getCount() == 20);
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPage() throws Exception {
		final ListView list = report(0);
		// Selecting the last of the ten rows asks for the next page; the list grows to 20 rows,
		// ordered from today back to 19 days ago.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> list.getAdapter().getCount() == 20);
		assertEquals(day(0, "yyyy-MM-dd"), ((DaySale) list.getAdapter().getItem(0)).getSaleDate());
		assertEquals(day(-19, "yyyy-MM-dd"), ((DaySale) list.getAdapter().getItem(19)).getSaleDate());
	}
}
