package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's server (see ShopServer): one merchant's data, loaded from seed.json, and
 * the rules each path applies to it. Dates in the seed are days before today, so the data always
 * falls in the app's default ranges.
 */
class ShopData {

	/** a request the server refuses, with the message and details the app shows */
	static class Refusal extends RuntimeException {
		final String details;
		final boolean notFound;

		Refusal(String message, String details) {
			this(message, details, false);
		}

		Refusal(String message, String details, boolean notFound) {
			super(message);
			this.details = details;
			this.notFound = notFound;
		}
	}

	private static final String[] ORDER_STATUS = {"待确认", "准备中", "已完成", "已取消"};
	private static final String[] AFTER_SERVICE = {"", "售后待处理", "已同意退款", "已拒绝退款"};
	private static final int GROUP_CANCELLED = 4;
	private static final int GROUP_FINISHED = 5;

	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private JSONObject account;
	private JSONObject user;
	private JSONObject merchant;
	private JSONArray categories;
	private JSONArray products;
	private JSONArray orders;
	private JSONArray groupOrders;
	private JSONArray withdrawals;
	private JSONArray equipment;
	private long nextId = 1000;

	static ShopData load() {
		ShopData d = new ShopData();
		JSONObject seed = JSON.parseObject(new String(resource("seed.json"), StandardCharsets.UTF_8));
		d.account = seed.getJSONObject("account");
		d.user = seed.getJSONObject("user");
		d.merchant = seed.getJSONObject("merchant");
		d.categories = seed.getJSONArray("categories");
		d.products = seed.getJSONArray("products");
		d.orders = seed.getJSONArray("orders");
		d.groupOrders = seed.getJSONArray("groupOrders");
		d.withdrawals = seed.getJSONArray("withdrawals");
		d.equipment = seed.getJSONArray("equipment");
		for (JSONObject item : d.all(d.categories, d.products, d.equipment)) {
			item.put("sid", d.user.getLongValue("sid"));
			item.put("mid", d.user.getLongValue("mid"));
		}
		for (JSONObject category : d.all(d.categories)) {
			category.put("categoryId", category.getLongValue("id"));
		}
		for (JSONObject item : d.all(d.orders, d.groupOrders, d.withdrawals)) {
			item.put("creationTime", LocalDate.now().minusDays(item.getIntValue("daysAgo")) + " 10:00");
			for (JSONObject member : d.all(item.getJSONArray("orders"))) {
				member.put("creationTime", item.getString("creationTime"));
			}
		}
		for (String photo : d.merchant.getJSONObject("photos").values().toArray(new String[0])) {
			d.files.put(photo, resource("files/" + photo));
		}
		return d;
	}

