/*
 * Holds one recharge rule and works out what a given recharge amount earns under it. The threshold
 * charge is also the step size: amount helpers count how many whole multiples of charge fit into
 * the input and scale the bonus points, or the freeRate share of charge, by that count. Below the
 * threshold they return 0 or "--". getCulFree and getCulFreePoint return raw numbers, while the
 * text builders format the same results with resource strings, the money formatter and red colored
 * spans for display.
 */
package com.talvatia.pay.saas.model;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.talvatia.pay.baselibrary.LanguageUtils;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.utils.ConfigResHelper;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.ui.utils.SpanUtil;

import java.util.List;

/**
 * 充值规则定义
 */
public class RechargeRuleModel extends BaseModel{

    private long id;
    /**
     * Serves as both the minimum amount and the unit for counting multiples; with charge 0 the
     * multiple count is forced to 0, so rate-based and point rewards come out 0 and only the flat
     * free amount can be returned.
     */
    private long charge = 0;//充值门槛金额
    private List<ChargeCoupon> couponRelates;//赠送优惠券列表
    private String createDate;//创建日期
    private String merchantCode;//商户号
    private long free = 0;//赠送金额
    private long freePoint = 0;//赠送积分
    private String rmk1;//备注1
    private String rmk2;//备注2
    private String rmk3;//备注3
    private String ruleType;//充值规则类型，【固定充值金额,固定充值比例,手动输入】=【01,02,03】
    private String state;//状态
    private List<ChargeTimeCard> timesCardList;//赠送次卡列表

    /**
     * Boxed so null means no rate is set; getCulFree and calGiveAmtTxt check for null before
     * unboxing, and getHintTxt shows 0 when it is null.
     */
    private Integer freeRate;//赠送比例

    /**
     * Below the threshold it returns 0; with a positive freeRate it returns multiples × charge ×
     * freeRate / 100 truncated to long; otherwise it returns the flat free amount, which is not
     * multiplied. Example: charge 10000, freeRate 5, money 25000 gives 2 × 10000 × 5 / 100 = 1000.
     */
    public long getCulFree(long money){
        if(money < charge){
            return 0;
        }
        if(freeRate != null && freeRate > 0){
            // money/charge is long division, so the multiple count is already truncated before
            // Math.floor sees it; the charge > 0 test keeps a zero threshold from throwing
            // ArithmeticException.
            return (long) (Math.floor(charge > 0? (money/charge):0) * charge * freeRate/100d);
        }
       // Example: charge 10000, free 500, no rate; money 30000 still returns 500, not 1500.
       return free;
    }

    /**
     * Returns multiples × freePoint, or 0 below the threshold. Example: charge 10000, freePoint
     * 20, money 35000 gives 35000/10000 = 3, so 60 points.
     */
    public long getCulFreePoint(long money){
        if(money < charge){
            return 0;
        }
        return (long) (Math.floor(charge > 0? (money/charge):0) * freePoint);
    }

    //固定金额
    public boolean isFixedAmountType(){
        // The code literal is on the left, so a null ruleType simply yields false here and in the
        // two checks below.
        return "01".equals(ruleType);
    }
    //比例
    public boolean isBiLiType(){
        return "02".equals(ruleType);
    }
    //手动录入
    public boolean isManualType(){
        return "03".equals(ruleType);
    }

    /**
     * True only for the three known codes; null or any other code is unsupported.
     */
    public boolean isSupportRuleType(){
        return isFixedAmountType() || isBiLiType() || isManualType();
    }

    /**
     * Each part is appended only when its value is positive, so the result is the empty string
     * when neither free nor freePoint is above 0; the comma follows the money part even when no
     * points part comes after it.
     */
    public String getGvieTxt() {
        StringBuilder builder = new StringBuilder();
        if(free > 0){
            builder.append(ConfigResHelper.getString(R.string.dialogs_give));
            builder.append(StringHelp.formatSymbolMoneyFen(free));
            builder.append(",");
        }
        if(freePoint > 0){
            builder.append(ConfigResHelper.getString(R.string.dialogs_give));
            builder.append(freePoint);
            builder.append(ConfigResHelper.getString(R.string.vip_poinnts));
        }
        return builder.toString();
    }

    /**
     * Builds "over charge, give amount" and adds a points part only when freePoint is positive.
     */
    public String getHintTxt(){
        StringBuilder builder = new StringBuilder();
        builder.append(ConfigResHelper.getString(R.string.vip_over));
        //满N元赠送M元/N积分
        builder.append(StringHelp.formatSymbolMoneyFen(charge));

        builder.append(",");
        builder.append(ConfigResHelper.getString(R.string.dialogs_give));
        // charge*freeRate/100 is long arithmetic after unboxing, so the result truncates: charge
        // 999 with freeRate 5 gives 4995/100 = 49.
        builder.append(StringHelp.formatSymbolMoneyFen(freeRate == null ? 0 : charge*freeRate/100));
        if(freePoint > 0){
            builder.append(",");
            builder.append(ConfigResHelper.getString(R.string.dialogs_give));
            builder.append(freePoint + "");
            builder.append(ConfigResHelper.getString(R.string.vip_poinnts));
        }

        return builder.toString();
    }

