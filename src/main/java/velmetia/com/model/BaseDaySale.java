/*
 * Holds summary sales figures for a span of days together with the per-day rows in daySaleDtos;
 * every field is set and read through plain accessors, with no checks and no derived values.
 */
package velmetia.com.model;

import java.util.List;

public class BaseDaySale {

    private int maxSale;
    private double totalAmount;
    private double totalShippingAmount;
    private double totalFee;
    private int totalCount;
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * changes to the list show through this object; nothing here sums the day rows into the totals
     * above.
     */
    private List<DaySale> daySaleDtos;


    public int getMaxSale() {
        return maxSale;
    }

    public void setMaxSale(int maxSale) {
        this.maxSale = maxSale;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalShippingAmount() {
        return totalShippingAmount;
    }

    public void setTotalShippingAmount(double totalShippingAmount) {
        this.totalShippingAmount = totalShippingAmount;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DaySale> getDaySaleDtos() {
        return daySaleDtos;
    }

    public void setDaySaleDtos(List<DaySale> daySaleDtos) {
        this.daySaleDtos = daySaleDtos;
    }
}
