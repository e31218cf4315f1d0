/*
 * Bean for a group-buy order as the server sends it: its number, state code and text, shipping
 * code, time, total and the list of member orders.
 */
package velmetia.com.model;

import java.util.List;

import zuo.biao.library.base.BaseModel;

/**
 * A group-buy order with its member orders. state 4 is cancelled and 5 finished; shippingStatus 1 is shipping.
 */
public class GroupOrder extends BaseModel {

    private int groupNo;
    private int state;
    private String stateTitle;
    private int shippingStatus;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String creationTime;
    /**
     * A double, while Product prices are floats; nothing here checks it against the member orders.
     */
    private double totalAmount;
    /**
     * Null when the data had no orders field, since nothing initialises it.
     */
    private List<Order> orders;

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Valid only for a positive id; an id of 0 fails.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
