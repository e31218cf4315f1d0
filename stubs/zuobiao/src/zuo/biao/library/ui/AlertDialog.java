package zuo.biao.library.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stand-in for the zuo.biao.library UI library: a question on the platform's dialog, whose answer
 * goes back with its request code.
 */
public class AlertDialog {

	public interface OnDialogButtonClickListener {
		void onDialogButtonClick(int requestCode, boolean isPositive);
	}

	private final android.app.AlertDialog.Builder builder;

	public AlertDialog(Activity context, String title, String message, boolean showNegativeButton,
			final int requestCode, final OnDialogButtonClickListener listener) {
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onDialogButtonClick(requestCode, which == DialogInterface.BUTTON_POSITIVE);
			}
		};
		builder = new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", onClick);
		if (showNegativeButton) {
			builder.setNegativeButton("取消", onClick);
		}
	}

	public void show() {
		builder.show();
	}
}
