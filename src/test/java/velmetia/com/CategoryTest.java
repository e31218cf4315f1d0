/*
 * Checks the category manager screen against the server's categories, with the login, click and
 * wait helpers of TestSupport. open logs in and waits until the top list holds three categories;
 * subsOf clicks a top row and returns the subcategory list. edit drives the CategoryBottomWindow
 * that the manager starts for a result, then hands that result back by hand with receiveResult,
 * since the window is built as its own activity. The tests expect the first top category to hold
 * 汤面 and 拌面.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import velmetia.com.activity.CategoryManagerActivity;
import velmetia.com.activity.ProductManagerActivity;
import velmetia.com.activity.UserActivity;
import velmetia.com.model.ProductCategory;
import velmetia.com.view.CategoryBottomWindow;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends TestSupport {

	private CategoryManagerActivity manager;
	private ListView tops;

	private void open() throws Exception {
		login();
		manager = Robolectric.buildActivity(CategoryManagerActivity.class).setup().get();
		tops = manager.findViewById(R.id.list_category);
		// The top list loads from the server after setup, so the test waits for its three rows.
		waitFor(() -> tops.getAdapter().getCount() == 3);
	}

	/** the sub categories that a click on the top category at that position shows */
	private ListView subsOf(int position) {
		// Builds the row through the adapter and clicks it, as a tap on that row would.
		click(tops.getAdapter().getView(position, null, tops));
		return manager.findViewById(R.id.list_subcategory);
	}

	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.append(names.length() == 0 ? "" : ",").append(((ProductCategory) list.getAdapter().getItem(i)).getName());
		}
		return names.toString();
	}

	/** opens the window that the row's control (or the add control) asks for, sets its fields and saves */
	private void edit(View control, String name, int parentPosition, String expectedParent) throws Exception {
		click(control);
		ShadowActivity.IntentForResult edit = shadowOf(manager).getNextStartedActivityForResult();
		// Checks the request code the manager starts the edit window with.
		assertEquals(86, edit.requestCode);
		CategoryBottomWindow window = Robolectric.buildActivity(CategoryBottomWindow.class, edit.intent).setup().get();
		// The head image of the window must open UserActivity.
		click(window.findViewById(R.id.ivDemoViewHead));
		assertEquals(UserActivity.class.getName(), shadowOf(window).getNextStartedActivity().getComponent().getClassName());
		TextView parent = window.findViewById(R.id.tv_category_parent);
		// The parent field shows the current parent before anything is changed: 无 when adding, the
		// present top category when editing.
		assertEquals(expectedParent, parent.getText().toString());
		((EditText) window.findViewById(R.id.et_category_name)).setText(name);
		click(parent);
		// The chooser's position sets the new parent: in addEditAndDeleteCategories position 2
		// puts 果汁 under the top category at index 1, and position 3 puts 凉面 under the one at index
		// 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(parentPosition);
		click(window.findViewById(zuo.biao.library.R.id.tvBaseViewBottomWindowForward));
		// The window's result code is passed back so the manager can react to the save.
		shadowOf(manager).receiveResult(edit.intent, shadowOf(window).getResultCode(), null);
		waitForToast("成功");
	}

	@Test
	public void aRowKeepsItsScreensModeAfterTheProductManagerOpens() throws Exception {
		open();
		// This row is built before the product manager builds rows from its own category list and
		// is clicked only after, so the test fails if building those rows changes what this
		// screen's row does.
		View row = tops.getAdapter().getView(0, null, tops);
		ProductManagerActivity products = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
		final ListView productTops = products.findViewById(R.id.product_manager_list_category);
		waitFor(() -> productTops.getAdapter() != null && productTops.getAdapter().getCount() == 3);
		productTops.getAdapter().getView(0, null, productTops);
		click(row.findViewById(R.id.category_name));
		assertEquals("汤面,拌面", names(manager.findViewById(R.id.list_subcategory)));
	}

	@Test
	public void addEditAndDeleteCategories() throws Exception {
		open();
		assertEquals("汤面,拌面", names(subsOf(0)));
		// Adding from the add control starts with parent 无; 果汁 then shows as the only child of the
		// second top category.
		edit(manager.findViewById(R.id.tv_category_add), "果汁", 2, "无");
		waitFor(() -> "果汁".equals(names(subsOf(1))));

		ListView subs = subsOf(0);
		// The second child of the first top category, shown with parent 面食, is renamed 凉面 and
		// moved to the third top category, leaving only 汤面 under the first.
		edit(subs.getAdapter().getView(1, null, subs).findViewById(R.id.category_edit), "凉面", 3, "面食");
		waitFor(() -> "汤面".equals(names(subsOf(0))));
		assertEquals("凉面", names(subsOf(2)));

		final ListView juices = subsOf(1);
		// Deleting needs the confirmation dialog's positive button; removing the only child
		// empties the list, and removing the third top category leaves two.
		click(juices.getAdapter().getView(0, null, juices).findViewById(R.id.category_delete));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitFor(() -> juices.getAdapter().getCount() == 0);
		click(tops.getAdapter().getView(2, null, tops).findViewById(R.id.category_delete));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitFor(() -> tops.getAdapter().getCount() == 2);
	}
}
