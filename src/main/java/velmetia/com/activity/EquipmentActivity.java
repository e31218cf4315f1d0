/*
 * Lists the equipment bind records fetched from the server and lets the user bind a new device by
 * scanning its code. onCreate sets up the views and then starts the first list load; getListAsync
 * parses the wrapped response with fastjson and passes the records to onLoadSucceed, and setList
 * supplies the adapter that shows them. Tapping the create button checks the camera permission,
 * then opens the scanner; onActivityResult sends the scanned text as a bind request and reloads
 * the list on success. The binding flag keeps a second scan result from starting a bind while one
 * is still pending.
 */
package velmetia.com.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.adapter.EquipmentBindAdapter;
import velmetia.com.manager.DataManager;
import velmetia.com.model.EquipmentBind;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;
import velmetia.com.view.EquipmentBindView;

import zuo.biao.library.base.BaseHttpRecyclerActivity;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;

public class EquipmentActivity extends BaseHttpRecyclerActivity< EquipmentBind,EquipmentBindView , EquipmentBindAdapter>
implements View.OnClickListener, OnBottomDragListener {

	public static Intent createIntent(Context context) {
		return new Intent(context, EquipmentActivity.class);
	}

	private TextView tvSN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipment_activity, this);

		intent = getIntent();
		initView();
		initData();
		initEvent();
		// The first load starts only after initView, initData and initEvent have run, so the list
		// and its listeners exist when data arrives.
		srlBaseHttpRecycler.autoRefresh();
	}
	
	@Override
	public void initView() {
		tvSN = findView(R.id.tv_equipment_input_sn);
		super.initView();
	}

	/**
	 * The callback lets the base class build an EquipmentBindAdapter and push the given list into
	 * it; list is final so the anonymous class can read it.
	 */
	@Override
	public void setList(final List<EquipmentBind> list) {
		setList(new AdapterCallBack<EquipmentBindAdapter>() {

			@Override
			public EquipmentBindAdapter createAdapter() {
				return new EquipmentBindAdapter(context);
			}

			@Override
			public void refreshAdapter() {
				adapter.refresh(list);
			}

		});
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void getListAsync(final int page) {
		HttpRequest.getEquipmentBindList(Constant.REQUEST_CODE_GET_PRINTBINDRECORD, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<List<EquipmentBind>> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<List<EquipmentBind>>>(){});
				// A null parse result, as from an empty or missing answer, ends with a toast and
				// loads nothing.
				if(responseModel == null){
					showShortToast("网络请求失败");
					return;
				}
				// A failure shows the server's message and details but does not return, so any
				// result that came with it is still loaded.
				if(!responseModel.success){
					showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
				}
				if(responseModel.result != null){
					onLoadSucceed(page,responseModel.result);
				}
			}
		});
	}

	/**
	 * Parses a plain JSON array of records with the library's own JSON helper, unlike
	 * getListAsync, which unwraps a ResponseModel itself.
	 */
	@Override
	public List<EquipmentBind> parseArray(String json) {
		return zuo.biao.library.util.JSON.parseArray(json, EquipmentBind.class);
	}

	@Override
	public void initEvent() {
		findView(R.id.tv_equipment_create).setOnClickListener(this);
		super.initEvent();
	}

	@Override
	public void onDragBottom(boolean rightToLeft) {
		if(rightToLeft == true){
			return;
		}
		finish();
	}

	/**
	 * True from the moment a scan result is accepted until its bind response arrives.
	 */
	private boolean binding = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_equipment_create:
				// The request codes must match the cases in onRequestPermissionsResult and
				// onActivityResult.
				if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
					ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},Constant.REQUEST_CODE_EQUIPMENT_APPLY_CAMERA);
				}else{
					// The scanner is opened with REQUEST_CODE_EQUIPMENT_SN_INPUT so that its
					// result reaches the bind branch of onActivityResult.
					toActivity(ScanActivity.createIntent(context),Constant.REQUEST_CODE_EQUIPMENT_SN_INPUT);
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode){
			case Constant.REQUEST_CODE_EQUIPMENT_APPLY_CAMERA:
				// An empty grantResults, as when the request is interrupted, is treated the same
				// as a denial.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					toActivity(ScanActivity.createIntent(context),Constant.REQUEST_CODE_EQUIPMENT_SN_INPUT);
				}else{
					Toast.makeText(this,"请允许使用摄像头权限",Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case Constant.REQUEST_CODE_EQUIPMENT_SN_INPUT:
				// A result that arrives while a bind is pending is dropped.
				if(binding == true){
					break;
				}
				binding = true;
				// No data means the scanner closed without a result, so the flag is cleared at
				// once and the next scan is accepted.
				if (data != null) {
					//获取扫描结果
					HttpRequest.createEquipmentBindRecord(data.getStringExtra("RESULT_QRCODE_STRING"), DataManager.getInstance().getCurrentUser().getSid(), Constant.REQUEST_CODE_EQUIPMENT_SN_BIND, new OnHttpResponseListener() {
						@Override
						public void onHttpResponse(int requestCode, String resultJson, Exception e) {
							// The flag is cleared before the response is checked, so every answer,
							// failed or not, allows a new scan.
							binding = false;
							ResponseModel<String> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<String>>(){});
							if(responseModel == null){
								showShortToast("网络请求失败");
								return;
							}
							if(!responseModel.success){
								showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
								return;
							}
							showShortToast("成功");
							// Reloads the list so the new bind record shows up.
							onRefresh();
						}
					});
				}else{
					binding = false;
				}
				break;
			// An unbind result only reloads the list.
			case Constant.REQUEST_CODE_GET_PRINTBINDRECORD_UNBIND:
				srlBaseHttpRecycler.autoRefresh();
				break;
			default:
				break;
		}
	}
}
