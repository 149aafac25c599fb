/*
 * An enum whose constants are either tabs, built by the two-argument constructor, or rows under a
 * tab, built by the varargs constructor, which copies the tab's kind. The visibility lists below
 * group constants, tabs and rows alike, per build or business. The predicates classify a constant
 * by comparing parentField with the section strings and view or kind with the codes in View and
 * Kind. Each constant is a single app-wide instance, so its fieldNameValue map and itemName are
 * shared, changeable state for every caller.
 */
package com.talvatia.pay.saas.config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every row of the settings screen and the tab it sits under. A row holds the server/local field
 * names it edits (fieldNameValue, filled by NewConfigManager.setConfig and written by the row's
 * views), the section they are saved in (parentField: shopInfo, termInfo, localInfo or
 * receiptSetInfo; any other section is shown only) and the kind of control it shows on the right.
 * Names are the pinyin initials of the row's title.
 */
public enum ConfigItem {
    // ---- tabs ----
    TYSZ("通用设置", Kind.GENERAL),
    SPSZ("商品设置", Kind.PRODUCT),
    ZTSZ("桌台设置", Kind.TABLE),
    KCSZ("库存设置", Kind.STOCK),
    YDSZ("预定设置", Kind.RESERVE),
    JDSZ("接单设置", Kind.TAKE_ORDER),
    XPXXSZ("小票信息设置", Kind.TICKET),
    SBSZ("设备设置", Kind.DEVICE),
    YYBBSZ("语音播报设置", Kind.VOICE),
    DSFPTSZ("第三方平台设置", Kind.THIRD_PLATFORM),
    BDTSZ("八达通设置", Kind.OCTOPUS),
    GDSZ("更多设置", Kind.MORE),

    // ---- 通用设置 ----
    MLGZ("抹零规则", TYSZ, "shopInfo", View.TEXT, null, "zeroWipingMethod", "isAutoZeroWiping"),
    YCFS("用餐方式", TYSZ, "shopInfo", View.TEXT, null, "zzsyMealType"),
    TKGZ("退款规则", TYSZ, "shopInfo", View.TEXT, null, "refundableType", "refundableTimeValues"),
    RTKBSSX("日退款笔数上限", TYSZ, "shopInfo", View.INPUT, null, "refundCntLimit"),
    TGQMZ("团购券面值", TYSZ, "shopInfo", View.TEXT, null, "couponValuesType"),
    QCMSCFS("取餐码生成方式", TYSZ, "shopInfo", View.TEXT, null, "mealCodeGenerateMethod", "mealCodeStart", "mealCodeEnd"),
    HCCDSX("后厨出单顺序", TYSZ, "shopInfo", View.TEXT, null, "dishTicketSort"),
    ZNCC("智能餐柜出餐时间", TYSZ, "shopInfo", View.INPUT, null, "mealDeliveryTime"),
    JDSYJ("接单收银机", TYSZ, "shopInfo", View.TEXT, null, "appSn"),
    /**
     * With three keys, the switch's own state is shopPwdOpen, while shopPwd and menuIds are
     * carried in the same map for the row's other views.
     */
    MDMMSZ("门店密码设置", TYSZ, "shopInfo", View.SWITCH, "1", "shopPwdOpen", "shopPwd", "menuIds"),
    QCQKGWCTBQKHYXX("清除购物车同步清除会员信息", TYSZ, "localInfo", View.SWITCH, "1", "cartClearNeedClearMember"),
    LDSMSXTSZ("扫码商线通收款位置设置", TYSZ, "localInfo", View.TEXT, null, "vellerelPosScanSet"),
    SYJZFTLSJ("支付页提示停留时间", TYSZ, "localInfo", View.TEXT, null, "cashierPayShowTime"),
    /**
     * The field key here is the constant's own name, not a server-style field name, like several
     * rows further down.
     */
    SYTJSHFHJG("收银台结算后分配货柜", TYSZ, "localInfo", View.SWITCH, "1", "SYTJSHFHJG"),
    YCSYDBXX("隐藏首页顶部信息", TYSZ, "localInfo", View.SWITCH, "1", "hideHomeTopInfo"),
    ZZSYQCMQZ("取餐码前缀", TYSZ, "localInfo", View.TEXT, null, "zzsyMealCodePrefix"),
    ZZSYQCMQZALL("全部取餐码前缀", TYSZ, "localInfo", View.TEXT, null, "zzsyAllMealCodePrefix"),
    SLZF("刷脸支付", TYSZ, "localInfo", View.SWITCH, "1", "canFacePay"),
    HYMZF("会员码支付", TYSZ, "localInfo", View.SWITCH, "1", "canVipPay"),
    SYTZF("收银台支付", TYSZ, "localInfo", View.SWITCH, "1", "canCashierPay"),
    YCYHKZF("隐藏银行卡支付", TYSZ, "localInfo", View.SWITCH, "1", "hidePosPay"),

