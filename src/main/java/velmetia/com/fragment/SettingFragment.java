/*
 * Plain Fragment with five entries; onCreateView gives each of them this as click listener, and
 * onClick starts the activity that matches the clicked id.
 */
package velmetia.com.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.shuoshi.app.R;

import velmetia.com.activity.CategoryManagerActivity;
import velmetia.com.activity.ChangePasswordActivity;
import velmetia.com.activity.EquipmentActivity;
import velmetia.com.activity.MerchantInfoActivity;
import velmetia.com.activity.ProductManagerActivity;

/**
 * The settings tab: entries to the shop's data, the password, the printers, the products and the
 * categories.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

	/**创建一个SettingFragment实例
	 * @return
	 */
	public static SettingFragment createInstance() {
		return new SettingFragment();
	}

	/**
	 * Every id here also needs a case in onClick, or its click does nothing; an id missing from
	 * the layout makes findViewById return null.
	 */
	private static final int[] ENTRY_IDS = {R.id.tvSettingMerchantInfo, R.id.tvSettingChangePassword,
			R.id.tvSettingEquipment, R.id.tvSettingProductManager, R.id.tvSettingCategoryManager};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_fragment, container, false);
		for (int id : ENTRY_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Switching on R.id values needs them to be constants, which holds in an application
		// module; ids not listed fall to default and do nothing.
		switch (v.getId()) {
			case R.id.tvSettingMerchantInfo:
				startActivity(MerchantInfoActivity.createIntent(getActivity()));
				break;
			case R.id.tvSettingChangePassword:
				startActivity(ChangePasswordActivity.createIntent(getActivity()));
				break;
			case R.id.tvSettingEquipment:
				startActivity(EquipmentActivity.createIntent(getActivity()));
				break;
			case R.id.tvSettingProductManager:
				startActivity(ProductManagerActivity.createIntent(getActivity()));
				break;
			case R.id.tvSettingCategoryManager:
				startActivity(CategoryManagerActivity.createIntent(getActivity()));
				break;
			default:
				break;
		}
	}
}
