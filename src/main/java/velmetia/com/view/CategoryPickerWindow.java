/*
 * Two-tab picker for a category and its subcategory. The category tree arrives as JSON together
 * with the id of the category selected now. initData finds where that id sits in the tree, sets up
 * one tab per level with those selections, and fills the grid for the last tab. Tapping a tab or
 * picking an item rebuilds a tab's list on a worker thread through getList and binds it on the UI
 * thread. getList reads the static productCategories: level 0 lists every top-level name, and
 * level 1 lists the children of the name selected in tab 0. Confirming returns the selected name
 * of each tab.
 */
package velmetia.com.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import velmetia.com.model.ProductCategory;

import zuo.biao.library.base.BaseViewBottomWindow;
import zuo.biao.library.model.Entry;
import zuo.biao.library.model.GridPickerConfig;
import zuo.biao.library.ui.GridPickerView;
import zuo.biao.library.util.PlaceUtil;

/**选择分类的弹窗
 * 视图和业务集于一体，方便快速的写项目；结构较固定不易拆分，拆分会导致不方便开发
 */
public class CategoryPickerWindow extends BaseViewBottomWindow<List<Entry<Integer,String>>,GridPickerView>{
	private static final String TAG = "PlacePickerWindow";

	public static final String SELECT_CATEGORY_ID = "SELECT_CATEGORY_ID";
	public static final String CATEGORYS = "CATEGORYS";
	public static final String RESULT_CATEGORY_LIST = "RESULT_CATEGORY_LIST";

	/**
	 * Set in initData to 0 and 2; getList adds minLevel to the tab index, so tab 0 is level 0.
	 */
	private int minLevel;//0
	private int maxLevel;//2
	//解析后的categoryList
	public static List<ProductCategory> productCategories = new ArrayList<>();
	/**
	 * Reassigned by every getList call; setPickerView binds its own local copy, so a later rebuild
	 * doesn't change a list already handed out.
	 */
	private List<Entry<Integer,String>> list;

	/**启动这个Activity的Intent
	 * @param context
	 * @return
	 */
	public static Intent createIntent(
			Context context,List<ProductCategory> categories,String category_id) {
		// The list travels as a JSON string and the id as a string; initData parses the id with
		// Long.parseLong, which throws on null or non-numeric text.
		String json = JSON.toJSONString(categories);
		return new Intent(context, CategoryPickerWindow.class)
				.putExtra(SELECT_CATEGORY_ID, category_id)
				.putExtra(CATEGORYS, json);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		initData();
		initEvent();
	}


	/**初始化view
	 */
	@Override
	public void initView() {//必须调用
		super.initView();
	}

	/**设置选择器视图内容
	 * @param tabPosition
	 * @param itemPositon
	 */
	private void setPickerView(final int tabPosition, final int itemPositon) {
		// The list is built off the UI thread and bound on it; each worker binds its own list.
		runThread(TAG + "setPickerView", new Runnable() {
			@Override
			public void run() {
				final List<Entry<Integer, String>> list = getList(tabPosition, containerView.getSelectedItemList());

				runUiThread(new Runnable() {

					@Override
					public void run() {
						containerView.bindView(tabPosition, list, itemPositon);
					}
				});
			}
		});
	}