    // ---- 商品设置 ----
    SYGDSP("首页固定商品", SPSZ, "localInfo", View.SWITCH, "1", "fixedHomeProducts"),
    SYGDSPSZ("首页固定商品设置", SPSZ, "localInfo", View.TEXT, null, "fixedHomeProductIds"),
    SPZSLS("商品展示列数", SPSZ, "localInfo", View.AD_COUNT, null, "productShowColumn"),
    XSLSSY("首页固定商品显示列数", SPSZ, "localInfo", View.AD_COUNT, null, "fixedHomeProductColumns"),
    /**
     * The only termInfo row in this tab, and the only PROGRESS view, so isTermInfoField and
     * isRightProgressBar are both true here.
     */
    SPZTSZ("商品字体设置", SPSZ, "termInfo", View.PROGRESS, null, "fontConfigureSize"),
    DBHJGX("打包盒价格（小）", SPSZ, "localInfo", View.INPUT, null, "packBoxPrice"),
    DBHJGD("打包盒价格（大）", SPSZ, "localInfo", View.INPUT, null, "bigPackBoxPrice"),

    // ---- 桌台设置 ----
    JZZDQT("结账自动清台", ZTSZ, "shopInfo", View.SWITCH, "1", "clearTableModel"),
    ZJMSPZS("桌台码商品展示", ZTSZ, "termInfo", View.TEXT, null, "showImgType"),
    /**
     * An empty parentField matches none of "termInfo", "shopInfo" or "localInfo", so all three
     * section predicates return false for this row.
     */
    PZBJKJZTQY("配置不可见桌台区域", ZTSZ, "", View.TEXT, null, "PZBJKJZTQY"),
    KTDYZTDCM("开台打印桌台点餐码", ZTSZ, "localInfo", View.SWITCH, "1", "openTablePrintQrCodeEnble"),

    // ---- 库存设置 ----
    SMLJ("售罄后累加库存", KCSZ, "localInfo", View.SWITCH, "1", "stockAddSwitch", "stockAddNum"),

    // ---- 预定设置 ----
    WDWMYYSJSZ("外带外卖预约时间设置", YDSZ, "shopInfo", View.SWITCH, "1", "pickedUpTimeShow", "pickedUpTimeType",
            "pickedUpTimeValues", "pickedUpTimeLimit", "maxOrderedValues", "pickedUpCustomTimeList"),
    YYTXSJ("预约提醒时间", YDSZ, "shopInfo", View.TEXT, null, "reserveRemindTime"),

    // ---- 接单设置 ----
    SYJDDZDWCDD("收银机点单自动完成订单", JDSZ, "shopInfo", View.SWITCH, "1", "cashierAutoComplete", "immediate", "cashierMinuteCost"),
    XCXDDZDWC("小程序点单自动完成", JDSZ, "shopInfo", View.SWITCH, "1", "autoComplete", "immediateReal", "miniProgramRealTime"),

