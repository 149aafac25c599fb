/*
 * Holds receipt and label printing settings as in-memory fields with defaults, many stored as
 * strings where only "1" means on. Boolean views compare against "1", and ticketMemberType acts as
 * a filter read as empty (print for everyone), "1" (members only) or "2" (non-members only). The
 * charset and width getters fall back to a locale default and to 58 when the stored value is empty
 * or does not parse. Order-type names are loaded from string resources when the object is built.
 */
package com.talvatia.pay.saas.config.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.config.R;
import com.talvatia.pay.translate.I18nUtils;

public class TicketPrintConfig extends BaseConfig {
    /**
     * Starts at one copy; setPrintCount stores the given value unchanged and getPrintCount returns
     * it as is.
     */
    private int printCount = 1;
    /**
     * Kept as text and parsed by getWidth: the default "80" reads as 80, while text that does not
     * parse reads as 58.
     */
    private String width = "80";
    /**
     * Only "1" enables printing after a cancel, and "1" is the default, so isCancelPrintReceipt
     * starts true.
     */
    private String cancelPrintReceipt = "1";
    private int expressReceiptPrintCount = 1;
    private int miniAppPrintCount = 1;
    /**
     * Field initializers, including the ticketCharsetName one declared further down, run before
     * this body, so on a Japanese locale Shift_JIS replaces the locale default instead of being
     * overwritten by it.
     */
    public TicketPrintConfig() {
        if (I18nUtils.isJP()) {
            ticketCharsetName = "Shift_JIS";
        }
    }

    /**
     * Plain boolean flags with their defaults; unlike the string switches they need no "1"
     * comparison and are returned as stored.
     */
    private boolean wlanPrintArea = false;
    private String prePrintGoods = "1";//先打印再结算
    private boolean printGoodsNameBitmap = false;//菜名生成image
    private boolean printPackageDetail = true;//正向是否打印套餐详情
    private boolean printBackPackageDetail = true;//反向是否打印套餐详情
    private boolean printPackageChildCount = true;
    private boolean mtCellTicketTemplate = false;
    private boolean shortOrderBarCode = false;
    private boolean printTicketBitmap = false;
    /**
     * Empty by default, which makes isAllPrint true until a filter value is set.
     */
    private String ticketMemberType = "";
    private boolean ticketPing9100 = false;
    private boolean printPayOrderTicket = true;
    private boolean orderTicketNoDelDishPrint = true;
    private boolean orderPreTIcketNoDelDishPrint = true;
    private boolean orderOnlyRefundDishPrint = false;
    /**
     * String switches that read as off until set to exactly "1"; the default "0" and any other
     * text, such as "true", leave the matching check false.
     */
    private String cashierPrintTicketTs = "0";
    private String cashierPrintTicketWd = "0";
    private String cashierPrintBack = "0";
    private String cashierPrintLabel = "0";
    private String goodsOrderTicket = "0";
    /**
     * Defaults to "0" and has no boolean view here; callers read the raw text through
     * getTicketCouponType.
     */
    private String ticketCouponType = "0";
    /**
     * Copy counts per receipt type, each starting at one.
     */
    private int vipChargePrintCount = 1;
    private int customerPintCount = 1;
    private int shiftPrintCount = 1;
    private int vipPointPrintCount = 1;
    //自定义的订单类型名
    private String orderTypeCustomMiniEatIn = I18nUtils.getString(R.string.mini_progrem_zq);
    private String orderTypeCustomMiniTakeOut = I18nUtils.getString(R.string.xiao_cheng_xu_wai_mai);
    private String orderTypeCustomCashierAuto = I18nUtils.getString(R.string.tang_shi);
    private String orderTypeCustomCashierOut = I18nUtils.getString(R.string.base_to_go);
    private boolean printBackOrderFullName = false;


    /**
     * 出票编码
     * java 支持的格式包括 GB2312,MS936,GBK
     * string 可以选择包括：UTF-8 或者 GB18030
     */
    private String ticketCharsetName = I18nUtils.isChineseLocale() ? "GB2312" : "UTF-8";

    /**
     * 全部打印
     */
    public boolean isAllPrint() {
        // TextUtils.isEmpty is true for null and "", so only those mean no filter; any other value
        // makes this false, e.g. "3" is neither all, member-only nor non-member-only, so all three
        // checks return false.
        return TextUtils.isEmpty(ticketMemberType);
    }

    public String getTicketCharsetName() {
        // Covers a null or empty value stored through setTicketCharsetName by recomputing the
        // locale default on each call; the fallback is returned but never written back to the
        // field.
        if (TextUtils.isEmpty(ticketCharsetName)) {
            return I18nUtils.isChineseLocale() ? "GB2312" : "UTF-8";
        }
        return ticketCharsetName;
    }

    /**
     * 宽度无法解析时按58mm
     */
    public int getWidth() {
        // Integer.parseInt throws for null, empty or non-numeric text such as "80mm", and the
        // catch turns each of those into 58.
        try {
            return Integer.parseInt(width);
        } catch (Exception e) {
            return 58;
        }
    }

