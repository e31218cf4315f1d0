/*
 * Browses the current user's products in three lists: top-level categories, the sub-categories of
 * a tapped category, and the products of a tapped category. initData fetches the category tree
 * into the first list and attaches the item listener only once that response arrives. A tap fills
 * the sub-category list when the category is top-level, and reloads products by that category's id
 * in both cases. When a product editor launched with REQUEST_CODE_PRODUCT_EDIT returns OK, the
 * products of the category id it returns are reloaded.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import net.shuoshi.app.R;

import velmetia.com.adapter.ProductAdapter;
import velmetia.com.adapter.ProductCategoryAdapter;
import velmetia.com.manager.DataManager;
import velmetia.com.model.Product;
import velmetia.com.model.ProductCategory;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;

/**商品管理界面
 */
public class ProductManagerActivity extends BaseActivity implements OnBottomDragListener {
    private static final String TAG = "ProductManagerActivity";

    //启动方法<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    public static Intent createIntent(Context context) {
        return new Intent(context, ProductManagerActivity.class);
    }

    //views >>>>>>>>>>>>>>>>>>>>>>>>

    private ListView lwCategory;
    private ListView lwsubCategory;
    private ListView lwProducts;

    private ProductCategoryAdapter subCategoryAdapter;
    private ProductCategoryAdapter categoryAdapter;
    private ProductAdapter productAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_manager_activity, this);
        initView();
        initData();
        initEvent();
    }

    //init data <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    @Override
    public void initView() {
        lwCategory = findView(R.id.product_manager_list_category);
        lwsubCategory = findView(R.id.product_manager_list_subcategory);
        lwProducts = findView(R.id.list_product);

        //1
        categoryAdapter = new ProductCategoryAdapter(context);
        // Each ListView gets its own adapter, and all three lists stay empty until their responses
        // arrive.
        lwCategory.setAdapter(categoryAdapter);

        //2
        subCategoryAdapter = new ProductCategoryAdapter(context);
        lwsubCategory.setAdapter(subCategoryAdapter);

        //3.product
        productAdapter = new ProductAdapter(context);
        lwProducts .setAdapter(productAdapter);




    }

    @Override
    public void initData() {
        //加载分类列表数据
        long userSid = DataManager.getInstance().getCurrentUser().getSid();
        // The category tree is fetched for the current user's sid. The response fills the
        // top-level list.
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
                        }

                        // There is no return after the error toast, so a result sent with a failed
                        // response is still shown.
                        if (responseModel.result!=null){

                            // refresh replaces the list contents, so a swipe reload does not
                            // append duplicates.
                            categoryAdapter.refresh(responseModel.result);

                            // The listener is attached to the adapter again on each successful
                            // load, so a reload keeps taps working.
                            categoryAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Taps resolve through the adapter's current data, so they
                                    // follow the latest refresh.
                                    ProductCategory categorySelected = categoryAdapter.getItem(position);

                                    selectCategory(categorySelected);

                                    //加载对应的产品
                                    loadProduct(categorySelected.getCategoryId());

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


    }


    //自定义监听
    /**滑动返回监听方法
     */
    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (rightToLeft) {  //从右往左滑，恢复默认值
            SettingUtil.restoreDefault();
            initData();
        } else { //其它方向滑动关闭
            finish();
        }
    }



    @Override
    public void finish() {

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //过滤多层数据结构
    public void selectCategory(ProductCategory categorySelected) {
        if (categorySelected==null)return;
        // A parent id of 0 marks a top-level category. Tapping any other category leaves the
        // sub-category list as it was.
        if (categorySelected.getParentCategoryId()==0){

            subCategoryAdapter.refresh(categorySelected.getSubCategorys());

        }
    }


    //加载产品
    public void loadProduct(long productCategoryId){

        // Sends the category id and refreshes the product list with whatever the response returns.
        HttpRequest.getProductsByMerchant(productCategoryId,
                Constant.REQUEST_CODE_PRODUCT_QUERY,
                new OnHttpResponseListener() {
                    @Override
                    public void onHttpResponse(int requestCode, String resultJson, Exception e) {

                        ResponseModel<List<Product>> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<List<Product>>>() {});
                        if (responseModel == null) {
                            showShortToast("网络请求失败");
                            return;
                        }

                        //对请求结果的处理
                        if (responseModel.success == false){
                            showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
                        }

                        // A result sent with a failed response still replaces the list, just as in
                        // initData.
                        if (responseModel.result!=null){
                            productAdapter.refresh(responseModel.result);
                            //加载商品内容
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the product editor's save reloads the list for the
        // category id it returns.
        switch(resultCode) {
            case RESULT_OK:
                switch (requestCode){
                    case Constant.REQUEST_CODE_PRODUCT_EDIT:
                          //刷新商品列表的数据
                        long categoryID  = data.getLongExtra("RESULT_DATA", 0);
                        loadProduct(categoryID);
                }

                break;
        }

    }


}
