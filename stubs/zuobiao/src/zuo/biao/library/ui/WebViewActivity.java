package zuo.biao.library.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zuo.biao.library.base.BaseActivity;

/**
 * Stand-in for the zuo.biao.library UI library: a web page under its title.
 */
public class WebViewActivity extends BaseActivity {

	public static final String INTENT_TITLE = "INTENT_TITLE";
	public static final String INTENT_URL = "INTENT_URL";

	public static Intent createIntent(Context context, String title, String url) {
		return new Intent(context, WebViewActivity.class).putExtra(INTENT_TITLE, title).putExtra(INTENT_URL, url);
	}

	private TextView tvTitle;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		tvTitle = new TextView(this);
		tvTitle.setPadding(32, 32, 32, 32);
		layout.addView(tvTitle);
		webView = new WebView(this);
		layout.addView(webView);
		setContentView(layout);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		tvTitle.setText(getIntent().getStringExtra(INTENT_TITLE));
	}

	@Override
	public void initData() {
		webView.loadUrl(getIntent().getStringExtra(INTENT_URL));
	}

	@Override
	public void initEvent() {
	}
}
