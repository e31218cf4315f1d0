package zuo.biao.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import zuo.biao.library.interfaces.OnBottomDragListener;

/**
 * Stand-in for the zuo.biao.library UI library: the base of every screen. A screen that set itself
 * as OnBottomDragListener hears of each horizontal drag across it; finish leaves with exitAnim.
 */
public abstract class BaseActivity extends FragmentActivity {

	/** a drag shorter than this, in pixels, is a tap */
	private static final float MIN_DRAG = 100;

	protected BaseActivity context;
	protected Intent intent;
	/**
	 * exitAnim starts at 0 in this stub, so finish plays no exit animation until a screen sets a
	 * value, whereas the library's BaseActivity starts it with an exit animation of its own.
	 */
	protected int exitAnim;
	private OnBottomDragListener onBottomDragListener;
	private float downX, downY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public abstract void initView();

	public abstract void initData();

	public abstract void initEvent();

	public void setContentView(int layoutResID, OnBottomDragListener listener) {
		setContentView(layoutResID);
		onBottomDragListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && onBottomDragListener != null) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > MIN_DRAG && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY)) {
				onBottomDragListener.onDragBottom(dx < 0);
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int id) {
		return (V) findViewById(id);
	}

	public <V extends View> V findView(int id, View.OnClickListener listener) {
		V view = findView(id);
		view.setOnClickListener(listener);
		return view;
	}

	public void showShortToast(final String text) {
		runUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void toActivity(Intent intent) {
		toActivity(intent, -1);
	}

	public void toActivity(Intent intent, int requestCode) {
		toActivity(intent, requestCode, true);
	}

	public void toActivity(Intent intent, int requestCode, boolean showAnimation) {
		if (requestCode < 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
		if (!showAnimation) {
			overridePendingTransition(0, 0);
		}
	}

	public void runThread(String name, Runnable runnable) {
		new Thread(runnable, name).start();
	}

	public void runUiThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	@Override
	public void finish() {
		super.finish();
		if (exitAnim != 0) {
			overridePendingTransition(0, exitAnim);
		}
	}
}
