/*
 * Checks printer binding on EquipmentActivity against a server that starts with one printer,
 * PRN-0001. printers builds the screen and waits for its list, and printer reads a bound printer
 * from the adapter. scan runs the whole path by hand: the create control starts ScanActivity,
 * ScanActivity starts the camera, the camera's answer is a generated QR picture, and
 * ScanActivity's result is handed back to the equipment screen. The last test covers the camera
 * permission request that comes before scanning.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import velmetia.com.activity.EquipmentActivity;
import velmetia.com.activity.ScanActivity;
import velmetia.com.model.EquipmentBind;

import zuo.biao.library.base.BaseAdapter;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest extends TestSupport {

	/**
	 * The list loads from the server after setup, so the screen is returned only once it holds
	 * count printers.
	 */
	private EquipmentActivity printers(final int count) throws Exception {
		final EquipmentActivity activity = Robolectric.buildActivity(EquipmentActivity.class).setup().get();
		final RecyclerView list = activity.findViewById(zuo.biao.library.R.id.rvBaseRecycler);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
		return activity;
	}

	private static EquipmentBind printer(EquipmentActivity activity, int position) {
		RecyclerView list = activity.findViewById(zuo.biao.library.R.id.rvBaseRecycler);
		// Reads the bound printer from the library adapter by position rather than from a drawn
		// row.
		return ((BaseAdapter<EquipmentBind, ?>) list.getAdapter()).getItem(position);
	}

	/** what the camera hands back: a picture of the text as a QR code, or of nothing */
	private static Bitmap picture(String text) throws Exception {
		// A 200 by 200 picture: each set module of the matrix becomes a black pixel, the rest
		// white. For null text an empty 200 square matrix gives an all-white picture with no code
		// in it.
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		return bitmap;
	}

	/** scans through ScanActivity, as the bind control opens it, and hands its result back */
	private ScanActivity scan(EquipmentActivity activity, String code) throws Exception {
		click(activity.findViewById(R.id.tv_equipment_create));
		Intent scanIntent = shadowOf(activity).getNextStartedActivity();
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
		Intent camera = shadowOf(scan).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The picture travels in the data extra, where an image capture without an output file
		// returns its thumbnail.
		shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture(code)));
		// ScanActivity has to finish right after the picture arrives, with or without a code.
		assertTrue(scan.isFinishing());
		// Whatever result ScanActivity set, including none, is passed back to the equipment
		// screen.
		shadowOf(activity).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
		return scan;
	}

	@Test
	public void bindAScannedPrinterThenUnbindIt() throws Exception {
		login();
		// With the camera already granted, the create control goes straight to ScanActivity
		// instead of asking for the permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		final EquipmentActivity activity = printers(1);
		assertEquals("PRN-0001", printer(activity, 0).getSn());

		scan(activity, "PRN-0002");
		waitForToast("成功");
		final RecyclerView list = activity.findViewById(zuo.biao.library.R.id.rvBaseRecycler);
		waitFor(() -> list.getAdapter().getItemCount() == 2);

		scan(activity, "PRN-0002");
		// Binding the same code a second time must be answered with 设备已绑定.
		waitForToast("设备已绑定");

		// The row is created and bound through the adapter so its unbind control can be clicked;
		// row 0 still holds PRN-0001.
		BaseAdapter.Holder holder = ((BaseAdapter<?, ?>) list.getAdapter()).onCreateViewHolder(list, 0);
		((BaseAdapter<?, ?>) list.getAdapter()).onBindViewHolder(holder, 0);
		assertEquals("sn:PRN-0001", ((TextView) holder.itemView.findViewById(R.id.tv_equipment_sn)).getText().toString());
		click(holder.itemView.findViewById(R.id.tv_equipment_unbind));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		waitForToast("解绑成功");
		waitFor(() -> list.getAdapter().getItemCount() == 1);
		// After PRN-0001 is unbound, only PRN-0002 is left in the list.
		assertEquals("PRN-0002", printer(activity, 0).getSn());
	}

	@Test
	public void aPictureWithNoCodeGivesNoResult() throws Exception {
		login();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		EquipmentActivity activity = printers(1);
		ScanActivity scan = scan(activity, null);
		// Read without waiting, so ScanActivity must decode the picture and report the missing
		// code within the result call; it then sets no result intent.
		assertEquals("未识别到二维码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scan).getResultIntent());
		// A failed scan leaves the screen able to scan and bind again.
		scan(activity, "PRN-0003");
		waitForToast("成功");
	}

	@Test
	public void withoutTheCameraPermissionTheScanWaitsForIt() throws Exception {
		login();
		EquipmentActivity activity = printers(1);
		click(activity.findViewById(R.id.tv_equipment_create));
		// Without the permission the create control asks for it, which Robolectric records as a
		// started activity with this action.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
		// 105 is the request code the screen expects; -1 is a denial, which only shows a toast,
		// and 0 is a grant, which starts ScanActivity.
		activity.onRequestPermissionsResult(105, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
		assertEquals("请允许使用摄像头权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		activity.onRequestPermissionsResult(105, new String[]{Manifest.permission.CAMERA}, new int[]{0});
		assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
