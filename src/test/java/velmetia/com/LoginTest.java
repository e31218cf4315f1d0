/*
 * Checks LoginActivity against the server. fill builds the screen, sets name, password and
 * consent, and clicks submit, returning before any request completes, so callers wait for the
 * result. A good login finishes the screen and starts MainTabActivity, whose current user then
 * loads; a wrong password keeps the screen and shows the server's message. The input checks show
 * their toasts without a request, and the privacy link opens the agreement screen.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import velmetia.com.activity.LoginActivity;
import velmetia.com.activity.MainTabActivity;
import velmetia.com.activity.PrivacyAgreementActivity;
import velmetia.com.manager.DataManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

	private LoginActivity fill(String user, String password, boolean agree) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_login_username)).setText(user);
		((EditText) activity.findViewById(R.id.et_login_pwd)).setText(password);
		((CheckBox) activity.findViewById(R.id.cb_privacy_agreement)).setChecked(agree);
		click(activity.findViewById(R.id.bt_login_submit));
		return activity;
	}

	@Test
	public void loginOpensMainScreenWhoseRequestsCarryTheToken() throws Exception {
		final LoginActivity activity = fill("merchant", "123456", true);
		waitFor(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		// Waits until the main screen has loaded the current user, whose sid must be 10 for this
		// account.
		waitFor(() -> DataManager.getInstance().getCurrentUser() != null);
		assertEquals(10, DataManager.getInstance().getCurrentUser().getSid());
	}

	@Test
	public void thePasswordStaysOutOfTheRequestUrl() throws Exception {
		final List<URI> asked = new CopyOnWriteArrayList<URI>();
		ProxySelector before = ProxySelector.getDefault();
		// ProxySelector.select is called with the URI of each connection the default HTTP stack
		// opens, so every URI is recorded here and answered with no proxy.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asked.add(uri);
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			final LoginActivity activity = fill("merchant", "123456", true);
			waitFor(() -> activity.isFinishing());
		} finally {
			// The default selector is restored even if the login fails, so later tests connect as
			// before.
			ProxySelector.setDefault(before);
		}
		// The first request must be the login call, and no recorded URI may hold the password.
		assertTrue(asked.toString(), asked.get(0).getPath().endsWith("/AuthenticateByMerchant"));
		assertFalse(asked.toString(), asked.toString().contains("123456"));
	}

	@Test
	public void checksRunBeforeAnyRequest() throws Exception {
		// Each toast is read at once, without waiting, so the checks run in order before any
		// request: consent first, then a name of only spaces, then a password of only a space.
		fill("merchant", "123456", false);
		assertEquals("请同意用户隐私及协议", ShadowToast.getTextOfLatestToast());
		fill("  ", "123456", true);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		fill("merchant", " ", true);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		LoginActivity activity = fill("merchant", "wrong", true);
		waitForToast("用户名或密码错误");
		// A refused login neither finishes the screen nor starts another one.
		assertTrue(!activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void privacyLinkOpensTheAgreement() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(activity.findViewById(R.id.tv_privacy_look));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
		PrivacyAgreementActivity agreement = Robolectric.buildActivity(PrivacyAgreementActivity.class, next).setup().get();
		assertTrue(shownText(agreement.getWindow().getDecorView()).contains("勾选同意即表示您已阅读并接受本协议"));
	}

	/**
	 * Joins the text of every TextView in the tree, depth first and with no separator; visibility
	 * is not checked.
	 */
	private static String shownText(android.view.View view) {
		// A view that is not a TextView starts from empty text.
		StringBuilder text = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : "");
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			text.append(shownText(((android.view.ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
