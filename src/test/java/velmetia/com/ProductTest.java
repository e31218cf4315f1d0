/*
 * Robolectric tests for product management. The manager lists top categories, sub categories and
 * products, and it can delete a product. The editor loads a product, takes a new category from the
 * picker and a picture from the gallery or camera, and saves back to the manager, which reloads.
 * Price validation, a product that fails to load and the specifics screen are also checked.
 * Activities started for a result are built from the recorded intents, and their results are fed
 * back by hand through receiveResult.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import velmetia.com.activity.ProductActivity;
import velmetia.com.activity.ProductManagerActivity;
import velmetia.com.activity.ProductSpecificActivity;
import velmetia.com.model.Product;
import velmetia.com.model.ProductCategory;
import velmetia.com.view.CategoryPickerWindow;

@RunWith(RobolectricTestRunner.class)
public class ProductTest extends TestSupport {

	/**
	 * Waits for an exact row count, not just any rows, so every caller also asserts the size; a
	 * wrong count makes waitFor time out.
	 */
	private static ListView list(Activity activity, int id, final int count) throws Exception {
		final ListView list = activity.findViewById(id);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	private static String name(ListView list, int position) {
		Object item = list.getAdapter().getItem(position);
		// The adapters hold either products or categories; anything that is not a Product is cast
		// to ProductCategory.
		return item instanceof Product ? ((Product) item).getName() : ((ProductCategory) item).getName();
	}

	/** the manager showing the products of the sub category 面食-汤面 */
	private ProductManagerActivity manager() throws Exception {
		login();
		ProductManagerActivity manager = Robolectric.buildActivity(ProductManagerActivity.class).setup().get();
		ListView tops = list(manager, R.id.product_manager_list_category, 3);
		assertEquals("面食", name(tops, 0));
		// Clicking the name in a freshly inflated row for position 0 selects 面食. That shows two
		// sub categories, whose position 0 is then selected as well.
		click(tops.getAdapter().getView(0, null, tops).findViewById(R.id.category_name));
		ListView subs = list(manager, R.id.product_manager_list_subcategory, 2);
		assertEquals("拌面", name(subs, 1));
		click(subs.getAdapter().getView(0, null, subs).findViewById(R.id.category_name));
		return manager;
	}

	@Test
	public void managerListsCategoriesProductsAndDeletes() throws Exception {
		ProductManagerActivity manager = manager();
		// The selected sub category lists exactly one product before the delete.
		final ListView products = list(manager, R.id.list_product, 1);
		assertEquals("牛肉汤面", name(products, 0));
		click(products.getAdapter().getView(0, null, products).findViewById(R.id.list_product_delete));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitForToast("删除成功");
		waitFor(() -> products.getAdapter().getCount() == 0);
	}

	@Test
	public void editorSavesThePickedCategoryAndPictureAndTheManagerReloads() throws Exception {
		ProductManagerActivity manager = manager();
		ListView products = list(manager, R.id.list_product, 1);
		click(products.getAdapter().getView(0, null, products).findViewById(R.id.list_product_edit));
		ShadowActivity.IntentForResult edit = shadowOf(manager).getNextStartedActivityForResult();
		// The edit must be started with request code 85, and its result is later returned under
		// the same intent.
		assertEquals(85, edit.requestCode);
		final ProductActivity editor = Robolectric.buildActivity(ProductActivity.class, edit.intent).setup().get();
		final EditText name = editor.findViewById(R.id.et_product_name);
		waitFor(() -> "牛肉汤面".equals(name.getText().toString()));
		assertEquals("18.0", ((EditText) editor.findViewById(R.id.et_product_price)).getText().toString());

		// the category picker: 面食 stays, 拌面 is picked in the second tab
		click(editor.findViewById(R.id.tv_product_categoryname));
		waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		CategoryPickerWindow picker = Robolectric.buildActivity(CategoryPickerWindow.class, pick.intent).setup().get();
		// The picker's content is the first child of the bottom window container. Its child 1 is
		// the grid of choices, and child 0 holds a header whose second text shows the picked name.
		final ViewGroup pickerView = (ViewGroup) ((ViewGroup) picker.findViewById(zuo.biao.library.R.id.llBaseViewBottomWindowContainer)).getChildAt(0);
		final GridView grid = (GridView) pickerView.getChildAt(1);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		// Position 1 picks the second sub category; the click passes no view.
		grid.performItemClick(null, 1, 1);
		waitFor(() -> "拌面".equals(((TextView) ((ViewGroup) pickerView.getChildAt(0)).getChildAt(1)).getText().toString()));
		click(picker.findViewById(zuo.biao.library.R.id.tvBaseViewBottomWindowForward));
		// The picker's own result code and intent go back to the editor, which then shows the pair
		// as top-sub.
		shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("面食-拌面", ((TextView) editor.findViewById(R.id.tv_product_categoryname)).getText().toString());

		// a picture from the gallery
		File png = File.createTempFile("picked", ".png");
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff43a047);
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		click(editor.findViewById(R.id.tv_product_upload));
		// Item 0 of the upload dialog is the gallery choice, which starts ACTION_PICK; item 1 is
		// the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

		name.setText("招牌拌面");
		click(editor.findViewById(R.id.bt_product_save));
		waitFor(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The editor's result is handed to the manager under the edit request. The reloaded list
		// holds two products, the saved one first, with category id 3 and an uploaded jpg URL on
		// the local server.
		shadowOf(manager).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		final ListView reloaded = manager.findViewById(R.id.list_product);
		waitFor(() -> reloaded.getAdapter().getCount() == 2);
		Product saved = (Product) reloaded.getAdapter().getItem(0);
		assertEquals("招牌拌面", saved.getName());
		assertEquals(3, saved.getProductCategoryId());
		// The message argument prints the actual URL when it does not match the pattern.
		assertTrue(saved.getProductImg(), saved.getProductImg().matches("http://127.0.0.1:\\d+/files/upload-\\d+\\.jpg"));
	}

	private static ProductActivity editor(long id) throws Exception {
		// Resetting the toast record means a later read of the latest toast sees only toasts
		// raised after this editor opened.
		ShadowToast.reset();
		return Robolectric.buildActivity(ProductActivity.class,
				ProductActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
	}

	/** the camera that the editor's 拍照 item asks for */
	private static ShadowActivity.IntentForResult camera(ProductActivity editor) {
		click(editor.findViewById(R.id.tv_product_upload));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		return camera;
	}

	@Test
	public void savingNeedsNumericPricesAndThisScreensProduct() throws Exception {
		login();
		ProductActivity loaded = editor(1);
		// With an empty price, save shows the price error at once, so the latest toast is read
		// without waiting; a numeric price lets save finish the screen.
		final EditText price = loaded.findViewById(R.id.et_product_price);
		waitFor(() -> "18.0".equals(price.getText().toString()));
		price.setText("");
		click(loaded.findViewById(R.id.bt_product_save));
		assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
		price.setText("20");
		click(loaded.findViewById(R.id.bt_product_save));
		waitFor(loaded::isFinishing);

		// Id 99 does not load. Its form can still be filled, but save is refused with a not-loaded
		// toast and the screen stays open.
		ProductActivity missing = editor(99);
		waitForToast("商品不存在");
		((EditText) missing.findViewById(R.id.et_product_name)).setText("别的商品");
		((EditText) missing.findViewById(R.id.et_product_price)).setText("1");
		((EditText) missing.findViewById(R.id.et_product_groupprice)).setText("1");
		click(missing.findViewById(R.id.bt_product_save));
		assertEquals("商品未加载", ShadowToast.getTextOfLatestToast());
		assertFalse(missing.isFinishing());
	}

	@Test
	public void aCancelledPhotoIsNotUploadedAndATakenOneShows() throws Exception {
		// External storage is marked mounted because the camera's output file lives under the
		// external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ProductManagerActivity manager = manager();
		ListView products = list(manager, R.id.list_product, 1);
		click(products.getAdapter().getView(0, null, products).findViewById(R.id.list_product_edit));
		ShadowActivity.IntentForResult edit = shadowOf(manager).getNextStartedActivityForResult();
		final ProductActivity editor = Robolectric.buildActivity(ProductActivity.class, edit.intent).setup().get();
		final EditText name = editor.findViewById(R.id.et_product_name);
		waitFor(() -> "牛肉汤面".equals(name.getText().toString()));
		ShadowActivity.IntentForResult cancelled = camera(editor);
		// The capture is cancelled with no data, so saving afterwards must leave the product
		// without a picture.
		shadowOf(editor).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
		name.setText("招牌汤面");
		click(editor.findViewById(R.id.bt_product_save));
		waitFor(editor::isFinishing);
		shadowOf(manager).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		final ListView reloaded = manager.findViewById(R.id.list_product);
		waitFor(() -> "招牌汤面".equals(name(reloaded, 0)));
		assertNull(((Product) reloaded.getAdapter().getItem(0)).getProductImg());

		// the camera writes to the file behind the Uri it is given and returns no Intent
		ProductActivity next = editor(1);
		ShadowActivity.IntentForResult taken = camera(next);
		Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff43a047);
		// The photo is written to a file named by the output Uri's last path segment under
		// external storage, which is where the editor reads it back.
		Uri output = taken.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(next).receiveResult(taken.intent, Activity.RESULT_OK, null);
		// A 64-pixel-wide photo is shown 8 pixels wide, so the editor scales it down; the
		// displayed bitmap must not be recycled.
		Bitmap shown = ((BitmapDrawable) ((ImageView) next.findViewById(R.id.product_img)).getDrawable()).getBitmap();
		assertFalse(shown.isRecycled());
		assertEquals(8, shown.getWidth());
	}

	@Test
	public void specificsListTheirValues() throws Exception {
		login();
		// Product 1's editor starts the specifics screen with a plain start, not for a result.
		// That list has two specifics, and each row holds a nested list of values whose first
		// entry shows a name and a number.
		ProductActivity editor = Robolectric.buildActivity(ProductActivity.class,
				ProductActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
		click(editor.findViewById(R.id.tv_product_go_specific));
		ProductSpecificActivity specifics = Robolectric.buildActivity(ProductSpecificActivity.class,
				shadowOf(editor).getNextStartedActivity()).setup().get();
		ListView list = list(specifics, R.id.lw_specifics, 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("份量", ((TextView) row.findViewById(R.id.list_product_name)).getText().toString());
		ListView values = row.findViewById(R.id.lw_specific_values);
		View value = values.getAdapter().getView(0, null, values);
		assertEquals("大份", ((TextView) value.findViewById(R.id.tvDemoViewName)).getText().toString());
		assertEquals("3", ((TextView) value.findViewById(R.id.tvDemoViewNumber)).getText().toString());
	}
}
