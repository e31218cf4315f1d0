/*
 * Supplies a ProductCategoryView for each ProductCategory row through the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.ProductCategory;
import velmetia.com.view.ProductCategoryView;

import zuo.biao.library.base.BaseAdapter;

public class CategoryAdapter extends BaseAdapter<ProductCategory, ProductCategoryView> {

    public CategoryAdapter(Activity context) {
        super(context);
    }

    @Override
    public ProductCategoryView createView(int position, ViewGroup parent) {
        // Passes false as the third argument. ProductCategoryAdapter matches this class except
        // that it passes true.
        return new ProductCategoryView(context, parent,false);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
