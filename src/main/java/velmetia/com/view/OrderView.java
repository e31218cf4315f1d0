/*
 * Shows one order and carries out the actions taken on it. bindView first resets which panels and
 * buttons are visible, then shows them by order status, shipping status, cancel request and
 * after-service value, and fills the text fields and item list. onClick schedules a delayed
 * refresh broadcast, then either starts an action at once or opens a confirm dialog whose request
 * code onDialogButtonClick maps back to an action. Each server action sends an HTTP request with
 * the order id; on success the order actions replace data with the returned order and call
 * bindView again, so the screen shows the state the server returns.
 */
package velmetia.com.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;

import net.shuoshi.app.R;

import velmetia.com.adapter.OrderItemAdapter;
import velmetia.com.model.Order;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.BroadcastUtil;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;
import velmetia.com.util.MapUtil;
import velmetia.com.util.SysUtil;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.ui.AlertDialog;

/**
 * 订单视图
 */
public class OrderView extends BaseView<Order> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener {
	private static final String TAG = "OrderView";


	//UI显示区
	public TextView tvTradeType;
	public TextView tvCreateTime;
	public RecyclerView rvOrderItems;
	public TextView tvShippingStatus;
	public TextView tvContractPhone;

	/**
	 * 收货地址
	 */
	public TextView tvAddress;

	/**
	 * 送达时间
	 */
	public TextView tvDeliverTime;

	/**
	 * 订单状态
	 */
	public TextView tvStatus;

	//打印小票功能按钮
	public TextView btPrintTicket;

	/**
	 * 金额
	 */
	public TextView tvTotalFee;

	/**
	 * 备注内容
	 */
	public TextView tvOrderRemark;

	/**
	 * 售后服务状态
	 */
	public TextView tvOrderAfterStatus;
	/**
	 * 售后--原因
	 */
	public TextView tvAfterserviceReason;

	public Button btConfirm;
	public Button btApplyRefuse;
	public Button btApplyAgree;
	public Button btAfterServiceAgree;
	public Button btAfterServiceDisagree;

	/**
	 * bindView shows lyAfterService only when the after-service value is above 0 and lyApplyCancel
	 * only when applyCancel is 1.
	 */
	public LinearLayout lyAfterService;
	public LinearLayout lyApplyCancel;

	/**
	 * 售后服务--图片
	 */
	public ImageView imgAfterServicePicture;

	public Button btShipping;

	/**
	 * 取消订单
	 */
	public TextView tvCancelOrder;

	public OrderView(Activity context, ViewGroup vg) {
		super(context, R.layout.order_view, vg);
	}


	@SuppressLint("InflateParams")
	@Override
	public View createView() {

		// findView is given this as the click listener for each view, which is how the taps
		// handled in onClick are wired, including plain text fields with no case there.
		tvContractPhone = findView(R.id.tv_namd_and_phone, this);
		tvAddress = findView(R.id.tv_address, this);
		tvDeliverTime = findView(R.id.tv_deliverTime, this);
		tvCreateTime = findView(R.id.tv_createTime, this);
		tvStatus = findView(R.id.tv_status, this);
		tvShippingStatus = findView(R.id.tv_shpping_status, this);
		tvTotalFee = findView(R.id.tv_total_fee, this);
		tvOrderRemark = findView(R.id.tv_orderRemark, this);
		tvOrderAfterStatus = findView(R.id.tv_afterservice_status, this);
		tvTradeType = findView(R.id.tv_tradeType, this);
		tvCancelOrder = findView(R.id.tv_action_cancel, this);
		tvAfterserviceReason = findView(R.id.tv_afterservice_reason, this);
		btConfirm = findView(R.id.tv_action_confirm, this);
		btShipping = findView(R.id.tv_action_shipping, this);
		btApplyRefuse = findView(R.id.tv_applycanel_refuse, this);
		btApplyAgree = findView(R.id.tv_applycanel_agree, this);

		btAfterServiceAgree = findView(R.id.btn_afterservice_agree, this);
		btAfterServiceDisagree = findView(R.id.btn_afterservice_disagree, this);

		imgAfterServicePicture = findView(R.id.img_afterservice_img, this);

		rvOrderItems = findView(R.id.orderItemRecycleView, this);

		btPrintTicket = findView(R.id.btn_print_ticket, this);

		lyAfterService = findView(R.id.ly_after_service, this);
		lyApplyCancel = findView(R.id.ly_applycancel, this);

		return super.createView();
	}

