/*
 * Bean for a product category that nests: subCategorys holds child ProductCategory objects, and
 * each of them may hold its own.
 */
package velmetia.com.model;

import java.util.List;

import zuo.biao.library.base.BaseModel;

/**
 * A product category; a top category (parentCategoryId 0) holds its sub categories.
 */
public class ProductCategory extends BaseModel {

    /**
     * A second id beside BaseModel's id; isCorrect looks only at id, so a category with categoryId
     * set and id 0 still fails.
     */
    private long categoryId;
    private String name;
    /**
     * parentCategoryName is a copy held beside it; nothing here keeps the two matched.
     */
    private long parentCategoryId;
    private String parentCategoryName;
    private long sid;
    private long mid;
    /**
     * sort and status are plain ints with no range checks here.
     */
    private int sort;
    private int status;
    /**
     * Null when absent; nothing here limits how deep the nesting goes.
     */
    private List<ProductCategory> subCategorys;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ProductCategory> getSubCategorys() {
        return subCategorys;
    }

    public void setSubCategorys(List<ProductCategory> subCategorys) {
        this.subCategorys = subCategorys;
    }

    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
