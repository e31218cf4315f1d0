package zuo.biao.library.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Stand-in for the zuo.biao.library UI library: a view that shows one item. Its layout is inflated
 * when it is made, so subclasses find their views in createView and fill them in bindView.
 */
public abstract class BaseView<T> {

	public interface OnDataChangedListener {
		void onDataChanged();
	}

	protected final Activity context;
	public final View itemView;
	public T data;
	public boolean selected;
	public int position;
	protected OnDataChangedListener onDataChangedListener;

	public BaseView(Activity context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public BaseView(Activity context, int layoutResId, ViewGroup parent) {
		this.context = context;
		this.itemView = context.getLayoutInflater().inflate(layoutResId, parent, false);
	}

	/** a view built in code */
	protected BaseView(Activity context, View itemView) {
		this.context = context;
		this.itemView = itemView;
	}

	public View createView() {
		return itemView;
	}

	public void bindView(T data) {
		this.data = data;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V findView(int id) {
		return (V) itemView.findViewById(id);
	}

	/** the view, which the listener hears clicks of; a list's clicks are its items' */
	public <V extends View> V findView(int id, View.OnClickListener listener) {
		V view = findView(id);
		if (!(view instanceof AdapterView)) {
			view.setOnClickListener(listener);
		}
		return view;
	}

	public int getColor(int colorResId) {
		return ContextCompat.getColor(context, colorResId);
	}

	public void showShortToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void toActivity(Intent intent) {
		context.startActivity(intent);
	}

	public void toActivity(Intent intent, int requestCode) {
		context.startActivityForResult(intent, requestCode);
	}
}
