/*
 * Bean for one entry in a printer's binding history: its sn, the state as text and when the entry
 * was made.
 */
package velmetia.com.model;

import zuo.biao.library.base.BaseModel;

/**
 * A record of a printer's binding.
 */
public class PrintBindRecord extends BaseModel {

    private String sn;
    private String stateTitle;
    /**
     * Kept as text, not parsed.
     */
    private String creationTime;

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

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Valid only for a positive id.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
