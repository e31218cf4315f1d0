package velmetia.com.model;

/**
 * One value of a product specific and how it changes the price.
 */
public class ProductSpecificValue {

    private String name;
    private String adjustPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdjustPrice() {
        return adjustPrice;
    }

    public void setAdjustPrice(String adjustPrice) {
        this.adjustPrice = adjustPrice;
    }
}
