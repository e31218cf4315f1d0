/*
 * Bean for the logged-in merchant user that DataManager stores and UserActivity shows.
 */
package velmetia.com.model;

import zuo.biao.library.base.BaseModel;

/**
 * The logged-in merchant user. sid is the shop's id and mid the merchant's.
 */
public class User extends BaseModel {

    private long sid;
    private long mid;
    private String name;
    private String phone;
    private String head;
    /**
     * An int code with no range check here.
     */
    private int sex;
    private boolean starred;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Named get rather than is; fastjson still reads it as the starred property.
     */
    public boolean getStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    /**
     * Valid only for a positive id, so a user read without one fails.
     */
    @Override
    protected boolean isCorrect() {
        return id > 0;
    }
}
