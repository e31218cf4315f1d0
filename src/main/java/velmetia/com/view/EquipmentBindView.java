/*
 * Shows one bound device's sn and state, with an unbind label. Tapping the label asks for
 * confirmation in an AlertDialog, and a positive answer sends the sn to the unbind request. The
 * response is parsed into a ResponseModel and reported by toast, and on success the hosting
 * EquipmentActivity is told to refresh. The view must therefore sit in that activity, or the cast
 * on success fails.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.activity.EquipmentActivity;
import velmetia.com.model.EquipmentBind;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.ui.AlertDialog;

public class EquipmentBindView extends BaseView<EquipmentBind> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener {
	private static final String TAG = "OrderView";



	public TextView tvSn;
	public TextView tvState;
	public TextView tvUnBind;

	public EquipmentBindView(Activity context, ViewGroup parentView) {
		super(context, R.layout.equipment_bind_view, parentView);
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView() {//实例化View
		tvSn = findView(R.id.tv_equipment_sn, this);
		tvState = findView(R.id.tv_equipment_state, this);
		tvUnBind = findView(R.id.tv_equipment_unbind, this);
		return super.createView();
	}

	/**绑定视图数据
	 * @param e
	 */
	@Override
	public void bindView(EquipmentBind e) {
		super.bindView(e == null ? new EquipmentBind() : e);
		tvSn.setText("sn:" + data.getSn());
		tvState.setText("状态:" + data.getStateTitle());

	}

	/**点击解绑时弹出确认框
	 */
	@Override
	public void onClick(View v) {
		// Clicks are ignored until data passes BaseModel.isCorrect, so a row without valid data
		// can't start an unbind.
		if (BaseModel.isCorrect(data) == false) {
			return;
		}

		switch (v.getId()) {
			case R.id.tv_equipment_unbind:
				// The request code DIALOG_RECORD routes the answer back to onDialogButtonClick.
				new AlertDialog(context, "确定解绑", "确定解绑？", true, DIALOG_RECORD, this).show();
				break;
			default:
				break;
		}
	}



	/**
	 * Serves as both the dialog request code and the HTTP request code.
	 */
	private static final int DIALOG_RECORD = 52;
	//弹窗监听的回调
	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		// Cancelling the dialog sends nothing.
		if (isPositive == false) {
			return;
		}

		switch (requestCode) {
			case DIALOG_RECORD:
				// Uses data as it is when the user confirms, not when the dialog opened.
				HttpRequest.unbindEquipment(data.getSn(), DIALOG_RECORD, new OnHttpResponseListener() {
					@Override
					public void onHttpResponse(int requestCode, String resultJson, Exception e) {
						// A missing response body parses to null and ends with a failure toast.
						ResponseModel responseModel = JSON.parseObject(resultJson,  new TypeReference<ResponseModel<String>>(){});
						if (responseModel == null) {
							showShortToast("网络请求失败");
							return ;
						}
						// Failure shows the error message and details run together; success says so
						// and has the screen reload its list.
						if ( responseModel.success == false) {
							showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
							return;
						}
						showShortToast("解绑成功");
						((EquipmentActivity) context).onRefresh();
					}
				});
		}
	}
}
