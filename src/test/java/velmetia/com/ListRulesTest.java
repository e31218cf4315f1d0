/*
 * Checks that a list shows its cache when the server refuses. The first load, with a valid token,
 * fills the group order list with 201; after the token is cleared, a new screen must show 201 at
 * once from the cache, toast the server's refusal and keep its one row.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velmetia.com.activity.MainTabActivity;
import velmetia.com.fragment.GroupOrderFragment;
import velmetia.com.fragment.GroupOrderTabFragment;
import velmetia.com.manager.DataManager;
import velmetia.com.model.GroupOrder;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest extends TestSupport {

	private static ListView groupOrders() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		click(main.findViewById(R.id.llBottomTabTab1));
		GroupOrderTabFragment tabs = (GroupOrderTabFragment) main.getSupportFragmentManager().getFragments().get(1);
		return tabs.getCurrentFragment().getView().findViewById(zuo.biao.library.R.id.lvBaseList);
	}

	@Test
	public void aListShowsItsCacheWhileTheServerRefusesWithItsMessage() throws Exception {
		login();
		// The date range is static and may be left by an earlier test, so it is cleared before
		// loading.
		GroupOrderFragment.createInstance(0).setDate("", "");
		final ListView loaded = groupOrders();
		waitFor(() -> loaded.getAdapter() != null && loaded.getAdapter().getCount() == 1);

		DataManager.getInstance().saveToken(null);
		ShadowToast.reset();
		ListView cached = groupOrders();
		// Read without waiting, so the cached row must be in the adapter as soon as the screen is
		// set up.
		assertEquals(201, ((GroupOrder) cached.getAdapter().getItem(0)).getId());
		waitForToast("未登录请先登录");
		// The refusal must not empty the list: the cached row stays.
		assertEquals(1, cached.getAdapter().getCount());
	}
}
