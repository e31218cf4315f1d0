/*
 * Shows one product specification as a row: its name plus a nested list of its values. Each bind
 * builds a new adapter and feeds it entries made by getList, which pairs each value's name with
 * its price adjustment. Clicks and dialog answers have no effect beyond the data and answer
 * checks.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.DEMO.DemoAdapter;
import velmetia.com.model.ProductSpecific;
import velmetia.com.model.ProductSpecificValue;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.model.Entry;
import zuo.biao.library.ui.AlertDialog;

public class ProductSpecificView extends BaseView<ProductSpecific> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener{
	private static final String TAG = "OrderView";
	
	public ProductSpecificView(Activity context, ViewGroup parentView) {
		super(context, R.layout.product_specific_view, parentView);
	}


	public TextView tvProductName;
	private ListView lwProductSpecificValues;



	@SuppressLint("InflateParams")
	@Override
	public View createView() {
        tvProductName = findView(R.id.list_product_name, this);
		lwProductSpecificValues = findView(R.id.lw_specific_values, this);

		return super.createView();
	}

	@Override
	public void bindView(ProductSpecific data) {
		super.bindView(data == null ? new ProductSpecific() : data);
		tvProductName.setText(this.data.getName());
		// A fresh adapter per bind means a recycled row does not show the previous specification's
		// values.
		DemoAdapter demoAdapter = new DemoAdapter(context);
		lwProductSpecificValues.setAdapter(demoAdapter);
		demoAdapter.refresh(getList(this.data.getProductSpecificValues()));
	}

	/**
	 * Keeps the input order, with one entry per value. An empty list gives an empty result. A null
	 * list throws NullPointerException on size(), so the specification must carry a non-null value
	 * list.
	 */
	protected List<Entry<String, String>> getList(List<ProductSpecificValue> list){
		List<Entry<String, String>> entries = new ArrayList<Entry<String, String>>();
		for (int i = 0; i < list.size(); i++) {
			entries.add(new Entry<String, String>(list.get(i).getName(), list.get(i).getAdjustPrice()));
		}

		return entries;
	}

	@Override
	public void onClick(View v) {
		if (BaseModel.isCorrect(data) == false) {
			return;
		}
		switch (v.getId()) {
		default:
			break;
		}
	}



	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		if (isPositive == false) {
			return;
		}
	}

}
