/*
 * Lets a merchant change the password. Three edit fields hold the old, new and confirmation
 * passwords, and the save button sends all three, trimmed, to
 * HttpRequest.changePasswordByMerchant. The reply handler then shows a toast for failure, for
 * success, or with the server's error message and details. initView must run before initEvent,
 * because initEvent attaches listeners to the views initView found. A right-to-left bottom drag
 * restores default settings and calls initData; the other direction closes the screen.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements
		OnBottomDragListener, View.OnClickListener {
	private static final String TAG = "ChangePasswordActivity";
	private EditText etOldPwd;
	private EditText etNewPwd;
	private EditText etConfirmPwd;
	private Button btnSave;

	public static Intent createIntent(Context context) {
		return new Intent(context, ChangePasswordActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_activity, this);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		etOldPwd = findView(R.id.tv_changepwd_oldpwd);
		etNewPwd = findView(R.id.tv_changepwd_newpwd);
		etConfirmPwd = findView(R.id.tv_changepwd_confirmpwd);
		btnSave = findView(R.id.bt_changepassword_save);

	}

	/**
	 * Loads nothing; onCreate and onDragBottom still call it.
	 */
	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		btnSave.setOnClickListener(this);
		// Every method of this watcher has an empty body, so typing in the old-password field
		// triggers nothing.
		etOldPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if (rightToLeft) {
			SettingUtil.restoreDefault();
			initData();
		} else {
			finish();
			return;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_changepassword_save) {
			// Each field is trimmed before sending, so "  abc " goes out as "abc"; a request is
			// sent on every tap of save.
			HttpRequest.changePasswordByMerchant(etOldPwd.getText().toString()
					.trim(), etNewPwd.getText().toString().trim(), etConfirmPwd
					.getText().toString().trim(), Constant.REQUEST_CODE_ACCOUNT_CHANGEPASSWORD,
					new OnHttpResponseListener() {

						@Override
						public void onHttpResponse(int requestCode,
								String resultJson, Exception e) {
							ResponseModel<String> responseModel = JSON
									.parseObject(resultJson,
											new TypeReference<ResponseModel<String>>() {
											});
							// A null parse result (no answer) says the request failed.
							if (responseModel == null) {
								showShortToast("网络请求失败");
							} else if (responseModel.success) {
								// On success only a toast is shown; the screen stays open with the
								// fields unchanged.
								showShortToast("保存成功");
							} else {
								// The error text is the message and details concatenated with no
								// separator.
								String str = responseModel.error.getMessage()
										+ responseModel.error.getDetails();
								showShortToast(str);
							}

						}
					});

		}

	}

}
