/*
 * Shows one member order in a cell: createView looks up the four text views once, and bindView
 * fills them from the order, so bindView has to run after createView or the fields are still null.
 */
package velmetia.com.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.shuoshi.app.R;

import velmetia.com.model.Order;
import velmetia.com.model.OrderItem;

import zuo.biao.library.base.BaseView;

/**
 * One member order of a group order: contact, address, items and amount.
 */
public class GroupCellView extends BaseView<Order> {

	public TextView tvContact;
	public TextView tvAddress;
	public TextView tvItems;
	public TextView tvAmount;

	public GroupCellView(Activity context, ViewGroup parentView) {
		super(context, R.layout.group_cell_view, parentView);
	}

	@Override
	public View createView() {
		tvContact = findView(R.id.tv_groupcell_contact);
		tvAddress = findView(R.id.tv_groupcell_address);
		tvItems = findView(R.id.tv_groupcell_items);
		tvAmount = findView(R.id.tv_groupcell_amount);
		return super.createView();
	}

	@Override
	public void bindView(Order order) {
		// A null order is replaced by an empty Order, so every line below can read data without
		// its own null check.
		super.bindView(order == null ? new Order() : order);
		tvContact.setText(data.getContactName() + "  " + data.getContactPhone());
		tvAddress.setText(data.getAddress() + " " + data.getAddressRemark());
		StringBuilder items = new StringBuilder();
		if (data.getItems() != null) {
			for (OrderItem item : data.getItems()) {
				// Items are joined one per line, with a line break only before the second and
				// later items; items "A" quantity 1 and "B" quantity 2 give "A x1" then "B x2" on
				// the next line.
				items.append(items.length() == 0 ? "" : "\n").append(item.getProductName()).append(" x").append(item.getQuantity());
			}
		}
		tvItems.setText(items);
		tvAmount.setText("金额：￥" + data.getPayAmount());
	}
}
