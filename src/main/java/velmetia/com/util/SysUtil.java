package velmetia.com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls on the phone's own apps.
 */
public final class SysUtil {

    /**
     * Opens the dialer on the number.
     */
    public static void callPhone(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
