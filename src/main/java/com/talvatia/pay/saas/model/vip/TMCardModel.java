/*
 * Models a member card, either a times card ("00") or another card type, with its related goods in
 * cardRelateList and the text shown for validity, weekday and per-cycle limits. getCardType
 * normalises an empty type to "00", and isTimesCard, getCardPayType, getSelectProductAmt and
 * getTmCardPrintContent branch on it. Selection flags live on the TMRelateCardModel entries:
 * allSelect and getSelectProductAmt set them, and getProductUseTimes and getSelectProductAmt sum
 * over them. Equality and hashing use only timesCardId and userCardId, and getTmCardPrintContent
 * caches its first result in printModel.
 */
package com.talvatia.pay.saas.model.vip;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.member.TMRelateCardModel;
import com.talvatia.pay.saas.model.BaseModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *  次卡商品信息
 */
public class TMCardModel extends BaseModel {

    protected int timesCardId;  // 次卡Id
    protected int userCardId;   //用户次卡关联id
    protected String weekLimit;//周内限制
    protected String cardName;//卡名称
    protected long oldPrice;//原价
    protected long price;//价格

    /**
     * Adds text only when overLimit is "1" and disLimitCycle is set, and the result then begins
     * with a newline. A cycle code outside "00" to "03" leaves just that newline; "01", "02" and
     * "03" show per-day, per-week and per-month limits of limitTimes uses.
     */
    public String getShowLimitContent() {
        StringBuilder stringBuffer = new StringBuilder();
        //超出限制时显示限制周期
        if ("1".equals(overLimit) && !TextUtils.isEmpty(disLimitCycle)) {
            stringBuffer.append("\n");
            switch (disLimitCycle) {
                case "00": //  没有限制
                    stringBuffer.append(I18nUtils.getString(R.string.vip_vip_unlimited));
                    break;
                case "01"://  每日限制
                    stringBuffer.append(I18nUtils.getString(R.string.mei_ri_jin_ke_shi_yong) + limitTimes + I18nUtils.getString(R.string.ci));
                    break;
                case "02"://  每周限制
                    stringBuffer.append(I18nUtils.getString(R.string.mei_zhou_jin_ke_shi_yong) + limitTimes + I18nUtils.getString(R.string.ci));
                    break;
                case "03"://每月限制
                    stringBuffer.append(I18nUtils.getString(R.string.mei_yue_jin_ke_shi_yong) + limitTimes + I18nUtils.getString(R.string.ci));
                    break;
                default:
                    break;
            }
        }
        return stringBuffer.toString();
    }

    /**
     * "1" marks the card as over its cycle limit; isNoUse and getShowLimitContent read it.
     */
    protected String overLimit = "0";
    public boolean isNoUse(){
        return "1".equals(overLimit);
    }

    protected int usedTimesByCycle=0;//当前周期内已使用次数
    protected int limitTimes=0;//限制次数
    protected long totalUsableTimes=0; //总次数
    protected String expType;// 类型


    public boolean isGasCard(){
        return !"00".endsWith(cardType);
    }


    public boolean isTimesCard() {
        if ("00".equals(getCardType())){
            return true;
        }
        return false;
    }

    /**
     * 会员余额支付时使用的  会员卡类型代码
     */
    public String getCardPayType() {
        // getCardType never returns null or empty, so this switch cannot throw. "01", "02" and
        // "03" map to GC, DC and NC, and "00" or any other code maps to TC.
        String tmCardType = getCardType();
        switch (tmCardType) {
            case "01":
                tmCardType = "GC";
                break;
            case "02":
                tmCardType = "DC";
                break;
            case "03":
                tmCardType = "NC";
                break;
            default:
                tmCardType = "TC";
                break;
        }
        return tmCardType;
    }