	//数据区
	@Override
	public void bindView(Order order) {
		// A null order is swapped for an empty Order so the getters below have an object to read.
		super.bindView(order == null ? new Order() : order);
		// Hide the optional parts and show the refund buttons again first, so a rebind after an
		// action, or for another order, shows only what the new order's state allows.
		lyAfterService.setVisibility(View.GONE);
		lyApplyCancel.setVisibility(View.GONE);
		tvCancelOrder.setVisibility(View.GONE);
		tvOrderRemark.setVisibility(View.GONE);
		imgAfterServicePicture.setVisibility(View.GONE);
		btAfterServiceAgree.setVisibility(View.VISIBLE);
		btAfterServiceDisagree.setVisibility(View.VISIBLE);

		// Both action buttons start hidden and are shown again only by the status checks below.
		btConfirm.setVisibility(View.GONE);
		btShipping.setVisibility(View.GONE);
		// Status 0: the order can be confirmed or cancelled.
		if (data.getOrderStatus() == 0) {
			btConfirm.setVisibility(View.VISIBLE);
			tvCancelOrder.setVisibility(View.VISIBLE);
		}

		// Status 1 with shipping status 0: the order can be sent for delivery.
		if (data.getOrderStatus() == 1 && data.getShippingStatus() == 0) {
			btShipping.setVisibility(View.VISIBLE);
		}

		// Only the value 1 shows the cancel-request panel; any other value leaves it hidden.
		if (data.getApplyCancel() == 1) {
			//展示ly_apply_cancel
			lyApplyCancel.setVisibility(View.VISIBLE);
		}


		if (data.getOrderAfterService() > 0) {
			//显示售后的信息
			lyAfterService.setVisibility(View.VISIBLE);
			// Reason and status title are set only here, so while the panel is hidden they keep
			// the text from an earlier bind.
			tvAfterserviceReason.setText(data.getOrderAfterServiceReason());
			tvOrderAfterStatus.setText(data.getOrderAfterServiceTitle());

			// Values above 1 keep the panel but hide both refund buttons, so only value 1 leaves
			// them usable: value 1 shows the panel with both buttons, value 2 without.
			if (data.getOrderAfterService() > 1) {
				btAfterServiceAgree.setVisibility(View.GONE);
				btAfterServiceDisagree.setVisibility(View.GONE);

			}

			// The picture view is shown and loaded only when a picture address is present; loading
			// into the view cancels the load of the order it showed before.
			if (!TextUtils.isEmpty(data.getOrderAfterServicePicture())) {
				imgAfterServicePicture.setVisibility(View.VISIBLE);
				Glide.with(context).asBitmap().load(data.getOrderAfterServicePicture()).into(imgAfterServicePicture);
			}

		}

		//备注不为空且长度大于0
		if (data.getOrderRemark() != null && data.getOrderRemark().length() > 0) {
			tvOrderRemark.setText(data.getOrderRemark());
			tvOrderRemark.setVisibility(View.VISIBLE);
		}

		// The remaining text is filled on every bind, whatever the state.
		tvDeliverTime.setText("送达时间： " + data.getDeliverTime() + "（无法准时请先电话联系）");
		tvCreateTime.setText("生效时间：" + data.getEffectTime());
		tvStatus.setText("状态：" + data.getOrderStatusTitle());
		// The payment line joins trade type and pay status, e.g. trade type A and status B give
		// "付款方式：A(B)".
		tvTradeType.setText("付款方式：" + data.getTradeTypeTitle() + "(" + data.getPayStatusTitle() + ")");
		tvAddress.setText(data.getAddress() + " " + data.getAddressRemark());
		tvShippingStatus.setText(data.getShippingStatusTitle());
		// Name and phone are separated by two spaces; tapping this field opens the call dialog.
		tvContractPhone.setText(data.getContactName() + "  " + data.getContactPhone() + "(打电话)");

		String payText = "金额：￥" + data.getPayAmount();
		tvTotalFee.setText(payText);

		// A new layout manager and adapter are made on each bind, so after an action the item list
		// is rebuilt from the returned order's items.
		rvOrderItems.setHasFixedSize(true);
		rvOrderItems.setLayoutManager(new LinearLayoutManager(context));
		OrderItemAdapter orderItemAdapter = new OrderItemAdapter(context);
		orderItemAdapter.refresh(data.getItems());
		rvOrderItems.setAdapter(orderItemAdapter);

	}
	// 数据区>>>>>>>>>>>>>>>>>

