package com.talvatia.saas.order.client.member;

import java.io.Serializable;

/**
 * The member discount of an order: which kind was used (memberDisType, as
 * MemberRequireData.discountType: "00" member price, "02" member day) and what each part took off.
 */
public class MemberDisData implements Serializable {

    private static final long serialVersionUID = 5521666099624356264L;

    private String memberDisType = "00";
    private long memberDisAmt;
    private long memberPriceDisAmt;
    private long memberLevelDisAmt;
    private long memberDayDisAmt;
    /** Points the member earns on the goods of the order. */
    private long goodsMemberPoints;

    public String getMemberDisType() {
        return memberDisType;
    }

    public void setMemberDisType(String memberDisType) {
        this.memberDisType = memberDisType;
    }

    public long getMemberDisAmt() {
        return memberDisAmt;
    }

    public void setMemberDisAmt(long memberDisAmt) {
        this.memberDisAmt = memberDisAmt;
    }

    public long getMemberPriceDisAmt() {
        return memberPriceDisAmt;
    }

    public void setMemberPriceDisAmt(long memberPriceDisAmt) {
        this.memberPriceDisAmt = memberPriceDisAmt;
    }

    public long getMemberLevelDisAmt() {
        return memberLevelDisAmt;
    }

    public void setMemberLevelDisAmt(long memberLevelDisAmt) {
        this.memberLevelDisAmt = memberLevelDisAmt;
    }

    public long getMemberDayDisAmt() {
        return memberDayDisAmt;
    }

    public void setMemberDayDisAmt(long memberDayDisAmt) {
        this.memberDayDisAmt = memberDayDisAmt;
    }

    public long getGoodsMemberPoints() {
        return goodsMemberPoints;
    }

    public void setGoodsMemberPoints(long goodsMemberPoints) {
        this.goodsMemberPoints = goodsMemberPoints;
    }
}
