/*
 * Bean for one bound printer: its sn and its state as text.
 */
package velmetia.com.model;

import zuo.biao.library.base.BaseModel;

/**
 * A printer bound to the shop.
 */
public class EquipmentBind extends BaseModel {

    private String sn;
    private String stateTitle;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    /**
     * Valid only when BaseModel's id is above 0, so an id of 0 fails.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
