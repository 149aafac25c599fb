/*
 * Request body for updating network printers, holding one id and IP pair per print terminal.
 */
package com.talvatia.pay.saas.params;

import java.util.List;

/**
 * 网络打印机更新 入参
 */
public class NetTicketUpdateParams {
    /**
     * 打印终端列表
     * */
    private List<PrintTermInfoReq> printTermList;

    /**
     * Holds a printer id and IP as plain strings, with no check on the IP format.
     */
    public static class PrintTermInfoReq{
        private String printId;
        private String printIp;

        public PrintTermInfoReq(String printId, String printIp) {
            this.printId = printId;
            this.printIp = printIp;
        }

        public String getPrintId() {
            return printId;
        }

        public String getPrintIp() {
            return printIp;
        }

        public void setPrintId(String printId) {
            this.printId = printId;
        }

        public void setPrintIp(String printIp) {
            this.printIp = printIp;
        }
    }

    public List<PrintTermInfoReq> getPrintTermList() {
        return printTermList;
    }

    /**
     * Keeps the caller's list reference. printTermList stays null until this is called.
     */
    public void setPrintTermList(List<PrintTermInfoReq> printTermList) {
        this.printTermList = printTermList;
    }

}
