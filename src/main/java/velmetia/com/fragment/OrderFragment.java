/*
 * Pulls pages of orders through HttpRequest.getOrders for this fragment's type and the range set
 * by setDate, and hands each page to the base list through onLoadSucceed or onLoadFailed. The type
 * comes from the arguments that createInstance writes; onCreateView reads it before initCache, so
 * the cache group and every request use it. The last 10 orders are cached per type and range,
 * keyed by order id.
 */
package velmetia.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import velmetia.com.adapter.OrderAdapter;
import velmetia.com.model.Order;
import velmetia.com.model.PageResult;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseHttpListFragment;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.CacheCallBack;
import zuo.biao.library.interfaces.OnHttpResponseListener;

/**
 * Lists the orders of one type (as HttpRequest.getOrders documents it) in a date range; each tab
 * of OrderTabFragment is one instance.
 */
public class OrderFragment extends BaseHttpListFragment<Order, ListView, OrderAdapter> implements CacheCallBack<Order> {

    public static final String ARGUMENT_TYPE = "ARGUMENT_TYPE";

    /**创建一个OrderFragment实例
     * @param type the order type it lists
     * @return
     */
    public static OrderFragment createInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type;
    /**
     * Empty strings until setDate is called; they go into the request and the cache group as they
     * are.
     */
    private String beginDate = "";
    private String endDate = "";

    /**
     * Only stores the range; the caller must refresh afterwards, as OrderTabFragment does with
     * onRefresh, for the list to load with these dates.
     */
    public void setDate(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        argument = getArguments();
        type = argument.getInt(ARGUMENT_TYPE);

        initCache(this);
        initView();
        initData();
        initEvent();

        // Starts a refresh as soon as the view exists, so the first page loads without a pull.
        srlBaseHttpList.autoRefresh();

        return view;
    }

    @Override
    public void setList(final List<Order> list) {
        setList(new AdapterCallBack<OrderAdapter>() {

            @Override
            public OrderAdapter createAdapter() {
                return new OrderAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void getListAsync(final int page) {
        HttpRequest.getOrders(type, page, beginDate, endDate, Constant.REQUEST_CODE_GET_ORDERS, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                ResponseModel<PageResult<Order>> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<PageResult<Order>>>() {});
                // A null model means there is no usable body, so the page fails with the
                // listener's exception.
                if (responseModel == null) {
                    showShortToast("网络请求失败");
                    onLoadFailed(page, e);
                    return;
                }
                // A refused request only shows the server's message and details; the page still
                // loads if result is present, and fails otherwise.
                if (!responseModel.success) {
                    showShortToast(responseModel.error.getMessage() + responseModel.error.getDetails());
                }
                if (responseModel.result != null) {
                    onLoadSucceed(page, responseModel.result.items);
                } else {
                    onLoadFailed(page, e);
                }
            }
        });
    }

    @Override
    public List<Order> parseArray(String json) {
        // Uses the library's JSON, spelled out in full because fastjson's JSON is imported under
        // the same name.
        return zuo.biao.library.util.JSON.parseArray(json, Order.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Class<Order> getCacheClass() {
        return Order.class;
    }

    @Override
    public String getCacheId(Order item) {
        // An id of 42 gives the key "42"; a null item gives a null key.
        return item == null ? null : item.getId() + "";
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        // Type 2 with dates a and b gives "type=2&range=a~b"; before setDate it is
        // "type=2&range=~", so each range keeps its own cache.
        return "type=" + type + "&range=" + beginDate + "~" + endDate;
    }
}
