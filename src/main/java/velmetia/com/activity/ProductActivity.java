/*
 * Edits one product, fetched by the id in the launching Intent. initData loads the product from
 * the server into the form. The save click writes the form back through createOrUpdate and returns
 * the category id as the activity result. A picture from the gallery or the camera is shown scaled
 * down and kept in mPhotoFile. On save that picture is uploaded first, its returned path is set on
 * the product, and only then is the product saved. The category label fetches the category list,
 * opens a picker, and onActivityResult maps the chosen names back to a category id kept in the
 * static categoryId.
 */
package velmetia.com.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.manager.DataManager;
import velmetia.com.model.ImageRecord;
import velmetia.com.model.OpResult;
import velmetia.com.model.Product;
import velmetia.com.model.ProductCategory;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.FileUtil;
import velmetia.com.util.HttpRequest;
import velmetia.com.view.CategoryPickerWindow;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;

/**
 * 商品编辑界面
 * 编辑包含整个商品其中规格参数与 商品信息照片等相关
 */
public class ProductActivity extends BaseActivity implements OnBottomDragListener,View.OnClickListener{
	private static final String TAG = "ProductActivity";

	/**
	 * Static, so a later instance launched without the ID extra gets the previous instance's id as
	 * getLongExtra's default, or 0 if none has run.
	 */
	private static long mId = 0;
	public static final String ID = "ID";
	/**
	 * The id given here is what initData requests and what the specification screen is opened
	 * with.
	 */
	public static Intent createIntent(Context context, long id) {
		return new Intent(context, ProductActivity.class).putExtra(ID,id);
	}

	//其他data<<<<<<<<<<<<<<<<<<<<<<<<
	private static List<ProductCategory> productCategories = null;

	//views >>>>>>>>>>>>>>>>>>>>>>>>
	private EditText etProductName;
	private EditText etProductPrice;
	private EditText etproductGroupprice;
	private CheckBox cbPublish;
	private ImageView imgProductImg;

