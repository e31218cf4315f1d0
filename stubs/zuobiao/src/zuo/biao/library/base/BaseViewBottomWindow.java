package zuo.biao.library.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import zuo.biao.library.R;

/**
 * Stand-in for the zuo.biao.library UI library: a window holding the view that createView makes,
 * under a bar with its title, a return control that closes it and a confirm control that calls
 * setResult() and then closes it.
 */
public abstract class BaseViewBottomWindow<T, BV extends BaseView<T>> extends BaseActivity {

	protected T data;
	protected BV containerView;
	private LinearLayout window;

	protected abstract BV createView();

	protected abstract void setResult();

	public abstract String getTitleName();

	public abstract String getForwardName();

	public abstract String getReturnName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		window = new LinearLayout(this);
		window.setOrientation(LinearLayout.VERTICAL);
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundColor(0x80000000);
		setContentView(window);
	}

	@Override
	public void initView() {
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(0xffffffff);
		addText(bar, R.id.tvBaseViewBottomWindowReturn, getReturnName() == null ? "取消" : getReturnName(), 0);
		addText(bar, R.id.tvBaseViewBottomWindowTitle, getTitleName(), 1);
		addText(bar, R.id.tvBaseViewBottomWindowForward, getForwardName() == null ? "确定" : getForwardName(), 0);
		window.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout container = new FrameLayout(this);
		container.setId(R.id.llBaseViewBottomWindowContainer);
		container.setBackgroundColor(0xffffffff);
		containerView = createView();
		container.addView(containerView.createView());
		window.addView(container);
	}

	private void addText(LinearLayout bar, int id, String text, float weight) {
		TextView tv = new TextView(this);
		tv.setId(id);
		tv.setText(text);
		tv.setTextColor(0xff212121);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(32, 32, 32, 32);
		bar.addView(tv, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, weight));
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
		findView(R.id.tvBaseViewBottomWindowReturn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findView(R.id.tvBaseViewBottomWindowForward, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult();
				finish();
			}
		});
	}
}
