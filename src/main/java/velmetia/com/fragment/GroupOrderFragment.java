/*
 * Shows group orders of one type and date range as a paged, cached list. createInstance and
 * setType write a static type, and setDate writes static begin and end dates, so all instances
 * share them and the last write wins. An automatic refresh leads to getListAsync. That method
 * requests the current type, page and range and passes the items of the page to the base list. The
 * cache group is built from the same three values. initView sets no default range, so the dates
 * remain as setDate left them.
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

import velmetia.com.adapter.GroupOrderAdapter;
import velmetia.com.model.GroupOrder;
import velmetia.com.model.PageResult;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.Constant;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseHttpListFragment;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.CacheCallBack;
import zuo.biao.library.interfaces.OnHttpResponseListener;

public class GroupOrderFragment extends BaseHttpListFragment<GroupOrder, ListView, GroupOrderAdapter> implements  CacheCallBack<GroupOrder> {

    /**创建一个GroupOrderFragment实例
     * @return
     */
    public static GroupOrderFragment createInstance(int i) {
        GroupOrderFragment fragment = new GroupOrderFragment();
        // Writes the shared static type, not a per-instance field. Creating another instance
        // therefore changes the type that every instance queries.
        type=i;
        Bundle bundle = new Bundle();
        // The index is also stored in the arguments under ARGUMENT_RANGE, but the load reads the
        // static type.
        bundle.putInt(ARGUMENT_RANGE,i);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String ARGUMENT_RANGE = "ARGUMENT_RANGE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        argument = getArguments();

        // Cache callbacks are in place before the automatic refresh below starts the first load.
        initCache(this);
        initView();
        initData();
        initEvent();

        srlBaseHttpList.autoRefresh();

        return view;
    }

    /**
     * Static, so all GroupOrderFragment instances share one type. GroupOrderTabFragment sets it to
     * the index of the selected tab.
     */
    private static int type=0;

    private static String beginDate="";

    private static String endDate="";

    /**
     * Changes the type for every instance, taking effect on the next load.
     */
    public void setType(int type){
        GroupOrderFragment.type=type;
    }

    /**
     * Both dates are shared by all instances. A range chosen on one tab therefore applies to the
     * other tabs on their next load.
     */
    public void setDate(String beginDate,String endDate){
        GroupOrderFragment.beginDate=beginDate;
        GroupOrderFragment.endDate=endDate;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setList(final List<GroupOrder> list) {
        setList(new AdapterCallBack<GroupOrderAdapter>() {

            @Override
            public GroupOrderAdapter createAdapter() {
                return new GroupOrderAdapter(context);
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
        // type, page and the range are read when the request is made. A setType or setDate call
        // before onRefresh therefore changes what is asked for.
        HttpRequest.getGroupOrdersByMerchant(type,page,beginDate,endDate,Constant.REQUEST_CODE_GET_GROUP_ORDERS,new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                ResponseModel<PageResult<GroupOrder>> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<PageResult<GroupOrder>>>() {});
                // A null parse result (no answer) ends the load as failed.
                if (responseModel == null) {
                    showShortToast("网络请求失败");
                    onLoadFailed(page, e);
                    return;
                }

                // Assumes error is set whenever success is false. A failed response still falls
                // through and loads any result it carries; without one the load ends as failed.
                if (!responseModel.success) {
                    showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
                }
                if (responseModel.result!=null){
                    // Only the items of the page result are loaded; nothing else in the PageResult
                    // is used here.
                    onLoadSucceed(page, responseModel.result.items);
                } else {
                    onLoadFailed(page, e);
                }


            }
        });
    }

    @Override
    public List<GroupOrder> parseArray(String json) {
        // Decodes GroupOrder arrays with the library's JSON helper, separate from the fastjson
        // parsing of responses.
        return zuo.biao.library.util.JSON.parseArray(json, GroupOrder.class);
    }

    /**
     * Row taps have no action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Class<GroupOrder> getCacheClass() {
        return GroupOrder.class;
    }

    @Override
    public String getCacheId(GroupOrder item) {
        // A null item gives null; otherwise the id is returned as decimal text.
        return item == null ? null : item.getId() + "";
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }


    /**缓存数量
     */
    @Override
    public int getCacheCount() {
        return 10;
    }

    /**缓存要求的组名
     * @return range=beginDate~endDate&type=type
     */
    @Override
    public String getCacheGroup() {
        // Each type and date range keeps its own cached orders.
        return "range=" + beginDate + "~" + endDate + "&type=" + type;
    }
}
