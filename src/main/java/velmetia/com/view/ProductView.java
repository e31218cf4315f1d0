/*
 * Displays one product row with delete and edit controls for the product manager screen. Delete
 * first asks for confirmation. A positive answer sends the HTTP delete and, on success, has the
 * hosting ProductManagerActivity reload the products of this product's category. Edit starts the
 * product editor for result. The name view is filled on each bind, and clicks are ignored until
 * valid data is bound.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.activity.ProductActivity;
import velmetia.com.activity.ProductManagerActivity;
import velmetia.com.model.Product;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.ui.AlertDialog;

public class ProductView extends BaseView<Product> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener{
	private static final String TAG = "OrderView";
	
	public ProductView(Activity context, ViewGroup parentView) {
		super(context, R.layout.product_view, parentView);
	}


	private TextView tvProductName;
	private TextView tvProductDelete;
	private Button btnProductEdit;



	@SuppressLint("InflateParams")
	@Override
	public View createView() {
        tvProductName = findView(R.id.list_product_name, this);
        tvProductDelete = findView(R.id.list_product_delete, this);
        btnProductEdit = findView(R.id.list_product_edit, this);

		return super.createView();
	}

	@Override
	public void bindView(Product data) {
		// A null product becomes an empty Product, so the name lookup runs on an object.
		super.bindView(data == null ? new Product() : data);
		tvProductName.setText(this.data.getName());
	}


	@Override
	public void onClick(View v) {
		if (BaseModel.isCorrect(data) == false) {
			return;
		}
		switch (v.getId()) {
            case R.id.list_product_delete:
                // The request code links this dialog to onDialogButtonClick.
                AlertDialog alertDialog = new AlertDialog(context, "确认删除？", "删除"+data.getName(), true, Constant.REQUEST_CODE_PRODUCT_DELETE, this);
                alertDialog.show();
                break;
            case R.id.list_product_edit:
                // Opens the product editor for this product's id; the request code has the manager reload
                // the list when the editor saves.
                toActivity(ProductActivity.createIntent(context,data.getId()), Constant.REQUEST_CODE_PRODUCT_EDIT);
                break;

		default:
			break;
		}
	}



	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		if (isPositive == false) {
			return;
		}

		// Only the delete code is handled here. Other request codes and negative answers leave the
		// row untouched.
		if (requestCode == Constant.REQUEST_CODE_PRODUCT_DELETE) {
			deleteProduct();
		}
	}
	
	/**
	 * The dialog's code is passed as the HTTP request code too.
	 */
	private void deleteProduct() {
		HttpRequest.deleteProduct(data.getId(), Constant.REQUEST_CODE_PRODUCT_DELETE, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String json, Exception e) {
				// The body is parsed into a response whose success flag picks the branch. On
				// failure, the error object supplies the message and details for the toast.
				ResponseModel<String> responseModel = JSON.parseObject(json, new TypeReference<ResponseModel<String>>() {});

				// A response that does not parse leaves the view unchanged and says the request failed.
				if(responseModel == null){
					showShortToast("网络请求失败");
					return;
				}
				if(responseModel.success){
					showShortToast("删除成功");
					((ProductManagerActivity)context).loadProduct(data.getProductCategoryId());
				}else{
					// Message and details are joined with no separator. For example, message "失败"
					// and details "X" show "失败X".
					showShortToast(responseModel.error.getMessage()+ responseModel.error.getDetails());
				}
			}
		});
	}

}
