/*
 * Shows product categories in two lists. The left list holds top-level categories loaded from the
 * server with the current user's sid, and tapping one fills the right list with its
 * sub-categories. The add button opens CategoryBottomWindow with a new category carrying the
 * user's sid and mid, plus the current top-level list as JSON; when that screen returns with the
 * edit request code, initData reloads. onCreate must run initView before initData, since the
 * response handler writes into the adapters initView creates. The delete helpers send a server
 * delete and drop the row locally only when the reply reports success.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.adapter.CategoryAdapter;
import velmetia.com.manager.DataManager;
import velmetia.com.model.ProductCategory;
import velmetia.com.model.ResponseModel;
import velmetia.com.model.User;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;
import velmetia.com.view.CategoryBottomWindow;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;

public class CategoryManagerActivity extends BaseActivity implements
		OnBottomDragListener, View.OnClickListener {
	private static final String TAG = "CategoryManagerActivity";
	private ListView lwCategory;
	private ListView lwsubCategory;
	/**
	 * Top-level adapter; its list also feeds removeCategory and the parent list sent to the edit
	 * window.
	 */
	private CategoryAdapter categoryAdapter;
	/**
	 * Right-hand adapter, refilled by selectCategory on each top-level tap.
	 */
	private CategoryAdapter subCategoryAdapter;

	public static Intent createIntent(Context context) {
		return new Intent(context, CategoryManagerActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_manager_activity, this);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		lwCategory = findView(R.id.list_category);
		lwsubCategory = findView(R.id.list_subcategory);

		categoryAdapter = new CategoryAdapter(context);
		lwCategory.setAdapter(categoryAdapter);

		subCategoryAdapter = new CategoryAdapter(context);
		lwsubCategory.setAdapter(subCategoryAdapter);
	}

	@Override
	public void initData() {
		// Also called after a right-to-left bottom drag and after the edit window returns, so it
		// can run several times while the screen is open.
		HttpRequest.getProductCategorys(DataManager.getInstance()
				.getCurrentUser().getSid(), 0, Constant.REQUEST_CODE_PRODUCTCATEGORY_QUERY,
				new OnHttpResponseListener() {

					@Override
					public void onHttpResponse(int requestCode,
							String resultJson, Exception e) {
						// The reply is parsed into a ResponseModel wrapping a category list; a
						// null model makes the method stop after a toast.
						ResponseModel<List<ProductCategory>> responseModel = JSON
								.parseObject(resultJson,
										new TypeReference<ResponseModel<List<ProductCategory>>>() {
										});
						if (responseModel == null) {
							showShortToast("网络请求失败");
							return;
						}

						// On failure the toast joins the error message and details with no
						// separator, and processing continues to the result check.
						if (!responseModel.success) {
							showShortToast(responseModel.error.getMessage()
									+ responseModel.error.getDetails());
						}

						if (responseModel.result != null) {
							categoryAdapter.refresh(responseModel.result);

							// The listener is set again after each successful load; it reads the
							// tapped item from the adapter at click time.
							categoryAdapter
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position, long id) {
											ProductCategory cat = categoryAdapter
													.getItem(position);
											selectCategory(cat.getSubCategorys());
										}
									});
						}
					}
				});

	}

	@Override
	public void initEvent() {
		// Passing this makes the activity the add button's click listener; onClick dispatches on
		// the view id.
		findView(R.id.tv_category_add, this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_category_add) {
			User user = DataManager.getInstance().getCurrentUser();
			// Only sid and mid are set on the new category before it goes to the edit window.
			ProductCategory cat = new ProductCategory();
			cat.setSid(user.getSid());
			cat.setMid(user.getMid());
			showBottomActivity(cat);
		}
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Right-to-left restores default settings and reloads the categories; any other drag
		// closes the screen.
		if (rightToLeft) {
			SettingUtil.restoreDefault();
			initData();
		} else {
			finish();
			return;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void selectCategory(List<ProductCategory> subCats) {

		// A null or empty sub-list is replaced by a new empty list, so the right list is cleared
		// rather than keeping the previous category's children. For example, tapping a category
		// with no children after one with three leaves the right list empty.
		if (subCats != null && subCats.size() > 0) {
			subCategoryAdapter.refresh(subCats);
		} else {
			List<ProductCategory> list = new ArrayList<ProductCategory>();
			subCategoryAdapter.refresh(list);
		}
	}

	/**
	 * remove one product category
	 * 
	 * @param position
	 */
	public void removeSubCategory(final int position) {
		// The list is captured before the request, and on success the item at the same position is
		// removed from it before refresh. position must be a valid index into the sub-category
		// list when called, or list.get throws.
		final List<ProductCategory> list = subCategoryAdapter.getList();

		HttpRequest.deleteProductCategory(list.get(position).getId(), Constant.REQUEST_CODE_PRODUCTCATEGORY_DELETE,
				new OnHttpResponseListener() {

					@Override
					public void onHttpResponse(int requestCode,
							String resultJson, Exception e) {
						ResponseModel<String> responseModel = JSON.parseObject(
								resultJson,
								new TypeReference<ResponseModel<String>>() {
								});
						if (responseModel == null) {
							showShortToast("网络请求失败");
						} else if (responseModel.success) {
							list.remove(position);
							subCategoryAdapter.refresh(list);
						} else {
							String str = responseModel.error.getMessage()
									+ responseModel.error.getDetails();
							showShortToast(str);
						}

					}
				});
	}

	/**
	 * remove product category
	 * 
	 * @param position
	 */
	public void removeCategory(final int position) {
		// Same flow as removeSubCategory, applied to the top-level adapter's list.
		final List<ProductCategory> list = categoryAdapter.getList();

		HttpRequest.deleteProductCategory(list.get(position).getId(), Constant.REQUEST_CODE_PRODUCTCATEGORY_DELETE,
				new OnHttpResponseListener() {

					@Override
					public void onHttpResponse(int requestCode,
							String resultJson, Exception e) {
						ResponseModel<String> responseModel = JSON.parseObject(
								resultJson,
								new TypeReference<ResponseModel<String>>() {
								});
						if (responseModel == null) {
							showShortToast("网络请求失败");
						} else if (responseModel.success) {
							list.remove(position);
							categoryAdapter.refresh(list);
						} else {
							String str = responseModel.error.getMessage()
									+ responseModel.error.getDetails();
							showShortToast(str);
						}

					}
				});

	}

	/**
	 * Intent extra key under which showBottomActivity passes the top-level categories as a JSON
	 * string.
	 */
	public static final String ParentCategoryList = "ParentCategoryList";

	public void showBottomActivity(ProductCategory cat) {
		List<ProductCategory> categorys = categoryAdapter.getList();

		Intent intent = CategoryBottomWindow.createIntent(context, cat);
		// The whole top-level list is serialized with fastjson into one string extra.
		intent.putExtra(ParentCategoryList, JSON.toJSONString(categorys));
		// The request code is matched in onActivityResult to reload the categories.
		toActivity(intent, Constant.REQUEST_CODE_PRODUCTCATEGORY_EDIT, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result carrying the edit request code triggers a full reload, whatever resultCode
		// is.
		if (requestCode == Constant.REQUEST_CODE_PRODUCTCATEGORY_EDIT) {
			initData();
		}
	}

}