    public void setWidth(int width) {
        // Stored as decimal text so getWidth can parse it back; 58 becomes "58".
        this.width = width + "";
    }

    /**
     * 是否作废后打印小票  1 是，其他否
     */
    public boolean isCancelPrintReceipt() {
        // Calling equals on the literal makes a null setting read as false instead of throwing;
        // the same pattern guards every string switch in this class.
        return "1".equals(this.cancelPrintReceipt);
    }

    /**
     * 只打印会员的票  1 是，其他否
     */
    public boolean isOnlyMemberPrint() {
        // With a member type of "1" this is true while isAllPrint and isOnlyNoMemberPrint are
        // false.
        return "1".equals(this.ticketMemberType);
    }

    /**
     * 只打印非会员的票  2 是，其他否
     */
    public boolean isOnlyNoMemberPrint() {
        return "2".equals(this.ticketMemberType);
    }

    /**
     * 先打印后结算是否打印票
     */
    public boolean isPrePrintGoods() {
        return "1".equals(this.prePrintGoods);
    }

    /**
     * 收银-是否打印TS厨打小票
     */
    public boolean isCashierPrintTicketTs() {
        return "1".equals(cashierPrintTicketTs);
    }

    /**
     * 收银-是否打印WD外带小票
     */
    public boolean isCashierPrintTicketWd() {
        return "1".equals(cashierPrintTicketWd);
    }

    public boolean isCashierPrintBack() {
        return "1".equals(cashierPrintBack);
    }

    /**
     * 收银-打印标签
     */
    public boolean isCashierPrintLabel() {
        return "1".equals(cashierPrintLabel);
    }

    /**
     * 是否打印退菜票
     */
    public boolean isPrintBackTicket() {
        // Reads the same cashierPrintBack field as isCashierPrintBack, so the two checks always
        // return the same value.
        return "1".equals(cashierPrintBack);
    }

    /**
     * 商品管理是否打印标签
     */
    public boolean isPrintGoodsOrderTicket() {
        return "1".equals(goodsOrderTicket);
    }


    public boolean isBackPrintSortGoods() {
        // Fixed at true; no field or setter in this class changes it.
        return true;
    }

    /**
     * 打印票据的数量
     */
    public int getPrintCount() {
        return printCount;
    }


    public String getCancelPrintReceipt() {
        return this.cancelPrintReceipt;
    }

    public void setCancelPrintReceipt(String cancelPrintReceipt) {
        this.cancelPrintReceipt = cancelPrintReceipt;
    }

    public String getOrderTypeCustomMiniEatIn() {
        return orderTypeCustomMiniEatIn;
    }

    public String getOrderTypeCustomMiniTakeOut() {
        return orderTypeCustomMiniTakeOut;
    }

    public String getOrderTypeCustomCashierAuto() {
        return orderTypeCustomCashierAuto;
    }

    public String getOrderTypeCustomCashierOut() {
        return orderTypeCustomCashierOut;
    }

    public boolean isWlanPrintArea() {
        return wlanPrintArea;
    }

    public void setWlanPrintArea(boolean wlanPrintArea) {
        this.wlanPrintArea = wlanPrintArea;
    }

    public void setCashierPrintTicketTs(String cashierPrintTicketTs) {
        this.cashierPrintTicketTs = cashierPrintTicketTs;
    }

    public void setCashierPrintTicketWd(String cashierPrintTicketWd) {
        this.cashierPrintTicketWd = cashierPrintTicketWd;
    }

    public void setCashierPrintBack(String cashierPrintBack) {
        this.cashierPrintBack = cashierPrintBack;
    }

    public void setCashierPrintLabel(String cashierPrintLabel) {
        this.cashierPrintLabel = cashierPrintLabel;
    }

    public void setGoodsOrderTicket(String goodsOrderTicket) {
        this.goodsOrderTicket = goodsOrderTicket;
    }

    public void setOrderTypeCustomMiniEatIn(String orderTypeCustomMiniEatIn) {
        this.orderTypeCustomMiniEatIn = orderTypeCustomMiniEatIn;
    }

    public void setOrderTypeCustomMiniTakeOut(String orderTypeCustomMiniTakeOut) {
        this.orderTypeCustomMiniTakeOut = orderTypeCustomMiniTakeOut;
    }