    /**
     * Returns a label with the money symbol followed by the gift amount in red. The amount stays
     * "--" unless the input reaches the threshold and a non-negative rate exists; a rate of 0
     * therefore shows a formatted zero instead of "--".
     */
    public SpannableStringBuilder calGiveAmtTxt(long inputAmt){
        StringBuffer showBuffer = new StringBuffer();
        showBuffer.append(LanguageUtils.getString(R.string.vip_recharge_gift_amt)).append("(").append(LoginCtrl.getInstance().getMoneySymbol()).append("):");
        String giveStr = "--";
        if(inputAmt >= charge && freeRate != null && freeRate >= 0){
            // Double division followed by floor gives the same multiple count as the long division
            // in getCulFree. Example: 25000 / 10000 gives 2.0, then 2.0 × (10000 × 5 / 100d) gives
            // 1000.0 before formatting.
            double fullTimes = Math.floor(charge > 0? ((double)inputAmt/(double)charge):0);
            giveStr = StringHelp.formatMoneyFen(fullTimes * (charge * freeRate/100d));
        }
        SpanUtil.SpanBuilder spanBuilder = SpanUtil.create();
        spanBuilder.addSection(showBuffer.toString())
                .addForeColorSection(giveStr, Color.RED);
        return spanBuilder.getSpanStrBuilder();
    }

    /**
     * With no points configured it returns an empty builder so callers can show nothing; otherwise
     * it shows "--" below the threshold, or multiples × freePoint in red.
     */
    public SpannableStringBuilder calGivePointTxt(long inputAmt){
        if(freePoint <= 0){
            return new SpannableStringBuilder("");
        }
        SpanUtil.SpanBuilder pointBuilder = SpanUtil.create();
        pointBuilder.addSection(LanguageUtils.getInstance().getString(R.string.vip_recharge_gift_point)).addSection(":");
        if(inputAmt < charge){
            pointBuilder.addForeColorSection("--", Color.RED);
        }else{
            // Long division truncates first: charge 10000, freePoint 20 and input 35000 give 3,
            // which shows as 60.
            double fullTimes = Math.floor(charge > 0? (inputAmt/charge):0);
            pointBuilder.addForeColorSection((long)fullTimes * freePoint +"", Color.RED);
        }
        return  pointBuilder.getSpanStrBuilder();
    }

    public long getCharge() {
        return charge;
    }

    public List<ChargeCoupon> getCouponRelates() {
        return couponRelates;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getFree() {
        return free;
    }

    public long getFreePoint() {
        return freePoint;
    }

    public Integer getFreeRate() {
        return freeRate;
    }

    public long getId() {
        return id;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getState() {
        return state;
    }

    public List<ChargeTimeCard> getTimesCardList() {
        return timesCardList;
    }

    public void setCharge(long charge) {
        this.charge = charge;
    }

    public void setCouponRelates(List<ChargeCoupon> couponRelates) {
        this.couponRelates = couponRelates;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public void setFreePoint(long freePoint) {
        this.freePoint = freePoint;
    }

    public void setFreeRate(Integer freeRate) {
        this.freeRate = freeRate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimesCardList(List<ChargeTimeCard> timesCardList) {
        this.timesCardList = timesCardList;
    }

    /**
     * One coupon gifted by a rule: couponNum copies of couponId, tied back to the rule through
     * rechargeId; plain data with no logic.
     */
    public static class ChargeCoupon extends BaseModel{
        private long couponId;//优惠券ID
        private String couponName;//优惠券名称
        private int couponNum;//数量
        private long rechargeId;//充值规则ID

        public long getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public long getRechargeId() {
            return rechargeId;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public void setRechargeId(long rechargeId) {
            this.rechargeId = rechargeId;
        }
    }


    /**
     * One times-card gifted by a rule with freeSum uses, linked by rechargeId; plain data.
     */
    public static class ChargeTimeCard extends BaseModel{
        private String cardName;//次卡名称
        private int freeSum;//赠送次数
        private long rechargeId;//充值规则ID
        private long timesCardId;//次卡id

        public String getCardName() {
            return cardName;
        }

        public int getFreeSum() {
            return freeSum;
        }

        public long getRechargeId() {
            return rechargeId;
        }

        public long getTimesCardId() {
            return timesCardId;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setFreeSum(int freeSum) {
            this.freeSum = freeSum;
        }

        public void setRechargeId(long rechargeId) {
            this.rechargeId = rechargeId;
        }

        public void setTimesCardId(long timesCardId) {
            this.timesCardId = timesCardId;
        }
    }
}
