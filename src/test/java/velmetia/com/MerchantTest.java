/*
 * Robolectric tests for the merchant screens. After login, the info screen must show the shop's
 * details and load all five photos. The change-password screen must reject a wrong old password
 * and a mismatched confirmation, save a correct change, and the new password must then work at
 * login.
 */
package velmetia.com;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.shuoshi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velmetia.com.activity.ChangePasswordActivity;
import velmetia.com.activity.LoginActivity;
import velmetia.com.activity.MerchantInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends TestSupport {

	@Test
	public void merchantInfoShowsTheShopAndItsPhotos() throws Exception {
		login();
		final MerchantInfoActivity activity = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
		final TextView name = activity.findViewById(R.id.tv_subject_name);
		// The name fills in only after the info has loaded, so the other fields are checked after
		// it appears.
		waitFor(() -> "巷口面馆".equals(name.getText().toString()));
		assertEquals("0571-88886666", ((TextView) activity.findViewById(R.id.tv_merchantPhone)).getText().toString());
		assertEquals("营业中", ((TextView) activity.findViewById(R.id.tv_merchant_status)).getText().toString());
		assertEquals("21:30", ((TextView) activity.findViewById(R.id.tv_endtime)).getText().toString());
		// Each photo is waited for on its own because the images load separately; id is final per
		// iteration, so each lambda captures its own value.
		for (final int id : new int[]{R.id.mImg_certificate, R.id.mImg_store_head, R.id.mImg_store_inner,
				R.id.mImg_frontId_card, R.id.mImg_backId_card}) {
			waitFor(() -> ((ImageView) activity.findViewById(id)).getDrawable() != null);
		}
	}

	/**
	 * Builds a new change-password screen for every attempt, so each attempt starts from an empty
	 * form; the three fields are filled in order and then saved.
	 */
	private ChangePasswordActivity change(String oldPwd, String newPwd, String confirmPwd) {
		ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.tv_changepwd_oldpwd)).setText(oldPwd);
		((EditText) activity.findViewById(R.id.tv_changepwd_newpwd)).setText(newPwd);
		((EditText) activity.findViewById(R.id.tv_changepwd_confirmpwd)).setText(confirmPwd);
		click(activity.findViewById(R.id.bt_changepassword_save));
		return activity;
	}

	@Test
	public void changePasswordNeedsTheOldOneAndThenLoginTakesTheNewOne() throws Exception {
		login();
		change("wrong", "654321", "654321");
		waitForToast("旧密码不正确");
		change("123456", "654321", "654322");
		waitForToast("两次输入的新密码不一致");
		// The old password has spaces around it and still saves, so surrounding whitespace in that
		// field does not cause a rejection.
		change(" 123456 ", "654321", "654321");
		waitForToast("保存成功");

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_username)).setText("merchant");
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("654321");
		((android.widget.CheckBox) login.findViewById(R.id.cb_privacy_agreement)).setChecked(true);
		click(login.findViewById(R.id.bt_login_submit));
		waitFor(login::isFinishing);
	}
}