    public void setOrderTypeCustomCashierAuto(String orderTypeCustomCashierAuto) {
        this.orderTypeCustomCashierAuto = orderTypeCustomCashierAuto;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setPrePrintGoods(String prePrintGoods) {
        this.prePrintGoods = prePrintGoods;
    }

    public void setTicketCouponType(String ticketCouponType) {
        this.ticketCouponType = ticketCouponType;
    }

    public boolean isPrintPckOneTicket() {
        // Fixed at false; no field or setter controls it.
        return false;
    }

    /**
     * Drives isAllPrint, isOnlyMemberPrint and isOnlyNoMemberPrint together; passing null or ""
     * makes isAllPrint true again and both filters false.
     */
    public void setTicketMemberType(String ticketMemberType) {
        this.ticketMemberType = ticketMemberType;
    }

    public boolean isPrintGoodsNameBitmap() {
        return printGoodsNameBitmap;
    }

    public void setPrintGoodsNameBitmap(boolean printGoodsNameBitmap) {
        this.printGoodsNameBitmap = printGoodsNameBitmap;
    }

    public boolean isPrintPackageDetail() {
        return printPackageDetail;
    }

    public void setPrintPackageDetail(boolean printPackageDetail) {
        this.printPackageDetail = printPackageDetail;
    }

    public boolean isPrintBackPackageDetail() {
        return printBackPackageDetail;
    }

    public void setPrintBackPackageDetail(boolean printBackPackageDetail) {
        this.printBackPackageDetail = printBackPackageDetail;
    }

    public boolean isPrintPackageChildCount() {
        return printPackageChildCount;
    }

    public void setPrintPackageChildCount(boolean printPackageChildCount) {
        this.printPackageChildCount = printPackageChildCount;
    }

    public boolean isMtCellTicketTemplate() {
        return mtCellTicketTemplate;
    }

    public void setMtCellTicketTemplate(boolean mtCellTicketTemplate) {
        this.mtCellTicketTemplate = mtCellTicketTemplate;
    }

    public boolean isShortOrderBarCode() {
        return shortOrderBarCode;
    }

    public void setShortOrderBarCode(boolean shortOrderBarCode) {
        this.shortOrderBarCode = shortOrderBarCode;
    }

    public boolean isPrintTicketBitmap() {
        return printTicketBitmap;
    }

    public void setPrintTicketBitmap(boolean printTicketBitmap) {
        this.printTicketBitmap = printTicketBitmap;
    }


    /**
     * Returns the raw value, which is null if null was set; isAllPrint treats that the same as
     * empty.
     */
    public String getTicketMemberType() {
        return ticketMemberType;
    }

    public boolean isTicketPing9100() {
        return ticketPing9100;
    }

    public void setTicketPing9100(boolean ticketPing9100) {
        this.ticketPing9100 = ticketPing9100;
    }

    public boolean isPrintPayOrderTicket() {
        return printPayOrderTicket;
    }

    public void setPrintPayOrderTicket(boolean printPayOrderTicket) {
        this.printPayOrderTicket = printPayOrderTicket;
    }

    public boolean isOrderTicketNoDelDishPrint() {
        return orderTicketNoDelDishPrint;
    }

    public void setOrderTicketNoDelDishPrint(boolean orderTicketNoDelDishPrint) {
        this.orderTicketNoDelDishPrint = orderTicketNoDelDishPrint;
    }

    public boolean isOrderPreTIcketNoDelDishPrint() {
        return orderPreTIcketNoDelDishPrint;
    }

    public void setOrderPreTIcketNoDelDishPrint(boolean orderPreTIcketNoDelDishPrint) {
        this.orderPreTIcketNoDelDishPrint = orderPreTIcketNoDelDishPrint;
    }

    public boolean isOrderOnlyRefundDishPrint() {
        return orderOnlyRefundDishPrint;
    }

    public void setOrderOnlyRefundDishPrint(boolean orderOnlyRefundDishPrint) {
        this.orderOnlyRefundDishPrint = orderOnlyRefundDishPrint;
    }

    public String getTicketCouponType() {
        return ticketCouponType;
    }

    /**
     * Null or empty is accepted, after which getTicketCharsetName returns GB2312 or UTF-8 by
     * locale; a Shift_JIS value set by the constructor is not restored by that fallback.
     */
    public void setTicketCharsetName(String ticketCharsetName) {
        this.ticketCharsetName = ticketCharsetName;
    }

    public int getVipChargePrintCount() {
        return vipChargePrintCount;
    }

    public void setVipChargePrintCount(int vipChargePrintCount) {
        this.vipChargePrintCount = vipChargePrintCount;
    }

    public int getCustomerPintCount() {
        return customerPintCount;
    }

    public void setCustomerPintCount(int customerPintCount) {
        this.customerPintCount = customerPintCount;
    }

    public int getShiftPrintCount() {
        return shiftPrintCount;
    }


    public void setShiftPrintCount(int shiftPrintCount) {
        this.shiftPrintCount = shiftPrintCount;
    }

    public int getVipPointPrintCount() {
        return vipPointPrintCount;
    }

    public void setVipPointPrintCount(int vipPointPrintCount) {
        this.vipPointPrintCount = vipPointPrintCount;
    }

    public boolean isPrintBackOrderFullName() {
        return printBackOrderFullName;
    }

    public void setPrintBackOrderFullName(boolean printBackOrderFullName) {
        this.printBackOrderFullName = printBackOrderFullName;
    }

    /**
     * Returns whatever was last passed to the setter, one by default, like the other per-type
     * counts.
     */
    public int getMiniAppPrintCount() {
        return miniAppPrintCount;
    }

    public void setMiniAppPrintCount(int miniAppPrintCount) {
        this.miniAppPrintCount = miniAppPrintCount;
    }

    public int getExpressReceiptPrintCount() {
        return expressReceiptPrintCount;
    }

    public void setExpressReceiptPrintCount(int expressReceiptPrintCount) {
        this.expressReceiptPrintCount = expressReceiptPrintCount;
    }
}
