/*
 * Turns each ProductSpecific into a ProductSpecificView row, with list handling left to the
 * library's BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.ProductSpecific;
import velmetia.com.view.ProductSpecificView;

import zuo.biao.library.base.BaseAdapter;

public class ProductSpecificAdapter extends BaseAdapter<ProductSpecific, ProductSpecificView> {

    public ProductSpecificAdapter(Activity context) {
        super(context);
    }

    @Override
    public ProductSpecificView createView(int position, ViewGroup parent) {
        return new ProductSpecificView(context, parent);
    }

    /**
     * Uses the ProductSpecific item's own id as the row id, not its position in the list.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
