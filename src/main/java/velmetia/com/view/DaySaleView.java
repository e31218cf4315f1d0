/*
 * Shows one day's sales. createView looks up five text fields, and bindView writes the date, order
 * count, total amount, shipping amount and per-customer price from a DaySale into them, each
 * behind a Chinese label.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.shuoshi.app.R;

import velmetia.com.model.DaySale;

import zuo.biao.library.base.BaseView;
import zuo.biao.library.ui.AlertDialog;

/**日销售情况视图
 */
public class DaySaleView extends BaseView<DaySale> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener {

	public TextView tvSaleDate;
	public TextView tvSaleCount;
	public TextView tvSaleAmount;
	public TextView tvShippingAmount;
	public TextView tvSalePerCustomerPrice;

	public DaySaleView(Activity context, ViewGroup parentView) {
		super(context, R.layout.daysale_view, parentView);
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView() {//实例化View
		tvSaleDate = findView(R.id.tv_saleDate, this);
		tvSaleCount = findView(R.id.tv_sale_count, this);
		tvSaleAmount = findView(R.id.tv_sale_totalamount, this);
		tvShippingAmount = findView(R.id.tv_sale_shippingamount, this);
		tvSalePerCustomerPrice = findView(R.id.tv_sale_percustomer_price, this);
		return super.createView();
	}

	/**绑定视图数据
	 */
	@Override
	public void bindView(DaySale e) {
		// A null DaySale is replaced by an empty one, so every label is still written.
		super.bindView(e == null ? new DaySale() : e);
		tvSaleDate.setText("日期："+data.getSaleDate());
		tvSaleCount.setText("交易量：" + data.getOrderCount());
		// The two amounts get the "元" suffix; the per-customer price is written without a unit.
		tvSaleAmount.setText("交易金额：" + data.getTotalAmount() + "元");
		tvShippingAmount.setText("配送费用：" + data.getShippingAmount() + "元");
		tvSalePerCustomerPrice.setText("客单价：" + data.getPerCustomerPrice());
	}

	/**
	 * createView registers this view as click listener on all five fields, but clicks do nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Required by the dialog interface; this view opens no dialog.
	 */
	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
	}
}
