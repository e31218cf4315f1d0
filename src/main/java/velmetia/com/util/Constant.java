/*
 * Holds the app's fixed project links and the integer codes that tag each HTTP request and each
 * Intent or permission request. A code is read back where a response or result arrives, such as
 * the requestCode given to an OnHttpResponseListener, so each value must be unique, and no two
 * codes here repeat. Codes are grouped in blocks of ten by area, leaving gaps for new codes
 * without renumbering.
 */
package velmetia.com.util;

public class Constant {
	/**
	 * 官网地址，这里是GitHub，最新代码，问题，说明都在上面
	 */
	public static final String APP_OFFICIAL_WEBSITE = "https://github.com/example-dev/ExampleLibrary";
	/**
	 * 下载地址，非GitHub地址
	 */
	public static final String APP_DOWNLOAD_WEBSITE = "http://files.example/files/example-dev/ExampleDemoApp.apk";
	/**
	 * 开发者的GitHub地址
	 */
	public static final String APP_DEVELOPER_WEBSITE = "https://github.com/example-dev";
	/**
	 * 更新日志的GitHub地址
	 */
	public static final String UPDATE_LOG_WEBSITE = "github.com/example-dev/Android-ExampleLibrary/commits/master";
	/**
	 * 开发者的微博
	 */
	public static final String APP_OFFICIAL_WEIBO = "weibo.com/1000000000";
	/**
	 * 开发者的邮箱，日常反馈意见，问题等
	 */
	public static final String APP_OFFICIAL_EMAIL = "developer@mail.example";
	/**
	 * 开发者的博客
	 */
	public static final String APP_OFFICIAL_BLOG = "http://blog.example/u/1000000";

	/**
	 * Codes 10 to 13 cover account calls: login, user info, logout and password change.
	 */
	public static final int REQUEST_CODE_LOGIN = 10;//登录请求code

	public static final int REQUEST_CODE_GET_USERINFO = 11;//获取用户信息

	public static final int REQUEST_CODE_LOGOUT = 12;//退出登录请求code

	public static final int REQUEST_CODE_ACCOUNT_CHANGEPASSWORD = 13;//修改密码

	/**
	 * The 20s fetch orders and order tips and cover the map, phone call and print actions; 22 is
	 * the code BroadcastUtil.getOrderTip sends.
	 */
	public static final int REQUEST_CODE_GET_ORDERS=20;//获取普通订单

	public static final int REQUEST_CODE_GET_GROUP_ORDERS=21;//获取拼团订单

	public static final int REQUEST_CODE_GET_ORDER_TIP=22;//获取订单提示

	public static final int REQUEST_CODE_OPEN_MAP=23;//打开定位导航

	public static final int REQUEST_CODE_PHONE_CALL=24;//拨打电话

	public static final int REQUEST_CODE_PRINT_TICKET=25;//向收银机发出打印信息

	/**
	 * The 30s change an order's state, including agreeing or refusing cancellation and after-sales
	 * results; 33 and 34 are not assigned.
	 */
	public static final int REQUEST_CODE_CONFIRM_ORDERS=30;//确认订单

	public static final int REQUEST_CODE_SHIPPING_ORDERS=31;//配送订单

	public static final int REQUEST_CODE_FINISH_ORDERS=32;//完成订单

	public static final int REQUEST_CODE_CANCEL_ORDERS=35;//取消订单

	public static final int REQUEST_CODE_APPLYCANCEL_AGREE=36;//商家取消订单(同意)

	public static final int REQUEST_CODE_APPLYCANCEL_DISAGREE=37;//商家取消订单（不同意）

	public static final int REQUEST_CODE_AFTERSERVICE_AGREE=38;//接受售后服务结果（同意）

	public static final int REQUEST_CODE_AFTERSERVICE_DISAGREE=39;//接受售后服务结果（不同意）

	/**
	 * The 40s fetch report data: daily sales and withdrawal records.
	 */
	public static final int REQUEST_CODE_REPORT_GET_DAYSALES=40;//获取日营业额

	public static final int REQUEST_CODE_REPORT_GET_WITHDRAWRECORD=41;//获取提现记录

	/**
	 * The 50s cover merchant info and the printer list with unbinding; shop settings sit alone at
	 * 61 and group-order shipping at 70.
	 */
	public static final int REQUEST_CODE_GET_MERCHANTINFO = 50; //获取商家信息

	public static final int REQUEST_CODE_GET_PRINTBINDRECORD = 51;  //获取打印机列表

	public static final int REQUEST_CODE_GET_PRINTBINDRECORD_UNBIND = 52;  //打印机解除绑定

	public static final int REQUEST_CODE_MERCHANT_SETTING_SAVE = 61;    //修改商铺配置

	public static final int REQUEST_CODE_GROUPORDER_SHIPPING = 70;  //拼团发货

	/**
	 * 80 to 88 cover selecting, listing, editing, saving and deleting product categories and
	 * products, plus product specifications.
	 */
	public static final int REQUEST_CODE_PRODUCTCATEGORY_SELECT = 80;   //选择商品类别

	public static final int REQUEST_CODE_PRODUCTCATEGORY_QUERY = 81;    //商品类别列表

	public static final int REQUEST_CODE_PRODUCT_QUERY = 82;    //商品列表

	public static final int REQUEST_CODE_PRODUCTSPECIFIC_QUERY = 83;    //获取商品规格

	public static final int REQUEST_CODE_PRODUCT_DELETE = 84;    //删除商品

	public static final int REQUEST_CODE_PRODUCT_EDIT = 85;    //编辑商品

	public static final int REQUEST_CODE_PRODUCTCATEGORY_EDIT = 86;    //修改商品类别

	public static final int REQUEST_CODE_PRODUCTCATEGORY_SAVE = 87;    //保存商品类别

	public static final int REQUEST_CODE_PRODUCTCATEGORY_DELETE = 88;    //删除商品类别

	/**
	 * From 100 up, codes tag screen and permission flows rather than server calls: scanning, date
	 * picking, the order bottom window, equipment serial entry and binding, and camera permission.
	 */
	public static final int REQUEST_CODE_SCANNING=100;//开始扫描

	public static final int REQUEST_TO_DATE_PICKER=101;//时间选择器(Intent 中的调用code)

	public static final int REQUEST_TO_ORDER_BOTTOM_WINDOW=102;//订单的底部框（OrderActivity和OrderDetailActivity中的弹出框)

    public static final int REQUEST_CODE_EQUIPMENT_SN_INPUT = 103;  //输入机器编码

	public static final int REQUEST_CODE_EQUIPMENT_SN_BIND = 104;   //绑定机器编码

	public static final int REQUEST_CODE_EQUIPMENT_APPLY_CAMERA = 105;	//申请相机权限

	/** 设置店铺logo的时候用*/
	public static final int REQUEST_CODE_SELECT_PICTURE = 106;	//添加图片

	/**
	 * 107 to 109 follow 106 for the crop, album and camera steps of picture selection.
	 */
	public static final int REQUEST_CODE_SELECT_PICTURE_CUT = 107;	//裁剪图片

	public static final int REQUEST_CODE_SELECT_PICTURE_ALBUM = 108;	//选择相册

	public static final int REQUEST_CODE_SELECT_PICTURE_CAMERA = 109;	//选择照相机
}
