package zuo.biao.library.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.model.Entry;
import zuo.biao.library.model.GridPickerConfig;

/**
 * Stand-in for the zuo.biao.library UI library: a picker with a row of tabs, each tab showing its
 * items in a grid with one of them selected. A tab click goes to the OnTabClickListener and an item
 * click to the OnItemSelectedListener; the owner binds the tabs' lists with bindView.
 */
public class GridPickerView extends BaseView<List<Entry<Integer, String>>> {

	public interface OnTabClickListener {
		void onTabClick(int tabPosition, TextView tvTabName);
	}

	private final LinearLayout tabBar;
	private final GridView gridView;
	private final ArrayAdapter<String> gridAdapter;
	private List<GridPickerConfig> configList = new ArrayList<GridPickerConfig>();
	private final List<TextView> tabs = new ArrayList<TextView>();
	private int currentTabPosition;
	private int currentItemPosition;
	private OnTabClickListener onTabClickListener;
	private AdapterView.OnItemSelectedListener onItemSelectedListener;

	public GridPickerView(Activity context) {
		super(context, new LinearLayout(context));
		LinearLayout layout = (LinearLayout) itemView;
		layout.setOrientation(LinearLayout.VERTICAL);
		tabBar = new LinearLayout(context);
		layout.addView(tabBar);
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		gridAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1);
		gridView.setAdapter(gridAdapter);
		gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		layout.addView(gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentItemPosition = position;
				if (onItemSelectedListener != null) {
					onItemSelectedListener.onItemSelected(parent, view, position, id);
				}
			}
		});
	}

	/** one tab a config, the last one showing lastList */
	public void init(List<GridPickerConfig> configList, List<Entry<Integer, String>> lastList) {
		this.configList = configList;
		tabBar.removeAllViews();
		tabs.clear();
		for (int i = 0; i < configList.size(); i++) {
			final int tabPosition = i;
			final TextView tab = new TextView(context);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 24, 24, 24);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onTabClickListener != null) {
						onTabClickListener.onTabClick(tabPosition, tab);
					}
				}
			});
			tabs.add(tab);
			tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		int last = configList.size() - 1;
		bindView(last, lastList, configList.get(last).selectedItemPosition);
	}

	/** shows the list of a tab with the item at itemPosition selected */
	public void bindView(int tabPosition, List<Entry<Integer, String>> list, int itemPosition) {
		if (list == null || tabPosition < 0 || tabPosition >= configList.size()) {
			return;
		}
		bindView(list);
		currentTabPosition = tabPosition;
		gridAdapter.clear();
		for (Entry<Integer, String> entry : list) {
			gridAdapter.add(entry.getValue());
		}
		currentItemPosition = Math.max(0, Math.min(itemPosition, list.size() - 1));
		if (!list.isEmpty()) {
			gridView.setItemChecked(currentItemPosition, true);
			doOnItemSelected(tabPosition, currentItemPosition, getCurrentSelectedItemName());
		}
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setSelected(i == tabPosition);
			tabs.get(i).setTextColor(i == tabPosition ? 0xff1e88e5 : 0xff424242);
			tabs.get(i).setText(configList.get(i).selectedItemName);
		}
	}

	/** keeps the item selected in a tab */
	public void doOnItemSelected(int tabPosition, int itemPosition, String itemName) {
		GridPickerConfig config = configList.get(tabPosition);
		config.selectedItemPosition = itemPosition;
		config.selectedItemName = itemName;
		tabs.get(tabPosition).setText(itemName);
	}

	public ArrayList<String> getSelectedItemList() {
		ArrayList<String> list = new ArrayList<String>();
		for (GridPickerConfig config : configList) {
			list.add(config.selectedItemName);
		}
		return list;
	}

	public int getSelectedItemPosition(int tabPosition) {
		return configList.get(tabPosition).selectedItemPosition;
	}

	public int getCurrentTabPosition() {
		return currentTabPosition;
	}

	public String getCurrentSelectedItemName() {
		return gridAdapter.getCount() == 0 ? null : gridAdapter.getItem(currentItemPosition);
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
		this.onTabClickListener = listener;
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}
}
