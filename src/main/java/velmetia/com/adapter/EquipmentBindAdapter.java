/*
 * Supplies an EquipmentBindView for each EquipmentBind in the list, building on the library's
 * BaseAdapter.
 */
package velmetia.com.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import velmetia.com.model.EquipmentBind;
import velmetia.com.view.EquipmentBindView;

import zuo.biao.library.base.BaseAdapter;

public class EquipmentBindAdapter extends BaseAdapter<EquipmentBind, EquipmentBindView> {

    public EquipmentBindAdapter(Activity context) {
        super(context);
    }

    @Override
    public EquipmentBindView createView(int position, ViewGroup parent) {
        return new EquipmentBindView(context, parent);
    }

    /**
     * The row id is the bound record's own id, not the row's position.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
