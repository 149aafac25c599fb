/*
 * Describes one combined-purchase promotion: its id, name and type, the goods it may apply to, the
 * detail entries of the combination, and validity rules by date, weekday, hours and holidays.
 * compareTo orders instances by detailType in descending string order, so Collections.sort puts
 * higher detailType values first. Every other method is a plain get or set. It is Serializable, so
 * the lists and GroupPayDetail entries it holds must also be serializable for serialization to
 * succeed.
 */
package com.talvatia.saas.order.client.data.req;

import com.talvatia.saas.order.client.data.GroupPayDetail;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GroupPayRequireData implements Serializable,Comparable<GroupPayRequireData> {
    /**
     * Kept at 1 so added fields do not break deserialization; a new number rejects earlier
     * streams.
     */
    private static final long serialVersionUID = 1L;
    /**促销组合ID**/
    private String uuid;
    /**促销组合名称**/
    private String groupPayName;
    /**促销组合类型**/
    private String groupPayType;
    /**
     * Compares the argument's detailType against this one's, which reverses natural String order.
     * For example, with this detailType at "00" and the other at "01", "01".compareTo("00") is
     * positive, so this instance sorts after the other and "01" comes first. A null detailType on
     * either side throws NullPointerException. Equal detailType values compare as 0 even for
     * different promotions, so a TreeSet would keep only one of them.
     */
    @Override
    public int compareTo(GroupPayRequireData groupPayRequireData) {
        return groupPayRequireData.getDetailType().compareTo(getDetailType());
    }
    public boolean isCanOverDis() {
        return canOverDis;
    }

    public void setCanOverDis(boolean canOverDis) {
        this.canOverDis = canOverDis;
    }

    /**
     * canOverDis and fixGoodsCanDis are primitive booleans, so they read false until their setters
     * run.
     */
    private boolean canOverDis;
    private boolean fixGoodsCanDis;
    /**推荐展示类型[0:商品详情；1：固定商品]**/
    private String detailType = "00";
    /**可选商品类型[0:分类   1：指定商品]**/
    private String optionalGoodsType;
    /**可选商品列表（指定商品可选）**/
    private List<Long> optionalGoodsIdList;
    /**活动中的组合商品列表*/
    List<GroupPayDetail> groupPayInfoList ;

    /**是否设置时间[0:未设置过期   1：需要判断]**/
    private String hasExpire;
    /***
     *   实际开始时间
     */
    private Date startTmDate;

    /***
     *   实际结束时间
     */
    private Date endTmDate;

    /**是否可用节假日**/
    private String isAvailableHoliday;
    /**开始时间**/
    private String startTm;

    /**结束时间**/
    private String endTm;

    /**指定星期**/
    private String dayOfWeek;

    /**开始生效时间**/
    private String startHours;

    /**结束时间**/
    private String endHours;
    /**当期时间是否属于有效期**/
    private  String effectiveTime;

    /**
     * isForever has no default and reads null until set.
     */
    private String isForever;

    public String getIsForever() {
        return isForever;
    }

    public void setIsForever(String isForever) {
        this.isForever = isForever;
    }

    public String getUuid() {
        return uuid;
    }

    public String getGroupPayName() {
        return groupPayName;
    }

    public String getGroupPayType() {
        return groupPayType;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getOptionalGoodsType() {
        return optionalGoodsType;
    }

    public List<Long> getOptionalGoodsIdList() {
        return optionalGoodsIdList;
    }



    /**
     * groupPayInfoList has no access modifier, so classes in the same package can read or replace
     * it directly without this getter; the getter returns the stored list itself.
     */
    public List<GroupPayDetail> getGroupPayInfoList() {
        return groupPayInfoList;
    }
    public String getHasExpire() {
        return hasExpire;
    }

    public String getIsAvailableHoliday() {
        return isAvailableHoliday;
    }

    public String getStartTm() {
        return startTm;
    }

    public String getEndTm() {
        return endTm;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getEndHours() {
        return endHours;
    }

    /**
     * startTmDate and endTmDate are mutable Date objects returned as stored, so a caller that
     * changes a returned Date also changes this object's value.
     */
    public Date getStartTmDate() {
        return startTmDate;
    }

    public Date getEndTmDate() {
        return endTmDate;
    }
    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
    public void setStartTmDate(Date startTmDate) {
        this.startTmDate = startTmDate;
    }

    public void setEndTmDate(Date endTmDate) {
        this.endTmDate = endTmDate;
    }

    public boolean isFixGoodsCanDis() {
        return fixGoodsCanDis;
    }

    public void setFixGoodsCanDis(boolean fixGoodsCanDis) {
        this.fixGoodsCanDis = fixGoodsCanDis;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setGroupPayName(String groupPayName) {
        this.groupPayName = groupPayName;
    }

    public void setGroupPayType(String groupPayType) {
        this.groupPayType = groupPayType;
    }

    /**
     * Passing null replaces the "00" default and makes compareTo throw NullPointerException for
     * this instance.
     */
    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setOptionalGoodsType(String optionalGoodsType) {
        this.optionalGoodsType = optionalGoodsType;
    }

    public void setOptionalGoodsIdList(List<Long> optionalGoodsIdList) {
        this.optionalGoodsIdList = optionalGoodsIdList;
    }



    public void setGroupPayInfoList(List<GroupPayDetail> groupPayInfoList) {
        this.groupPayInfoList = groupPayInfoList;
    }

    public void setHasExpire(String hasExpire) {
        this.hasExpire = hasExpire;
    }

    public void setIsAvailableHoliday(String isAvailableHoliday) {
        this.isAvailableHoliday = isAvailableHoliday;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }
}