	private static byte[] resource(String name) {
		InputStream in = ShopData.class.getResourceAsStream("/shopserver/" + name);
		try {
			return ShopServer.readAll(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** the objects of the arrays, a null array holding none */
	private List<JSONObject> all(JSONArray... arrays) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONArray array : arrays) {
			for (int i = 0; array != null && i < array.size(); i++) {
				list.add(array.getJSONObject(i));
			}
		}
		return list;
	}

	boolean checkLogin(String userName, String password) {
		return account.getString("userName").equals(userName) && account.getString("password").equals(password);
	}

	String upload(byte[] file, String base) {
		String name = "upload-" + (++nextId) + ".jpg";
		files.put(name, file);
		JSONObject path = new JSONObject();
		path.put("path", base + "/files/" + name);
		JSONObject result = new JSONObject();
		result.put("data", path);
		result.put("successed", true);
		return result.toJSONString();
	}

	Object answer(String path, JSONObject p, String base) {
		switch (path) {
			case "Session/GetCurrentLoginInformations":
				return object("user", user);
			case "Account/ChangePasswordByMerchant":
				return changePassword(p);
			case "Order/GetOrderTip":
				return orderTip();
			case "Order/GetPrivacePhoneNumber":
				return find(orders, p.getLongValue("orderId"), "订单").getString("contactPhone");
			case "Order/GetOrdersByMerchantId":
				return ordersOfType(p);
			case "Order/MerchantChangeOrderStatus":
				return changeOrderStatus(find(orders, p.getLongValue("id"), "订单"), p.getIntValue("status"), p.getString("cancelReason"));
			case "Order/MerchantChangeOrderShippingStatus":
				return shipOrder(find(orders, p.getLongValue("id"), "订单"));
			case "Order/MerchantOperateApplyCancel":
				return operateApplyCancel(find(orders, p.getLongValue("id"), "订单"), p.getBooleanValue("isAgree"));
			case "OrderAfterService/MerchantOperateAfterService":
				return operateAfterService(find(orders, p.getLongValue("id"), "订单"), p.getIntValue("serviceAction"));
			case "Order/MerchantChangePrintStatus":
				return printOrder(find(orders, p.getLongValue("id"), "订单"));
			case "GroupOrder/GetGroupOrdersByMerchant":
				return groupOrdersOfType(p);
			case "GroupOrder/GroupOrderShippingOperate":
				return shipGroupOrder(find(groupOrders, p.getLongValue("groupOrderId"), "团单"));
			case "GroupOrder/GroupOrderOperate":
				return operateGroupOrder(find(groupOrders, p.getLongValue("groupOrderId"), "团单"), p.getIntValue("state"));
			case "Merchant/GetMyMerchant":
				return myMerchant(base);
			case "Merchant/GetDayReport":
				return dayReport(p);
			case "Withdraw/getSubjectWithdrawList":
				return withdrawList(p);
			case "Product/GetProductCategorys":
				return topCategories(p.getLongValue("sid"));
			case "Product/createOrUpdateProductCategory":
				return saveCategory(p);
			case "Product/DeleteProductCategory":
				return deleteCategory(p.getLongValue("productCategoryId"));
			case "Product/GetProductsByMerchant":
				return productsOf(p.getLongValue("categoryId"));
			case "Product/GetProductById":
				return productView(find(products, p.getLongValue("id"), "商品"));
			case "Product/GetProductSpecific":
				return productView(find(products, p.getLongValue("productId"), "商品"));
			case "Product/CreateOrUpdate":
				return saveProduct(p);
			case "Product/Delete":
				products.remove(find(products, p.getLongValue("productId"), "商品"));
				return "删除成功";
			case "EquipmentBindRecord/GetEquipmentBindList":
				return equipment;
			case "EquipmentBindRecord/CreateEquipmentBindRecord":
				return bindEquipment(p.getString("sn"));
			case "EquipmentBindRecord/UnBindEquipment":
				return unbindEquipment(p.getString("sn"));
			default:
				throw new Refusal("接口不存在", path, true);
		}
	}

	private static JSONObject object(String key, Object value) {
		JSONObject object = new JSONObject();
		object.put(key, value);
		return object;
	}

	private JSONObject find(JSONArray array, long id, String what) {
		for (JSONObject item : all(array)) {
			if (item.getLongValue("id") == id) {
				return item;
			}
		}
		throw new Refusal(what + "不存在", "id=" + id);
	}

	private String changePassword(JSONObject p) {
		if (!account.getString("password").equals(p.getString("oldPwd"))) {
			throw new Refusal("修改失败", "旧密码不正确");
		}
		String newPwd = p.getString("newPlainPwd");
		if (newPwd == null || newPwd.isEmpty() || !newPwd.equals(p.getString("confirmPlainPwd"))) {
			throw new Refusal("修改失败", "两次输入的新密码不一致");
		}
		account.put("password", newPwd);
		return "修改成功";
	}

	// orders <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	/** a cancel or after-service request waits for the merchant */
	private static boolean paused(JSONObject order) {
		return order.getIntValue("applyCancel") == 1 || order.getIntValue("orderAfterService") == 1;
	}

	/** 1 waiting for payment, 2 preparing, 3 shipping, 4 paused, 5 cancelled, 6 all */
	private static boolean isOfType(JSONObject o, int type) {
		int status = o.getIntValue("orderStatus");
		boolean paid = o.getIntValue("payStatus") == 1;
		boolean shipping = o.getIntValue("shippingStatus") == 1;
		switch (type) {
			case 1:
				return !paid && status != 3;
			case 2:
				return paid && status <= 1 && !shipping && !paused(o);
			case 3:
				return status == 1 && shipping && !paused(o);
			case 4:
				return paused(o);
			case 5:
				return status == 3;
			default:
				return true;
		}
	}

	private JSONObject orderView(JSONObject order) {
		order.put("orderStatusTitle", ORDER_STATUS[order.getIntValue("orderStatus")]);
		order.put("shippingStatusTitle", order.getIntValue("shippingStatus") == 1 ? "配送中" : "未配送");
		order.put("payStatusTitle", order.getIntValue("payStatus") == 1 ? "已支付" : "未支付");
		order.put("orderAfterServiceTitle", AFTER_SERVICE[order.getIntValue("orderAfterService")]);
		order.put("effectTime", order.getString("creationTime"));
		order.put("canPrint", order.getIntValue("payStatus") == 1);
		order.put("printTip", order.getIntValue("printCount") > 0 ? "已打印" + order.getIntValue("printCount") + "次" : "未打印");
		return order;
	}

	private JSONObject ordersOfType(JSONObject p) {
		int type = p.getIntValue("type");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject order : inRange(orders, p)) {
			if (isOfType(order, type)) {
				list.add(orderView(order));
			}
		}
		return page(list, p);
	}

