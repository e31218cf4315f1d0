/*
 * Builds every network request the merchant app sends, one static method per server endpoint. Each
 * method fills a parameter map and forms a URL from URL_BASE plus a fixed path. It then passes
 * both to the shared HttpManager instance along with the caller's requestCode and listener. The
 * answer arrives later through that listener, where requestCode tells concurrent calls apart.
 * Queries go through get, state changes through post and uploads through postFile. Some endpoints
 * take their ids in the query string while the map stays empty or repeats them, and every paged
 * list uses ten rows per page, offset by ten times the page number.
 */
package velmetia.com.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velmetia.com.model.Product;
import velmetia.com.model.ProductCategory;

import zuo.biao.library.interfaces.OnHttpResponseListener;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;
import zuo.biao.library.util.SettingUtil;
import zuo.biao.library.util.StringUtil;

/**
 * 网络请求类（所有网络请求尽可能在这里，不能则在支持类库中）
 */

public class HttpRequest {
	/**
	 * Evaluated once, when the class is first loaded; because it is static final, a server address
	 * changed later through SettingUtil does not reach the URLs built here until the class is
	 * loaded again, in practice in a new process.
	 */
	public static final String URL_BASE = SettingUtil.getCurrentServerAddress();
	public static final String ID = "id";
	public static final String PHONE = "phone";
	public static final String PASSWORD = "password";
	public static final String CURRENT_USER_ID = "currentUserId";
	public static final String USER_ID = "userId";
	public static final String PAGE_NUM = "pageNum";
	public static final String RANGE = "range";

	/**所有用户
	 */
	public static final int USER_LIST_RANGE_ALL = 0;
	/**用户自己推荐的用户
	 */
	public static final int USER_LIST_RANGE_RECOMMEND = 1;

	/**URL编码查询参数值，null保持为"null"
	 */
	private static String encodeQueryValue(String value) {
		// A null value becomes the literal text null in the query, so the server receives those
		// four letters rather than a missing parameter.
		if (value == null) {
			return "null";
		}
		try {
			// Percent-encodes reserved characters and turns spaces into plus signs; for example
			// 08:00 becomes 08%3A00 and +61 becomes %2B61.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch only satisfies
			// the checked exception and would pass the value through unencoded.
			return value;
		}
	}

	/**有道翻译
	 */
	public static void translate(String wd, int requestCode, OnHttpResponseListener onHttpResponseListener) {
		// Goes to a fixed external translation host instead of URL_BASE, so the server setting has
		// no effect here; q carries the word to translate and doctype asks for a JSON reply.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("q", wd);
		parameters.put("keyfrom", "YOUR_KEYFROM");
		parameters.put("key", "YOUR_API_KEY");
		parameters.put("type", "data");
		parameters.put("doctype", "json");
		parameters.put("version", "1.1");
		HttpManager.getInstance().get(parameters, "http://fanyi.youdao.com/openapi.do", requestCode, onHttpResponseListener);
	}

	/**登录
	 * @param phone
	 * @param password
	 */
	public static void login(String phone, String password, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap<>();
		map.put("userNameOrEmailAddress", phone);
		map.put("password", password);

		// The map goes as the form body, so the password stays out of the URL.
		String url = URL_BASE + "/api/TokenAuth/AuthenticateByMerchant";

		// This is the only post call in this class whose third argument is false; every other post
		// call passes true.
		HttpManager.getInstance().post(map, url,false, requestCode, listener);
	}

