/*
 * Shows the specifications of one product in a list. The id from the launching Intent is sent to
 * getProductSpecific, and the product in the response supplies the specifications that the adapter
 * displays. The add and save buttons route their clicks to this activity's onClick.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.adapter.ProductSpecificAdapter;
import velmetia.com.model.Product;
import velmetia.com.model.ProductSpecific;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;

/**添加商品规格信息
 */
public class ProductSpecificActivity extends BaseActivity implements OnBottomDragListener,View.OnClickListener{

	//启动方法<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	private long mId;
	/**
	 * The key is "Id", unlike ProductActivity's "ID", so only this class's createIntent sets the
	 * value this screen reads.
	 */
	private static final String ID = "Id";
	public static Intent createIntent(Context context, long id) {
		return new Intent(context, ProductSpecificActivity.class).putExtra(ID,id);
	}

	//数据，监听器等<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	private List<ProductSpecific> productSpecificList;


	//views >>>>>>>>>>>>>>>>>>>>>>>>

	private ListView  lwSpecifics;
	private ProductSpecificAdapter adapter;
	private Button btnAddSpecific;
	private Button btnSave;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Falls back to the field's default of 0 when the extra is missing. Read before initData
		// sends it.
		mId = getIntent().getLongExtra(ID,mId);
		setContentView(R.layout.product_specific_activity, this);
		initView();
		initData();
		initEvent();
	}

	//init data <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initView() {

		lwSpecifics = findView(R.id.lw_specifics);
		btnAddSpecific=findView(R.id.btn_specific_addName);
		btnSave = findView(R.id.bt_productSpecific_save);
		//投影数据适配器
		adapter = new ProductSpecificAdapter(context);
		// The list stays empty until the specification response arrives.
		lwSpecifics.setAdapter(adapter);

	}




	@Override
	public void initData() {
		//加载规格列表数据
		HttpRequest.getProductSpecific(mId, Constant.REQUEST_CODE_PRODUCTSPECIFIC_QUERY,
				new OnHttpResponseListener() {
					@Override
					public void onHttpResponse(int requestCode, String resultJson, Exception e) {

						// The response is parsed as a whole product, and only its specification
						// list is used.
						ResponseModel<Product> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Product>>() {});
						if (responseModel == null) {
							showShortToast("网络请求失败");
							return;
						}

						//对请求结果的处理
						if (responseModel.success == false){
							showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
						}

						// There is no return after the error toast, so a result sent with a failed
						// response is still displayed.
						if (responseModel.result!=null){

							Product product = responseModel.result;
							// Kept in the field as well as handed to the adapter. A reload
							// replaces both.
							productSpecificList = product.getProductSpecifics();
							adapter.refresh(productSpecificList);
						}
					}
				}
		);
	}
	//初始化监听器
	@Override
	public void initEvent() {
		// Both buttons send their clicks to onClick, where they would be distinguished by view id.
		btnAddSpecific.setOnClickListener(this);
		btnSave.setOnClickListener(this);

	}

	//自定义监听
	/**滑动返回监听方法
	 */
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Restores default settings and fetches the specifications again, replacing the displayed
		// list.
		if (rightToLeft) {  //从右往左滑，恢复默认值
			SettingUtil.restoreDefault();
			initData();
		} else { //其它方向滑动关闭
			finish();
		}
	}


	/**点击事件监听方法
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void finish() {

		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
