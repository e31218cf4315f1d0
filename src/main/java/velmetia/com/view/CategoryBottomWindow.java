/*
 * Edits one product category in a bottom window. The category arrives as a serializable Intent
 * extra and is turned into JSON inside an Entry for CategoryComplexView to display. The possible
 * parents arrive as a JSON string extra, which createView parses into the choices for the parent
 * dialog. When setResult runs, the edited name and the chosen parent's id are written back into
 * the same category object, which is then sent to the server with the result shown as a toast.
 * setResult relies on both static fields having been filled by initData and createView.
 */
package velmetia.com.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.activity.UserActivity;
import velmetia.com.model.ProductCategory;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseViewBottomWindow;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.model.Entry;
import zuo.biao.library.util.JSON;

public class CategoryBottomWindow extends BaseViewBottomWindow<Entry<String, String>, CategoryComplexView> implements View.OnClickListener {
	private static final String TAG = "CategoryBottomWindow";
	private static final String CATEGORY = "Category";
	/**
	 * Static, so it holds the category from the most recently opened window; setResult changes
	 * this object in place before sending it.
	 */
	private static ProductCategory productCategory;
	/**
	 * Filled in createView and searched by name in setResult to recover the parent id; stays null
	 * when the extra is missing or parses to nothing.
	 */
	private static List<ProductCategory> categories;

	// 跳转方法
	public static Intent createIntent(Context context, ProductCategory category) {
		return new Intent(context, CategoryBottomWindow.class)
				.putExtra(CATEGORY, category);
	}

	// Activity 类声明周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		initData();
		initEvent();

	}

	/** 初始化view
	 */
	@Override
	public void initView() {// 必须调用
		super.initView();

	}

	/** 初始化数据
	 */
	@Override
	public void initData() {// 必须调用
		super.initData();

		// The category is converted to JSON because the Entry carries only strings;
		// CategoryComplexView parses it back in bindView.
		productCategory = (ProductCategory) getIntent().getSerializableExtra(CATEGORY);
		String json = JSON.toJSONString(productCategory);
		data = new Entry<>("Activity", TAG);
		// This id is what onClick passes to UserActivity, so the head image always opens the
		// screen for id 1.
		data.setId(1L);
		data.setKey("category");
		data.setValue(json);
		containerView.bindView(data);

	}

	@Override
	protected CategoryComplexView createView() {
		String categoryList = getIntent().getStringExtra("ParentCategoryList");
		categories = com.alibaba.fastjson.JSON.parseObject(categoryList,  new TypeReference<List<ProductCategory>>(){});

		if (categories != null){
			// Slot 0 is kept for "无" (no parent), so names shift by one: parents A and B give
			// {"无", "A", "B"}.
			String[] categoryNames = new String[categories.size() + 1];
			categoryNames[0] = "无";
			for (int i = 0; i < categories.size();i++) {
				categoryNames[i + 1] = categories.get(i).getName();
			}
			return new CategoryComplexView(context, categoryNames);
		} else {
			// Without a parent list the dialog still offers "无", so a category can be saved with
			// no parent.
			String[] categoryNames = new String[]{"无"};
			return new CategoryComplexView(context, categoryNames);
		}
	}

	@Override
	protected void setResult() {
		productCategory.setName(containerView.etCategoryEditName.getText().toString());
		String parentName = containerView.tvCategoryParentName.getText().toString();
		// 0 means no parent and stays 0 when the label shows "无" or a name not in the list; the
		// loop doesn't stop early, so with duplicate names the last match's id wins.
		long parentId = 0;
		for (int i = 0 ; categories != null && i < categories.size() ; i++) {
			if (TextUtils.equals(categories.get(i).getName(), parentName)) {
				parentId = categories.get(i).getCategoryId();
			}
		}
		productCategory.setParentCategoryId(parentId);

		// The request is asynchronous and the callback only reports the outcome with a toast.
		HttpRequest.createOrUpdateProductCategory(productCategory, Constant.REQUEST_CODE_PRODUCTCATEGORY_SAVE, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel responseModel = com.alibaba.fastjson.JSON.parseObject(resultJson,  new TypeReference<ResponseModel<String>>(){});
				// An unparsable or empty response ends here and says the request failed.
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return ;
				}
				if (responseModel.success == false ) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return ;
				}

				showShortToast("成功");
			}
		});
	}

	@Override
	public void initEvent() {//必须调用
		super.initEvent();
		findView(R.id.ivDemoViewHead, this);

	}


	// 点击事件处理
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivDemoViewHead:
				if (data != null) {
					// Nothing happens on this click when data hasn't been set by initData yet.
					toActivity(UserActivity.createIntent(context, data.getId()));
				}
				break;
			default:
				break;
		}
	}


	@Override
	public String getTitleName() {
		return "分类编辑";
	}

	@Override
	public String getForwardName() {
		return null;
	}

	@Override
	public String getReturnName() {
		return null;
	}

}
