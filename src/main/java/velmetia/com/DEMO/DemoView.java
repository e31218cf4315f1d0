/*
 * Displays one key/value Entry as a row: createView looks up the head image and the two text
 * views, and bindView fills the texts with the trimmed key and value and picks a background from
 * the selected state. A click on the head image prepends "New " to the key, rebinds, and tells any
 * data-changed listener. bindView relies on createView having run first, because it writes into
 * the views createView found.
 */
package velmetia.com.DEMO;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.shuoshi.app.R;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.model.Entry;
import zuo.biao.library.util.StringUtil;

/**视图，用于展示数据
 */
public class DemoView extends BaseView<Entry<String, String>> implements View.OnClickListener {
	private static final String TAG = "DemoView";
	
	/**构造方法
	 * @param context
	 */
	public DemoView(Activity context, ViewGroup itsParent) {
		super(context, R.layout.demo_view, itsParent);
	}

	public ImageView ivDemoViewHead;
	public TextView tvDemoViewName;
	public TextView tvDemoViewNumber;
	
	@Override
	public View createView(){
		// Passing this registers the view as click listener on the head image only, so onClick
		// receives nothing else.
		ivDemoViewHead = findView(R.id.ivDemoViewHead, this);
		tvDemoViewName = findView(R.id.tvDemoViewName);
		tvDemoViewNumber = findView(R.id.tvDemoViewNumber);

		return super.createView();//必须调用
	}

	/**绑定数据，将data的值填充给View
	 * @param entry  //必须
	 */
	@Override
	public void bindView(Entry<String, String> entry) {
		// A null entry is replaced by a new empty Entry, so data is set before the texts below
		// read it.
		super.bindView(entry == null ? new Entry<String, String>() : entry);//必须调用

		itemView.setBackgroundResource(selected ? R.drawable.alpha3 : R.drawable.white_to_alpha);//演示

		tvDemoViewName.setText(StringUtil.getTrimedString(data.getKey()));
		tvDemoViewNumber.setText(StringUtil.getTrimedString(data.getValue()));
	}

	@Override
	public void onClick(View v) {
		if(data == null){
			return;
		}
		if(v.getId() == R.id.ivDemoViewHead){
			// Each click prepends again: key "Tom" becomes "New Tom", then "New New Tom".
			data.setKey("New " + data.getKey());  //将要改变的数据写到data中，并通知到目标程序进行数据改变
			// Rebinding writes the changed key into the name text.
			bindView(data);  //绑定新的视图
            if(onDataChangedListener != null){
                onDataChangedListener.onDataChanged();  //数据改变，通知监听器
            }
		}
	}
}
