/*
 * Bean for a shop product as the server sends it, with its prices, publish flag, category and the
 * list of ProductSpecific entries whose values change its price.
 */
package velmetia.com.model;

import java.util.List;

import zuo.biao.library.base.BaseModel;

/**
 * A product of the shop, with its category and specifics.
 */
public class Product extends BaseModel {

    private long sid;
    private long mid;
    private String name;
    /**
     * price and groupPrice1 are floats, while order amounts are doubles; converting between them
     * can lose cents.
     */
    private float price;
    private float groupPrice1;
    /**
     * A plain boolean, so isPublish returns false when the field is absent.
     */
    private boolean publish;
    private long productCategoryId;
    /**
     * Held next to productCategoryId; nothing here keeps the two matched when one of them changes.
     */
    private String productCategoryName;
    private String productImg;
    /**
     * Null when absent, since nothing initialises it.
     */
    private List<ProductSpecific> productSpecifics;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getGroupPrice1() {
        return groupPrice1;
    }

    public void setGroupPrice1(float groupPrice1) {
        this.groupPrice1 = groupPrice1;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public long getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(long productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public List<ProductSpecific> getProductSpecifics() {
        return productSpecifics;
    }

    public void setProductSpecifics(List<ProductSpecific> productSpecifics) {
        this.productSpecifics = productSpecifics;
    }

    /**
     * Valid only for a positive id.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
