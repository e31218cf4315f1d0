/*
 * Shows the merchant record of the signed-in account: phone, status, start and end times, store
 * name and five photos. initData requests the record; when a result comes back it fills the text
 * views and starts a separate Glide bitmap load for each photo, each putting its bitmap into its
 * own ImageView when ready. Nothing is read from the intent, so every value comes from that one
 * request. A left-to-right drag closes the screen, and a right-to-left drag resets SettingUtil to
 * its defaults and requests the record again.
 */
package velmetia.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import net.shuoshi.app.R;

import velmetia.com.model.Merchant;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.util.SettingUtil;

public class MerchantInfoActivity extends BaseActivity implements OnBottomDragListener {
    private static final String TAG = "MerchantInfoActivity";

    public static Intent createIntent(Context context) {
        return new Intent(context, MerchantInfoActivity.class);
    }

    private TextView tvMerchantPhone;//商家电话
    private TextView tvMerchantStatus;//商家状态
    private TextView tvBeginTime;//开始时间
    private TextView tvEndTime;//结束时间
    private ImageView imgCertificate;//营业执照
    private ImageView imgStoreHead;//门头照片
    private ImageView imgStoreInner;//内饰照片
    private ImageView imgFrontIdCard;//身份证正面
    private ImageView imgBackIdCard;//身份证反面
    /**
     * Filled with the merchant's subject name.
     */
    private TextView tvStoreName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchantinfo_activity, this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        tvMerchantPhone=findView(R.id.tv_merchantPhone);
        tvMerchantStatus=findView(R.id.tv_merchant_status);
        tvBeginTime=findView(R.id.tv_begintime);
        tvEndTime=findView(R.id.tv_endtime);
        imgCertificate=findView(R.id.mImg_certificate);
        imgStoreHead=findView(R.id.mImg_store_head);
        imgStoreInner=findView(R.id.mImg_store_inner);
        imgFrontIdCard=findView(R.id.mImg_frontId_card);
        imgBackIdCard=findView(R.id.mImg_backId_card);
        tvStoreName=findView(R.id.tv_subject_name);
    }

    @Override
    public void initData() {
        // The text views and photos are filled only from the response.
        HttpRequest.getMyMerchant(Constant.REQUEST_CODE_GET_MERCHANTINFO, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                // The response wraps one Merchant object.
                ResponseModel<Merchant> responseModel=JSON.parseObject(resultJson,new TypeReference<ResponseModel<Merchant>>(){});
                // A null parse result means no usable answer, so only a toast is shown and the
                // views stay unchanged.
                if(responseModel == null) {
                    showShortToast("网络请求失败");
                    return;
                }
                // A failure shows the message and details but does not return, so a result that
                // still came back is shown.
                if(!responseModel.success){
                    showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
                }
                // With no result the views keep their layout defaults.
                if(responseModel.result != null){
                    final  Merchant merchant=responseModel.result;
                    tvMerchantPhone.setText(merchant.getSalePhone());
                    tvMerchantStatus.setText(merchant.getStatusStr());
                    tvBeginTime.setText(merchant.getBeginTime());
                    tvEndTime.setText(merchant.getEndTime());
                    tvStoreName.setText(merchant.getSubjectName());
                    // The bitmap is handed to onResourceReady only when the load succeeds; a
                    // failed load leaves the licence image as it was.
                    Glide.with(context).asBitmap().load(merchant.getCertificate()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgCertificate.setImageBitmap(resource);
                        }
                    });
                    // Same pattern for the storefront photo; each photo has its own target, so one
                    // failed load does not stop the others.
                    Glide.with(context).asBitmap().load(merchant.getStoreHead()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgStoreHead.setImageBitmap(resource);
                        }
                    });
                    // Same pattern for the interior photo.
                    Glide.with(context).asBitmap().load(merchant.getStoreInner()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgStoreInner.setImageBitmap(resource);
                        }
                    });
                    // Same pattern for the front of the ID card.
                    Glide.with(context).asBitmap().load(merchant.getFrontIdCard()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgFrontIdCard.setImageBitmap(resource);
                        }
                    });
                    // Same pattern for the back of the ID card.
                    Glide.with(context).asBitmap().load(merchant.getBackIdCard()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgBackIdCard.setImageBitmap(resource);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        // A left-to-right drag closes the screen; a right-to-left drag calls
        // SettingUtil.restoreDefault and then requests the merchant record again through initData.
        if (rightToLeft == false) {
            finish();
        } else {
            SettingUtil.restoreDefault();
            initData();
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
}
