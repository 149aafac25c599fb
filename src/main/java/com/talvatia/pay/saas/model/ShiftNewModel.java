/*
 * Carries one named tally line: a count, an amount, a rate and three price values, held in public
 * fields that the getters and setters also read and write. The constructors fill different subsets
 * of these and leave the rest at zero, and compareTo ranks lines by count so that sorting a list
 * of them puts the highest count first.
 */
package com.talvatia.pay.saas.model;

public class ShiftNewModel extends BaseModel implements Comparable<ShiftNewModel> {
    public String name;
    public long count;
    public long amt;
    public double rate;
    public long originalPrice;
    public long piecePrice;
    public long discountPrice;

    /**
     * Only name and discountPrice are set; count, amt and the other two prices stay 0, and rate
     * stays 0.0.
     */
    public ShiftNewModel(String name, long discountPrice) {
        this.name = name;
        this.discountPrice = discountPrice;
    }

    /**
     * Fills every field except rate, which stays 0.0.
     */
    public ShiftNewModel(String name, long count, long amt, long originalPrice, long piecePrice, long discountPrice) {
        this.name = name;
        this.count = count;
        this.amt = amt;
        this.originalPrice = originalPrice;
        this.piecePrice = piecePrice;
        this.discountPrice = discountPrice;
    }

    /**
     * Leaves rate at 0.0 and all three price fields at 0.
     */
    public ShiftNewModel(String name, long count, long amt) {
        this.name = name;
        this.count = count;
        this.amt = amt;
    }

    /**
     * The three-value form plus rate; the price fields stay 0.
     */
    public ShiftNewModel(String name, long count, long amt, double rate) {
        this.name = name;
        this.count = count;
        this.amt = amt;
        this.rate = rate;
    }

    public ShiftNewModel() {
    }

    // Sorts by count, largest first
    @Override
    public int compareTo(ShiftNewModel o) {
        // The sign of the difference picks the order. With this.count 5 and o.count 3 the
        // difference is 2, so -1 comes back and this line goes first. Equal counts give 0, which
        // leaves their relative order to the sort.
        if (this.count - o.count > 0)
            return -1;
        else if (this.count - o.count == 0)
            return 0;
        else if (this.count - o.count < 0)
            return 1;
        return 0;
    }

    public long getAmt() {
        return amt;
    }

    public long getCount() {
        return count;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public String getName() {
        return name;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getPiecePrice() {
        return piecePrice;
    }

    public double getRate() {
        return rate;
    }

    public void setAmt(long amt) {
        this.amt = amt;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPiecePrice(long piecePrice) {
        this.piecePrice = piecePrice;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