	private JSONObject orderTip() {
		int normal = 0;
		for (JSONObject order : all(orders)) {
			if (order.getIntValue("payStatus") == 1 && order.getIntValue("orderStatus") == 0) {
				normal++;
			}
		}
		int group = 0;
		for (JSONObject groupOrder : all(groupOrders)) {
			if (groupWaiting(groupOrder)) {
				group++;
			}
		}
		JSONObject tip = object("normalOrder", normal);
		tip.put("groupOrder", group);
		return tip;
	}

	/** 1 confirm a new order, 2 finish a confirmed one, 3 cancel one not yet finished */
	private JSONObject changeOrderStatus(JSONObject order, int status, String cancelReason) {
		int now = order.getIntValue("orderStatus");
		if ((status == 1 && now != 0) || (status == 2 && now != 1) || (status == 3 && now > 1) || status < 1 || status > 3) {
			throw new Refusal("操作失败", "订单" + ORDER_STATUS[now] + "，不能" + (status == 1 ? "确认" : status == 2 ? "完成" : "取消"));
		}
		order.put("orderStatus", status);
		if (status == 3) {
			order.put("cancelReason", cancelReason);
		}
		return orderView(order);
	}

	private JSONObject shipOrder(JSONObject order) {
		if (order.getIntValue("orderStatus") != 1 || order.getIntValue("shippingStatus") != 0) {
			throw new Refusal("操作失败", "只有准备中的订单可以配送");
		}
		order.put("shippingStatus", 1);
		return orderView(order);
	}

	private JSONObject operateApplyCancel(JSONObject order, boolean agree) {
		if (order.getIntValue("applyCancel") != 1) {
			throw new Refusal("操作失败", "顾客没有申请退单");
		}
		order.put("applyCancel", agree ? 2 : 3);
		if (agree) {
			order.put("orderStatus", 3);
		}
		return orderView(order);
	}

	/** 1 agrees to the refund, 2 refuses it */
	private JSONObject operateAfterService(JSONObject order, int action) {
		if (order.getIntValue("orderAfterService") != 1 || (action != 1 && action != 2)) {
			throw new Refusal("操作失败", "没有待处理的售后申请");
		}
		order.put("orderAfterService", action + 1);
		return orderView(order);
	}

	private JSONObject printOrder(JSONObject order) {
		if (order.getIntValue("payStatus") != 1) {
			throw new Refusal("打印失败", "订单未支付");
		}
		if (equipment.isEmpty()) {
			throw new Refusal("打印失败", "没有绑定打印机");
		}
		order.put("printCount", order.getIntValue("printCount") + 1);
		return orderView(order);
	}

