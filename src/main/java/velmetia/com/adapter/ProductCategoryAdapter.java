/*
 * Supplies a ProductCategoryView for each ProductCategory row through the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.ProductCategory;
import velmetia.com.view.ProductCategoryView;

import zuo.biao.library.base.BaseAdapter;

public class ProductCategoryAdapter extends BaseAdapter<ProductCategory, ProductCategoryView> {

    public ProductCategoryAdapter(Activity context) {
        super(context);
    }

    @Override
    public ProductCategoryView createView(int position, ViewGroup parent) {
        // Passes true as the third argument. CategoryAdapter matches this class except that it
        // passes false.
        return new ProductCategoryView(context, parent,true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
