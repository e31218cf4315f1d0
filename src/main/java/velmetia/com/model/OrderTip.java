/*
 * Pairs two int counts, normalOrder and groupOrder, as plain data with getters and setters; both
 * start at 0 and nothing checks their range.
 */
package velmetia.com.model;

public class OrderTip {

    private int normalOrder;
    private int groupOrder;

    public int getNormalOrder() {
        return normalOrder;
    }

    public void setNormalOrder(int normalOrder) {
        this.normalOrder = normalOrder;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }
}
