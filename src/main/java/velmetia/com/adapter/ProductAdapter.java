/*
 * Gives each Product in the list a ProductView row through the library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.Product;
import velmetia.com.view.ProductView;

import zuo.biao.library.base.BaseAdapter;

public class ProductAdapter extends BaseAdapter<Product, ProductView> {

    public ProductAdapter(Activity context) {
        super(context);
    }

    @Override
    public ProductView createView(int position, ViewGroup parent) {
        return new ProductView(context, parent);
    }

    /**
     * Reports the product's own id as the row id instead of the row's position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
