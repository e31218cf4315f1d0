package velmetia.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import velmetia.com.manager.DataManager;
import velmetia.com.model.User;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * Starts the stand-in server once in this JVM, points the app at it through the setting, and puts
 * its data back to the seed before each test.
 */
public abstract class TestSupport {

	private static ShopServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = ShopServer.start(0);
			System.setProperty("server.address", server.getAddress());
		}
		server.reset();
		DataManager.getInstance().saveToken(null);
		DataManager.getInstance().saveCurrentUser(null);
	}

	@After
	public void settle() {
		idle();
	}

	/** logs in as the seed's merchant, as LoginActivity and MainTabActivity do */
	public static User login() throws Exception {
		final String[] answers = new String[2];
		HttpRequest.login("merchant", "123456", 10, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				answers[0] = resultJson;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answers[0] != null;
			}
		});
		DataManager.getInstance().saveToken(JSON.parseObject(answers[0]).getJSONObject("result").getString("accessToken"));
		HttpRequest.getUserInfo(11, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				answers[1] = resultJson;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answers[1] != null;
			}
		});
		User user = JSON.parseObject(answers[1]).getJSONObject("result").getObject("user", User.class);
		DataManager.getInstance().saveCurrentUser(user);
		return user;
	}

	/** runs the main thread's work until the condition holds, or fails after 10 s */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			assertTrue("condition not met in time", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** waits for the latest toast to say something containing the text */
	public static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				String toast = ShadowToast.getTextOfLatestToast();
				return toast != null && toast.contains(text);
			}
		});
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void click(View view) {
		assertTrue(view.performClick());
		idle();
	}
}
