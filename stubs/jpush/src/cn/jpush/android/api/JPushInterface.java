package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the JPush push client, whose real client needs its vendor's cloud and native
 * code: it only notes the calls, so the screens that make them run. No push ever arrives.
 */
public class JPushInterface {
	private static final String TAG = "JPushInterface";

	public static void init(Context context) {
		Log.i(TAG, "init (stand-in: no push service)");
	}

	public static void setAlias(Context context, int sequence, String alias) {
		Log.i(TAG, "setAlias " + sequence + " " + alias + " (stand-in: no push service)");
	}
}
