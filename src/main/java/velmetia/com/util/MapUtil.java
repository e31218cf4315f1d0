package velmetia.com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Navigation in a map app.
 */
public final class MapUtil {

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Starts navigation to the point in the Amap app, through its URI; a toast where the app isn't
     * installed.
     */
    public static void gaoDe(Context context, String lat, String lng, String address) {
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(AMAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(intent);
    }
}
