package zuo.biao.library.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Stand-in for the zuo.biao.library UI library: a list of items on the platform's dialog; the item
 * picked goes back with the request code.
 */
public class ItemDialog {

	public interface OnDialogItemClickListener {
		void onDialogItemClick(int requestCode, int position, String item);
	}

	private final android.app.AlertDialog.Builder builder;

	public ItemDialog(Activity context, final String[] items, String title, final int requestCode,
			final OnDialogItemClickListener listener) {
		builder = new android.app.AlertDialog.Builder(context).setTitle(title)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onDialogItemClick(requestCode, which, items[which]);
					}
				});
	}

	public void show() {
		builder.show();
	}
}