    // ---- 语音播报设置 ----
    YYBB("语音播报", YYBBSZ, "localInfo", View.SWITCH, "1", "orderVoicePlay"),
    BBSKJE("播报收款金额", YYBBSZ, "localInfo", View.SWITCH, "1", "moneyVoicePlay"),
    FKCGTSYBB("付款成功提示语播报", YYBBSZ, "localInfo", View.SWITCH, "1", "payPromptVoicePlay"),
    JRGWCTSYBB("加入购物车提示语播报", YYBBSZ, "localInfo", View.SWITCH, "1", "addCartPromptVoicePlay"),
    YYBBDD("语音播报订单", YYBBSZ, "localInfo", View.SWITCH, "1", "orderVoicePlayDetail"),

    // ---- 第三方平台设置 ----
    MTZDJD("美团自动接单", DSFPTSZ, "shopInfo", View.SWITCH, "1", "thirdMtuanAutoOrder"),
    ELMZDJD("饿了么自动接单", DSFPTSZ, "shopInfo", View.SWITCH, "1", "thirdEleAutoOrder"),
    JDZDJD("京东自动接单", DSFPTSZ, "shopInfo", View.SWITCH, "1", "thirdJdAutoOrder"),
    DYZDJD("抖音自动接单", DSFPTSZ, "shopInfo", View.SWITCH, "1", "thirdDouYinAutoOrder"),
    DYXSDZDJD("抖音小时达自动接单", DSFPTSZ, "shopInfo", View.SWITCH, "1", "thirdDouYinHourAutoOrder"),
    AMZDJD("奥米自动接单", DSFPTSZ, "shopInfo", View.SWITCH, "1", "thirdAomiAutoOrder"),

    // ---- 小票信息设置 ----
    XPDYKD("小票打印宽度", XPXXSZ, "receiptSetInfo", View.TEXT, null, "width"),
    DYWZBM("打印文字编码", XPXXSZ, "receiptSetInfo", View.TEXT, null, "ticketCharsetName"),
    JZDYJD("结账单打印几单", XPXXSZ, "receiptSetInfo", View.AD_COUNT, null, "printCount"),

    // ---- 设备设置 ----
    XPDYJ("小票打印机", SBSZ, "deviceInfo", View.TEXT, null, "XPDYJ"),
    /** The USB printer behind the ticket printer row; a key, shown by no build. */
    USBDYJ("USB打印机", SBSZ, "deviceInfo", View.TEXT, null, "usbTicket"),
    SYJSZ("收银机设置", SBSZ, "deviceInfo", View.TEXT, null, "cashierDeviceIp"),
    ZFSB("支付设备", SBSZ, "localInfo", View.TEXT, null, "posDevice"),
    BDYQ("绑定油枪", SBSZ, "", View.TEXT, null, "BDYQ"),
    BJDYKD("本机打印客单", SBSZ, "localInfo", View.SWITCH, "1", "dcbLocalPrintCustomeTicket"),
    BJDYJZD("本机打印结账单", SBSZ, "localInfo", View.SWITCH, "1", "dcbLocalPrintOrderTicket"),

    // ---- 八达通设置 ----
    BDTJYJL("八达通交易记录", BDTSZ, "", View.TEXT, null, "BDTJYJL"),
    BDTYHCX("八达通优惠查询", BDTSZ, "", View.TEXT, null, "BDTYHCX"),
    BDTWIFISZ("八达通WIFI设置", BDTSZ, "", View.TEXT, null, "octopusWifiSetting"),
    BDTZDYXX("八达通自定义信息", BDTSZ, "", View.TEXT, null, "BDTZDYXX"),
    BDTSDJS("八达通手动结算", BDTSZ, "", View.TEXT, null, "octopusManualSettle"),
    /**
     * Unlike its siblings in this tab, this row has a real section (localInfo), so isLocalField is
     * true for it.
     */
    BDTZDJZ("八达通自动结账", BDTSZ, "localInfo", View.TEXT, null, "octopusAutoSettleTime"),

    // ---- 更多设置 ----
    ZHXX("账户信息", GDSZ, "", View.TEXT, null, "ZHXX"),
    /**
     * The semicolon ends the constant list; the static lists after it may refer to any constant,
     * since all are built before the static fields.
     */
    GYWM("关于我们", GDSZ, "", View.TEXT, null, "GYWM");

