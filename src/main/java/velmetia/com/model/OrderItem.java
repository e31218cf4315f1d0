/*
 * Bean for one product line of an order: image, name, quantity and amount.
 */
package velmetia.com.model;

import zuo.biao.library.base.BaseModel;

/**
 * One product of an order.
 */
public class OrderItem extends BaseModel {

    private String productImg;
    private String productName;
    private int quantity;
    /**
     * Stored as the server sends it; nothing here multiplies it by quantity.
     */
    private double itemAmount;

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    /**
     * Valid only for a positive id, as in the other models.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
