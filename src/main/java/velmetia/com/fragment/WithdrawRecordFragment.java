/*
 * Shows a paged, cached list of withdraw records for one date range. onCreateView wires the cache
 * callbacks and views, resets the range to the last 30 days, then starts a refresh. getListAsync
 * requests each page for the current beginDate and endDate, parses the JSON reply, broadcasts the
 * range's total amount and count, and hands the items to the base list. The range also names the
 * cache group.
 */
package velmetia.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import velmetia.com.adapter.WithdrawRecordAdapter;
import velmetia.com.model.PagedResultWithTotal;
import velmetia.com.model.ResponseModel;
import velmetia.com.model.WithdrawRecord;
import velmetia.com.util.BroadcastUtil;
import velmetia.com.util.Constant;
import velmetia.com.util.DateTimeUtil;
import velmetia.com.util.HttpRequest;

import zuo.biao.library.base.BaseHttpListFragment;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.CacheCallBack;
import zuo.biao.library.interfaces.OnHttpResponseListener;

public class WithdrawRecordFragment extends BaseHttpListFragment<WithdrawRecord, ListView, WithdrawRecordAdapter>
        implements CacheCallBack<WithdrawRecord> {
    public static final String ARGUMENT_RANGE = "ARGUMENT_RANGE";

    private LinearLayout baseHeader;

    /**
     * Sets an empty Bundle so that getArguments in onCreateView returns a bundle.
     */
    public static WithdrawRecordFragment createInstance() {
        WithdrawRecordFragment f = new WithdrawRecordFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        argument = getArguments();
        // Registers this fragment as the cache callback, which supplies the cache class, id, group
        // and count defined below.
        initCache(this);
        // initView resets the range to the last 30 days, so a setDate call made before the view is
        // created does not survive it.
        initView();
        initData();
        initEvent();

        // Starts loading only after views, data and events are set up.
        srlBaseHttpList.autoRefresh();
        return view;
    }

    /**
     * These fields are static, so all instances of this fragment share one range, and setDate or
     * initView on any instance changes it for every other instance.
     */
    private static String beginDate = "";
    private static String endDate = "";

    /**
     * The strings go to the request as given; initView writes them in yyyy-MM-dd form.
     */
    public void setDate(String beginDate, String endDate){
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    @Override
    public void initView() {
        super.initView();
        Calendar calendar = Calendar.getInstance();
        Date calDate = calendar.getTime();//获得当前时间
        // 默认查询最近30天
        this.beginDate = DateTimeUtil.convDate2Str(DateTimeUtil.datePlus(calDate, -30),"yyyy-MM-dd");
        this.endDate = DateTimeUtil.convDate2Str(calDate, "yyyy-MM-dd");
    }

    @Override
    public void setList(final List<WithdrawRecord> list) {
        setList(new AdapterCallBack<WithdrawRecordAdapter>() {
            @Override
            public WithdrawRecordAdapter createAdapter() {
                return new WithdrawRecordAdapter(context);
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
        // The page number and the shared range form the query, and the request code tags the reply
        // for the listener.
        HttpRequest.getSubjectWithdrawList(page,beginDate,endDate, Constant.REQUEST_CODE_REPORT_GET_WITHDRAWRECORD, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                ResponseModel<PagedResultWithTotal<WithdrawRecord>> response =
                        JSON.parseObject(resultJson, new TypeReference<ResponseModel<PagedResultWithTotal<WithdrawRecord>>>() {});
                // An unparseable response (no answer) ends the load as failed.
                if (response == null) {
                    showShortToast("网络请求失败");
                    onLoadFailed(page, e);
                    return;
                }
                // A failed response still falls through, so any result it carries is loaded as
                // well; without one the load ends as failed.
                if(!response.success)
                    showShortToast(response.error.getMessage()+response.error.getDetails());

                if(response.result!=null){
                    // Broadcasts the amount of the first footer row and the total row count for
                    // this range under the report_withdraw_total tag, before the page's items
                    // reach the list.
                    BroadcastUtil.updateReportTotal(beginDate, endDate, response.result.footer.get(0).getAmount(), response.result.totalCount, context, "report_withdraw_total");
                    onLoadSucceed(page,response.result.items);
                } else {
                    onLoadFailed(page, e);
                }
            }
        });
    }

    @Override
    public List<WithdrawRecord> parseArray(String json) {
        return zuo.biao.library.util.JSON.parseArray(json, WithdrawRecord.class);
    }

    @Override
    public Class<WithdrawRecord> getCacheClass() {
        return WithdrawRecord.class;
    }

    @Override
    public String getCacheId(WithdrawRecord data) {
        // Keys a record by its id as a string, so id 42 becomes "42"; a null record gives no key.
        return data == null ? null : data.getId()+"";
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        // Gives a key such as "range=<begin>~<end>", so rows cached for one range are not shown
        // for another.
        return "range=" + beginDate + "~" + endDate;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

}