    /**
     * 会员余额支付时使用的  会员卡类型名称
     */
    public String getCardPayString() {
        // Gives the same codes as getCardPayType.
        String tmCardType = getCardType();
        switch (tmCardType) {
            case "01":
                tmCardType = "GC";
                break;
            case "02":
                tmCardType = "DC";
                break;
            case "03":
                tmCardType = "NC";
                break;
            default:
                tmCardType = "TC";
                break;
        }
        return tmCardType;
    }

    /**
     * 是否有限制使用星期天
     * @return boolean
     */
    protected boolean hasUseDays() {
        // All seven single-digit days joined by commas make 13 characters, so an empty list or the
        // full list means no weekday restriction.
        if(TextUtils.isEmpty(weekLimit) || weekLimit.length() == 13){
            return false;
        }
        return true;
    }

    public String showUseUntilTime() {
        StringBuilder expLayout = new StringBuilder();
        // When expTimeStr already holds the permanent-validity text it is shown alone; otherwise
        // the valid-until label comes before it.
        if (I18nUtils.getString(R.string.yong_jiu_you_xiao).equals(expTimeStr)){
            expLayout.append(expTimeStr);
        }else{
            expLayout.append(I18nUtils.getString(R.string.you_xiao_qi_zhi));
            expLayout.append(expTimeStr);
        }
        // hasUseDays makes sure weekLimit is non-empty before showLimitDayTxt splits it.
        if(hasUseDays()){
            expLayout.append("\n");
            expLayout.append(I18nUtils.getString(R.string.jin_xian_1));
            expLayout.append(showLimitDayTxt());
            expLayout.append(I18nUtils.getString(R.string.shi_yong));
        }
        return expLayout.toString();
    }

    /**
     * 获取有效期说明
     */
    public String getCanUseTxt() {
        String canUseTxt = "";
        // A positive expDays takes priority over expTimeStr. The default -1 falls through to the
        // end date, and with neither set the unlimited text is used.
        if(expDays > 0){
            //购卡起 n 天内有效
            canUseTxt = I18nUtils.getString(R.string.gou_ka_qi) + expDays + I18nUtils.getString(R.string.tian_nei_you_xiao);
        } else if(!TextUtils.isEmpty(expTimeStr)){
            canUseTxt = expTimeStr;
        }else{
            canUseTxt = I18nUtils.getString(R.string.vip_vip_unlimited);
        }
        return canUseTxt;
    }
    /**
     * 显示限制使用星期条件
     * @return 限制条件
     */
    public String showLimitDayTxt() {
        StringBuilder useDaysTxt = new StringBuilder();
        useDaysTxt.append(I18nUtils.getString(R.string.week));
        // Each entry must be an integer from 0 to 6 used as an index into days, or parseInt or the
        // array access throws.
        String[] weeks = weekLimit.split(",");
        if(weeks.length == 7){
            return I18nUtils.getString(R.string.empty);
        }

        String weekDaysShow = weekLimit;
        for (String week :
                weeks) {
            // Example: "1,3" becomes days[1] + "," + days[3], so the commas stay between the
            // names.
            weekDaysShow = weekDaysShow.replace(week,days[Integer.parseInt(week)]);
        }

        useDaysTxt.append(weekDaysShow).append(" ");
        return useDaysTxt.toString();
    }

    protected String shopName;//适用门店
    protected String stats;//状态  0-无效 1-正常 2-已过期
    protected String goodsName;//商品名称
    /**
     * Read through getCardType, which restores "00" if the field was set empty or null.
     */
    protected String cardType = "00";//卡类型  00=次卡;  01=抵扣卡;  02=折扣卡;  03=赠礼卡;
    protected String disLimitCycle;// 限制周期   00 无限制 01日 02周 03月
    protected List<TMRelateCardModel> cardRelateList = new ArrayList<>();//次卡所关联的商品


