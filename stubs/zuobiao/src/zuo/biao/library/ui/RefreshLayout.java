package zuo.biao.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the zuo.biao.library UI library: the layout around a list whose autoRefresh asks its
 * listener to load the list again.
 */
public class RefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener onRefreshListener;

	public RefreshLayout(Context context) {
		super(context);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	public void autoRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}
}
