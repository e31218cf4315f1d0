/*
 * Sends UI-update broadcasts. getOrderTip asks the server for order counts through HttpRequest
 * and, once a response parses with success and a result, broadcasts "action.updateUI" with the
 * normal and group order counts. These are the same action and extra names ServiceUpdateOrderTip
 * uses, so a receiver reads both sources alike. updateReportTotal needs no network: it formats a
 * date range and totals into one two-line string and broadcasts it under "action.updateui.total"
 * with an extra name chosen by the caller.
 */
package velmetia.com.util;

import static velmetia.com.util.Constant.REQUEST_CODE_GET_ORDER_TIP;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import velmetia.com.model.OrderTip;
import velmetia.com.model.ResponseModel;

import zuo.biao.library.interfaces.OnHttpResponseListener;

public final class BroadcastUtil {

    /**
     * 从服务器获取订单标记
     * @param context
     */
    public static void getOrderTip(final Context context){
        // The request is tagged with code 22, which the listener gets back as requestCode; the
        // response is handled only inside this callback.
        HttpRequest.getOrderTip(REQUEST_CODE_GET_ORDER_TIP,new OnHttpResponseListener(){
            @Override
            public void onHttpResponse(int requestCode, String resultJson, Exception e) {

                ResponseModel<OrderTip> response;
                try {
                    // The anonymous TypeReference keeps the generic type, so result is parsed into
                    // an OrderTip rather than left as a raw JSON object.
                    response = JSON.parseObject(resultJson
                            , new TypeReference<ResponseModel<OrderTip>>() {
                            });
                } catch (JSONException ex) {
                    return;
                }
                // A body that is not JSON, a null parse result, an unsuccessful response or a
                // missing result ends the callback silently, so no broadcast goes out.
                if(response==null){
                    return;
                }
                if(!response.success){
                    return;
                }
                if(response.result==null||!response.success){
                    return;
                }
                Intent intent=new Intent();
                intent.putExtra("orderTip",response.result.getNormalOrder());
                intent.putExtra("groupOrderTip",response.result.getGroupOrder());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("action.updateUI");
                // Uses the context captured from getOrderTip's argument, which must still be
                // usable when the response arrives.
                context.sendBroadcast(intent);

            }
        });
    }


    public static void updateReportTotal(String startDate,String endDate,Double totalAmount,int orderNum,Context
            context,String key){
        Intent intent=new Intent();
        // With startDate "A" and endDate "B" this gives "A 至 B".
        String date = startDate + " 至 " + endDate;
        // A totalAmount of 12.5 and orderNum of 3 give "总金额：12.5  总笔数：3"; a null totalAmount
        // prints as "null".
        String price="总金额：" + totalAmount + "  " + "总笔数：" + orderNum;
        // The CR-LF pair puts the date range and the totals on separate lines.
        String transferString=date+ "\r\n"+price;

        // The receiver must read the same key the caller passed here to find the string.
        intent.putExtra(key,transferString);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("action.updateui.total");
        context.sendBroadcast(intent);
    }
}
