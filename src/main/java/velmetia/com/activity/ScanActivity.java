/*
 * Has no layout of its own: initData opens the system camera at once, and onActivityResult turns
 * the returned picture into pixels, runs ZXing on them and finishes.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import zuo.biao.library.base.BaseActivity;

/**
 * Scans a printer's QR code: takes a picture through the system camera, decodes it, and returns the
 * code's text under RESULT_QRCODE_STRING. A picture with no code gives a toast and no result.
 */
public class ScanActivity extends BaseActivity {

	public static final String RESULT_QRCODE_STRING = "RESULT_QRCODE_STRING";
	private static final int REQUEST_CODE_CAMERA = 100;

	public static Intent createIntent(Context context) {
		return new Intent(context, ScanActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		// Starts the camera as soon as the activity is created; the answer comes back in
		// onActivityResult under REQUEST_CODE_CAMERA.
		toActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
	}

	@Override
	public void initEvent() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of other requests leave the activity open; only the camera's answer leads to
		// finish().
		if (requestCode != REQUEST_CODE_CAMERA) {
			return;
		}
		// Without EXTRA_OUTPUT the camera returns a small Bitmap in the "data" extra; a cancel or
		// a null intent gives null, and the activity then finishes with no result set.
		Bitmap picture = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
		if (picture != null) {
			// One int per pixel, read row by row with stride equal to the width; a 160x120 picture
			// fills 19200 entries.
			int[] pixels = new int[picture.getWidth() * picture.getHeight()];
			picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
			RGBLuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
			try {
				String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
				setResult(RESULT_OK, new Intent().putExtra(RESULT_QRCODE_STRING, text));
			} catch (NotFoundException e) {
				showShortToast("未识别到二维码");
			}
		}
		finish();
	}
}
