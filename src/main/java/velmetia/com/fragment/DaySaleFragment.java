/*
 * Shows daily sales for a date range as a paged, cached list. onCreateView sets up the cache, and
 * initView resets the range. An automatic refresh then reaches getListAsync, which requests one
 * report page, broadcasts the totals for the range and hands the day rows to the base list.
 * beginDate and endDate are static, so every instance shares one range. setDate changes that
 * range, and both the next load and the cache group read it.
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import velmetia.com.adapter.DaySaleAdapter;
import velmetia.com.model.BaseDaySale;
import velmetia.com.model.DaySale;
import velmetia.com.model.ResponseModel;
import velmetia.com.util.BroadcastUtil;
import velmetia.com.util.Constant;
import velmetia.com.util.DateTimeUtil;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseHttpListFragment;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.CacheCallBack;
import zuo.biao.library.interfaces.OnHttpResponseListener;

public class DaySaleFragment extends BaseHttpListFragment<DaySale, ListView, DaySaleAdapter> implements  CacheCallBack<DaySale> {

    /**创建一个DaySaleFragment实例
     * @return
     */
    public static DaySaleFragment createInstance() {
        // The arguments bundle stays empty. The range comes from initView or setDate, not from
        // arguments.
        DaySaleFragment fragment = new DaySaleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String ARGUMENT_RANGE = "ARGUMENT_RANGE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call comes first. The view returned at the end of this method is not assigned
        // in this class.
        super.onCreateView(inflater, container, savedInstanceState);

        argument = getArguments();

        // This fragment is registered as the cache callback before the first load starts. The
        // cache group that load uses then reads the range that initView has just set.
        initCache(this);
        initView();
        initData();
        initEvent();

        // Starts the first load without a user pull, after initView has already fixed the range.
        srlBaseHttpList.autoRefresh();
        return view;
    }
    /**
     * Static, so every DaySaleFragment shares one begin date. It stays empty until initView or
     * setDate sets it.
     */
    private static String beginDate="";

    private static String endDate="";

    /**
     * Both assignments write the shared static fields, whichever instance is called. The new range
     * takes effect on the next getListAsync and getCacheGroup call.
     */
    public void setDate(String beginDate,String endDate){
        this.beginDate=beginDate;
        DaySaleFragment.endDate=endDate;
    }

    @Override
    public void initView() {
        super.initView();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Each time the view is built, the range resets to run from DateTimeUtil.datePlus(now,
        // -30) through now, both as yyyy-MM-dd text. This replaces any range given to setDate
        // earlier.
        this.beginDate = DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(date,-30),"yyyy-MM-dd");
        this.endDate=DateTimeUtil.convDate2Str(date,"yyyy-MM-dd");
    }

    @Override
    public void setList(final List<DaySale> list) {
        // createAdapter supplies a DaySaleAdapter on this fragment's context, and refreshAdapter
        // hands it the loaded list.
        setList(new AdapterCallBack<DaySaleAdapter>() {

            @Override
            public DaySaleAdapter createAdapter() {
                return new DaySaleAdapter(context);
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
        // The range is read when the request is made, and this request code tags the reply as the
        // day sales report.
        HttpRequest.getDayReport(page,this.beginDate,endDate,Constant.REQUEST_CODE_REPORT_GET_DAYSALES,new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                ResponseModel<BaseDaySale> responseModel = JSON.parseObject(resultJson, new TypeReference<ResponseModel<BaseDaySale>>() {});
                // A null parse result (no answer) ends the load as failed.
                if (responseModel == null) {
                    showShortToast("网络请求失败");
                    onLoadFailed(page, e);
                    return;
                }
                // Assumes error is set whenever success is false. A failed response still falls
                // through, so any result it carries is broadcast and loaded; without one the load
                // ends as failed.
                if (!responseModel.success) {
                    showShortToast(responseModel.error.getMessage()+responseModel.error.getDetails());
                }
                if (responseModel.result!=null){

                    BaseDaySale baseDaySale = responseModel.result;
                    // Sends the total amount and count for the current range out under the string
                    // report_daysale_total, before the rows are loaded.
                    BroadcastUtil.updateReportTotal(beginDate,endDate,baseDaySale.getTotalAmount(),
                            baseDaySale.getTotalCount(),context,
                            "report_daysale_total");

                    // Only the day rows inside the result reach the list; the totals travel by
                    // broadcast instead.
                    onLoadSucceed(page, responseModel.result.getDaySaleDtos());
                } else {
                    onLoadFailed(page, e);
                }


            }
        });
    }

    @Override
    public List<DaySale> parseArray(String json) {
        // Decodes a DaySale JSON array with the library's own JSON helper, not the fastjson used
        // for the response.
        return zuo.biao.library.util.JSON.parseArray(json, DaySale.class);
    }

    /**
     * Taps on a row have no action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public Class<DaySale> getCacheClass() {
        return DaySale.class;
    }

    @Override
    public String getCacheId(DaySale item) {
        // A null item gives a null id. Otherwise the id is returned as decimal text, so id 42
        // gives "42".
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
     * @return range=beginDate~endDate
     */
    @Override
    public String getCacheGroup() {
        // Each date range keeps its own cached items.
        return "range=" + beginDate + "~" + endDate;
    }
}
