package velmetia.com.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import zuo.biao.library.base.BaseView;

/**
 * A layout that holds the view of a BaseView, so that a BaseView can stand in an XML layout.
 * Subclasses make their BaseView in init and hand it to createView.
 */
public abstract class BaseViewLayout<T> extends FrameLayout {

	protected BaseView<T> bv;

	public BaseViewLayout(Context context) {
		super(context);
		init((Activity) context);
	}

	public BaseViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init((Activity) context);
	}

	public BaseViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init((Activity) context);
	}

	protected void init(Activity context) {
	}

	protected void createView(BaseView<T> bv) {
		this.bv = bv;
		removeAllViews();
		addView(bv.createView());
	}
}
