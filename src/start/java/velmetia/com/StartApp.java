/*
 * Runs as a Robolectric test so the app can be started on this machine without a device. The
 * server is started first with port 0 and its address is put in the system property before any
 * activity is built, so the launched screen can use it. The launcher activity is then resolved
 * from the manifest, set up, and its view tree printed from the window's decor view. The server is
 * stopped once printing ends.
 */
package velmetia.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * The start command (see README): starts the stand-in server on this machine, points the app at it
 * through the setting, launches the manifest's launcher activity under Robolectric and prints what
 * its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShopServer server = ShopServer.start(0);
		// Must be set before buildActivity below, because the activity starts there.
		System.setProperty("server.address", server.getAddress());
		System.out.println("shop server (stand-in) on " + server.getAddress());

		// The MAIN and LAUNCHER intent, limited to this package, finds the launcher activity
		// without naming its class here.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
		Activity activity = Robolectric.buildActivity(activityClass, main).setup().get();
		System.out.println("screen: " + activityClass.getName());
		print(activity.getWindow().getDecorView(), "");
		server.stop();
	}

	/**
	 * Prints the tree depth first, two more spaces per level; a view that isn't VISIBLE is skipped
	 * with all its children. TextViews print their text and, where set, their hint; other views
	 * print only if they have an id or are not ViewGroups, so plain containers add indent but no
	 * line.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// View.NO_ID is -1, so getId() > 0 leaves out views without an id before a resource name
		// is looked up.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + id + " text=\"" + tv.getText() + "\""
					+ (tv.getHint() == null ? "" : " hint=\"" + tv.getHint() + "\""));
		} else if (!id.isEmpty() || !(view instanceof ViewGroup)) {
			System.out.println(indent + view.getClass().getSimpleName() + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
