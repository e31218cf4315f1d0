/*
 * Bean for the shop's data that keeps every field as a String, so times and the status reach the
 * screen as text with no parsing. It does not extend BaseModel, so it has no id and no isCorrect
 * check.
 */
package velmetia.com.model;

/**
 * The shop's data: phone, status, opening times, name, and the addresses of its five photos.
 */
public class Merchant {

    /**
     * Any text is accepted; nothing here checks the phone's form.
     */
    private String salePhone;
    private String statusStr;
    /**
     * beginTime and endTime are separate strings; nothing here checks that the end comes after the
     * begin.
     */
    private String beginTime;
    private String endTime;
    private String subjectName;
    /**
     * This field and the next four hold the addresses of the five photos; each is null until set.
     */
    private String certificate;
    private String storeHead;
    private String storeInner;
    private String frontIdCard;
    private String backIdCard;

    public String getSalePhone() {
        return salePhone;
    }

    public void setSalePhone(String salePhone) {
        this.salePhone = salePhone;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getStoreHead() {
        return storeHead;
    }

    public void setStoreHead(String storeHead) {
        this.storeHead = storeHead;
    }

    public String getStoreInner() {
        return storeInner;
    }

    public void setStoreInner(String storeInner) {
        this.storeInner = storeInner;
    }

    public String getFrontIdCard() {
        return frontIdCard;
    }

    public void setFrontIdCard(String frontIdCard) {
        this.frontIdCard = frontIdCard;
    }

    public String getBackIdCard() {
        return backIdCard;
    }

    public void setBackIdCard(String backIdCard) {
        this.backIdCard = backIdCard;
    }
}
