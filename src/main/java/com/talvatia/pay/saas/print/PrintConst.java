/*
 * Holds shared string and int codes for the print module, grouped into nested interfaces for
 * template kind, vendor kind, field kind and logo or data kind.
 */
package com.talvatia.pay.saas.print;

public interface PrintConst {
    /**
     * 模板类型
     */
    interface TicketType {
        /** 热敏纸 */
        String TICKET_TYPE_TICKET = "0";
        /** 标签 */
        String TICKET_TYPE_LABEL = "1";
    }

    /**
     * 公司类型
     */
    interface CompanyType {
        /**
         * These are string codes that are compared by value, so a new vendor needs its own
         * distinct code here.
         */
        String COMPANY_TYPE_JB = "jb";
        String COMPANY_TYPE_HY = "hy";
        String COMPANY_TYPE_FE = "fe";
    }

    /**
     * 字段类型
     */
    interface FieldType {
        /**
         * Field kinds are plain ints, and no constant here uses the value 2.
         */
        int FIELD_TYPE_TEXT = 0;
        int FIELD_TYPE_TEXT_LIST = 1;
        int FIELD_TYPE_IMG_URL = 3;
        int FIELD_TYPE_IMG_HEX = 4;
        int FIELD_TYPE_BARCODE = 5;
        int FIELD_TYPE_QR = 6;
    }

    /**
     * LOGO 类型
     */
    interface LogoType {
        /**
         * Values 1 and 2 name logo sources, while 3 to 5 name kinds of data to parse, all in the
         * same numbering.
         */
        int MCHNT_LOGO = 1;
        int SHOP_LOGO = 2;
        int COLUMN_DATA = 3;
        int SIMPLE_DATA = 4;
        /** JP版本发票模板解析字段 */
        int JP_INVOICE_DATA = 5;
    }



}