    protected  String crtTimeStr;//开始时间
    protected String expTimeStr;//结束时间
    protected int timesLimitFlag = 0;
    /**
     * -1 means no validity counted from purchase; getCanUseTxt only uses values above 0.
     */
    protected int expDays= -1; // 购卡起 日内有效
    public String editPriceFlag;//是否价格可编辑
    public boolean isSelect = false;
    public long tmpPrice = 0;

    public long getNotUseCount() {
        // Remaining uses, computed as totalUsableTimes minus timesLimitFlag.
        return totalUsableTimes - timesLimitFlag;
    }

    public long getProductUseTimes() {
        long useTimes = 0;
        for (TMRelateCardModel g : cardRelateList) {
            // Counts selectNum only for related goods marked select.
            useTimes += g.select ? g.selectNum : 0;
        }
        return useTimes;
    }

    /**
     * 一张次卡全部的默认使用次数
     *
     * @return 获取该卡全部的可使用次数
     */
    public long getTotalTimes() {
        long totalUseTimes = 0;
        for (TMRelateCardModel g : cardRelateList) {
            totalUseTimes += g.getDefaultTimes();
        }

        return totalUseTimes;
    }

    /**
     * 商品共计使用的金额
     *
     * @return 获取商品共计使用的金额
     */
    public long getSelectProductAmt() {
        long totoalAmt = 0;
        for (TMRelateCardModel g : cardRelateList) {
            // For any card other than a times card, every related item is forced to selected at
            // its default times before summing, so this call changes the entries' state.
            if (!isTimesCard()) {
                g.select = true;
                g.selectNum = g.getDefaultTimes();
            }

            if(g.select){
                XLog.i("  次卡名称 ：  " + cardName + " 商品名称  ：  " +g.getGoodsName()+ "  defaultTimes： " + g.getDefaultTimes() +  "  realPrice " + g.getRealPrice() + " 是否使用 ： " +g.select);
            }
            // Each selected item's amount comes from TMRelateCardModel.getTotalAmt for this card
            // type.
            totoalAmt += g.select ? (g.getTotalAmt(getCardType())) : 0;
        }

        return totoalAmt;
    }
    public String getCardType() {
        if(TextUtils.isEmpty(cardType)){
            // Writes the default back so later direct reads of cardType also see "00".
            cardType = "00";
        }
        return cardType;
    }

    public static class timeSelectedModel  extends BaseModel{
        public int totalCount = 0;
        public int canUseCount = 0;
    }

    public static class PrintTmCardModel extends BaseModel{
        public String cardNm = "";//次卡名称
        public String content = "";//次卡使用情况
    }

    /**
     * Cache for getTmCardPrintContent; once set, later calls return it whatever totalUseCount they
     * pass.
     */
    PrintTmCardModel printModel;
    public PrintTmCardModel getTmCardPrintContent(long totalUseCount) {
        if(printModel != null){
            return printModel;
        }

        printModel = new PrintTmCardModel();
        StringBuilder content= new StringBuilder();
        if(isTimesCard()){
            //次卡
            printModel.cardNm = I18nUtils.getString(R.string.ci_ka_2)+cardName;
            // A non-positive total prints the unlimited text. Otherwise the remaining uses are the
            // total minus totalUseCount, so 10 and 3 print 7 followed by the times unit.
            content.append(getTotalUsableTimes() <= 0 ? I18nUtils.getString(R.string.bu_xian) : (getTotalUsableTimes()-totalUseCount)).append(I18nUtils.getString(R.string.ci));
            printModel.content = content.toString();
        }else{
            //余额卡
            long remainAmt = getTotalUsableTimes() - totalUseCount;
            if(remainAmt < 0){
                remainAmt = 0;
            }
            printModel.cardNm = I18nUtils.getString(R.string.you_ka_2)+cardName;
            content.append(StringHelp.formatSymbolMoneyFen(remainAmt));
            printModel.content = content.toString();
        }

        return printModel;
    }

