/*
 * Keeps a product total and its after-discount amount in step, each held as a BigDecimal and as
 * display text, so the UI can edit either the percentage or the amount and read the other back.
 * setProductAmt must be called first: it resets the discount to 100 percent, with the amount equal
 * to the total, and uses the cashier discount config to work out the lowest amount the sale may be
 * reduced to. Setting a percentage recomputes the amount through AmtHelps.preAmt, and setting an
 * amount recomputes the percentage through AmtHelps.pctAmt. getDisAmt and getMaxDisAmt then give
 * the reduction and its ceiling.
 */
package com.talvatia.pay.saas.amount;

import android.util.Log;

import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.utils.StringHelp;

import java.math.BigDecimal;

/**
 * 类说明：商品折扣计算工具
 */
public class ProductAmtCale {
    private BigDecimal productAmt = BigDecimal.ZERO; //商品总额
    private BigDecimal discountPct; //折扣百分比
    private BigDecimal discountAmt; //折扣金额

    private String productAmtStr; //商品总额-显示

    private String discountPctStr; //显示-折扣百分比
    private String minDiscountStr; //显示-最低折扣

    private String discountAmtStr; //显示-折扣金额

    private BigDecimal minPayAmt;  //最低支付金额


    /**
     * Only calcMinAmt writes this and only to true, so it stays true across later setProductAmt
     * calls.
     */
    private boolean checkMaxAmt = false; //是否有最大限制

    public ProductAmtCale() {
        discountAmt = BigDecimal.ZERO;
    }

    public void setProductAmt(BigDecimal productAmt){
        this.productAmt = productAmt;
        this.discountAmt = productAmt;
        this.discountAmtStr = this.productAmtStr = StringHelp.formatMoneyFen(productAmt.longValue());
        this.discountPctStr = "100";
        this.discountPct = BigDecimal.valueOf(100);
        calcMinAmt();
    }


    public void setDiscountPct(BigDecimal dis){
        this.discountPct = dis;
        // Built from doubleValue, so 85 is shown as "85.0".
        this.discountPctStr = this.discountPct.doubleValue()+"";
        updateDisAmt();
    }
    public void setDiscountPctStr(String disStr){
        this.discountPctStr = disStr.trim();
        // Parsed through AmtHelps.strToBigDecimal, which throws for text it cannot read as a
        // number.
        this.discountPct = AmtHelps.strToBigDecimal(this.discountPctStr);
        updateDisAmt();
    }
    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
        this.discountAmtStr = StringHelp.formatMoneyFen(this.discountAmt.longValue());
        updateDiscountPct();
    }
    public void setDiscountAmtStr(String discountAmtStr) {
        this.discountAmtStr = discountAmtStr.trim();
        // Typed yuan text is scaled to fen, e.g. "12.34" becomes 1234.00.
        this.discountAmt = AmtHelps.strToAmt(this.discountAmtStr);
        updateDiscountPct();
    }


    private void updateDisAmt(){
        // preAmt truncates: a total of 1999 at 85 percent is 1699.15 and becomes 1699.
        this.discountAmt = AmtHelps.preAmt(productAmt,discountPct);
        this.discountAmtStr = StringHelp.formatMoneyFen(this.discountAmt.longValue());
    }

    private void updateDiscountPct(){
        // A zero total gives 0 percent instead of the 100 that pctAmt returns for a zero total.
        if (productAmt.longValue() == 0) {
            this.discountPct = BigDecimal.ZERO;
        } else {
            this.discountPct = AmtHelps.pctAmt(productAmt, discountAmt);
        }

        // pctAmt returns a four-place ratio that is scaled back to percent: 1699 of 1999 gives
        // 0.8499 and the text "84.99", so an 85 percent entry does not always come back as 85.
        this.discountPctStr = this.discountPct.multiply(BigDecimal.valueOf(100)).doubleValue()+"";
    }


    //计算最小限额
    private void calcMinAmt(){
        //单笔最低折扣-值
        BigDecimal lowestAmt = BigDecimal.valueOf(SSAppConfig.getCashierDisConfig().getSingleLowestDis()/100d) ;
        // The configured lowest discount is read as a fraction (80 becomes 0.8), or as 0 when that
        // rule is off.
        if(!SSAppConfig.getCashierDisConfig().isSingleLowestState()){
            lowestAmt = BigDecimal.valueOf(0);
        }else{
            checkMaxAmt = true;
        }
        //按优惠率，可以优惠的最大金额
        BigDecimal onePct = BigDecimal.ONE.subtract(lowestAmt);
        // The percentage cap on the reduction: with a total of 10000 and a lowest discount of 80,
        // one minus 0.8 gives a cap of 2000.
        BigDecimal lowestPayment = productAmt.multiply(onePct);
        Log.d("test","-------"+SSAppConfig.getCashierDisConfig().getSingleLimitDis());
        //单笔最大优惠额度-限制-值
        BigDecimal lowestAmt2 = BigDecimal.valueOf(SSAppConfig.getCashierDisConfig().getSingleLimitDis());
        if(!SSAppConfig.getCashierDisConfig().isSingleLimitState()){
            // With the amount limit off, the total itself is used, so the min below keeps the
            // percentage cap.
            lowestAmt2 = productAmt;
        }else{
            checkMaxAmt = true;
        }
        //取最小的那个
        lowestPayment = lowestPayment.min(lowestAmt2);
        // With a limit of 1500 the min is 1500 and the lowest payable amount is 10000 minus 1500,
        // so 8500.
        minPayAmt = productAmt.subtract(lowestPayment);

        // The percentage text is set only when that rule is on and the percentage cap is the
        // tighter one, e.g. no amount limit and 80 percent gives "80%".
        if(SSAppConfig.getCashierDisConfig().isSingleLowestState() && lowestAmt2.longValue()>lowestPayment.longValue()){
            minDiscountStr = SSAppConfig.getCashierDisConfig().getSingleLowestDis()+"%";
        }

    }


    /**
     * 允许最大可优惠额度
     */
    public long getMaxDisAmt(){
        // Requires setProductAmt first, since minPayAmt is null until then; in the example it
        // gives 1500.
        return  productAmt.longValue() - minPayAmt.longValue();
    }

    /**
     * 商品折扣额度，(正：折扣，负：溢价)
     */
    public long getDisAmt(){
        // Positive when the amount is below the total (a discount) and negative when above it (a
        // markup).
        return productAmt.longValue() - discountAmt.longValue();
    }



    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public String getDiscountAmtStr() {
        return discountAmtStr;
    }

    public BigDecimal getDiscountPct() {
        return discountPct;
    }

    public String getDiscountPctStr() {
        return discountPctStr;
    }

    public String getMinDiscountStr() {
        return minDiscountStr;
    }

    public BigDecimal getMinPayAmt() {
        return minPayAmt;
    }

    public BigDecimal getProductAmt() {
        return productAmt;
    }

    public String getProductAmtStr() {
        return productAmtStr;
    }


    public boolean isCheckMaxAmt() {
        return checkMaxAmt;
    }
}