    /** Rows only Hong Kong and Macau shops see (Octopus cards). */
    public static final List<ConfigItem> onlyHKShowItems = Arrays.asList(BDTSZ, BDTJYJL, BDTYHCX, BDTWIFISZ, BDTZDYXX, BDTSDJS, BDTZDJZ);
    /** Rows only the self-service kiosk shows. */
    public static final List<ConfigItem> onlyZzsyItems = Arrays.asList(ZZSYQCMQZ, ZZSYQCMQZALL, SYGDSPSZ, XSLSSY, SYJZFTLSJ, SYTJSHFHJG,
            SLZF, HYMZF, SYTZF, YCYHKZF);
    /**
     * Arrays.asList returns a fixed-size list backed by its array: add and remove throw
     * UnsupportedOperationException, though set would still change an element for every reader.
     */
    public static final List<ConfigItem> kmAppNotShowItems = Arrays.asList(USBDYJ, BDYQ, JDSYJ, MDMMSZ, PZBJKJZTQY, KTDYZTDCM, BJDYKD, BJDYJZD);
    public static final List<ConfigItem> stockAppNotShowItems = Arrays.asList(USBDYJ, BDYQ, SPZTSZ, DBHJGX, DBHJGD, PZBJKJZTQY, KTDYZTDCM, BJDYKD, BJDYJZD);
    /** Gas stations: no dining rows. */
    public static final List<ConfigItem> oilBusiNotItems = Arrays.asList(USBDYJ, YCFS, QCMSCFS, HCCDSX, ZNCC, DBHJGX, DBHJGD, ZJMSPZS, PZBJKJZTQY, KTDYZTDCM);
    public static final List<ConfigItem> dcbNotShowItems = Arrays.asList(USBDYJ, BDYQ, ZNCC, SYJDDZDWCDD, XCXDDZDWC, QCMSCFS);
    /** The kiosk has no tables, reservations, takeaway orders, stock rules or cashier-only rows. */
    public static final List<ConfigItem> zzsyNotItems = Arrays.asList(USBDYJ, ZTSZ, KCSZ, YDSZ, JDSZ, XPXXSZ, BDYQ, TGQMZ, TKGZ, RTKBSSX,
            QCMSCFS, HCCDSX, ZNCC, JDSYJ, MDMMSZ, MLGZ, SYJSZ, DBHJGD, BJDYKD, BJDYJZD, JZZDQT, ZJMSPZS, PZBJKJZTQY, KTDYZTDCM,
            SMLJ, WDWMYYSJSZ, YYTXSJ, SYJDDZDWCDD, XCXDDZDWC, DSFPTSZ);
    public static final List<ConfigItem> retailAppNotShowItems = Arrays.asList(USBDYJ, BDYQ, YCFS, QCMSCFS, HCCDSX, ZNCC, ZJMSPZS, TGQMZ);
    /** Desk (table) businesses in the restaurant build. */
    public static final List<ConfigItem> deskBusiNotShowItems = Arrays.asList(USBDYJ, BDYQ, ZNCC);
    /** Rows the other restaurant businesses don't show (besides the table tab). */
    public static final List<ConfigItem> otherItemsShowItems = Arrays.asList(USBDYJ, BDYQ, BJDYKD, BJDYJZD);

    /**
     * Kind codes are compared with == in the is...Setting predicates; a row's code is the one
     * copied from its tab.
     */
    private interface Kind {
        int GENERAL = 1, PRODUCT = 2, TABLE = 3, STOCK = 4, RESERVE = 5, TAKE_ORDER = 6, TICKET = 7,
                DEVICE = 8, OCTOPUS = 9, MORE = 10, VOICE = 11, SUPPLY = 12, THIRD_PLATFORM = 13;
    }

    /**
     * Tabs get view 0, which equals none of these codes, so every isRight..., isSwitch and
     * isADCountView check returns false for a tab.
     */
    private interface View {
        int TEXT = 1, SWITCH = 2, INPUT = 3, PROGRESS = 4, AD_COUNT = 5;
    }