	/**
	 * 修改密码
	 * @param oldPwd 旧密码
	 * @param newPwd 新密码用新密码edit
	 * @param confirmPwd 新密码用新密码edit
	 */
	public static void changePasswordByMerchant(String oldPwd, String newPwd,String confirmPwd, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap<>();
		map.put("oldPwd", oldPwd);
		map.put("newPlainPwd", newPwd);
		map.put("confirmPlainPwd", confirmPwd);

		// Both new-password fields are sent exactly as given; no comparison between them happens
		// on the client side.
		String url = URL_BASE + "/api/services/app/Account/ChangePasswordByMerchant";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 上传文件
	 * @param fileName
	 */
	public static void upload(File fileName, int requestCode, OnHttpResponseListener listener) {
		String url = URL_BASE + "/media/Upload";
		// The parameter is a File despite its name, and it is handed whole to postFile with no
		// other form fields.
		HttpManager.getInstance().postFile(fileName,url, requestCode, listener);
	}

	/**
	 * 获取用户信息
	 */
	public static void getuserInfo(int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		// Same endpoint and empty parameters as getUserInfo, so either method issues an identical
		// request.
		String url = URL_BASE + "/api/services/app/Session/GetCurrentLoginInformations";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**
	 * 获取单个或者所有订单未读通知数量
	 */
	public static void getOrderTip(int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		String url = URL_BASE + "/api/services/app/Order/GetOrderTip";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**
	 * 获取隐私号码
	 * @param orderId
	 */
	public static void getPrivacePhoneNumber(long orderId, int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		// The order id travels only in the query string; a long concatenates as plain decimal
		// digits, so it needs no encoding while the map stays empty.
		String url = URL_BASE + "/api/services/app/Order/GetPrivacePhoneNumber?orderId="+orderId;
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**
	 * 获取单个或者所有：
	 * none(1),等待顾客支付,  wait(2):准备中; shipping(3):配送中; pause(4):暂停中
	 * ;cancel(5):已取消;all(6)所有 finished 已完成
	 * @param type
	 * @param pageNum
	 * @param beginTime
	 * @param endTime
	 */
	public static void getOrders(int type,int pageNum, String beginTime,String endTime, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// Page size is fixed at ten and skipCount is the row offset: pageNum 0 skips 0 rows,
		// pageNum 3 skips 30 and asks for rows 31 to 40, so page numbers start at zero.
		map.put("maxResultCount", 10);
		map.put("type", type);
		map.put("skipCount", 10*pageNum);
		// beginTime and endTime are placed in the map unchanged; any encoding of them is left to
		// HttpManager.get.
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);
		String url = URL_BASE + "/api/services/app/Order/GetOrdersByMerchantId";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 获取togo套餐列表
	 * @param type
	 * @param pageNum
	 * @param beginTime
	 * @param endTime
	 * @param requestCode
	 * @param listener
	 */
	public static void getGroupOrdersByMerchant(int type,int pageNum, String beginTime,String endTime, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// Same paging as getOrders, ten rows per page offset by ten times pageNum, with the size
		// key spelled MaxResultCount here.
		map.put("MaxResultCount", 10);
		map.put("type", type);
		map.put("skipCount", 10*pageNum);
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);
		String url = URL_BASE + "/api/services/app/GroupOrder/GetGroupOrdersByMerchant";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**
	 * 确认订单 商家 status等，status=1准备中
	 * @param id
	 */
	public static void confirmOrder(long id, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		// confirmOrder, finishOrder and cancelOrder post to the same endpoint and differ only in
		// the status value, plus cancelReason when cancelling.
		map.put("status", 1);
		String url = URL_BASE + "/api/services/app/Order/MerchantChangeOrderStatus";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 订单正在配送中
	 * @param id
	 */
	public static void shippingOrder(long id, int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		// Unlike the status endpoint, this one takes the id in the query string and sends an empty
		// body.
		String url = URL_BASE + "/api/services/app/Order/MerchantChangeOrderShippingStatus?id="+id;
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 完成订单 商家，status=2
	 * @param id
	 */
	public static void finishOrder(long id, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		map.put("status", 2);
		String url = URL_BASE + "/api/services/app/Order/MerchantChangeOrderStatus";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 商家同意取消订单
	 * @param id
	 */
	public static void agreeApplyCancel(long id, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		// agreeApplyCancel and disagreeApplyCancel share this endpoint and body shape, differing
		// only in isAgree.
		map.put("isAgree", true);
		String url = URL_BASE + "/api/services/app/Order/MerchantOperateApplyCancel";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 商家拒绝取消订单
	 * @param id
	 */
	public static void disagreeApplyCancel(long id, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		map.put("isAgree", false);
		String url = URL_BASE + "/api/services/app/Order/MerchantOperateApplyCancel";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 商家同意售后
	 * @param id
	 */
	public static void agreeAfterService(long id, int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		// serviceAction in the query decides the outcome, 1 here and 2 in disagreeAfterService,
		// both with an empty body.
		String url = URL_BASE + "/api/services/app/OrderAfterService/MerchantOperateAfterService?id="+id+"&serviceAction=1";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**商家拒绝售后
	 * @param id
	 */
	public static void disagreeAfterService(long id, int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		String url = URL_BASE + "/api/services/app/OrderAfterService/MerchantOperateAfterService?id="+id+"&serviceAction=2";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 商家打印小票
	 * @param id
	 */
	public static void printTicket(long id, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		String url = URL_BASE + "/api/services/app/Order/MerchantChangePrintStatus";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 取消订单 商家 status等，status=3 订单取消
	 * @param id
	 */
	public static void cancelOrder(long id,String  cancelReason, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		map.put("status", 3);  //后台定义的
		map.put("cancelReason", cancelReason);
		String url = URL_BASE + "/api/services/app/Order/MerchantChangeOrderStatus";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 商家开始配送togo订单
	 * @param groupOrderId
	 */
	public static void shippingGroupOrder(long groupOrderId, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("groupOrderId", groupOrderId);
		// groupOrderId is sent twice, once in the body and once in the query string.
		String url = URL_BASE + "/api/services/app/GroupOrder/GroupOrderShippingOperate?groupOrderId="+groupOrderId;
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 完成togo订单
	 * @param groupOrderId
	 */
	public static void groupOrderFinish(long groupOrderId, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// groupOrderFinish and groupOrderCancel share the GroupOrderOperate endpoint and differ
		// only in the state value.
		map.put("groupOrderId", groupOrderId);
		map.put("state", 5);  //后台定义的完成state
		String url = URL_BASE + "/api/services/app/GroupOrder/GroupOrderOperate";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 取消togo订单
	 * @param groupOrderId
	 */
	public static void groupOrderCancel(long groupOrderId, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("groupOrderId", groupOrderId);
		map.put("state", 4);  //后台定义的，取消state
		String url = URL_BASE + "/api/services/app/GroupOrder/GroupOrderOperate";
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/**
	 * 获取当前登陆用户信息
	 */
	public static void getUserInfo( int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		String url = URL_BASE + "/api/services/app/Session/GetCurrentLoginInformations";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**
	 * 获取商户信息
	 */
	public static void getMyMerchant( int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		String url = URL_BASE + "/api/services/app/Merchant/GetMyMerchant";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**
	 * 设置商户信息
	 * @param phone
	 * @param beginTime
	 * @param endTime
	 * @param businessSuspended
	 */
	public static void setMerchant(String phone, String beginTime,String endTime, boolean businessSuspended, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("phone", phone);
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);
		map.put("businessSuspended", businessSuspended);
		// The same four values also go in the query string: the three strings pass through
		// encodeQueryValue, so a beginTime of 9:30 appears as 9%3A30 and a null phone as the text
		// null, while businessSuspended is appended as true or false.
		String url = URL_BASE + "/api/services/app/Merchant/SimpleModifyMerchantByApp?phone="+encodeQueryValue(phone)+"&beginTime="+encodeQueryValue(beginTime)+"&endTime="+encodeQueryValue(endTime)+"&businessSuspended="+businessSuspended;
		HttpManager.getInstance().post(map, url, true, requestCode, listener);
	}

	/** 获取店铺分类
	 */
	public static void getProductCategorys(long sid,long parentCategoryId,
			int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap();
		// Both ids are longs placed straight into the query string; the map stays empty.
		String url = URL_BASE + "/api/services/app/Product/GetProductCategorys?sid="+sid+"&parentCategoryId="+parentCategoryId;
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 新增或者修改商品分类
	 * @param productCategory
	 */
	public static void createOrUpdateProductCategory(ProductCategory productCategory,
			int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// Copies each ProductCategory field into the body one by one; a null productCategory
		// throws NullPointerException here before any request is made, and a field added to the
		// model is not sent until it is listed below.
		map.put("id", productCategory.getId());
		map.put("categoryId", productCategory.getCategoryId());
		map.put("name", productCategory.getName());
		map.put("parentCategoryId", productCategory.getParentCategoryId());
		map.put("sid", productCategory.getSid());
		map.put("mid", productCategory.getMid());
		map.put("sort", productCategory.getSort());
		map.put("status", productCategory.getStatus());
		String url = URL_BASE + "/api/services/app/Product/createOrUpdateProductCategory";
		HttpManager.getInstance().post(map,url, true, requestCode, listener);
	}

	/**  删除商品分类
	 * @param productCategoryId
	 */
	public static void deleteProductCategory(long productCategoryId,
			int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("productCategoryId", productCategoryId);

		// The id goes in both the body and the query string under the same key.
		String url = URL_BASE + "/api/services/app/Product/DeleteProductCategory?productCategoryId="+productCategoryId;
		HttpManager.getInstance().post(map,url, true, requestCode, listener);
	}

	/** 获取某分类下的商品列表
	 * @param categoryId
	 */
	public static void getProductsByMerchant(long categoryId,
			int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap<>();
		String url = URL_BASE + "/api/services/app/Product/GetProductsByMerchant?categoryId="+categoryId;
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 通过产品id获取产品信息
	 * @param id
	 */
	public static void getProductById(long id,
			int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap<>();
		String url = URL_BASE + "/api/services/app/Product/GetProductById?id="+id;
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 获取规格
	 * @param productId
	 */
	public static void getProductSpecific(long productId, int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap<>();
		String url = URL_BASE + "/api/services/app/Product/GetProductSpecific?productId="+productId;
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 删除菜品
	 * @param id
	 */
	public static void deleteProduct(long id,
			int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("id", id);
		// The body names the value id while the query string names it productId.
		String url = URL_BASE + "/api/services/app/Product/Delete?productId="+id;
		HttpManager.getInstance().post(map,url, true, requestCode, listener);
	}

	/** 添加或者修改产品接口
	 * @param product
	 */
	public static void createOrUpdate(Product product,
			int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// As with categories, each Product field is copied by hand, so a null product throws
		// before any request and fields not listed here are not sent.
		map.put("id", product.getId());
		map.put("sid", product.getSid());
		map.put("mid", product.getMid());
		map.put("name", product.getName());
		map.put("price", product.getPrice());
		map.put("isPublish", product.isPublish());
		map.put("groupPrice1", product.getGroupPrice1());
		map.put("productCategoryId", product.getProductCategoryId());
		map.put("productImg", product.getProductImg());

		String url = URL_BASE + "/api/services/app/Product/CreateOrUpdate";
		HttpManager.getInstance().post(map,url, true, requestCode, listener);
	}

	/** 解绑商家设备
	 * @param sn
	 * @param requestCode
	 * @param listener
	 */
	public static void unbindEquipment(String sn, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("sn", sn);
		String url = URL_BASE + "/api/services/app/EquipmentBindRecord/UnBindEquipment";
		HttpManager.getInstance().post(map,url, true, requestCode, listener);
	}

	/** 绑定设备
	 * @param sn
	 * @param sid
	 * @param requestCode
	 * @param listener
	 */
	public static void createEquipmentBindRecord(String sn, long sid, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		map.put("sn", sn);
		map.put("sid", sid);
		String url = URL_BASE + "/api/services/app/EquipmentBindRecord/CreateEquipmentBindRecord";
		HttpManager.getInstance().post(map,url, true, requestCode, listener);
	}


	/** 获取商家日营业数据
	 * @param pageNum
	 * @param beginTime
	 * @param endTime
	 * @param requestCode
	 * @param listener
	 */
	public static void getDayReport(int pageNum, String beginTime, String endTime, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// Paged like the order lists, ten rows per page with skipCount ten times pageNum, so
		// pageNum 2 skips the first 20 rows.
		map.put("MaxResultCount", 10);
		map.put("skipCount", 10*pageNum);
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);
		String url = URL_BASE + "/api/services/app/Merchant/GetDayReport";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 查询商家提现列表
	 * @param pageNum
	 * @param beginTime
	 * @param endTime
	 * @param requestCode
	 * @param listener
	 */
	public static void getSubjectWithdrawList(int pageNum,  String beginTime, String endTime, int requestCode, OnHttpResponseListener listener) {
		Map map = new HashMap();
		// Same ten-row paging; pageNum 1 skips the first 10 records.
		map.put("MaxResultCount", 10);
		map.put("skipCount", 10*pageNum);
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);
		String url = URL_BASE + "/api/services/app/Withdraw/getSubjectWithdrawList";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/** 获取商家绑定的设备列表
	 * @param requestCode
	 * @param listener
	 */
	public static void getEquipmentBindList(int requestCode, OnHttpResponseListener listener) {
		HashMap map = new HashMap<>();
		String url = URL_BASE + "/api/services/app/EquipmentBindRecord/GetEquipmentBindList";
		HttpManager.getInstance().get(map, url, requestCode, listener);
	}

	/**添加已存在的parameters
	 * @param parameters
	 * @param key
	 * @param value
	 */
	@Deprecated
	public static void addExistParameter(List<Parameter> parameters
			, String key, Object value) {
		if (parameters == null) {
			parameters = new ArrayList<Parameter>();
		}
		// A Parameter is added only when StringUtil reports both key and value non-empty;
		// otherwise the call does nothing.
		if (StringUtil.isNotEmpty(key, true) && StringUtil.isNotEmpty(value, true)) {
			parameters.add(new Parameter(key, value));
		}
	}

}
