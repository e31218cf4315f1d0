package velmetia.com.model;

import java.util.List;

import zuo.biao.library.base.BaseModel;

/**
 * A specific of a product, such as its size, with the values it can take.
 */
public class ProductSpecific extends BaseModel {

    private String name;
    private List<ProductSpecificValue> productSpecificValues;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductSpecificValue> getProductSpecificValues() {
        return productSpecificValues;
    }

    public void setProductSpecificValues(List<ProductSpecificValue> productSpecificValues) {
        this.productSpecificValues = productSpecificValues;
    }

    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