    /**
     * For a row this equals its tab's kind: MLGZ under TYSZ gets GENERAL, so isGeneralSetting is
     * true for both the tab and the row.
     */
    private final int kind;
    private final int view;
    /**
     * Not final: setItemName changes the title of this constant everywhere in the process, since
     * an enum constant exists only once.
     */
    private String itemName;
    /** Shown under the title; empty for none. */
    public String describe = "";
    /**
     * True only for constants built by the two-argument constructor.
     */
    public final boolean isTitleTab;
    /** The tab a row sits under; null for a tab. */
    public final ConfigItem parentItem;
    /** The row heading the group this row is shown in; null when ungrouped. */
    public ConfigItem groupFirstItem;
    /** The section the fields are saved in. */
    public final String parentField;
    /** A switch row's "on" value. */
    public final Object value;
    /**
     * Built per constant with every key mapped to null; the map is not synchronized, and values
     * stay null until something writes them.
     */
    private final LinkedHashMap<String, Object> fieldNameValue = new LinkedHashMap<>();

    /**
     * Tab constructor: parentField is "" and view is 0, so no section or view predicate matches a
     * tab.
     */
    ConfigItem(String itemName, int kind) {
        this.itemName = itemName;
        this.kind = kind;
        this.view = 0;
        this.isTitleTab = true;
        this.parentItem = null;
        this.parentField = "";
        this.value = null;
    }

    /**
     * Reads parentItem.kind at once, so a null parent would throw NullPointerException; the tabs
     * are declared first so they exist here.
     */
    ConfigItem(String itemName, ConfigItem parentItem, String parentField, int view, Object value, String... keys) {
        this.itemName = itemName;
        this.kind = parentItem.kind;
        this.view = view;
        this.isTitleTab = false;
        this.parentItem = parentItem;
        this.parentField = parentField;
        this.value = value;
        // A key given twice stays one entry, in its first position, because putting an existing
        // key into a LinkedHashMap keeps its insertion order.
        for (String key : keys) {
            fieldNameValue.put(key, null);
        }
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /** Field name -> current value, in the order the row's views read them (the first is the row's own). */
    public LinkedHashMap<String, Object> getFieldNameValue() {
        return fieldNameValue;
    }

    /**
     * The literal comes first in the equals call, so the test stays false rather than throwing
     * even if parentField were null.
     */
    public boolean isTermInfoField() {
        return "termInfo".equals(parentField);
    }

    public boolean isShopInfoField() {
        return "shopInfo".equals(parentField);
    }

    public boolean isLocalField() {
        return "localInfo".equals(parentField);
    }

    public boolean isRightTextView() {
        return view == View.TEXT;
    }

    public boolean isSwitch() {
        return view == View.SWITCH;
    }

    public boolean isRightInput() {
        return view == View.INPUT;
    }

    public boolean isRightProgressBar() {
        return view == View.PROGRESS;
    }

    public boolean isADCountView() {
        return view == View.AD_COUNT;
    }

    public boolean isGeneralSetting() {
        return kind == Kind.GENERAL;
    }

    public boolean isProductSetting() {
        return kind == Kind.PRODUCT;
    }

    public boolean isTableSetting() {
        return kind == Kind.TABLE;
    }

    public boolean isStockSetting() {
        return kind == Kind.STOCK;
    }

    public boolean isReserveSetting() {
        return kind == Kind.RESERVE;
    }

    public boolean isTakeOrderSetting() {
        return kind == Kind.TAKE_ORDER;
    }

    /**
     * True for the XPXXSZ tab and its three receiptSetInfo rows, which all share the TICKET kind.
     */
    public boolean isTickeSetting() {
        return kind == Kind.TICKET;
    }

    public boolean isVoiceSetting() {
        return kind == Kind.VOICE;
    }

    public boolean isSupplySetting() {
        return kind == Kind.SUPPLY;
    }

    public boolean isThirdPlatformSetting() {
        return kind == Kind.THIRD_PLATFORM;
    }
}