	private TextView tvSpecific;
	private Button btnSave ;
	/**
	 * Set only by this screen's initData response. saveProduct and the category click both read
	 * it, so until that response has arrived with a result they only say so.
	 */
	private Product product ;
	private TextView tvProductCategoryName;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before initData, which sends mId in its request.
		mId= getIntent().getLongExtra(ID,mId);
		setContentView(R.layout.product_activity, this);
		initView();
		initData();
		initEvent();
	}

	//init data <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void initView() {
		etProductName = findView(R.id.et_product_name);
		etProductPrice = findView(R.id.et_product_price);
		etproductGroupprice = findView(R.id.et_product_groupprice);
		cbPublish  = findView(R.id.cb_product_ispublish);
		imgProductImg = findView(R.id.product_img,this);
		tvSpecific = findView(R.id.tv_product_go_specific,this);
		btnSave = findView(R.id.bt_product_save,this);
		tvProductCategoryName = findView(R.id.tv_product_categoryname,this);
		findView(R.id.tv_product_upload,this);
	}




	@Override
	public void initData() {
		//加载商品数据
		HttpRequest.getProductById(mId, Constant.REQUEST_CODE_PRODUCT_QUERY,
				new OnHttpResponseListener() {
					@Override
					public void onHttpResponse(int requestCode, String resultJson, Exception e) {
						// fastjson gives null for null or empty text, so a request that returned
						// nothing takes the network-failure branch.
						ResponseModel<Product> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Product>>() {});
						if (responseModel == null) {
							showShortToast("网络请求失败");
							return;
						}

						//对请求结果的处理
						if (responseModel.success == false){
							showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
						}

						// There is no return after the error toast, so a result that comes with a
						// failed response still fills the form.
						if (responseModel.result!=null){

							product = responseModel.result;

							etProductName.setText(product.getName());
							// Concatenating with an empty string turns the number into the text
							// the price field shows and later re-parses.
							etProductPrice.setText(""+product.getPrice());
							cbPublish.setChecked(product.isPublish());
							etproductGroupprice.setText(""+product.getGroupPrice1());
							tvProductCategoryName.setText(product.getProductCategoryName());
							// Seeds the category, so saving without opening the picker keeps the
							// product's current category.
							categoryId = product.getProductCategoryId();



							// Glide loads the image asynchronously and puts the bitmap into the
							// view only when it is ready. An empty or unloadable image path leaves
							// the view unchanged.
							Glide.with(context).asBitmap().load(product.getProductImg()).into(new SimpleTarget<Bitmap>() {
								@Override
								public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
									imgProductImg.setImageBitmap(resource);
								}
							});
						}
					}
				}
		);

	}
	//初始化监听器
	@Override
	public void initEvent() {
		tvSpecific.setOnClickListener(this);

	}

	//自定义监听
	/**滑动返回监听方法
	 */
	@Override
	public void onDragBottom(boolean rightToLeft) {
		// Reloading refills every field from the server, so edits that were not saved are
		// overwritten.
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
		switch(v.getId()) {

			case R.id.bt_product_save:
				// Drops repeated save clicks while an upload or save started by an earlier click
				// is still marked pending.
				if (isUploading==true){
					return ;
				}
				if (product == null) {
					showShortToast("商品未加载");
					return;
				}
				// Set before either request starts. It is cleared in each request callback and on
				// a bad price in saveProduct.
				isUploading=true;
				//这里进行图片上传
				if (mPhotoFile==null){
					// No new picture has been chosen, so the product is saved with the image path
					// it already has.
					saveProduct();
					return;
				}
				//上传照片
				HttpRequest.upload(mPhotoFile,Constant.REQUEST_CODE_SELECT_PICTURE,new OnHttpResponseListener() {
					@Override
					public void onHttpResponse(int requestCode, String resultJson, Exception e) {
						// Cleared at the start of the callback, so a later click can retry even
						// when the response below is rejected.
						isUploading=false;
						ResponseModel<String> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<String>>() { });
						if (responseModel == null) {
							showShortToast("网络请求失败");
							return;
						}
						//对请求结果的处理
						if (responseModel.success == false) {
							showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
							return;
						}
						// The upload result is itself a JSON string, parsed a second time into an
						// OpResult whose data carries the stored image's path.
						String jsonStr = responseModel.result;
						OpResult<ImageRecord> result = JSON.parseObject(jsonStr, new TypeReference<OpResult<ImageRecord>>() {});
						ImageRecord imageRecord = result.data;

						//上传成功之后赋值path
						product.setProductImg(imageRecord.path);

						//开始保存 product
						saveProduct();

					}
				});
				break;
			case R.id.tv_product_go_specific:
				// The specification screen is opened with the same product id this screen loaded.
				toActivity(ProductSpecificActivity.createIntent(context,mId));
				break;

			case R.id.tv_product_upload:
				selectPic();
				break;

			case R.id.tv_product_categoryname:
				if (product == null) {
					showShortToast("商品未加载");
					break;
				}
				// Categories are requested for the current user's sid on each click, so the picker
				// always gets a fresh list.
				long userSid =DataManager.getInstance().getCurrentUser().getSid();
				HttpRequest.getProductCategorys(userSid,0,Constant.REQUEST_CODE_PRODUCTCATEGORY_QUERY,
						new OnHttpResponseListener() {
							@Override
							public void onHttpResponse(int requestCode, String resultJson, Exception e) {
								ResponseModel<List<ProductCategory>> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<List<ProductCategory>>>() {});
								if (responseModel == null) {
									showShortToast("网络请求失败");
									return;
								}

								//对请求结果的处理
								if (responseModel.success == false){
									showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
									return;
								}

								// Kept in the static field so onActivityResult can match the
								// picker's returned names against this list. The picker is opened
								// with the product's current category id, as text, for
								// preselection.
								productCategories = responseModel.result;

								//进入选择分类window
								toActivity(CategoryPickerWindow.createIntent(context,responseModel.result,
										product.getProductCategoryId()+""),
										Constant.REQUEST_CODE_PRODUCTCATEGORY_SELECT,false);
							}
						}
				);

				break;

		}
	}


	//拍照跟照片处理
	private File mPhotoFile = null;
	/**
	 * Static. The camera writes to this path from another activity, and the PHOTO_REQUEST_CAMERA
	 * branch of onActivityResult decodes from it.
	 */
	private static String mPhotoPath;
	//选择照片
	private void selectPic() {
		// Any missing permission is requested, but the dialog opens right away without waiting for
		// the user's answer.
		if (ContextCompat.checkSelfPermission(ProductActivity.this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(ProductActivity.this,
						Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
				ContextCompat.checkSelfPermission(ProductActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(ProductActivity.this,
					new String[]{ Manifest.permission.CAMERA ,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1);
		}
		// Item 0 opens the gallery picker. Any other choice builds a file for the camera to write
		// into.
		final CharSequence[] items = {"相册", "拍照"};
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("添加图片");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					Intent pickIntent = new Intent(Intent.ACTION_PICK);
					pickIntent.setType("image/*");
					startActivityForResult(pickIntent, PHOTO_REQUEST_GALLERY);
				} else {
					try {
						Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

						// The name is timestamped as IMG_yyyyMMdd_HHmmss.jpg with the digits
						// filled in. A second shot within the same second reuses the existing
						// file. mPhotoFile points at it only once the camera returns a picture.
						mPhotoPath = getSDPath() + "/" + getPhotoFileName();
						File photoFile = new File(mPhotoPath);//图片名称加后缀
						if (!photoFile.exists()) {
							photoFile.createNewFile();//创建文件
						}
						// The authority must match a FileProvider declared for the app. Otherwise
						// getUriForFile throws IllegalArgumentException and the catch below says
						// that the camera can't open.
						Uri photoURI = FileProvider.getUriForFile(context, "net.shuoshi.app.provider", photoFile);
						Log.i("TAG", "onClick: "+mPhotoPath+"---------"+getPackageName()+".provider");
						//赋予读取相片的权限，注意：需要在startActivityForResult（）前面做
						camera.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
						camera.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
						// The image lands in mPhotoPath and is picked up by the
						// PHOTO_REQUEST_CAMERA branch of onActivityResult.
						startActivityForResult(camera, PHOTO_REQUEST_CAMERA);
					} catch (Exception e) {
						e.printStackTrace();
						showShortToast("无法打开相机");
					}
				}
			}

		}).create();
		builder.show();
	}
	/**
	 * 获取sd路径
	 */
	public String getSDPath() {
		File sdDir = null;
		//判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// Uses the root of external storage when the media is mounted. The photo file is created
		// directly under it.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();//获取跟目录
		}
		return sdDir.toString();
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quotes make IMG literal text. HH is the 24-hour clock, so afternoon shots do not
		// collide with morning ones.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}



	/**保存选择的图片数据
	 *  requestCode  选择的状态
	 *  @param picdata 图片的Uri
	 */
	private void saveUritoFile(Uri picdata, int requestCode){
		Bitmap photo = null;
		// A gallery result without a Uri changes nothing, and any earlier mPhotoFile stays queued
		// for upload.
		if (picdata==null){
			return;
		}
		// try-with-resources closes the content stream even when decoding throws.
		try (InputStream in = getContentResolver().openInputStream(picdata)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at 1/8 of the width and height, so a 4000x3000 picture becomes 500x375 in
			// memory.
			options.inSampleSize = 8;
			photo = BitmapFactory.decodeStream(in, null, options);
			imgProductImg.setImageBitmap(photo);
			//将图片的路径给mPhotoFile
			// Whatever FileUtil.getFile returns for the decoded bitmap becomes the file the next
			// save uploads.
			mPhotoFile = FileUtil.getFile(photo);
		} catch (IOException e) {
			// On a read failure the preview and mPhotoFile keep their previous values.
			e.printStackTrace();
			Log.i("TAG", "saveUritoFile: ---------压缩图片异常！");
		}


	}

	/**
	 * Request codes for onActivityResult. They must stay distinct from the category picker's code.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 109;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 108;// 从相册中选择

	@Override
	public void finish() {

		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Guards the save click. It is shared by the upload callback, saveProduct and its callback.
	 */
	private boolean isUploading = false;
	//保存商品
	private void saveProduct(){
		DataManager.getInstance().getCurrentUser();

		// Trimmed but not checked, so an empty name is sent as it is.
		String productName = etProductName.getText().toString().trim();
		// Both price fields must hold a number. Empty or non-numeric text, e.g. "" or "12a", is
		// refused with a message and nothing is saved.
		float productPrice;
		boolean isPublish = cbPublish.isChecked();//是否上架
		float productGroupPrice;
		try {
			// The text is trimmed first, so " 12.5 " parses to 12.5. Both prices must parse before
			// any field of the product is changed.
			productPrice = Float.parseFloat(etProductPrice.getText().toString().trim());
			productGroupPrice = Float.parseFloat(etproductGroupprice.getText().toString().trim());
		} catch (NumberFormatException e) {
			isUploading = false;
			showShortToast("请输入正确的价格");
			return;
		}

		// The form values are written onto the loaded product, so fields the form does not show,
		// such as the image path, are sent back unchanged.
		product.setName(productName);
		product.setPrice(productPrice);
		product.setPublish(isPublish);
		product.setGroupPrice1(productGroupPrice);
		product.setProductCategoryId(categoryId);

		HttpRequest.createOrUpdate(product, Constant.REQUEST_CODE_PRODUCT_EDIT,
				new OnHttpResponseListener() {
					@Override
					public void onHttpResponse(int requestCode, String resultJson, Exception e) {
						// Cleared for every response, so a failed save can be retried with another
						// click.
						isUploading = false;
						ResponseModel<Product> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Product>>() { });
						if (responseModel == null) {
							showShortToast("网络请求失败");
							return;
						}

						// 对请求结果的处理
						if (responseModel.success == false) {
							showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
							return;
						}
						showShortToast("保存成功");
						// The caller gets the category the product now belongs to under
						// RESULT_DATA. ProductManagerActivity reloads that category's products
						// from it.
						setResult(RESULT_OK,new Intent().putExtra("RESULT_DATA",categoryId));
						finish();
					}
				});
	}

	/**
	 * Static, so it is shared with later instances. initData and the category picker's result both
	 * overwrite it.
	 */
	private static long categoryId = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on the request code alone. Only the camera branch checks resultCode, while
		// the other two rely on a null Intent when nothing was chosen.
		switch(requestCode) {
			// The category picker. Each returned name is matched against the
			// top-level and sub category names in productCategories, which the category click
			// filled before opening the picker. The last match wins, and a sub match shows
			// "parent-sub".
			case Constant.REQUEST_CODE_PRODUCTCATEGORY_SELECT:
				if (data!=null){
					ArrayList<String> selectedCategory = data.getStringArrayListExtra("RESULT_CATEGORY_LIST");
					if (selectedCategory!=null){
						for (String name:selectedCategory){
							// Both levels are scanned for every name, so a sub-category match
							// later in the loop replaces an earlier top-level match.
							for (ProductCategory category:productCategories){
								if (TextUtils.equals(category.getName(),name)){
									//tv变量的显示
									categoryId = category.getCategoryId();
									tvProductCategoryName.setText(category.getName());
								}
								for (ProductCategory subCategory:category.getSubCategorys()){
									if (TextUtils.equals(subCategory.getName(),name)){
										categoryId = subCategory.getCategoryId();
										tvProductCategoryName.setText(category.getName()+"-"+subCategory.getName());
									}
								}

							}
						}

						showShortToast("选择的分类为: "+"");
					}

				}
				break;
			case PHOTO_REQUEST_GALLERY:
				// 从相册返回的数据
				if (data != null) {
					// 得到图片的Uri
					Uri picdata = data.getData();
					// The Uri from the gallery is decoded, shown and turned into the file the next
					// save uploads.
					saveUritoFile(picdata,PHOTO_REQUEST_GALLERY);
				}
				break;
			case PHOTO_REQUEST_CAMERA:
				// The camera wrote its full image to mPhotoPath, which is decoded here at 1/8 size
				// for display only; mPhotoFile then points at that file, so the next save uploads
				// it. The camera returns no Intent when it was given an output Uri.
				if (resultCode == RESULT_OK) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 8;
					Bitmap photo = BitmapFactory.decodeFile(mPhotoPath, options);
					if (photo != null) {
						//显示图片
						imgProductImg.setImageBitmap(photo);
						// mPhotoFile is the full-size camera file, not the 1/8 bitmap used for the
						// preview.
						mPhotoFile = new File(mPhotoPath);
					}
				}
				break;
		}
	}
}
