/*
 * Form for one category's name and parent. bindView parses the category JSON from the Entry's
 * value into the name field and the parent label. Tapping the label opens a single-choice dialog
 * over the names given to the constructor, and the chosen name is written back to the label, where
 * CategoryBottomWindow reads it. The names sit in a static array, so the most recently built view
 * decides the list every instance offers.
 */
package velmetia.com.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.model.ProductCategory;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.model.Entry;
import zuo.biao.library.ui.ItemDialog;

/**简单的展示单个分类视图
 */
public class CategoryComplexView extends BaseView<Entry<String, String>> implements View.OnClickListener, ItemDialog.OnDialogItemClickListener {
	private static final String TAG = "DemoComplexView";


	public EditText etCategoryEditName;

	public TextView tvCategoryParentName;


	public CategoryComplexView(Activity context, String[] categoryNames) {
		super(context, R.layout.category_complex_view);
		// Replaces the shared static list; callers put "无" at position 0.
		CATEGORYNAMES = categoryNames;
	}

	@Override
	public View createView() {//实例化View
		return super.createView();
	}

	/**绑定视图数据
	 * @param e
	 */
	@Override
	public void bindView(Entry<String, String> e) {
		// A null entry becomes an empty Entry, so data is set afterwards, but its empty value
		// leaves both fields untouched.
		super.bindView(e == null ? new Entry<String, String>() : e);

		// The fields are looked up here rather than in createView, so onDialogItemClick needs
		// bindView to have run once.
		etCategoryEditName = findView(R.id.et_category_name);
		tvCategoryParentName = findView(R.id.tv_category_parent,this);
			if (data != null) {
				String json = data.getValue();
				if (!TextUtils.isEmpty(json)){
					ProductCategory category = JSON.parseObject(json, new TypeReference<ProductCategory>(){});
					etCategoryEditName.setText(category.getName());
					String parentName = category.getParentCategoryName();
					// An empty parent name shows as "无", the same text as slot 0 of the dialog
					// list.
					if (TextUtils.isEmpty(parentName)) {
						tvCategoryParentName.setText("无");
					} else {
						tvCategoryParentName.setText(parentName);
					}
				}
			}
	}

	@Override
	public void onClick(View v) {
		if (data == null) {
			return;
		}

		switch (v.getId()) {
			case R.id.et_category_name:
				break;
			case R.id.tv_category_parent:
				new ItemDialog(context, CATEGORYNAMES, "选择所属分类", DIALOG_SET_PARENTCATEGORY, this).show();
				break;
			default:
				break;
		}
	}

	//选择所属分类的弹窗 - 单选列表类型的弹窗
	private static String[] CATEGORYNAMES = {"无"};
	private static final int DIALOG_SET_PARENTCATEGORY = 1;
	@Override
	public void onDialogItemClick(int requestCode, int position, String name) {
		// A negative position is clamped to 0, which selects "无".
		if (position < 0) {
			position = 0;
		}
		switch (requestCode) {
			case DIALOG_SET_PARENTCATEGORY:
				// The label takes the array entry at position, not the name passed in.
				final String categoryName = CATEGORYNAMES[position];
				tvCategoryParentName.setText(categoryName);
				break;
			default:
				break;
		}
	}
}
