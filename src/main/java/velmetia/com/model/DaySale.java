/*
 * Holds one day's sales row: money amounts as doubles, and the date, per-customer price,
 * description and order count as text, with validity judged by the id inherited from BaseModel.
 */
package velmetia.com.model;

import zuo.biao.library.base.BaseModel;

public class DaySale extends BaseModel{

    private double totalAmount;
    private double shippingAmount;
    private String saleDate;
    /**
     * perCustomerPrice and orderCount are kept as strings, so any arithmetic on them needs parsing
     * first; saleDate is likewise plain text with no format enforced here.
     */
    private String perCustomerPrice;
    private String customerDescription;
    private String orderCount;


    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(double shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getPerCustomerPrice() {
        return perCustomerPrice;
    }

    public void setPerCustomerPrice(String perCustomerPrice) {
        this.perCustomerPrice = perCustomerPrice;
    }

    public String getCustomerDescription() {
        return customerDescription;
    }

    public void setCustomerDescription(String customerDescription) {
        this.customerDescription = customerDescription;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Treats the row as valid only when the inherited id is above zero, so a row whose id is 0 or
     * negative fails.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
