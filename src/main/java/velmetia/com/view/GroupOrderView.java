/*
 * Shows a group order with its member orders in a nested RecyclerView and sends shipping,
 * finishing and cancelling through HttpRequest. Shipping is sent straight from onClick; finishing
 * and cancelling first open an AlertDialog whose request code picks the call in
 * onDialogButtonClick. All three calls share the rebind listener, which parses the reply and calls
 * bindView again, so the state text, buttons and cells follow the server's answer. createView must
 * run before bindView, since it finds the views and gives the cell list its layout manager.
 */
package velmetia.com.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import net.shuoshi.app.R;

import velmetia.com.adapter.GroupCellAdapter;
import velmetia.com.model.GroupOrder;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseModel;
import zuo.biao.library.base.BaseView;
import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.ui.AlertDialog;

/**
 * A group order with its member orders and its actions: ship, finish and cancel. Each answer is
 * the changed group order, which the row shows again.
 */
public class GroupOrderView extends BaseView<GroupOrder> implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener {

	/**
	 * Server state codes at which bindView hides every action button.
	 */
	private static final int STATE_CANCELLED = 4;
	private static final int STATE_FINISHED = 5;
	/**
	 * Request codes given to each AlertDialog and read back in onDialogButtonClick to tell the
	 * finish dialog from the cancel one.
	 */
	private static final int DIALOG_FINISH = 1;
	private static final int DIALOG_CANCEL = 2;

	public TextView tvGroupNo;
	public TextView tvState;
	public TextView tvCreateTime;
	public TextView tvTotal;
	public RecyclerView rvCells;
	public Button btShipping;
	public Button btFinish;
	public Button btCancel;

	public GroupOrderView(Activity context, ViewGroup parentView) {
		super(context, R.layout.group_order_view, parentView);
	}

	@Override
	public View createView() {
		tvGroupNo = findView(R.id.tv_grouporder_no);
		tvState = findView(R.id.tv_grouporder_state);
		tvCreateTime = findView(R.id.tv_grouporder_createTime);
		tvTotal = findView(R.id.tv_grouporder_total);
		rvCells = findView(R.id.rv_grouporder_cells);
		btShipping = findView(R.id.bt_grouporder_shipping, this);
		btFinish = findView(R.id.bt_grouporder_finish, this);
		btCancel = findView(R.id.bt_grouporder_cancel, this);
		rvCells.setLayoutManager(new LinearLayoutManager(context));
		return super.createView();
	}

	@Override
	public void bindView(GroupOrder groupOrder) {
		// A null group order is replaced by an empty one, so the lines below read data without
		// null checks.
		super.bindView(groupOrder == null ? new GroupOrder() : groupOrder);
		tvGroupNo.setText("团号：" + data.getGroupNo());
		tvState.setText("状态：" + data.getStateTitle());
		tvCreateTime.setText("下单时间：" + data.getCreationTime());
		tvTotal.setText("金额：￥" + data.getTotalAmount());

		// A finished or cancelled group order has no action left; shipping comes before finishing.
		boolean open = data.getState() != STATE_CANCELLED && data.getState() != STATE_FINISHED;
		// Worked through: open with shipping status 0 shows shipping and cancel; a reply with
		// status 1 shows finish and cancel; state 4 or 5 hides all three, whatever the shipping
		// status.
		btShipping.setVisibility(open && data.getShippingStatus() == 0 ? View.VISIBLE : View.GONE);
		btFinish.setVisibility(open && data.getShippingStatus() == 1 ? View.VISIBLE : View.GONE);
		btCancel.setVisibility(open ? View.VISIBLE : View.GONE);

		// A new adapter on every bind, so a row that is reused or rebound after an action lists
		// only this group order's member orders.
		GroupCellAdapter cellAdapter = new GroupCellAdapter(context);
		cellAdapter.refresh(data.getOrders());
		rvCells.setAdapter(cellAdapter);
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored unless BaseModel.isCorrect accepts the bound order, since every
		// action sends data.getId().
		if (BaseModel.isCorrect(data) == false) {
			return;
		}
		switch (v.getId()) {
			case R.id.bt_grouporder_shipping:
				// Shipping has no confirmation dialog; the reply goes straight to rebind.
				HttpRequest.shippingGroupOrder(data.getId(), Constant.REQUEST_CODE_GROUPORDER_SHIPPING, rebind);
				break;
			case R.id.bt_grouporder_finish:
				new AlertDialog(context, "完成团单", "确定完成团单？", true, DIALOG_FINISH, this).show();
				break;
			case R.id.bt_grouporder_cancel:
				new AlertDialog(context, "取消团单", "确定取消团单？", true, DIALOG_CANCEL, this).show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		// Only the positive button sends a request; the negative one does nothing.
		if (!isPositive) {
			return;
		}
		if (requestCode == DIALOG_FINISH) {
			// Each action sends its own request code, and both replies go to the same rebind
			// listener as shipping.
			HttpRequest.groupOrderFinish(data.getId(), Constant.REQUEST_CODE_FINISH_ORDERS, rebind);
		} else if (requestCode == DIALOG_CANCEL) {
			HttpRequest.groupOrderCancel(data.getId(), Constant.REQUEST_CODE_CANCEL_ORDERS, rebind);
		}
	}

	/** shows the group order that an action answers with, or the server's message */
	private final OnHttpResponseListener rebind = new OnHttpResponseListener() {
		@Override
		public void onHttpResponse(int requestCode, String resultJson, Exception e) {
			// The exception argument is never read, so only the parsed body decides; a null model
			// is shown as a failed request.
			ResponseModel<GroupOrder> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<GroupOrder>>() {});
			if (responseModel == null) {
				showShortToast("网络请求失败");
				return;
			}
			if (!responseModel.success) {
				// A refusal shows the server's message followed directly by its details, with no
				// separator.
				showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
				return;
			}
			// Rebinding redraws the state, the buttons and the member cells from the returned
			// order; a null result falls back to an empty GroupOrder in bindView.
			bindView(responseModel.result);
		}
	};
}
