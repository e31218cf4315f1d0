/*
 * Holds one withdrawal record as plain data: numeric ids, the subject name and amount, several
 * reference numbers, a status code with its display title, timestamps as text, remarks and a time
 * tip. Validity comes from getId, so the record counts as valid only when that returns a value
 * above zero.
 */
package velmetia.com.model;

import zuo.biao.library.base.BaseModel;

public class WithdrawRecord extends BaseModel {

    /**
     * sid, mid and agentId are long ids stored as given; each defaults to 0 and nothing here
     * checks them.
     */
    private long sid;
    private long mid;
    private long agentId;
    private String subjectName;
    private double amount;
    /**
     * withdrawNo and withdrawNo3 are two separate reference strings, set independently of each
     * other.
     */
    private String withdrawNo;
    private String withdrawNo3;
    private String mchNo3;
    private String spMchId;
    /**
     * status and statusTitle are kept apart, so changing the code through setStatus leaves the
     * title as it was.
     */
    private int status;
    private String statusTitle;
    /**
     * Creation and update times are plain strings; no format or ordering between them is enforced.
     */
    private String createDT3;
    private String updateDT3;
    private String remark;
    private String bankMemo;

    /**
     * timeTip is text separate from the timestamps above and is not computed from them here.
     */
    private String timeTip;


    public String getTimeTip() {
        return timeTip;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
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

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public void setWithdrawNo(String withdrawNo) {
        this.withdrawNo = withdrawNo;
    }

    public String getWithdrawNo3() {
        return withdrawNo3;
    }

    public void setWithdrawNo3(String withdrawNo3) {
        this.withdrawNo3 = withdrawNo3;
    }

    public String getMchNo3() {
        return mchNo3;
    }

    public void setMchNo3(String mchNo3) {
        this.mchNo3 = mchNo3;
    }

    public String getSpMchId() {
        return spMchId;
    }

    public void setSpMchId(String spMchId) {
        this.spMchId = spMchId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getCreateDT3() {
        return createDT3;
    }

    public void setCreateDT3(String createDT3) {
        this.createDT3 = createDT3;
    }

    public String getUpdateDT3() {
        return updateDT3;
    }

    public void setUpdateDT3(String updateDT3) {
        this.updateDT3 = updateDT3;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBankMemo() {
        return bankMemo;
    }

    public void setBankMemo(String bankMemo) {
        this.bankMemo = bankMemo;
    }


    /**是否为有效数据
     */
    @Override
    protected boolean isCorrect() {
        // Calls getId() instead of reading a field, so an override of getId in a subclass decides
        // validity; an id of 0 or less is rejected.
        return getId() > 0;
    }
}
