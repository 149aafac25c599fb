/*
 * Holds a group of settings as mutable fields, each with a getter and setter that read or write it
 * directly, without validation, conversion or side effects. Primitive ints such as printWidth and
 * the print counts read 0 until set, Strings read null, and the one Integer field also reads null.
 * Flags such as buzzerSwitch and printLogo are Strings, so the code that reads them decides which
 * values they accept. Like the other set records, it keeps its own appSn, mchntCd, version and
 * verState.
 */
package com.talvatia.pay.saas.config.netmodel;

public class ReceiptSetInfo {
    private int rsId;
    private String verState;
    private String version;
    private String appSn;
    private String mchntCd;
    private String printLogo;
    private String printWarnInfo;
    private String printBackTicket;
    private String printErma;
    /**
     * Any int is stored, with no minimum or maximum checked here.
     */
    private int printWidth;
    private String printCustomerTicket;
    /**
     * Stored as given; this class does not reject a zero or negative count.
     */
    private int receiptPrintCount;
    private String buzzerSwitch;
    /**
     * Plain text like the other flag fields, with no fixed set of values enforced here.
     */
    private String cancelPrintReceipt;
    private int expressReceiptPrintCount;
    /**
     * Unlike the other counts, this is a boxed Integer, so it is null when never set or when set
     * to null; unboxing it, as in int n = getMiniProgramPrintCount(), then throws
     * NullPointerException.
     */
    private Integer miniProgramPrintCount;
    /**
     * Kept as text, so a numeric depth must be parsed by the reader.
     */
    private String simheiDepth;
    private String reserve1;
    private String reserve2;
    private String reserve3;

    public String getAppSn() {
        return appSn;
    }

    public String getBuzzerSwitch() {
        return buzzerSwitch;
    }

    public String getCancelPrintReceipt() {
        return cancelPrintReceipt;
    }

    public int getExpressReceiptPrintCount() {
        return expressReceiptPrintCount;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public Integer getMiniProgramPrintCount() { return miniProgramPrintCount; }

    public String getPrintBackTicket() {
        return printBackTicket;
    }

    public String getPrintCustomerTicket() {
        return printCustomerTicket;
    }

    public String getPrintErma() {
        return printErma;
    }

    public String getPrintLogo() {
        return printLogo;
    }

    public String getPrintWarnInfo() {
        return printWarnInfo;
    }

    public int getPrintWidth() {
        return printWidth;
    }

    public int getReceiptPrintCount() {
        return receiptPrintCount;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public int getRsId() {
        return rsId;
    }

    public String getSimheiDepth() {
        return simheiDepth;
    }

    public String getVerState() {
        return verState;
    }

    public String getVersion() {
        return version;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public void setBuzzerSwitch(String buzzerSwitch) {
        this.buzzerSwitch = buzzerSwitch;
    }

    public void setCancelPrintReceipt(String cancelPrintReceipt) {
        this.cancelPrintReceipt = cancelPrintReceipt;
    }

    public void setExpressReceiptPrintCount(int expressReceiptPrintCount) {
        this.expressReceiptPrintCount = expressReceiptPrintCount;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    /**
     * Accepts null, which clears a count set earlier.
     */
    public void setMiniProgramPrintCount(Integer miniProgramPrintCount) {
        this.miniProgramPrintCount = miniProgramPrintCount;
    }

    public void setPrintBackTicket(String printBackTicket) {
        this.printBackTicket = printBackTicket;
    }

    public void setPrintCustomerTicket(String printCustomerTicket) {
        this.printCustomerTicket = printCustomerTicket;
    }

    public void setPrintErma(String printErma) {
        this.printErma = printErma;
    }

    public void setPrintLogo(String printLogo) {
        this.printLogo = printLogo;
    }

    public void setPrintWarnInfo(String printWarnInfo) {
        this.printWarnInfo = printWarnInfo;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public void setReceiptPrintCount(int receiptPrintCount) {
        this.receiptPrintCount = receiptPrintCount;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public void setRsId(int rsId) {
        this.rsId = rsId;
    }

    public void setSimheiDepth(String simheiDepth) {
        this.simheiDepth = simheiDepth;
    }

    public void setVerState(String verState) {
        this.verState = verState;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