	// 事件处理区<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
	@Override
	public void onClick(View v) {
		// Nothing, not even the delayed refresh, runs unless the base model check passes on data.
		if (BaseModel.isCorrect(data) == false) {//事件显示在data不正确时无意义
			return;
		}

		// Every tap that gets past the check schedules the order tip broadcast 3000 ms later on
		// this thread's looper, even when it only opens a dialog that is then cancelled.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				//刷新
				BroadcastUtil.getOrderTip(context);
			}
		}, 3000);

		switch (v.getId()) {
		//点击地址调用地图
		case R.id.tv_address:
			// The dialog request codes must match the cases in onDialogButtonClick.
			new AlertDialog(context, "地图导航", "确定前往高德地图导航？", true, Constant.REQUEST_CODE_OPEN_MAP, this).show();
			break;
		// The phone field asks first; the call then goes through getPrivacePhoneNumber.
		case R.id.tv_namd_and_phone:
			new AlertDialog(context, "打电话", "虚拟号码呼叫", true, Constant.REQUEST_CODE_PHONE_CALL, this).show();

			break;

		case R.id.btn_afterservice_agree:
			new AlertDialog(context, "同意退款", "确定同意退款？", true, Constant.REQUEST_CODE_AFTERSERVICE_AGREE, this).show();
			break;

		case R.id.btn_afterservice_disagree:
			// Refusing a refund is sent at once, without a confirm dialog, as are confirming,
			// shipping and refusing a cancel request.
			disagreeAfterService();
			break;

		case R.id.btn_print_ticket:
			new AlertDialog(context, "打印小票", "确认打印小票？", true, Constant.REQUEST_CODE_PRINT_TICKET, this).show();
			break;

		case R.id.tv_action_confirm:
			confirmOrder();
			break;

		case R.id.tv_action_shipping:
			shippingOrder();
			break;

		case R.id.tv_action_cancel:
			new AlertDialog(context, "取消订单", "确定取消订单？", true, Constant.REQUEST_CODE_CANCEL_ORDERS, this).show();
			break;

		case R.id.tv_applycanel_agree:
			new AlertDialog(context, "同意退单", "确定同意退单？", true, Constant.REQUEST_CODE_APPLYCANCEL_AGREE, this).show();
			break;

		case R.id.tv_applycanel_refuse:
			disagreeApplyCancel();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		// A negative answer does nothing.
		if (!isPositive) {
			return;
		}
		// Each request code comes from the dialog opened in onClick and picks the action to run.
		switch (requestCode) {

		case Constant.REQUEST_CODE_OPEN_MAP:
			// 直接调用高德导航
			MapUtil.gaoDe(context, data.getLat(), data.getLng(), data.getAddress());
			break;
		case Constant.REQUEST_CODE_PHONE_CALL:
			// The dial waits for the server to return a number, so it happens in the response
			// callback.
			getPrivacePhoneNumber();

			break;

		case Constant.REQUEST_CODE_PRINT_TICKET:
			printTicket();
			break;

		case Constant.REQUEST_CODE_CANCEL_ORDERS:
			cancelOrder();
			break;
		case Constant.REQUEST_CODE_APPLYCANCEL_AGREE:
			//同意退单
			agreeApplyCancel();
			break;

		case Constant.REQUEST_CODE_AFTERSERVICE_AGREE:
			agreeAfterService();
			break;

		default:
			break;
		}

	}

	/**
	 * 获取隐私号码
	 */
	private void getPrivacePhoneNumber() {
		// The dialog's request code is reused here as the HTTP request code.
		HttpRequest.getPrivacePhoneNumber(data.getId(), Constant.REQUEST_CODE_PHONE_CALL, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				// Shared pattern: a null parse result (no answer) says the request failed, a failure
				// shows the error message followed by its details, and a success acts on result.
				ResponseModel<String> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<String>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				// On success the result is the number to dial; data is left as it is.
				SysUtil.callPhone(context, responseModel.result);
			}
		});
	}

	/**
	 * 打印小票
	 */
	private void printTicket() {
		HttpRequest.printTicket(data.getId(), Constant.REQUEST_CODE_PRINT_TICKET, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				// The returned order replaces data and bindView redraws the screen from it, as in
				// the other order actions below.
				data = responseModel.result;
				bindView(data);
			}
		});
	}

	private void confirmOrder() {
		// Confirm is sent at once from onClick, so its request code serves only this request;
		// after a successful answer the rebind hides the confirm button once the returned status
		// is no longer 0.
		HttpRequest.confirmOrder(data.getId(), Constant.REQUEST_CODE_CONFIRM_ORDERS, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});

	}


	/**
	 * Shipping is sent at once from onClick; a successful answer rebinds, which hides the shipping
	 * button once the returned shipping status is no longer 0.
	 */
	private void shippingOrder() {
		//配送确认
		HttpRequest.shippingOrder(data.getId(), Constant.REQUEST_CODE_SHIPPING_ORDERS, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});
	}

	/**
	 * Sends the finish request and rebinds with the returned order in the same way.
	 */
	private void finishOrder() {
		//完成订单
		HttpRequest.finishOrder(data.getId(), Constant.REQUEST_CODE_FINISH_ORDERS, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});
	}

	/**
	 * 同意退单
	 */
	private void agreeApplyCancel() {
		// Runs only after the agree dialog is confirmed; the rebind hides the cancel-request panel
		// once applyCancel is no longer 1.
		HttpRequest.agreeApplyCancel(data.getId(), Constant.REQUEST_CODE_APPLYCANCEL_AGREE, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});
	}


	/**
	 * 拒绝退单
	 */
	private void disagreeApplyCancel() {
		// Sent at once from onClick with no dialog, unlike agreeing to the cancel request.
		HttpRequest.disagreeApplyCancel(data.getId(), Constant.REQUEST_CODE_APPLYCANCEL_DISAGREE, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});
	}

	/**
	 * 同意退款
	 */
	private void agreeAfterService() {
		// After a successful answer the rebind hides the refund buttons once the returned
		// after-service value is above 1.
		HttpRequest.agreeAfterService(data.getId(), Constant.REQUEST_CODE_AFTERSERVICE_AGREE, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});
	}

	/**
	 * Refusal is sent without a dialog, unlike agreeing, and rebinds in the same way.
	 */
	private void disagreeAfterService() {
		//拒绝退款
		HttpRequest.disagreeAfterService(data.getId(), Constant.REQUEST_CODE_AFTERSERVICE_DISAGREE, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}

				data = responseModel.result;
				bindView(data);
			}
		});
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		// Runs after the cancel dialog is confirmed; on success the rebind hides confirm and
		// cancel once the returned status is no longer 0.
		HttpRequest.cancelOrder(data.getId(), "", Constant.REQUEST_CODE_CANCEL_ORDERS, new OnHttpResponseListener() {
			@Override
			public void onHttpResponse(int requestCode, String resultJson, Exception e) {
				ResponseModel<Order> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<Order>>() {
				});
				if (responseModel == null) {
					showShortToast("网络请求失败");
					return;
				}

				if (!responseModel.success) {
					showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
					return;
				}
				// Cancelling is the only action here that confirms success with a toast before
				// rebinding.
				showShortToast("取消成功");

				data = responseModel.result;
				bindView(data);
			}
		});
	}
	// UI事件处理区<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
}
