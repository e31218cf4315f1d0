/*
 * Renders one product category row for one of two host screens, chosen by the constructor flag. In
 * product-manager mode, tapping the name selects the category and loads its products, and the
 * delete and edit controls are hidden. Otherwise, tapping the name shows its subcategories and
 * edit opens a bottom screen. Delete goes through a confirmation dialog that removes the row by
 * its position in the host list.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.shuoshi.app.R;

import velmetia.com.activity.CategoryManagerActivity;
import velmetia.com.activity.ProductManagerActivity;
import velmetia.com.model.ProductCategory;
import velmetia.com.util.Constant;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.ui.AlertDialog;

public class ProductCategoryView extends BaseView<ProductCategory> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener{
	private static final String TAG = "ProductCategoryView";

	public ProductCategoryView(Activity context, ViewGroup parentView,boolean isProductManager) {
		super(context, R.layout.productcategory_view, parentView);
		// Each row keeps the mode of the screen that built it.
		this.isProductManager = isProductManager;
	}


	public TextView tvCategoryName;
	public TextView tvCategoryDelete;
	public Button btnCategoryEdit;
	/**
	 * The flag also decides which activity type context is cast to. It must match the activity
	 * that actually hosts the view, or the casts in the click handlers throw ClassCastException.
	 */
	private boolean isProductManager;


	@SuppressLint("InflateParams")
	@Override
	public View createView() {
        tvCategoryName = findView(R.id.category_name, this);
        tvCategoryDelete = findView(R.id.category_delete, this);
        btnCategoryEdit = findView(R.id.category_edit, this);
		if (isProductManager) {
			// INVISIBLE rather than GONE keeps the space these controls take, so rows keep the
			// same layout in both modes.
			tvCategoryDelete.setVisibility(View.INVISIBLE);
			btnCategoryEdit.setVisibility(View.INVISIBLE);
		}
		return super.createView();
	}

	@Override
	public void bindView(ProductCategory data) {
		super.bindView(data == null ? new ProductCategory() : data);
		tvCategoryName.setText(this.data.getName());
	}


    @Override
    public void onClick(View v) {
        // Taps are ignored until a record that passes the library's correctness check is bound.
        if (BaseModel.isCorrect(data) == false) {
            return;
        }
        switch (v.getId()) {
            case R.id.category_name:
				if (isProductManager) {
					((ProductManagerActivity)context).selectCategory(this.data);
					((ProductManagerActivity)context).loadProduct(this.data.getCategoryId());
				}else{
					((CategoryManagerActivity)context).selectCategory(this.data.getSubCategorys());
				}
                break;
            case R.id.category_delete:
                // The request code ties this dialog to the check in onDialogButtonClick.
                AlertDialog alertDialog = new AlertDialog(context, "确定删除", "删除分类 "+this.data.getName()+"？", true, Constant.REQUEST_CODE_PRODUCTCATEGORY_DELETE, this);
                alertDialog.show();
                break;
			case R.id.category_edit:
				if (!isProductManager) {
					((CategoryManagerActivity)context).showBottomActivity(this.data);
				}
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

		if (requestCode == Constant.REQUEST_CODE_PRODUCTCATEGORY_DELETE) {
			if (!isProductManager) {
                // A positive parent id marks a subcategory. For example, parent id 0 removes the
                // row from the top-level list, while parent id 5 removes it from the subcategory
                // list.
                if (this.data.getParentCategoryId()>0) {
                    ((CategoryManagerActivity)context).removeSubCategory(position);
                }else{
                    ((CategoryManagerActivity)context).removeCategory(position);
                }
            }
		}
	}
	

}
