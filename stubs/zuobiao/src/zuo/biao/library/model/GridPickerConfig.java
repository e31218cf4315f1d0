package zuo.biao.library.model;

/**
 * Stand-in for the zuo.biao.library UI library: one tab of a GridPickerView, with the item selected
 * in it.
 */
public class GridPickerConfig {

	public String tabName;
	public String selectedItemName;
	public int selectedItemPosition;

	public GridPickerConfig(String tabName, String selectedItemName, int selectedItemPosition) {
		this.tabName = tabName;
		this.selectedItemName = selectedItemName;
		this.selectedItemPosition = selectedItemPosition;
	}

	public String getSelectedItemName() {
		return selectedItemName;
	}
}
