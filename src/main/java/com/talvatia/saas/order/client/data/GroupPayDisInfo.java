/*
 * Groups the group-buying discount for one group-buy type: its type, its name, the total discount
 * amount and the list of GroupPayDetail lines, each set and read without checks.
 */
package com.talvatia.saas.order.client.data;

import java.io.Serializable;
import java.util.List;

/**
 * 团购优惠信息
 */
public class GroupPayDisInfo implements Serializable{
    private static final long serialVersionUID = 1;
    /**
     * 团购类型
     */
    private String groupPayType;
    /**
     * 团购名称
     */
    private String groupPayName;
    /**
     * 团购优惠总金额
     */
    private long totalDisAmt;
    /**
     * 团购优惠列表
     */
    List<GroupPayDetail> groupPayDetailList;
    /**
     * Returns the stored list itself, so callers that change or sort it change this object's list;
     * it stays null until set.
     */
    public List<GroupPayDetail> getGroupPayDetailList() {
        return groupPayDetailList;
    }

    public String getGroupPayName() {
        return groupPayName;
    }

    public String getGroupPayType() {
        return groupPayType;
    }

    public long getTotalDisAmt() {
        return totalDisAmt;
    }

    public void setGroupPayDetailList(List<GroupPayDetail> groupPayDetailList) {
        this.groupPayDetailList = groupPayDetailList;
    }

    public void setGroupPayName(String groupPayName) {
        this.groupPayName = groupPayName;
    }

    public void setGroupPayType(String groupPayType) {
        this.groupPayType = groupPayType;
    }

    public void setTotalDisAmt(long totalDisAmt) {
        this.totalDisAmt = totalDisAmt;
    }
}