	// group orders <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	private static boolean groupOpen(JSONObject groupOrder) {
		int state = groupOrder.getIntValue("state");
		return state != GROUP_CANCELLED && state != GROUP_FINISHED;
	}

	private static boolean groupWaiting(JSONObject groupOrder) {
		return groupOpen(groupOrder) && groupOrder.getIntValue("shippingStatus") == 0;
	}

	private JSONObject groupOrderView(JSONObject groupOrder) {
		int state = groupOrder.getIntValue("state");
		groupOrder.put("stateTitle", state == GROUP_CANCELLED ? "已取消" : state == GROUP_FINISHED ? "已完成"
				: groupOrder.getIntValue("shippingStatus") == 1 ? "配送中" : "待处理");
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject member : all(groupOrder.getJSONArray("orders"))) {
			orderView(member);
			total = total.add(member.getBigDecimal("payAmount"));
		}
		groupOrder.put("totalAmount", total);
		return groupOrder;
	}

	/** 0 waiting, 1 handled, 2 all */
	private JSONObject groupOrdersOfType(JSONObject p) {
		int type = p.getIntValue("type");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject groupOrder : inRange(groupOrders, p)) {
			if (type == 2 || groupWaiting(groupOrder) == (type == 0)) {
				list.add(groupOrderView(groupOrder));
			}
		}
		return page(list, p);
	}

	private JSONObject shipGroupOrder(JSONObject groupOrder) {
		if (!groupWaiting(groupOrder)) {
			throw new Refusal("操作失败", "团单已处理");
		}
		groupOrder.put("shippingStatus", 1);
		for (JSONObject member : all(groupOrder.getJSONArray("orders"))) {
			member.put("shippingStatus", 1);
		}
		return groupOrderView(groupOrder);
	}

	/** 5 finishes a shipped group order, 4 cancels an open one; their member orders follow */
	private JSONObject operateGroupOrder(JSONObject groupOrder, int state) {
		if (!groupOpen(groupOrder) || (state != GROUP_FINISHED && state != GROUP_CANCELLED)
				|| (state == GROUP_FINISHED && groupOrder.getIntValue("shippingStatus") != 1)) {
			throw new Refusal("操作失败", state == GROUP_FINISHED ? "团单未配送或已结束" : "团单已结束");
		}
		groupOrder.put("state", state);
		for (JSONObject member : all(groupOrder.getJSONArray("orders"))) {
			member.put("orderStatus", state == GROUP_FINISHED ? 2 : 3);
		}
		return groupOrderView(groupOrder);
	}

	// merchant and reports <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	private JSONObject myMerchant(String base) {
		JSONObject answer = new JSONObject(new HashMap<String, Object>(merchant));
		answer.remove("photos");
		for (Map.Entry<String, Object> photo : merchant.getJSONObject("photos").entrySet()) {
			answer.put(photo.getKey(), base + "/files/" + photo.getValue());
		}
		return answer;
	}

	/** one row a day of the range, newest first, from its finished orders; with the range's totals */
	private JSONObject dayReport(JSONObject p) {
		LocalDate end = ShopServer.parseDay(p.getString("endTime"));
		end = end == null ? LocalDate.now() : end;
		LocalDate begin = ShopServer.parseDay(p.getString("beginTime"));
		begin = begin == null ? end.minusDays(30) : begin;
		List<JSONObject> days = new ArrayList<JSONObject>();
		BigDecimal totalAmount = BigDecimal.ZERO;
		BigDecimal totalShipping = BigDecimal.ZERO;
		int totalCount = 0;
		for (LocalDate day = end; !day.isBefore(begin); day = day.minusDays(1)) {
			BigDecimal amount = BigDecimal.ZERO;
			BigDecimal shipping = BigDecimal.ZERO;
			int count = 0;
			for (JSONObject order : all(orders)) {
				if (order.getIntValue("orderStatus") == 2 && day.equals(dayOf(order))) {
					amount = amount.add(order.getBigDecimal("payAmount"));
					shipping = shipping.add(order.getBigDecimal("shippingFee"));
					count++;
				}
			}
			JSONObject row = object("id", Long.parseLong(day.format(ShopServer.DAY).replace("-", "")));
			row.put("saleDate", day.format(ShopServer.DAY));
			row.put("totalAmount", amount);
			row.put("shippingAmount", shipping);
			row.put("orderCount", String.valueOf(count));
			row.put("perCustomerPrice", count == 0 ? "0" : amount.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP).toPlainString());
			days.add(row);
			totalAmount = totalAmount.add(amount);
			totalShipping = totalShipping.add(shipping);
			totalCount += count;
		}
		JSONObject report = object("daySaleDtos", page(days, p).get("items"));
		report.put("totalAmount", totalAmount);
		report.put("totalShippingAmount", totalShipping);
		report.put("totalCount", totalCount);
		return report;
	}

	private JSONObject withdrawList(JSONObject p) {
		List<JSONObject> list = inRange(withdrawals, p);
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject withdrawal : list) {
			withdrawal.put("createDT3", withdrawal.getString("creationTime"));
			withdrawal.put("timeTip", withdrawal.getString("creationTime").substring(0, 10));
			total = total.add(withdrawal.getBigDecimal("amount"));
		}
		JSONObject answer = page(list, p);
		JSONArray footer = new JSONArray();
		footer.add(object("amount", total));
		answer.put("footer", footer);
		return answer;
	}

	private static LocalDate dayOf(JSONObject item) {
		return LocalDate.parse(item.getString("creationTime").substring(0, 10));
	}

	/** the items whose day lies in beginTime..endTime (either may be empty), newest first */
	private List<JSONObject> inRange(JSONArray array, JSONObject p) {
		LocalDate begin = ShopServer.parseDay(p.getString("beginTime"));
		LocalDate end = ShopServer.parseDay(p.getString("endTime"));
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject item : all(array)) {
			LocalDate day = dayOf(item);
			if ((begin == null || !day.isBefore(begin)) && (end == null || !day.isAfter(end))) {
				list.add(item);
			}
		}
		list.sort(Comparator.comparing((JSONObject item) -> item.getString("creationTime"))
				.thenComparing(item -> item.getLongValue("id")).reversed());
		return list;
	}

	/** {totalCount, items}: maxResultCount (or MaxResultCount) items after skipCount */
	private static JSONObject page(List<JSONObject> list, JSONObject p) {
		int max = p.containsKey("maxResultCount") ? p.getIntValue("maxResultCount")
				: p.containsKey("MaxResultCount") ? p.getIntValue("MaxResultCount") : 10;
		int skip = Math.min(p.getIntValue("skipCount"), list.size());
		JSONObject page = object("totalCount", list.size());
		page.put("items", new ArrayList<JSONObject>(list.subList(skip, Math.min(list.size(), skip + max))));
		return page;
	}

	// categories and products <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	private JSONObject category(long id) {
		for (JSONObject category : all(categories)) {
			if (category.getLongValue("categoryId") == id) {
				return category;
			}
		}
		return null;
	}

	/** the shop's top categories, each with its sub categories, sorted */
	private List<JSONObject> topCategories(long sid) {
		List<JSONObject> tops = new ArrayList<JSONObject>();
		for (JSONObject category : all(categories)) {
			if (category.getLongValue("sid") == sid && category.getLongValue("parentCategoryId") == 0) {
				JSONObject top = new JSONObject(new HashMap<String, Object>(category));
				List<JSONObject> subs = new ArrayList<JSONObject>();
				for (JSONObject sub : all(categories)) {
					if (sub.getLongValue("parentCategoryId") == category.getLongValue("categoryId")) {
						JSONObject copy = new JSONObject(new HashMap<String, Object>(sub));
						copy.put("parentCategoryName", category.getString("name"));
						copy.put("subCategorys", new JSONArray());
						subs.add(copy);
					}
				}
				subs.sort(Comparator.comparing((JSONObject c) -> c.getIntValue("sort")));
				top.put("subCategorys", subs);
				tops.add(top);
			}
		}
		tops.sort(Comparator.comparing((JSONObject c) -> c.getIntValue("sort")));
		return tops;
	}

	/** id 0 creates the category; its parent must be a top category of the shop */
	private String saveCategory(JSONObject p) {
		String name = p.getString("name");
		long parentId = p.getLongValue("parentCategoryId");
		if (name == null || name.trim().isEmpty()) {
			throw new Refusal("保存失败", "分类名称不能为空");
		}
		JSONObject parent = category(parentId);
		if (parentId != 0 && (parent == null || parent.getLongValue("parentCategoryId") != 0 || parentId == p.getLongValue("id"))) {
			throw new Refusal("保存失败", "上级分类只能是其他一级分类");
		}
		JSONObject category = p.getLongValue("id") == 0 ? null : find(categories, p.getLongValue("id"), "分类");
		if (category == null) {
			category = object("id", ++nextId);
			category.put("categoryId", nextId);
			category.put("sid", user.getLongValue("sid"));
			category.put("mid", user.getLongValue("mid"));
			category.put("status", 1);
			categories.add(category);
		}
		category.put("name", name.trim());
		category.put("parentCategoryId", parentId);
		category.put("sort", p.getIntValue("sort"));
		return String.valueOf(category.getLongValue("id"));
	}

	/** removes the category and its sub categories */
	private String deleteCategory(long id) {
		find(categories, id, "分类");
		for (Iterator<Object> it = categories.iterator(); it.hasNext(); ) {
			JSONObject category = (JSONObject) it.next();
			if (category.getLongValue("id") == id || category.getLongValue("parentCategoryId") == id) {
				it.remove();
			}
		}
		return "删除成功";
	}

	private List<JSONObject> productsOf(long categoryId) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject product : all(products)) {
			if (product.getLongValue("productCategoryId") == categoryId) {
				list.add(productView(product));
			}
		}
		return list;
	}

	private JSONObject productView(JSONObject product) {
		JSONObject category = category(product.getLongValue("productCategoryId"));
		product.put("productCategoryName", category == null ? "" : category.getString("name"));
		return product;
	}

	/** id 0 creates the product */
	private JSONObject saveProduct(JSONObject p) {
		String name = p.getString("name");
		if (name == null || name.trim().isEmpty()) {
			throw new Refusal("保存失败", "商品名称不能为空");
		}
		if (category(p.getLongValue("productCategoryId")) == null) {
			throw new Refusal("保存失败", "请选择商品分类");
		}
		JSONObject product = p.getLongValue("id") == 0 ? null : find(products, p.getLongValue("id"), "商品");
		if (product == null) {
			product = object("id", ++nextId);
			product.put("sid", user.getLongValue("sid"));
			product.put("mid", user.getLongValue("mid"));
			product.put("productSpecifics", new JSONArray());
			products.add(product);
		}
		product.put("name", name.trim());
		product.put("price", p.getBigDecimal("price"));
		product.put("groupPrice1", p.getBigDecimal("groupPrice1"));
		product.put("publish", p.getBooleanValue("isPublish"));
		product.put("productCategoryId", p.getLongValue("productCategoryId"));
		product.put("productImg", p.getString("productImg"));
		return productView(product);
	}

	// printers <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

	private JSONObject boundPrinter(String sn) {
		for (JSONObject printer : all(equipment)) {
			if (printer.getString("sn").equals(sn)) {
				return printer;
			}
		}
		return null;
	}

	private String bindEquipment(String sn) {
		if (sn == null || sn.trim().isEmpty()) {
			throw new Refusal("绑定失败", "设备编码为空");
		}
		if (boundPrinter(sn.trim()) != null) {
			throw new Refusal("绑定失败", "设备已绑定");
		}
		JSONObject printer = object("id", ++nextId);
		printer.put("sn", sn.trim());
		printer.put("stateTitle", "在线");
		printer.put("sid", user.getLongValue("sid"));
		printer.put("mid", user.getLongValue("mid"));
		equipment.add(printer);
		return "绑定成功";
	}

	private String unbindEquipment(String sn) {
		JSONObject printer = boundPrinter(sn);
		if (printer == null) {
			throw new Refusal("解绑失败", "设备未绑定");
		}
		equipment.remove(printer);
		return "解绑成功";
	}
}
