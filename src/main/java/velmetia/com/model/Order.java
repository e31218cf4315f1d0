/*
 * Holds one order as plain data: contact and address text, status codes with their display titles,
 * money amounts, line items, group fields and after-service fields, each behind a getter and
 * setter with no checks. It keeps its own id field, and getId, setId and isCorrect all go through
 * it, so an order counts as valid only when that id is above zero. Nothing in the class derives
 * one field from another, so whoever fills it must keep related fields consistent.
 */
package velmetia.com.model;

import java.util.List;

import zuo.biao.library.base.BaseModel;

public class Order extends BaseModel {

    /**
     * orderUnionId is a string kept alongside the numeric id below; the two are set independently
     * and nothing here links them.
     */
    private String orderUnionId;
    private String contactName;
    private String contactPhone;
    private String address;
    private String addressRemark;
    private String orderRemark;
    /**
     * Status values are stored twice, as int codes here and as display titles below; the setters
     * are independent, so a caller that changes one must update the other itself to keep them
     * matching.
     */
    private int orderStatus;
    private int shippingStatus;
    private String orderStatusTitle;
    private String shippingStatusTitle;
    /**
     * Money fields are doubles; orderTotal, payAmount and discountAmount are each set on their own
     * and no code here derives one from the others, so any relation among them must be kept by
     * whoever fills the object.
     */
    private double orderTotal;
    /**
     * setItems keeps the caller's list reference and getItems returns it, so edits to that list
     * change this order's items; the field stays null until set.
     */
    private List<OrderItem> items;
    private String operation;
    private String cancelAction;
    private String creationTime;
    /**
     * Coordinates are held as text, not numbers, so they must be parsed before any numeric use.
     */
    private String lat;
    private String lng;
    private String merchantPhone;
    private String deliverTime;
    private String tradeType;
    private String tradeTypeTitle;
    private String payStatusTitle;
    private double payAmount;
    private double discountAmount;
    /**
     * Under JavaBeans naming the isGroup and setGroup pair forms a property named group rather
     * than isGroup, which matters to any tool that maps properties by accessor name.
     */
    private boolean isGroup;
    private long groupOrderId;
    private String groupTip;
    /**
     * canPrint and printTip are independent; nothing here sets the tip from the flag.
     */
    private boolean canPrint;
    private String printTip;
    /**
     * applyCancel, groupNo, groupOrderState, orderReceiveType and orderAfterService are int codes
     * whose meanings are not defined in this class; each defaults to 0.
     */
    private int applyCancel;
    private int groupNo;
    private int groupOrderState;
    private int orderReceiveType;
    private int orderAfterService;
    private String orderAfterServiceTitle;
    private String effectTime;

    /**
     * Reason and picture are free text with no format or length checks here.
     */
    private String orderAfterServiceReason;
    private String orderAfterServicePicture;

    /**
     * Returns this class's own id field rather than the inherited one, so reads through the base
     * type see the value set via setId below.
     */
    @Override
    public long getId() {
        return id;
    }

    /**
     * Writes to the private field declared below, keeping getId, setId and isCorrect on the same
     * value.
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Declared after its accessors; it hides the inherited id of the same name, so every bare id
     * in this class, including the one in isCorrect, refers to this field.
     */
    private long id;

    public String getOrderUnionId() {
        return orderUnionId;
    }

    public void setOrderUnionId(String orderUnionId) {
        this.orderUnionId = orderUnionId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressRemark() {
        return addressRemark;
    }

    public void setAddressRemark(String addressRemark) {
        this.addressRemark = addressRemark;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getOrderStatusTitle() {
        return orderStatusTitle;
    }

    public void setOrderStatusTitle(String orderStatusTitle) {
        this.orderStatusTitle = orderStatusTitle;
    }

    public String getShippingStatusTitle() {
        return shippingStatusTitle;
    }

    public void setShippingStatusTitle(String shippingStatusTitle) {
        this.shippingStatusTitle = shippingStatusTitle;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCancelAction() {
        return cancelAction;
    }

    public void setCancelAction(String cancelAction) {
        this.cancelAction = cancelAction;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public void setMerchantPhone(String merchantPhone) {
        this.merchantPhone = merchantPhone;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTypeTitle() {
        return tradeTypeTitle;
    }

    public void setTradeTypeTitle(String tradeTypeTitle) {
        this.tradeTypeTitle = tradeTypeTitle;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Assigns the isGroup field from the group argument; no this qualifier is needed because the
     * names differ.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    public long getGroupOrderId() {
        return groupOrderId;
    }

    public void setGroupOrderId(long groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public String getGroupTip() {
        return groupTip;
    }

    public void setGroupTip(String groupTip) {
        this.groupTip = groupTip;
    }

    public boolean isCanPrint() {
        return canPrint;
    }

    public void setCanPrint(boolean canPrint) {
        this.canPrint = canPrint;
    }

    public int getApplyCancel() {
        return applyCancel;
    }

    public void setApplyCancel(int applyCancel) {
        this.applyCancel = applyCancel;
    }

    public int getOrderAfterService() {
        return orderAfterService;
    }

    public void setOrderAfterService(int orderAfterService) {
        this.orderAfterService = orderAfterService;
    }

    public String getOrderAfterServiceTitle() {
        return orderAfterServiceTitle;
    }

    public void setOrderAfterServiceTitle(String orderAfterServiceTitle) {
        this.orderAfterServiceTitle = orderAfterServiceTitle;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public int getOrderReceiveType() {
        return orderReceiveType;
    }

    public void setOrderReceiveType(int orderReceiveType) {
        this.orderReceiveType = orderReceiveType;
    }

    public String getPrintTip() {
        return printTip;
    }

    public void setPrintTip(String printTip) {
        this.printTip = printTip;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public int getGroupOrderState() {
        return groupOrderState;
    }

    public void setGroupOrderState(int groupOrderState) {
        this.groupOrderState = groupOrderState;
    }

    public String getOrderAfterServiceReason() {
        return orderAfterServiceReason;
    }

    public void setOrderAfterServiceReason(String orderAfterServiceReason) {
        this.orderAfterServiceReason = orderAfterServiceReason;
    }

    public String getOrderAfterServicePicture() {
        return orderAfterServicePicture;
    }

    public void setOrderAfterServicePicture(String orderAfterServicePicture) {
        this.orderAfterServicePicture = orderAfterServicePicture;
    }

    public String getPayStatusTitle() {
        return payStatusTitle;
    }

    public void setPayStatusTitle(String payStatusTitle) {
        this.payStatusTitle = payStatusTitle;
    }

    /**
     * An order counts as valid only when its own id is positive; a newly built order has id 0 and
     * fails until setId is called with a value above zero.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
