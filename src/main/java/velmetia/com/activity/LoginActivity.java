/*
 * Logs a user in with a user name and password, but only after the privacy agreement box is
 * ticked. The submit handler checks the box, trims and checks both fields, then calls
 * HttpRequest.login; on success the access token is kept in DataManager and MainTabActivity
 * replaces this screen, while every failure stays here with a toast. The privacy text opens the
 * agreement screen.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.manager.DataManager;
import velmetia.com.model.AuthorInfo;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, OnBottomDragListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    private EditText mEtLoginUsername;
    private EditText mEtLoginPwd;
    private TextView tvPrivacy;//点击查看隐私协议
    private CheckBox cbPrivacyAgreement;//隐私协议勾选按钮
    private ImageView iuserNameIcon;
    private ImageView iloginpasswordIcon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity, this);
        initView();
        initData();
        initEvent();
        // In test mode the server base URL is shown so the tester can see which server requests go
        // to.
        if(SettingUtil.isOnTestMode) {
            showShortToast("测试服务器\n" + HttpRequest.URL_BASE);
        }
    }

    @Override
    public void initView() {
        mEtLoginUsername = findView(R.id.et_login_username);
        tvPrivacy = findView(R.id.tv_privacy_look,this);
        mEtLoginPwd = findView(R.id.et_login_pwd);
        iuserNameIcon = findView(R.id.iv_login_username_icon);
        iloginpasswordIcon = findView(R.id.iv_login_hold_pwd);
        cbPrivacyAgreement = findView(R.id.cb_privacy_agreement);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        findView(R.id.cb_privacy_agreement).setOnClickListener(this);
        findView(R.id.bt_login_submit).setOnClickListener(this);

    }
    @Override
    public void onDragBottom(boolean rightToLeft) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_submit:
                // The agreement is checked first, so empty fields are not reported until the box
                // is ticked.
                if(cbPrivacyAgreement.isChecked() == false){
                    showShortToast("请同意用户隐私及协议");
                    return;
                }
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String username = mEtLoginUsername.getText().toString().trim();
                String pwd = mEtLoginPwd.getText().toString().trim();
                if (StringUtil.isEmpty(username)) {
                    showShortToast("请输入用户名");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showShortToast("请输入密码");
                    return;
                }
                HttpRequest.login(username, pwd, Constant.REQUEST_CODE_LOGIN, new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                        ResponseModel<AuthorInfo> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<AuthorInfo>>(){});
                        // A null parse result (no answer) says the request failed.
                        if(responseModel == null){
                            showShortToast("网络请求失败");
                            return;
                        }
                        // A failed login shows the server's message followed by its details and
                        // leaves the user on this screen.
                        if(!responseModel.success){
                            showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
                            return;
                        }
                        // The token is stored before MainTabActivity is started; that screen
                        // requests the user info as soon as it is created.
                        DataManager.getInstance().saveToken(responseModel.result.accessToken);
                        startActivity(MainTabActivity.createIntent(LoginActivity.this));
                        // Finishing removes the login screen, so Back from the main screen does
                        // not return here.
                        finish();
                    }
                });
                break;
            // The box changes its own state; nothing happens here, and its state is only read when
            // the form is submitted.
            case R.id.cb_privacy_agreement:
                break;
            case R.id.tv_privacy_look:
                toActivity(PrivacyAgreementActivity.createIntent(context));
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
