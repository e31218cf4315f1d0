/*
 * Shows one line of an order: product picture, name, quantity and amount. createView looks up the
 * four child views and bindView fills them from the bound item, using an empty OrderItem when
 * given null.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.shuoshi.app.R;

import velmetia.com.model.OrderItem;

import zuo.biao.library.base.BaseView;

/**
 * 点餐清单视图Item
 */
public class OrderItemView extends BaseView<OrderItem> implements View.OnClickListener {
	private static final String TAG = "UserView";

	// UI显示区(View区)<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	/**
	 * 商品名称
	 */
	public TextView tvOrderItemName;
	public TextView tvQuantity;
	public TextView tvTotalFee;
	public ImageView ivProductImg;

	public OrderItemView(Activity context, ViewGroup vg) {
		super(context, R.layout.order_item_view,vg);
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView() {
		tvOrderItemName = findView(R.id.tv_order_item_name, this);
		tvQuantity = findView(R.id.tv_order_item_quantity, this);
		tvTotalFee = findView(R.id.tv_order_item_totalfee, this);
		ivProductImg = findView(R.id.item_order_img, this);


		return super.createView();
	}
	// UI显示区(View区)>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

	// 数据区<<<<<<<<<<<<<<<<<
	@Override
	public void bindView(OrderItem item) {
		// With null replaced by an empty item, the getters below are always called on an object.
		super.bindView(item == null ? new OrderItem() : item);

		// Loading into the view itself cancels the load of the item it showed before and clears
		// its picture until this item's picture arrives.
		Glide.with(context).asBitmap().load(data.getProductImg()).into(ivProductImg);

		tvOrderItemName.setText(data.getProductName());
		// Quantity is prefixed with an x, so 3 shows as "x3"; the amount is followed by " 元".
		tvQuantity.setText("x" + data.getQuantity());
		tvTotalFee.setText(data.getItemAmount() + " 元");

	}
	// 数据区>>>>>>>>>>>>>>>>>

	// 事件处理区<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void onClick(View v) {
	}
	// UI事件处理区>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
}