	@Override
	public void initData() {//必须调用
		super.initData();
		minLevel = 0;
		maxLevel = 2;
		if (maxLevel < 0 || minLevel > maxLevel) {
			Log.e(TAG, "initData maxLevel < 0 || minLevel > maxLevel >> finish(); return; ");
			finish();
			return;
		}
		if (minLevel < 0) {
			minLevel = 0;
		}
		final List<GridPickerConfig> configList = new ArrayList<GridPickerConfig>();

		Intent intent = getIntent();
		String json = intent.getStringExtra(CATEGORYS);
		long categoryId = Long.parseLong(intent.getStringExtra(SELECT_CATEGORY_ID));

		// 获取productCategoryList
		productCategories = JSON.parseObject(json,new TypeReference<List<ProductCategory>>(){});
		String parentName = "";
		String sonCategoryName = "";
		int tabId = 0;
		int parentTabId = 0;

		// 判断当前categoryId在哪些分类下
		for (int i = 0 ; i < productCategories.size() ; i++){
						if (categoryId == productCategories.get(i).getId()){
							parentName = productCategories.get(i).getName();
							parentTabId = i;
						}
						List<ProductCategory> child = productCategories.get(i).getSubCategorys();
						for (int j = 0 ; child != null && j < child.size() ; j++){
							if (categoryId == child.get(j).getId()){
								parentName = productCategories.get(i).getName();
								sonCategoryName = child.get(j).getName();
								parentTabId = i;
								tabId = j;
							}
						}
		}

		// Tab 0 carries the parent found above and tab 1 the child, each with the name and index
		// from the search.
		configList.add(new GridPickerConfig("", parentName, parentTabId));
		configList.add(new GridPickerConfig("", sonCategoryName, tabId));

		ArrayList<String> selectedList = new ArrayList<String>();
		for (GridPickerConfig c : configList) {
			selectedList.add(c.getSelectedItemName());
		}
		// With two tabs the level is 1, so the grid first shows the children of the found parent;
		// when no category has that parent name, the list is empty.
		list = getList(selectedList.size() - 1, selectedList);

		runUiThread(new Runnable() {

			@Override
			public void run() {
				containerView.init(configList, list);
			}
		});
	}
	
	/**生成某一级分类列表
	 * @param level
	 * @param selectedList
	 * @return
	 */
	private synchronized List<Entry<Integer, String>> getList(final int level,final ArrayList<String> selectedList) {
		// Null comes back when selectedList is null or empty, or when PlaceUtil.isContainLevel
		// rejects the level. The method is synchronized because workers and initData both reassign
		// the shared list field.
		final int l = minLevel + level;
		if (selectedList != null && selectedList.size() > 0 && PlaceUtil.isContainLevel(l)) {
			list = new ArrayList<Entry<Integer, String>>();
			List<String> list_name = new ArrayList<String>();

			switch (l) {
				case 0:
					for (ProductCategory category : productCategories){
						list_name.add(category.getName());
					}
					break;
				case 1:
					String parentName = selectedList.get(0);
					for (ProductCategory category : productCategories) {
						if (TextUtils.equals(category.getName(), parentName)) {
							// A parent with no children gets the single placeholder "无二级分类", so
							// its tab still has one item.
							if (category.getSubCategorys() == null || category.getSubCategorys().size() == 0){
								list_name.add("无二级分类");
							} else {
								for (ProductCategory subCategory : category.getSubCategorys()) {
									list_name.add(subCategory.getName());
								}
							}
						}
					}
					break;
				// Levels other than 0 and 1 give an empty list.
				default:
					break;
			}
			for (String name : list_name) {
				// Every entry's key is 0; only the names tell items apart.
				list.add(new Entry<Integer, String>(0, name));
			}

			return list;
		}
		return null;
	}
	
	@Override
	protected GridPickerView createView() {
		return new GridPickerView(context);
	}


	@Override
	protected void setResult() {
		// Returns the selected names, one per tab, not category ids.
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_CATEGORY_LIST, containerView.getSelectedItemList()));
	}

	@Override
	public void initEvent() {//必须调用
		super.initEvent();
		containerView.setOnTabClickListener(onTabClickListener);
		containerView.setOnItemSelectedListener(onItemSelectedListener);
	}
	private GridPickerView.OnTabClickListener onTabClickListener = new GridPickerView.OnTabClickListener() {

		@Override
		public void onTabClick(int tabPosition, TextView tvTabName) {
			// Rebuilds the tapped tab's list and keeps its current selection.
			setPickerView(tabPosition, containerView.getSelectedItemPosition(tabPosition));
		}
	};
	private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int itemPositon, long id) {
			// Records the pick in the current tab, then the next line loads the tab after it with
			// item 0 selected; from the last tab this asks for level 2, which getList fills with
			// nothing.
			containerView.doOnItemSelected(containerView.getCurrentTabPosition(), itemPositon, containerView.getCurrentSelectedItemName());

			setPickerView(containerView.getCurrentTabPosition() + 1, 0);
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getTitleName() {
		return "选择分类";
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