    /**
     * Uses the same identity rule as equals but accepts any TMCardModel, including subclasses, and
     * returns false for null.
     */
    public boolean equal(TMCardModel cardModel) {
        if(cardModel == null){
            return false;
        }

        return cardModel.getTimesCardId() == this.timesCardId && cardModel.getUserCardId() == this.userCardId;
    }

    public boolean isCheck = false;
    public void allSelect(boolean isCheck) {
        for (TMRelateCardModel g : getCardRelateList()) {
            // Related goods with no default uses are left unchanged.
            if (g.getDefaultTimes() <= 0) {
                continue;
            }
            g.select = isCheck;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a TMCardModel;
        // hashCode hashes the same two ids to stay consistent with this.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TMCardModel that = (TMCardModel) o;
        return timesCardId == that.timesCardId && userCardId == that.userCardId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timesCardId, userCardId);
    }

    /**
     * Weekday names indexed 0 to 6 by showLimitDayTxt, built from string resources when each
     * instance is created.
     */
    String[] days = {I18nUtils.getString(R.string.label_print_activity_date_split_day), I18nUtils.getString(R.string.yi),
            I18nUtils.getString(R.string.er), I18nUtils.getString(R.string.san), I18nUtils.getString(R.string.si), I18nUtils.getString(R.string.wu_1), I18nUtils.getString(R.string.liu)};

    public String getStatsTxt() {
        String statsTxt = "";
        // stats must be non-null, since switching on a null String throws NullPointerException;
        // unknown codes give an empty string.
        switch (stats) {
            case "0":
                statsTxt = I18nUtils.getString(R.string.wu_xiao);
                break;
            case "1":
                statsTxt = I18nUtils.getString(R.string.normal);
                break;
            case "2":
                statsTxt = I18nUtils.getString(R.string.wine_out_time);
                break;
            default:
                break;
        }
        return statsTxt;
    }

    public boolean isEditPrice() {
        // Only the exact string "1" enables price editing; null gives false.
        if("1".equals(editPriceFlag)) {
            return true;
        }
        return false;
    }


    public String getCardName() {
        return cardName;
    }

    public List<TMRelateCardModel> getCardRelateList() {
        return cardRelateList;
    }

    public String getCrtTimeStr() {
        return crtTimeStr;
    }

    public int getExpDays() {
        return expDays;
    }

    public String getExpTimeStr() {
        return expTimeStr;
    }

    public String getExpType() {
        return expType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getOldPrice() {
        return oldPrice;
    }

    public long getPrice() {
        return price;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStats() {
        return stats;
    }

    public int getTimesCardId() {
        return timesCardId;
    }

    public int getTimesLimitFlag() {
        return timesLimitFlag;
    }

    public long getTotalUsableTimes() {
        return totalUsableTimes;
    }

    public int getUsedTimesByCycle() {
        return usedTimesByCycle;
    }

    public int getUserCardId() {
        return userCardId;
    }

    public String getWeekLimit() {
        return weekLimit;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardRelateList(List<TMRelateCardModel> cardRelateList) {
        this.cardRelateList = cardRelateList;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCrtTimeStr(String crtTimeStr) {
        this.crtTimeStr = crtTimeStr;
    }

    public void setExpDays(int expDays) {
        this.expDays = expDays;
    }

    public void setExpTimeStr(String expTimeStr) {
        this.expTimeStr = expTimeStr;
    }


    public void setExpType(String expType) {
        this.expType = expType;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOldPrice(long oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public void setTimesCardId(int timesCardId) {
        this.timesCardId = timesCardId;
    }

    public void setTimesLimitFlag(int timesLimitFlag) {
        this.timesLimitFlag = timesLimitFlag;
    }

    public void setTotalUsableTimes(long totalUsableTimes) {
        this.totalUsableTimes = totalUsableTimes;
    }

    public void setUserCardId(int userCardId) {
        this.userCardId = userCardId;
    }

    public void setWeekLimit(String weekLimit) {
        this.weekLimit = weekLimit;
    }
}
