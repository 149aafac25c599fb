/*
 * Gathers code values, grouped into nested interfaces and enums, that other code compares against
 * stored or received fields. Most are short strings such as "00" or "01", some are ints, and fixed
 * lists, arrays and maps bundle several codes for contains() checks or label lookup. The string
 * text, leading zeros included, is what must match, and the same text often means different things
 * in different groups. Plain String and int literals are compile-time constants copied into
 * callers when they compile. Lists, maps, enum constants and I18nUtils.getString results are built
 * only when their enclosing type first initializes. The few methods here copy the pay models into
 * a new list, turn a printer model code into a label, or build a storage key from two type codes.
 */
package com.talvatia.pay.saas.constants;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.translate.I18nUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field here and in the nested interfaces is implicitly public static final, and the nested
 * types are implicitly static, so a code is read as DataConstants.PayTypes.NORMAL with no
 * instance. Final fixes only the reference: the contents of arrays and of lists wrapped in
 * ArrayList can still be changed at runtime, and every reader sees the change.
 */
public interface DataConstants {

    /**
     * An int literal constant is inlined into each class that reads it when that class compiles,
     * so a new value here reaches other classes only once they are recompiled as well. The file
     * attaches no unit to this number.
     */
    int ORDER_PAY_TIME_OUT = 15;

    String KDS_SN_SUFFIX = "KDS";

    /**
     * SelfCashierDiningMenuKey below uses the same two constant names with the strings "00" and
     * "01", so a value from one group never equals a value from the other without an explicit
     * mapping.
     */
    interface DineType {
        int DINE_IN = 1;
        int TAKE_AWAY = 2;
    }

    interface CashierOrderActionType {
        String PRINT = "1";
    }

    interface FyContentType {
        String WX_CUSTOMER_CALL = "01";
    }

    /**
     * Each constant calls I18nUtils.getString for its name and content once, while the enum class
     * initializes. The results stay in public non-final fields and change only if code assigns to
     * them. The field name is separate from Enum.name(): ONLINNE.name holds the looked-up text,
     * ONLINNE.name() returns "ONLINNE", and valueOf matches only the latter.
     */
    enum PayModel {
        ONLINNE(I18nUtils.getString(R.string.zai_xian), I18nUtils.getString(R.string.winban_ji_jiu_ban_fu_zhang_ju_shou_yin_qing_xuan_ze_ci)),
        OFFLINR(I18nUtils.getString(R.string.li_xian), I18nUtils.getString(R.string.an_zhuo_ban_fu_zhang_ju_shou_yin_siyilingyi_shang_ban_ben_qing_xuan_ze_ci));

        public String name;
        public String content;

        PayModel(String name, String content) {
            this.name = name;
            this.content = content;
        }

        /**
         * Builds a new ArrayList on every call, ordered ONLINNE then OFFLINR, so a caller may add,
         * remove or sort its copy without affecting the enum or any other caller's list.
         */
        public static List<PayModel> getPayModel() {
            return new ArrayList<>(Arrays.asList(ONLINNE, OFFLINR));
        }
    }

    /**
     * Codes are Strings with leading zeros, so "0" does not equal NORMAL "00" and comparisons must
     * use equals on the full text. COMMOND_PAY is three characters long, unlike the two-character
     * codes beside it.
     */
    interface PayTypes {
        String NORMAL = "00";//正常订单
        String GROUP_COUPON_PAY = "01";//秒杀券支付
        String ACCOUNT_PAY = "02";//挂账
        String FREE_TYPE = "03";//免单单
        String COMMOND_PAY = "999";//自定义支付方式
    }

    interface QrFlagType {
        String SAAS = "00";
        String HTTP_QR = "01";
        String GONE_QR = "02";
    }

    interface SensitiveOpterate {
        String CANCEL_ORDER = "01";//取消订单
        String RETURN_ORDER = "02";//退单
        String FREE_ORDER = "03";//免单
        String RETURN_DISH = "04";//退菜
        String ZHENG_DISH = "05";//整单打折
        String FAN_JIE_ZHANG_ORDER = "06";//反结账
        String CHARGE_RETURN_ORDER = "07";//重打退单
    }

    interface EatingModel {
        String ORDER_AFTER_PAY = "00";//点餐后结算
        String WX_BEFOUR_PAY_APP_AFTER_PAY = "01";//APP和微信点餐先付后吃,其他渠道是点餐后结算
        String ORDER_BEFOUR_PAY = "02";//点餐先付后吃
    }

    interface DeskChargeType {
        String FEE_BY_HOUR = "01";//按小时收费
        String FEE_BY_Package = "02";//按包场收费
        String FEE_BY_DAYPARTING = "03";//按时段收费
        String FEE_BY_TIME_PERIOD = "04";//按时间计价
        /**
         * Arrays.asList gives a fixed-size list, so add or remove throws
         * UnsupportedOperationException. A contains() check accepts exactly the four FEE_BY codes
         * above: "03" passes and "05" does not.
         */
        List<String> supportRule = Arrays.asList(FEE_BY_HOUR, FEE_BY_Package, FEE_BY_DAYPARTING, FEE_BY_TIME_PERIOD);
    }

    interface DeskChargeTimeUnit {
        String MINE = "01";
        String HOUR = "02";
    }

    /**
     * PackageType uses single digits "1" to "3", so a two-digit "01" from a group such as YesNO
     * does not match MUST.
     */
    interface PackageType {
        String MUST = "1";//必点餐品
        String OPTION = "2";//可选餐品
        String FREE = "3";//免费赠送

    }

    interface CheckInCheckType {
        String UP = "00";
        String DOWN = "01";
    }

    interface CheckInCheckStatus {
        String NONE = "-1";
        String NORMAL = "00";
        String DELAY = "01";
        String BEFORE = "02";
    }

    interface NfcPayDeviceType {
        int DEVICES_ALI = 1;
    }

    interface RecreationTurnLightType {
        int OPEN = 1;
        int CLOSE = 2;
        int TMP_OPEN = 3;
    }

    interface TemplateDataType {
        int NONE = 0;
        int PHONE = 1;
    }

    interface TemplateKeyTypes {
        /**
         * Bundles seven FieldKeyNew values into a fixed-size list in declaration order. contains()
         * tests membership with equals.
         */
        List<FieldKeyNew> PHONE_FIELD_KEYS = Arrays.asList(FieldKeyNew.memberPhone, FieldKeyNew.phone, FieldKeyNew.consigneePhone, FieldKeyNew.orderPhone, FieldKeyNew.reservePhone, FieldKeyNew.creditPhone, FieldKeyNew.memberCard);
    }

    interface TemplateTypeValue {
        int NONE = 0;
        int PHONE_MASK = 1;
    }

    interface ExtraValueType {
        int CHECK = 0;//勾选项
        int NUM = 1;//数字项
        int TEXT = 2;//文字项
    }

    /**
     * NONE is the empty string, not null, so a null query type compares unequal to it and must be
     * handled before comparing.
     */
    interface QueryMemberType {
        String NONE = "";//全部
        String NAME = "01";//姓名
        String CARD = "02";//卡号
        String EMAIL = "04";//邮箱
    }

    interface RemarkType {
        String ORDER_REMARK = "01";//整单
        String REFUND_REMARK = "02";//退单
        String RETURN_DISH_REMARK = "03";//退菜
        String STARP_REMARK = "04";//牌号
        String STOCK_IN_BOOK_REMARK = "05";//采购备注
        String STOCK_RETURN_REMARK = "06";//退货备注
        String DISCOUNT_DISH_REASON = "07";//菜品打折原因
        String CANCEL_ORDER = "08";//取消订单原因
        String OPEN_TABLE = "11";//开台原因;
        String BACK_TICKET_NOTIFY = "12";//退单通知原因
    }

    interface ShopType {
        String OTHER_00 = "00";//其他
        String JION_01 = "01";//加盟
        String DIRECT_02 = "02";//直营
        String STOCK_03 = "03";//联营
        String COOPERATE_04 = "04";//合作
        String TRUSTEENSHIP_05 = "05";//托管
        String WORKSHOP_06 = "06";//中央
    }

    /**
     * USB_TICKET = 1 is declared after NETWORK_TICKET = 2, so declaration order is not numeric
     * order. Rely on the values only, e.g. a USB device is 1.
     */
    interface TicketDeviceType {
        int IN_TICKET = 0;
        int NETWORK_TICKET = 2;
        int USB_TICKET = 1;
    }

    String EXCHANGE_TAG = "WJFDW";
    /**
     * Holds the 26 capitals in order, so LETTER[i] for i from 0 to 25 gives the (i+1)th letter:
     * LETTER[0] is "A" and LETTER[25] is "Z". LETTER[26] or a negative index throws
     * ArrayIndexOutOfBoundsException. Because it is an array, an assignment such as LETTER[0] =
     * "?" would change the value for every reader.
     */
    String[] LETTER = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * The six values pair up by stage, with each failed state even and its success state the next
     * odd number. SEND is 0 and 1, PRINT is 2 and 3, and RSP is 4 and 5.
     */
    interface CmdPrintState {
        int SEND_FAILED = 0;
        int SEND_SUCCESS = 1;
        int PRINT_FAILED = 2;
        int PRINT_SUCCESS = 3;
        int RSP_FAILED = 4;
        int RSP_SUCCESS = 5;
    }

    interface VerifyType {
        String VERIFY_PWD = "03";
        String SHOP_CONFIRM = "06";
    }

    interface CheckInputType {
        int SCAN_ADD_ONE = 0;
        int KEYBOARD_ADD = 1;
    }

    /**
     * The four states are single digits "0" to "3" held as strings, so an int status of 2 must
     * become "2" before it can equal SUCCESS.
     */
    interface INCOME_PARTS_STUTAS {
        String NO_INCOME_PARTS = "0";
        String INCOMING_PARTS = "1";
        String SUCCESS = "2";
        String REJECT = "3";
    }

    int KEY_NO_DOUBLE_CLICK = 999;

    interface ErrorOrderType {
        String MORE_PAY = "01";
        String OVER_PAY_AMT = "02";
        String LESS_PAY_AMT = "03";
    }

    interface TicketType {
        int ALL = 0;
        int SP_LIST = 1;
        int TICKET = 2;
        int BACK_KITCHEN = 3;
    }

    interface SupportRechargePay {
        String SUPPORT = "01";
        String NOT_SUPPORT = "00";
    }

    interface PrintDeviceType {

        String TYPE_SHOP_BACK = "0";//外卖退单设备
        String TYPE_ORDER_OVER = "1";//外卖完成小票
        String TYPE_CELL_BACK = "2";
        String TYPE_ORDER_WAIT_PAY = "3";//支付前厨位ID
        String TYPE_CUSTOMER = "4";
    }

    /**
     * HIDE is the empty string, distinct from null. The real sizes run from NORMAL "01" to
     * HEIGHT_2X "05".
     */
    interface PrintFontSize {
        String HIDE = "";
        String NORMAL = "01";
        String BIG = "02";//两倍
        String MAX_BIG = "03";//3倍
        String WIDHT_2X = "04";
        String HEIGHT_2X = "05";
    }

    /**
     * The local query code is the empty string rather than null. ShiftChangeType below stores null
     * for its local entry and "01" for its shop entry, the same text as SHOP here, so the two
     * groups agree on the shop code but not on the local one.
     */
    interface QueryShopOrder {
        String Cashier = "";//收银机本地查询
        String SHOP = "01";//门店查询和第三方查询
    }


    /**
     * Nine rounding codes run from "00" to "08". CLEAR_NONE is "07", not "00", so a zero code here
     * means CLEAR_YUAN_POINT rather than no rounding.
     */
    interface ZeroClearType {
        String CLEAR_YUAN_POINT = "00";
        String CLEAR_YUAN_ROUNDING = "01";
        String CLEAR_YUAN_ADD = "02";
        String CLEAR_JIAO_POINT = "03";
        String CLEAR_JIAO_ADD = "04";
        String CLEAR_JIAO_ROUNDING = "05";
        String CLEAR_TEN_YUAN = "06";
        String CLEAR_NONE = "07";
        String CLEAR_5_JIAO = "08";
    }


    interface ShiftLogoutType {
        String SHIFT_CHANGE = "1";
        String SET_LOGOUT = "2";
    }

    interface PrintCutType {
        /**
         * The list names constants declared below it. This works because those are String
         * literals: compile-time constants are set before any field initializer runs, so the list
         * holds "02" and "00" rather than nulls. ONE_PRODUCT_CUT, ONE_UNIT_CUT and ONE_SPEC_CUT
         * are not in it.
         */
        List<String> ONE_GROUP_LIST = Arrays.asList(PrintCutType.ONE_GRUOP_CUT, PrintCutType.ONE_ORDER_CUT);
        //一份一张标签
        String ONE_PRODUCT_CUT = "01";
        //合并同类标签
        String ONE_GRUOP_CUT = "02";
        //开始就一单一张
        String ONE_ORDER_CUT = "00";
        // 一单一单位
        String ONE_UNIT_CUT = "03";
        // 一单一规格
        String ONE_SPEC_CUT = "04";

    }

    interface TicketTemplateType {
        /**
         * Both lists name constants declared below them, which are compile-time String constants
         * and so are already set. customersTickets is "02", "07", "09" and "10", and
         * BACK_TICKET_LIST (next line) is "03", "04" and "08". Neither list includes LABEL,
         * TICKET_ADD_MAKE, TICKET_HURRY or TICKET_GOODS_ORDER.
         */
        List<String> customersTickets = Arrays.asList(TicketTemplateType.TICKET_CUSTOMER, TicketTemplateType.TICKET_ORDER, TicketTemplateType.TICKET_SHIFT_CHANGE, TicketTemplateType.TICKET_MEMBER_RECHARGE);
        List<String> BACK_TICKET_LIST = Arrays.asList(TicketTemplateType.TICKET_MAKE, TicketTemplateType.TICKET_REFUND, TicketTemplateType.TICKET_CHANGE_DESK);
        /**
         * NONE is the empty string. Further down, TICKET_GOODS_ORDER uses the three-digit "400",
         * outside the "01" to "10" run of the other ticket codes.
         */
        String NONE = "";
        //标签
        String LABEL = "01";
        //客户联
        String TICKET_CUSTOMER = "02";
        //制作联
        String TICKET_MAKE = "03";
        //退单联
        String TICKET_REFUND = "04";
        //加菜联
        String TICKET_ADD_MAKE = "05";
        //催菜联
        String TICKET_HURRY = "06";
        //结账联
        String TICKET_ORDER = "07";
        //点餐换台
        String TICKET_CHANGE_DESK = "08";
        //交接班
        String TICKET_SHIFT_CHANGE = "09";
        //会员充值
        String TICKET_MEMBER_RECHARGE = "10";
        //自助下单
        String TICKET_GOODS_ORDER = "400";
    }

    //模版更新范围
    interface TemplateNoticeRange {
        //默认不通知
        String TEMPLATE_MQTT_OFF = "0";
        //门店
        String TEMPLATE_MQTT_SHOP = "1";
        //总店
        String TEMPLATE_MQTT_MAIN = "2";

    }

    //模版更新发布类型
    interface TemplateSyncModel {
        //总店多门店
        String TEMPLATE_SYNC_MAIN_SHOP = "0";
        //门店
        String TEMPLATE_SYNC_SHOP = "1";
        //终端
        String TEMPLATE_SYNC_TERM = "2";

    }

    /**
     * The codes "0", "1" and "2" repeat the text used by TemplateNoticeRange and TemplateSyncModel
     * above. A value of "1" therefore means nothing on its own and must be read against the group
     * its field belongs to.
     */
    interface TemplateQueryType {
        //默认所有
        String TEMPLATE_ALL = "0";
        //ID 更新
        String TEMPLATE_ID = "1";
        //类型更新
        String TEMPLATE_TYPE = "2";

    }

    interface H5SelectSceneType {
        String SCENE_PRODUCT_SYNC_TO_SHOP = "1";
    }


    interface MoneyType {
        String CNY = "CNY";
        String MOP = "MOP";
        String HKD = "HKD";
        String USD = "USD";
        String IDR = "IDR";
        String KZT = "KZT";
        String MYR = "MYR";
        String MAD = "MAD";
        String AED = "AED";

        /**
         * Keeps all nine currency codes in declaration order in a fixed-size list. Matching with
         * equals is case-sensitive, so "usd" is not found while "USD" is.
         */
        List<String> list = Arrays.asList(CNY, MOP, HKD, USD, IDR, KZT, MYR, MAD, AED);
    }

    interface SpeakType {
        //支付
        int PAY_SPEAK = 0;
        //退单
        int REFUND_SPEAK = 1;
    }

    /**
     * The seven print kinds are consecutive ints from ORDER_TICKET 0 to ORDER_CANCEL_EAT_TICKET 6,
     * so each value identifies exactly one constant.
     */
    interface PrintType {

        int ORDER_TICKET = 0;
        int ORDER_EAT_TICKET = 1;
        int ORDER_LABEL = 2;
        int ORDER_TICKET_REFUND = 3;
        int ORDER_DEPOSIT_TICKET = 4;
        int ORDER_DEPOSIT_REFUND_TICKET = 5;
        int ORDER_CANCEL_EAT_TICKET = 6;
    }

    interface PrintState {
        String NONE = "0";
        String PRINTING = "1";
        String DONE = "2";
    }

    interface PrintCmdType {
        String PRINT_CMD_TICKET = "0";
        String PRINT_CMD_LABEL = "2";
    }

    interface InvoiceState {
        String NONE = "0";
        String INVOICE_SUC = "1";//开票成功
        /**
         * 8 + "" evaluates to "8", and the next line gives "9". Both are constant expressions, so
         * they are compile-time constants inlined like the plain literals beside them.
         */
        String INVOICE_PROGRESS = 8 + "";//开票中
        String INVOICE_FAILED = 9 + "";//开票失败
    }

    interface MqttState {
        String NO_SEND = "0";
        String SEND_NO_SUC = "1";
        String SEND_SUC = "2";
    }

    interface AlignmentMode {
        String NO_SET = "00";
        String LEFT = "01";
        String CENTER = "02";
        String RIGHT = "03";
    }

    /**
     * YES is "01" and NO is "00", while OnOff and AutoOrder below use "1" and "0". A flag must be
     * checked against the group it came from: "1" equals OnOff.ON but not YesNO.YES.
     */
    interface YesNO {
        String YES = "01";
        String NO = "00";
    }

    interface OnOff {
        String OFF = "0";
        String ON = "1";
    }

    interface AutoOrder {
        String OFF = "0";
        String ON = "1";
    }

    interface DeskState {
        String NORMAL = "00";//空闲
        String WORK_ORDER = "01";//有订单没上菜
        String WORK_EAT = "02";//预留
        String ERROR = "03";//异常
        String WAIT_CLEAR = "04";//等待清桌
        /**
         * DESK_CAN_ADD_PRODUCT holds WORK_ORDER and WORK_EAT. VAILD_CHILD_STATS adds WAIT_CLEAR to
         * those two. NORMAL and ERROR are in neither, so a desk in either of those states fails
         * both checks. The array's slots can still be reassigned at runtime.
         */
        List<String> DESK_CAN_ADD_PRODUCT = Arrays.asList(WORK_ORDER, WORK_EAT);
        String[] VAILD_CHILD_STATS = new String[]{WORK_ORDER, WORK_EAT, WAIT_CLEAR};
    }

    interface QueryFromType {
        int MQTT = 1;//队列取出的
        int QUERY = 2;//解析的
    }

    interface PhoneMqttType {
        int Ticket = 1;
    }


    /**
     * The list at the end, takeOutisOut, holds SENDING, FINISH, ERROR and CUSTOMER_CANCEL, which
     * are the strings "3", "4", "9" and "8". Membership is tested by string text, not by constant
     * name.
     */
    interface CellStatus {
        String DEFAULT = "0";//初始化订单，历史订单
        String WAIT_ORDER = "1";//待下单，订单已确认
        String WAIT_RECEIVE = "2";//待接订，待门店接单
        String SENDING = "3";//配送中
        String FINISH = "4";//已完成
        String REJECT = "6";//拒单，接单失败
        String CUSTOMER_CANCEL = "8";//用户取消
        String APPLY_REFUND = "8";//申请退款
        String REFUND = "7";//退款
        String ERROR = "9";//异常

        //外卖自身订单状态
        List<String> takeOutisOut = Arrays.asList(SENDING, FINISH, ERROR, CUSTOMER_CANCEL);
    }

    interface StrapCheckStatus {
        String STRAP_WAIT_CONFIRM = "11";
        String STRAP_NO_CONFIRM = "12";
    }

    /**
     * Most states run from "01" to "22". The shipment states sit between "54" and "58" but are
     * declared in the order 57, 56, 54, 58, 55, so code must match them by constant and not by
     * position or numeric range.
     */
    interface LogistiscManageOrderState {
        String WAIT_TRADER_CHECK = "01";
        String WAIT_CHECK_IN_STOCK = "02";
        String REJECT_DISPATCH = "03";
        String COMPLETE_FINISH = "04";
        String REJECT_STOCK = "05";
        String RETURN_FINISH = "06";
        String WAIT_SHIFT = "07";
        String COMPLETE_SHIFT = "08";
        String REJECT_OUT_TO_SHOP = "09";
        String CANCEL = "10";
        String WAIT_CHECK_SHIFT = "11";
        String WAIT_CHECK_BOOK_PRODUCT = "12";
        String COMPLETE_BOOK_PRODUCT = "13";
        String REJECT_BOOK_PRODUCT = "14";
        String WAIT_SHOP_CHECK_BOOK_PRODUCT = "15";
        String WAIT_SUBMIT_ORDER = "16";
        String WAIT_STORE_CHECK_RETURN_PRODUCT = "17";
        String REJECT_RETURN_PRODUCT = "18";
        String BOOK_WAIT_STORE_CHECK = "19";
        String RETURN_WAIT_CHECK = "20";
        String BOOK_WAIT_REVIEW = "22";
        //发货单状态
        String SHIPMENT_WAIT_OUT_CONFIRM = "57";
        String SHIPMENT_WAIT_RECEIVE_CONFIRM = "56";
        String SHIPMENT_WAIT_HEAD_SHOP_CONFIRM = "54";
        String SHIPMENT_REFUSE = "58";
        String SHIPMENT_FINISHED = "55";

    }

    interface InStockMethod {
        //入仓
        String IN_STORE = "0";

        //申请入库
        String APPLY_STORE = "1";

    }

    interface ExpressCompany {
        /**
         * The list is declared before DADA, but DADA is a compile-time constant, so the list holds
         * "01". SELF, CANDAO and PEISONGBAO are not included.
         */
        List<String> SUPPORT_MCHNT_EXPRESS_COST = Arrays.asList(ExpressCompany.DADA);

        //达达配送
        String DADA = "01";

        //到店自提
        String SELF = "02";

        //餐道外送
        String CANDAO = "03";

        //配送包
        String PEISONGBAO = "04";
    }

    /**
     * Five consecutive ints from DISPRICE_NONE 0 to DELETE 4, so 0 is the no-discount case.
     */
    interface DisPriceType {
        int DISPRICE_NONE = 0;
        int DISPRICE_FREE = 1;
        int DISPRICE_DISCOUNT = 2;
        int DISPRICE_HIGH = 3;
        int DELETE = 4;
    }

    interface DeskReserveState {
        //未确认
        String NO_CONFIRM = "00";
        //待就餐 后台设置:已确认
        String CONFIRM = "01";
        //已取消
        String CANCEL = "02";
        //已就餐 后台设置:已完成
        String DONE = "03";

        /**
         * NP_DONE_LIST holds NO_CONFIRM "00" and CONFIRM "01". CANCEL and DONE fall outside it.
         */
        List<String> NP_DONE_LIST = Arrays.asList(NO_CONFIRM, CONFIRM);
    }

    interface DeskMinCostType {
        //每台
        String EVERY_DESK = "00";

        //每人
        String EVERY_PERSON = "01";

    }

    interface DeskReserveType {
        String SW = "1";

        String QL = "2";

        String JT = "3";

        String PY = "4";

        //其他
        String OTHER = "5";
    }

    interface RechargeRuleType {
        // 固定金额
        String FIX_AMT = "01";

        // 比例
        String PROPORTION = "02";

        // 手动输入
        String MANUL_INPUT = "03";

    }

    /**
     * TICKET 0 and LABEL 1 here are ints. PrintCmdType above encodes ticket and label as the
     * strings "0" and "2", so the two groups cannot be compared directly.
     */
    interface DBTicketType {
        int TICKET = 0;
        int LABEL = 1;
    }

    interface DBTicketAction {
        int MAKE_UP = 1;
        int PRINT_LIST = 2;
        int CENTER_RSP_STATE = 3;
    }

    /**
     * The lists at the end group these states for contains() checks. thirdRefundStates is "00" and
     * "99". updateMealCodeStates is "03" and "05". HeavyKDSStates is "88" and "01". LightKDSStates
     * is "03" and "04". canRefundStates is "02", "03", "04" and "05". WAIT_PAY, PAY_NO_SUCCESS and
     * RECEIVE_COMMENT are not refundable by that last list.
     */
    interface OrderStatus {
        //订单状态：00-取消订单/99-有退款
        String CANCEL = "00";
        //订单状态：01待支付/77支付异常
        String WAIT_PAY = "01";
        //订单状态：88等待打印
        String BEFORE_ORDER = "88";
        //订单状态：01待支付/77支付异常
        String PAY_NO_SUCCESS = "77";
        //订单状态：02 支付完成待发送
        String PAY_FINISH = "02";
        //订单状态：99-有退款
        String REFUND = "99";
        //订单状态：04待收货
        String WAIT_RECEIVE = "04";
        //订单状态：03待配送
        String WAIT_SEND = "03";
        //订单状态：05待评价
        String RECEIVE_NOT_COMMENT = "05";
        //订单状态：06完成
        String RECEIVE_COMMENT = "06";

        //退货操作,只有外卖订单,且不是已退款,已完成的订单是允许退货操作
        List<String> thirdRefundStates = Arrays.asList(CANCEL, REFUND);
        //配送、完成取餐码添加显示
        List<String> updateMealCodeStates = Arrays.asList(WAIT_SEND, RECEIVE_NOT_COMMENT);
        //纯KDS前置订单状态:
        List<String> HeavyKDSStates = Arrays.asList(BEFORE_ORDER, WAIT_PAY);
        //纯KDS后置订单状态:
        List<String> LightKDSStates = Arrays.asList(WAIT_SEND, WAIT_RECEIVE);
        //退款按钮显示
        List<String> canRefundStates = Arrays.asList(PAY_FINISH, WAIT_SEND, WAIT_RECEIVE, RECEIVE_NOT_COMMENT);
    }

    /**
     * OUT_FOOD is the four-character "1002", while the other actions are two-digit codes from "00"
     * to "04".
     */
    interface OrderDealType {
        //用户操作订单类型：00-取消订单、01-接单、02-呼叫配送、03-完成、04-打印出餐单
        //做菜完成    3
        String FINISH = "03";
        //打印套打  4
        String PREPARE_ORDER = "04";
        //呼叫配送  2
        String CALL_SEND_CELL = "02";
        //菜品上餐
        String OUT_FOOD = "1002";
        //取消订单  0
        String CANCEL = "00";
        //接单     1
        String GET_ORDER = "01";
    }

    interface FieldTeamType {
        int HORIZONTAL = 0;
        int VERTICAL = 1;
    }

    interface GoodPurchaseType {
        String STOCK = "01";
        String PURCHASE = "02";

    }

    interface TicketMaxImageWidth {
        int WIDTH_58 = 384;
        int WIDTH_76 = 420;
        int WIDTH_80 = 576;
    }

    interface MarketGroupType {
        String MarketGroup_ING = "00";
        String MarketGroup_SUCCESS = "01";
        String MarketGroup_FAIL = "02";
        String MarketGroup_CANCEL = "03";
        String MarketGroup_REFUND = "04";
    }

    interface ExtraOrderType {
        //普通订单
        String NORMAL = "00";
        //营销组团单
        String MarketGroup = "01";
        //退换货单
        String REFUND_EXCHANGE = "02";
        //导入单
        String IMPORT_ORDER = "03";
        //老师邀请现金单
        String TEACHER_INVITE = "04";
        //快闪组团单
        String GROUP_BUY_QUICK = "05";
        // 配送单
        String DELIVERY = "07";
        // 美容
        String BARBER = "11";
        List<String> NEED_USE_NEW_API = Arrays.asList(DELIVERY, DELIVERY);
    }

    interface OrderType {
        String SAAS = "03";//收银机生单
        String CELL = "02";//外卖单
        String SHOP = "01";//手机生单
    }

    interface ProductAmtCalc {
        //正常计算
        String COUNT_MULTIPLY_PRICE = "0";
        //整单/总数量
        String TOTAL_AMT_DIV_COUNT = "1";
        //整单/总金额
        String TOTAL_AMT_DIV_PRICE = "2";
        //整单/总折扣
        String TOTAL_AMT_DISCOUNT = "3";

        /**
         * Holds every calculation code except COUNT_MULTIPLY_PRICE "0", so contains() separates
         * the normal count-times-price case from the three whole-order ones. For example, "2" is
         * in the list and "0" is not.
         */
        List<String> PRE_AMT_LIST = Arrays.asList(TOTAL_AMT_DIV_COUNT, TOTAL_AMT_DIV_PRICE, TOTAL_AMT_DISCOUNT);
    }


    /**
     * Ints 0 to 3 in declaration order. ODT_KEY is 0, so a zero field maps to server-issued
     * discounts rather than to none.
     */
    interface OrderDiscountType {
        //从服务端下发(会员,第三方优惠券) 0
        int ODT_KEY = 0;
        //本地计算的秒杀券 1
        int ODT_GROUP_COUPAN = 1;
        //抹零方式:优恵方式 2
        int ODT_CLEAR_ZERO = 2;
        //收银机改价 3
        int ODT_CASHIER = 3;
    }

    interface DiscountType {
        //不优惠
        String NONE = "00";
        //使用积分
        String INTEGRAL = "01";
        //优惠券
        String COUPON = "02";
        //手动折扣(会员等级折扣)
        String MEMBER_LEVEL = "03";
        //会员折扣
        String MEMBER_DISCOUNT = "04";
        //会员日
        String MEMBER_DAY_DISCOUNT = "05";
        /**
         * MEMBER_TIME is the word "Time", not a two-digit code, and it appears in neither list
         * below.
         */
        String MEMBER_TIME = "Time";

        /**
         * discountTypeList holds "05", "04" and "03", and discountTypeExtraList holds "01" and
         * "02". NONE "00" is in neither, so a no-discount code fails both checks.
         */
        List<String> discountTypeList = Arrays.asList(MEMBER_DAY_DISCOUNT, MEMBER_DISCOUNT, MEMBER_LEVEL);
        List<String> discountTypeExtraList = Arrays.asList(INTEGRAL, COUPON);
    }

    interface DiscountItemType {
        String DISCOUNT_TYPE_SUBTRACT = "01";
        String DISCOUNT_TYPE_MULTIPLY = "02";
        String DISCOUNT_TYPE_PART_SUBTRACT = "03";
        String DISCOUNT_TYPE_PART_MULTIPLY = "04";
        /**
         * MULTIPLY_DIS_LIST holds the two MULTIPLY codes "02" and "04". MULTIPLY_DIS_AMT_LIST on
         * the next line holds the two SUBTRACT codes "01" and "03". Each of the four codes falls
         * in exactly one of the two lists.
         */
        List<String> MULTIPLY_DIS_LIST = Arrays.asList(DISCOUNT_TYPE_MULTIPLY, DISCOUNT_TYPE_PART_MULTIPLY);
        List<String> MULTIPLY_DIS_AMT_LIST = Arrays.asList(DISCOUNT_TYPE_SUBTRACT, DISCOUNT_TYPE_PART_SUBTRACT);
    }

    interface CouponType {
        //团品券
        String COUPON_TYPE_GROUP = "1";
        //优惠券
        String COUPON_TYPE_DISCOUNT = "2";
        //次卡
        String COUPON_TYPE_TIME_CARD = "3";
    }

    interface VipLimitType {
        //全部用户
        String ALL_USER = "0";
        //仅会员等级
        String LEVEL = "9";
        //非会员等级
        String NO_LEVEL = "1";
        //非会员
        String NO_MEMBER = "8";
    }

    interface StockCheckStatus {
        String WAIT_CONFIRM = "01";
        String NO_CONFIRM = "02";

    }

    interface SoftwareType {
        // saas
        String SAAS = "01";

        // 零售
        String RETAIL = "03";

        // qs
        String QS = "05";
    }

    interface BusinessModelType {
        // saas
        String SAAS = "MEAL";

        // 零售
        String RETAIL = "RETAIL";

    }

    /**
     * The merchant codes are lowercase, and equals is case-sensitive, so "WY" does not match WSY.
     */
    interface MerType {
        String WSY = "wy";

        String DZB = "dzb";

        String PSBC = "psbc";

        String KM = "km";
    }

    /**
     * The numbering is the reverse of DiscountItemType above: here MULTIPLY is "01" and SUBTRACT
     * is "02", while there SUBTRACT is "01" and MULTIPLY is "02". A "01" must be read against the
     * group its field belongs to.
     */
    interface MemberDiscountType {
        String NONE = "00";
        String DISCOUNT_TYPE_MULTIPLY = "01";
        String DISCOUNT_TYPE_SUBTRACT = "02";
    }


    //次卡类型
    interface TimesCardType {
        //次数
        String TIMES = "00";
        //汽油次数
        String PETROL = "01";
        //柴油次数
        String DIESEL = "02";
        //天然气次数
        String NATURAL_GAS = "03";

    }

    interface retail_app_data_type {
        //零售端
        String retail = "01";
        //散批端
        String wholesale = "02";


    }

    interface orderUiTag {
        /**
         * These values come from I18nUtils.getString, so they are not compile-time constants and
         * are not inlined. The first read of any one of them runs all four lookups, and the
         * results then stay fixed.
         */
        String CELL_TAKE_OUT = I18nUtils.getString(R.string.base_take_out);
        String EAT_IN = I18nUtils.getString(R.string.base_eat_in);
        String TAKE_OUT = I18nUtils.getString(R.string.base_to_go);
        String SEFT_TAKE = I18nUtils.getString(R.string.zi_qu);
    }

    interface DishTicketSortType {
        String SORT_BY_ORDER = "00";
        String SORT_BY_GOODS = "01";

    }

    /**
     * The codes are not in numeric order: "1", "3", "10" and "7". Match them with equals on the
     * exact text.
     */
    interface BarCodeType {
        String TABLE_CODE = "1";//桌号码(其他所有展示手机码的地方)
        String WAI_MAI_CODE = "3";//外卖码
        String PRE_MAKE_BILE_CODE = "10";//预制出餐单号
        String QUCIK_PAY_CODE = "7";//快速支付码

    }

    interface PrintConnectType {
        String DEVICE_CONNECT_LOCAL_NETWORK = "01";
        String DEVICE_CONNECT_CLOUD = "02";

    }

    interface SelfCashierMainType {
        String HOME_PAGE = "01";
        String ORDER_PAGE = "02";
        String MY_PAGE = "03";
        String DEFAULT_PAGE = "04";
        String GLOBAL_CONFIG = "05";
    }

    interface SelfCashierDiningMenuKey {
        String DINE_IN = "00";
        String TAKE_AWAY = "01";
    }

    interface SelfCashierComponentType {
        /**
         * Three-digit codes with leading zeros, so "7" does not equal DINING_METHOD "007".
         */
        String BG_IMAGE = "000";
        String DINING_METHOD = "007";
    }
    interface PrintDeviceBindType {
        String PRODUCT = "00";//绑定菜品
        String PRODUCT_TYPE = "01";//绑定菜品类别
        String STALL = "02";//绑定档口
        String PARCTICE = "03";//绑定做法

        /**
         * Holds all four bind codes "00" to "03" in a fixed-size list, so contains() rejects any
         * other code.
         */
        List<String> supportBindTypeList = Arrays.asList(PRODUCT, PRODUCT_TYPE, STALL, PARCTICE);
    }
    /**
     * The fifteen values are the distinct ints 0 to 14, declared in no particular order, so each
     * value identifies one state. SUCCESS is 5, which means 0 marks the unbound printer and not
     * success.
     */
    interface GoodsBindState {
        int NO_BIND_PRINTER = 0;//打印机未绑定
        int TEMP_NO_BIND = 8;//临时未绑定
        int NO_BIND_STALL = 9 ;//档口未绑定 KDS\打印机
        int NO_PRINT = 12;//不打印
        int NO_BIND_DESK = 2;//桌台没有绑
        int NO_BIND_SPEC = 7;//规格没有绑
        int NO_BIND_GROUP = 10;//分组没有绑
        int NO_IP = 1;//IP 没设置
        int NO_NOTIFY = 3;//不通知
        int NO_PAY = 4;//支付失败
        int NO_SPEC_CUT = 6;//不分切割
        int SUCCESS = 5;//通知
        int OTHER_HOST = 11;//其他主机通知
        int NO_LABEL_GOODS = 13;
        int NO_CHANNEL = 14;
    }

    /**
     * Each constant stores a ticketName looked up once through I18nUtils.getString when the enum
     * initializes, and a voiceName that is a fixed lowercase literal independent of that lookup.
     */
    enum AdmissionTicketType {
        //学生票
        STUDENNT_TICKET(I18nUtils.getString(R.string.xue_sheng_piao), "student_ticket"),
        //老人票
        SENIOR_TICKET(I18nUtils.getString(R.string.lao_ren_piao), "senior_ticket"),
        //成人票
        ADULT_TICKET(I18nUtils.getString(R.string.cheng_ren_piao), "adult_ticket"),
        //儿童票
        CHILDREN_TICKET(I18nUtils.getString(R.string.er_tong_piao), "children_ticket");

        public String ticketName;
        public String voiceName;

        AdmissionTicketType(String ticketName, String voiceName) {
            this.ticketName = ticketName;
            this.voiceName = voiceName;
        }
    }


    interface GroupDisType {
        String ALL = "00";
        String FIX_GOOD = "01";
        String USE_GOOD_LIST = "02";
        String NO_GOOD_LIST = "03";
        String NEW_GOODS_COUPON = "04";

        /**
         * GROUP_GOODS_LIST holds USE_GOOD_LIST "02" and NO_GOOD_LIST "03". ALL, FIX_GOOD and
         * NEW_GOODS_COUPON fall outside it.
         */
        List<String> GROUP_GOODS_LIST = Arrays.asList(USE_GOOD_LIST, NO_GOOD_LIST);
    }

    enum ShiftChangeType {
        //本机
        LOCAL_QUERY(I18nUtils.getString(R.string.ben_ji_ncha_xun), null),
        //门店
        SHOP_QUERY(I18nUtils.getString(R.string.men_dian_ncha_xun), "01");
        public String name;
        public String param;

        /**
         * LOCAL_QUERY passes null as param and SHOP_QUERY passes "01", so any reader of param must
         * handle null before calling a method on it.
         */
        ShiftChangeType(String name, String param) {
            this.name = name;
            this.param = param;

        }
    }

    /**
     * Most codes are digits "0" to "7", but JD_COUPON, NEW_COUPON and TAOBAO_COUPON are the
     * letters "B", "Z" and "G". Comparisons are case-sensitive, so "b" matches nothing.
     */
    interface SrcThirdPay {
        //普通支付
        String NORMAL = "0";
        //饿了么代付
        String ELE_PAY = "1";
        // 美团代支付
        String MEITUNA_PAY = "2";
        //美团优惠券
        String MEITUNA_COUPON = "3";
        //海团优惠券
        String HAITUAN_COUPON = "4";
        //口碑优惠券
        String KOUBEI_COUPON = "5";
        //联通积分
        String UNICOM_POINT = "6";
        //抖音优惠券
        String DOUYIN_COUPON = "7";
        //京东优惠券
        String JD_COUPON = "B";
        String NEW_COUPON = "Z";
        //淘宝优惠券
        String TAOBAO_COUPON = "G";

        /**
         * COUPON_LIST holds six coupon codes. KOUBEI_COUPON and HAITUAN_COUPON are in both this
         * list and NOT_SUPPORT_COUPON_LIST on the next line, so a code can pass one check and fail
         * the other. NEW_COUPON is in neither.
         */
        List<String> COUPON_LIST = Arrays.asList(MEITUNA_COUPON, HAITUAN_COUPON, KOUBEI_COUPON, DOUYIN_COUPON, JD_COUPON, TAOBAO_COUPON);

        List<String> NOT_SUPPORT_COUPON_LIST = Arrays.asList(KOUBEI_COUPON, UNICOM_POINT, HAITUAN_COUPON, MEITUNA_PAY, ELE_PAY);

        List<String> POINT_LIST = Arrays.asList(UNICOM_POINT);
        /**
         * The double-brace form makes an anonymous HashMap subclass whose instance initializer
         * puts four entries when SrcThirdPay initializes. Three labels come from
         * I18nUtils.getString and the TAOBAO label is a fixed literal. get returns null for any
         * other code, such as HAITUAN_COUPON "4". The map is shared and mutable, and its iteration
         * order is not defined.
         */
        Map<String, String> TYPE_NAMES = new HashMap<String, String>() {
            {
                put(MEITUNA_COUPON, I18nUtils.getString(R.string.mei_tuan));
                put(DOUYIN_COUPON, I18nUtils.getString(R.string.dou_yin));
                put(JD_COUPON, I18nUtils.getString(R.string.jing_dong));
                put(TAOBAO_COUPON, "淘宝闪购·团购");
            }
        };
        /**
         * Holds MEITUNA_COUPON "3" and DOUYIN_COUPON "7", a subset of COUPON_LIST.
         */
        List<String> SUPPORT_EXCLUDE_FIX_LIST = Arrays.asList(MEITUNA_COUPON, DOUYIN_COUPON);
    }


    /**
     * The pay codes mix upper and lower case, for example "goCashier", "account", "scte" and
     * "verityCP", and equals is case-sensitive, so each must be matched with its exact spelling.
     */
    interface SSPayType {
        //扫码
        String SCAN_PAY = "SCAN";

        //刷脸
        String FACE_PAY = "FACE";

        //统一支付
        String UPAY_PAY = "UNIONPAY";

        //刷卡支付
        String BRUSHCARD = "BRUSHCARD";
        String POS_PAY = "YMSS";
        String CASH_PAY = "CASH";


        String GO_CASHIER_PAY = "goCashier";
        //扫码微信支付
        String SCAN_WX_PAY = "WECHAT";
        //扫码微信JS支付
        String SCAN_WX_JS_PAY = "JSAPI";

        //扫码支付宝支付宝
        String SCAN_ALIPAY_PAY = "ALIPAY";
        //扫码支付宝JS支付宝
        String SCAN_ALIPAY_JS_PAY = "FWC";

        String SCAN_SCAN_TALVATIA = "YFK";
        String TC_PAY = "TC";
        String DC_PAY = "DC";
        String DITGIT_RMB = "DIGICCY";
        String Wachat = "LETPAY";
        String Wechat_SHOP = "WXTSLET";
        String Wechat_EXPRESS = "WXWMLET";

        String APPLE_PAY = "APPLEPAY";//苹果支付
        String BEST_PAY = "BESTPAY";
        String QQ_PAY = "QQ";
        String WXPA_PAY = "WXPA";
        String CREDIT_PAY = "account";
        String SMILE_PAY = "SMILEPAY";
        String NC_PAY = "NC";
        String GC_PAY = "GC";
        String YQK_PAY = "YQK";

        String YTY_PAY = "YTYPAY";

        String LPP_PAY = "NPPPAY";

        String I_SCAN_PAY_CODE = "scte";

        String POINT_UNICOM = "KPAY";

        String VERITY_COUPON = "verityCP";

        /**
         * Lists wrapped in new ArrayList can grow, but each is a single shared static instance, so
         * adding or removing at runtime affects every caller. Lists built with plain Arrays.asList
         * have a fixed size. Below, TIM_CARD_LIST is VIP_PAY_LIST without SCAN_SCAN_TALVATIA, and
         * OIL_CARD_LIST is TIM_CARD_LIST without TC_PAY.
         */
        List<String> VIP_PAY_LIST = new ArrayList<>(Arrays.asList(SCAN_SCAN_TALVATIA, NC_PAY, TC_PAY, DC_PAY, GC_PAY));
        /**
         * This list has a fixed size, unlike most lists around it. PAY_LOOP_RESULT_LIST and
         * ONLINE_WAIT_PAY_LIST below hold the same three codes, SCAN, FACE and YMSS, but only the
         * first can grow. I_SCAN_PAY_CODE appears in both PAY_SUPPORT_VIP_DISCOUNT and
         * NON_INCOME_NO_SUPPORT.
         */
        List<String> orderScreenList = Arrays.asList(CASH_PAY, SCAN_SCAN_TALVATIA, UPAY_PAY, BRUSHCARD, DITGIT_RMB);

        // 既可以统一支付(商户条码,用户声波,二维码)也可以第三方扫码
        List<String> SCAN_PAY_LIST = new ArrayList<>(Arrays.asList(SCAN_WX_PAY,
                SCAN_WX_JS_PAY,
                SCAN_ALIPAY_PAY, SCAN_ALIPAY_JS_PAY, SCAN_SCAN_TALVATIA, Wachat,
                Wechat_SHOP,
                Wechat_EXPRESS,
                UPAY_PAY, APPLE_PAY, BEST_PAY));
        // 只能扫码非统一支付
        List<String> OTHER_SCAN_PAY_LIST = new ArrayList<>(Arrays.asList(LPP_PAY));
        //除了统一支付,储值支付,第三方支付,其他都退单不需要操作
        List<String> NO_PART_REFUND_PAYLIST = Arrays.asList(TC_PAY, GC_PAY, DC_PAY, NC_PAY);

        //不支持反结账
        List<String> NOT_ANTI_CHECKOUT = new ArrayList<>(Arrays.asList(POS_PAY, BRUSHCARD));
        //需要轮询结果的方式
        List<String> PAY_LOOP_RESULT_LIST = new ArrayList<>(Arrays.asList(SCAN_PAY, FACE_PAY, POS_PAY));
        //不能参与会员支付的方式（刷卡，扫码）
        List<String> PAY_NOT_WITH_MEMBER_PAY = new ArrayList<>(Arrays.asList(SCAN_PAY, FACE_PAY, POS_PAY, BRUSHCARD, CREDIT_PAY));
        //支持会员折扣的支付方式
        List<String> PAY_SUPPORT_VIP_DISCOUNT = new ArrayList<>(Arrays.asList(I_SCAN_PAY_CODE, CASH_PAY));
        //未入账不支持积分,优惠卷
        List<String> NON_INCOME_NO_SUPPORT = new ArrayList<>(Arrays.asList(SCAN_PAY, FACE_PAY, I_SCAN_PAY_CODE, POS_PAY, BRUSHCARD));
        //不支持快捷支付的方式
        List<String> FAST_PAY_LIST_NOT_SUPPORT = new ArrayList<>(Arrays.asList(SCAN_PAY, FACE_PAY));
        //次卡
        List<String> TIM_CARD_LIST = new ArrayList<>(Arrays.asList(NC_PAY, TC_PAY, DC_PAY, GC_PAY));
        //加油加气卡
        List<String> OIL_CARD_LIST = new ArrayList<>(Arrays.asList(NC_PAY, DC_PAY, GC_PAY));
        //线上待支付:
        List<String> ONLINE_WAIT_PAY_LIST = Arrays.asList(SCAN_PAY, FACE_PAY, POS_PAY);
    }

    /**
     * The keys are the literal lowercase strings shown, which need not match the constant names:
     * LABEL_PRINT_MODE stores under "label_mode". Renaming a constant leaves the key unchanged,
     * while changing its text stops it from matching entries already stored under the old text.
     */
    interface SettingKey {
        // 打印方式
        String PRINT_MODE = "print_mode";

        // 语音提醒
        String ORDER_SOUND = "order_sound";

        // 订单语音播报
        String ORDER_LISTENER = "order_listener";

        // 标签打印机
        String LABEL_PRINT_MODE = "label_mode";

        // 打印状态
        String PRINT_STATUS = "print_status";

        // 小票打印机
        String PRINT_VERSION = "print_version";

        String APP_VERSION = "app_version";

    }

    /**
     * The constants carry no fields, so ordinal() is their only numeric form, running from
     * WAIT_PAY 0 to CANCEL 7. Reordering them changes ordinal() and compareTo results.
     */
    enum OrderReceiveType {
        //待支付
        WAIT_PAY,
        //异常单
        PENDING_ORDER,
        //新单
        NEW_ORDER,
        //未下单
        EXPRESS_NOT_ORDER,
        // 配送中
        EXPRESS_SENDING,
        // 已完成
        FINISH,
        // 异常
        ERROR,
        // 取消
        CANCEL

    }

    /**
     * Uses the same "01" support and "00" no-support texts as SupportRechargePay above.
     */
    interface RefundSupport {
        //支持
        String SUPPORT = "01";
        //不支持
        String UNSUPPORT = "00";
    }

    /**
     * These are single-digit strings, so "09" does not match ERROR_AMT "9".
     */
    interface CommentState {
        String ERROR_AMT = "9";
        String ANTI_CHECKOUT = "7";
        String ORDER_MERGE = "8";
    }

    interface WarningType {
        String OrderNoConfirm = "02";
        String OrderError = "03";
        String ExpressNoOrder = "01";
    }

    interface CommentLevel {
        //好评
        String GOOD = "01";
        //中评
        String MIDDLE = "02";
        //差评
        String BAD = "03";
    }


    interface ChannelType {
        //小程序
        String CHANNEL_WX_APP = "00";
        //收银机
        String CHANNEL_SAAS = "01";
        //饿了么
        String CHANNEL_ELE = "02";
        //美团外卖
        String CHANNEL_MEITUAN = "03";
        String CHANNEL_JBP = "04";
        //自营外卖
        String CHANNEL_OTHER_APP = "05";
        String CHANNEL_FMA = "06";
        //抖音外卖
        String CHANNEL_DOUYIN = "09";
        //抖音外卖-新平台
        String CHANNEL_DOUYIN_HOUR = "15";
        String CHANNEL_DY_APP = "13";
        String CHANNEL_AOMI = "14";
        //京东
        String CHANNEL_JD = "16";
        String CHANNEL_TK = "12";
        /**
         * cellChannelQueryList leaves out CHANNEL_MEITUAN, which ThridChannels below includes.
         * shopChannelQueryList holds "01", "00", "13" and "12".
         */
        List<String> cellChannelQueryList = Arrays.asList(CHANNEL_ELE, CHANNEL_JBP, CHANNEL_DOUYIN, CHANNEL_DOUYIN_HOUR, CHANNEL_JD, CHANNEL_AOMI);
        List<String> shopChannelQueryList = Arrays.asList(CHANNEL_SAAS, CHANNEL_WX_APP, CHANNEL_DY_APP, CHANNEL_TK);
        List<String> ThridChannels = Arrays.asList(CHANNEL_ELE, CHANNEL_MEITUAN, CHANNEL_JBP, CHANNEL_DOUYIN, CHANNEL_DOUYIN_HOUR, CHANNEL_JD, CHANNEL_AOMI);
        /**
         * FyChannels is shopChannelQueryList without CHANNEL_TK, and FyMinApp is FyChannels
         * without CHANNEL_SAAS. FyThirdChannels holds "05" and "06", which appear in none of the
         * other lists.
         */
        List<String> FyChannels = Arrays.asList(CHANNEL_SAAS, CHANNEL_WX_APP, CHANNEL_DY_APP);
        List<String> FyMinApp = Arrays.asList(CHANNEL_WX_APP, CHANNEL_DY_APP);
        List<String> FyThirdChannels = Arrays.asList(CHANNEL_OTHER_APP, CHANNEL_FMA);
    }

    interface TmModelType {
        String WLAN_MHT_PRINT = "LAN-MHT-CD-ZDJ";
        String WLAN_XY_PRINT = "LAN-XY-CD-ZDJ";
        String WLAN_JB_PRINT = "LAN-JB-CD-ZDJ";
        String WLAN_AYHL_PRINT = "LAN-AYHL-CD-ZDJ";
        String WLAN_RONGDA_PRINT = "LAN-RD-CD-ZDJ";
        String WLAN_XBY_PRINT = "LAN-XBY-CD-ZDJ";
        String WLAN_HY_PRINT = "LAN-HY-CD-ZDJ";
        String WLAN_SM_PRINT = "LAN-SM-CD-ZDJ";
        //HPRT
        String WLAN_MHT_P80H = "LAN-MHT-P80H";
        /**
         * This model code uses underscores and no LAN prefix, unlike the hyphenated codes above.
         * Matching is by exact text.
         */
        String WLAN_FY_RD = "WLAN_FY_RD";
        // 通用型
        String NONE = "";

        /**
         * WLAN_HY_PRINT appears in this list, in CUT_MOVE_LINE_LIST and in PORT_NOT_4000_LIST, so
         * it passes all three checks. WLAN_XBY_PRINT and NONE are in none of them.
         */
        List<String> CUT_RONGDA_LIST = Arrays.asList(WLAN_RONGDA_PRINT, WLAN_AYHL_PRINT, WLAN_MHT_PRINT, WLAN_MHT_P80H, WLAN_FY_RD, WLAN_HY_PRINT);
        //使用移动切刀
        List<String> CUT_MOVE_LINE_LIST = Arrays.asList(WLAN_SM_PRINT, WLAN_JB_PRINT, WLAN_XY_PRINT, WLAN_HY_PRINT);
        //不使用 4000 端口
        List<String> PORT_NOT_4000_LIST = Arrays.asList(WLAN_HY_PRINT);
        /**
         * A double-brace LinkedHashMap keeps insertion order, so values() runs from the generic
         * entry under key "" through to WLAN_SM_PRINT. The seven keys leave out WLAN_RONGDA_PRINT,
         * WLAN_AYHL_PRINT, WLAN_MHT_P80H and WLAN_FY_RD. The map is mutable, and any change is
         * seen by both methods below.
         */
        LinkedHashMap<String, Integer> DEVICE_TYPE_MAP = new LinkedHashMap<String, Integer>() {
            {
                put("", R.string.tong_yong_xing);
                put(WLAN_JB_PRINT, R.string.jia_bo);
                put(WLAN_XY_PRINT, R.string.xin_ye);
                put(WLAN_MHT_PRINT, R.string.mei_heng_tong);
                put(WLAN_HY_PRINT, R.string.han_yin);
                put(WLAN_XBY_PRINT, R.string.xin_bei_yang);
                put(WLAN_SM_PRINT, R.string.shang_mi);
            }
        };

        /**
         * Looks the model code up in DEVICE_TYPE_MAP and passes the stored int to
         * I18nUtils.getString. WLAN_JB_PRINT gets the label for jia_bo. WLAN_RONGDA_PRINT has no
         * key, so get returns null and the method returns "". A null argument also returns "",
         * because LinkedHashMap.get(null) finds no entry here.
         */
        static String getDeviceTypeName(String modelType) {
            Integer integer = DEVICE_TYPE_MAP.get(modelType);
            return integer == null ? "" : I18nUtils.getString(integer);
        }

        /**
         * Returns a new list on each call, filled in map insertion order. Index 0 is the generic
         * label and index 6 is the WLAN_SM_PRINT label, so position i lines up with the ith key of
         * DEVICE_TYPE_MAP. I18nUtils.getString runs again on every call.
         */
        static List<String> getDeviceTypeNames() {
            List<String> list = new ArrayList<>();
            for (Integer integer : DEVICE_TYPE_MAP.values()) {
                list.add(I18nUtils.getString(integer));
            }
            return list;
        }

    }

    interface OrderEatType {
        String OrderEatTypeShop = "00";
        String OrderEatTypePackage = "01";
        String OrderEatTypeCell = "02";
    }

    interface TaxFreeDiscountType {
        String EAT_TYPE_FREE = "01";
    }

    interface TaxFreeType {
        String IN = "01";
        String OUT = "02";
    }

    interface MealAssistProductType {

        //菜品
        String PRODUCT = "1";
        //套餐
        String PACKAGE = "2";


    }

    interface TickColumnPerName {
        //打印机模板打印的字段
        String COLUMN_PREFIX = "ticket_column_";

    }

    interface TaxChargeType {
        // 支付金额
        String GOODS_PAY_MAT = "01";

        // 菜品总价
        String GOODS_AMT = "02";

        // 实收金额
        String GOODS_DIS_AMT = "03";
    }
    /**
     * The suffixes "_1", "_2" and "_3" are matched as exact text, with the underscore included.
     */
    interface ConstTemplateValue {
        // 金额(tip,total_amt,prl_amt,real_pay_amt)
        String TYPE_AMT = "_1";
        // 日期时间
        String TYPE_DATE_TIME = "_2";
        // 手机号
        String TYPE_PHONE = "_3";
    }
    interface ConstTemplateTitle {
        //非固定常量值
        int NONE = 0;
        //固定常量值:左边为title,右边为value | eg: 总价:0.01
        int LEFT_TITLE_VALUE = 1;
        //固定常量值:左边为title,右边为value,有居左展示 | eg: 总价                   0.01
        int LEFT_TITLE_RIGHT_VALUE = 2;
    }

    interface FieldTeamPrefixType {
        //无
        int NONE = 0;
        // 空格
        int SPACE = 1;
        //"+"
        int PLUS = 2;
        // "-"
        int MINUS = 3;
        // "*"
        int STAR = 4;
        //序号 '${[数字]}': 1 -> ${1} 拼接
        int SERIAL = 5;
    }

    interface MainDeviceType {
        /**
         * The suffixes differ in case ("_ticket", "_cellTicket", "_LABEL"), and matching is
         * case-sensitive, so "_label" does not equal MAIN_LABEL.
         */
        String MAIN_TICKET = "_ticket";
        String MAIN_CELL_TICKET = "_cellTicket";
        String MAIN_LABEL = "_LABEL";
    }

    interface SPKeyConstans {

    }

    interface Texts {
        /**
         * The first entry comes from I18nUtils.getString when Texts initializes. Both "X" and "x"
         * are listed, so either case matches. NO_SPEC_NAME_LIST wraps the array without copying,
         * so writing NO_SPEC_NAME[1] also changes what the list returns.
         */
        String[] NO_SPEC_NAME = new String[]{I18nUtils.getString(R.string.empty), "X", "x"};
        List<String> NO_SPEC_NAME_LIST = Arrays.asList(NO_SPEC_NAME);
    }

    interface CouldPrintType {

        String BACK_MAKE_TICKET = "0";
        String BACK_ADD_TICKET = "1";
        String BACK_REFUND_TICKET = "2";
        String BACK_HURRY_TICKET = "3";
        String FRONT_CUSTOMER_TICKET = "5";
        String FRONT_ADVANCE_TICKET = "6";
        String FRONT_PAY_TICKET = "7";
        String FRONT_REFUND_TICKET = "99";
    }


    interface PrintDevieQueryType {
        String LOCAL_PRINT = "0";
        String CLOUD_PRINT = "2";
        String ALL = "1";
    }

    interface EmployeeType {
        String EMPLOYEE_TYPE_SKILL = "00";
        String EMPLOYEE_TYPE_BUY = "01";
    }

    /**
     * Java serializes an enum constant by its name only, so mainType, subType and desc are not
     * written. After reading, they come from the constant in the running class, including a desc
     * looked up once at class initialization.
     */
    enum DecorationData implements Serializable {
        HOME_PAGE_DATA_SHOW("01", "01", I18nUtils.getString(R.string.shou_ye_shu_ju_gai_lan)),
        HOME_PAGE_COMMON_FUNC("01", "02", I18nUtils.getString(R.string.shou_ye_chang_yong_gong_neng)),
        HOME_PAGE_DATA_DEFINE_CONFIG("01", "03", I18nUtils.getString(R.string.zi_ding_yi_pei_zhi)),
        BANNER_INFO("05", "04", I18nUtils.getString(R.string.zi_ding_yi_pei_zhi)),
        CENTER_DIALOG_INFO("05", "05", I18nUtils.getString(R.string.appnei_dan_chuang)),
        WHOLESALE_INFO("01", "06", I18nUtils.getString(R.string.pi_fa)),
        SUPPLIER_INFO("01", "07", I18nUtils.getString(R.string.gong_ying_shang)),
        HOME_PAGE_COMMON_REPORT("01", "08", I18nUtils.getString(R.string.shou_ye_chang_yong_bao_biao));

        public String mainType;
        public String subType;
        public String desc;

        DecorationData(String mainType, String subType, String desc) {
            this.mainType = mainType;
            this.subType = subType;
            this.desc = desc;
        }

        //按主类型和子类型区分的保存键
        public String getSaveKey() {
            // Concatenates with no separator. HOME_PAGE_DATA_SHOW gives "decoration_time0101" and
            // BANNER_INFO gives "decoration_time0504". The eight subType codes all differ, so the
            // eight keys are distinct.
            return "decoration_time" + mainType + subType;
        }
    }

    /**
     * The constants carry no fields, so ordinal() runs from ALL_PRODUCT 0 to RAW_MARERIAL 2, and
     * reordering changes those values.
     */
    enum SCREEN_PRODUCT {
        //所有菜品
        ALL_PRODUCT,
        //菜品
        NO_MARERIAL,
        //原料
        RAW_MARERIAL,
    }

    interface thirdIsBasketsType {
        /**
         * Read together with the comments below, GROUP_TYPES collects the grouped codes "1" and
         * "3" and BOOKING_TYPES collects the booking codes "2" and "3". "3" is in both lists and
         * "0" in neither. Both lists name constants declared below them, which works because those
         * are compile-time String constants.
         */
        List<String> GROUP_TYPES = Arrays.asList(thirdIsBasketsType.GROUP_NO_BOOKING, thirdIsBasketsType.GROUP_BOOKING);
        List<String> BOOKING_TYPES = Arrays.asList(thirdIsBasketsType.NO_GROUP_BOOKING, thirdIsBasketsType.GROUP_BOOKING);
        //0:不团 不预约
        String NO_GROUP_NO_BOOKING = "0";
        //1:团 不预约
        String GROUP_NO_BOOKING = "1";
        //2:不团 预约
        String NO_GROUP_BOOKING = "2";
        //3:团 预约
        String GROUP_BOOKING = "3";
    }


    interface FavbType {
        //满减
        String FULL_REDUCTION = "00";
        //单品打折
        String DISCONET = "01";
        //单品降价
        String SINGLE_DISCONENT = "02";
        //阶梯满减
        String STAIR_INFO = "03";
        //数量m打n折
        String NUM_M_DISCOUNT = "04";
        /**
         * NONE is "999", outside the "00" to "04" run, so a blank or zero code does not match it.
         */
        String NONE = "999";
    }

    /**
     * These codes reuse text from FavbType with other names: "01" is SINGLE_DISCONENT here but
     * DISCONET there. A value must be read against the group its field belongs to.
     */
    interface FavbSubType {
        String SINGLE_DISCONENT = "01";
        String DISCONET = "02";
        String ONE_PRINCE = "03";
    }

    /**
     * 批量操作类型
     */
    interface BATCH_TYPE {
        /**
         * 批量设置标签打印
         */
        int BATCH_SET_MARK_PRINT = 8;
        /**
         * 批量设置条码
         */
        int BATCH_SET_BAR_CODE = 9;
        /**
         * 批量设置定价
         */
        int BATCH_SET_FIX_PRICE = 10;
        /**
         * 批量设置超卖
         */
        int BATCH_SET_OVER_SELL = 11;
        /**
         * 批量设置停售时段
         */
        int BATCH_SET_SELL_TIME = 12;
        /**
         * 批量设置起售数量
         */
        int BATCH_SET_SELL_START_COUNT = 13;
        /**
         * 批量设置限时购数量
         */
        int BATCH_SET_LIMIT_BUY_COUNT = 14;
        /**
         * 批量设置虚拟销量
         */
        int BATCH_SET_XU_NI_COUNT = 15;
        /**
         * 批量设置档口
         */
        int BATCH_SET_STALL_BINDING = 16;
        /**
         * 批量设置估清/起售/撤销
         */
        int BATCH_SET_SELL_GOODS = 17;
        /**
         * 批量设置属性/加料自动勾选项
         */
        int BATCH_SET_ATTR_OR_FEEDING_AUTO_SHOW = 18;
        /**
         * 批量删除菜品
         */
        int BATCH_SET_PRODUCT_DELETE = 19;
        /**
         * 后厨打印机设置
         */
        int BACK_PRINTER_SETTING = 1;
        /**
         * 批量设置停售/起售/恢复出售
         */
        int BATCH_SET_PRODUCT_SELL_OUT_OR_CANCEL = 3;
        /**
         * 批量修改菜品类型
         */
        int BATCH_SET_PRODUCT_TYPE = 2;
        /**
         * 批量修改属性
         */
        int BATCH_SET_SHU_XING = 7;
        /**
         * 批量修改加料
         */
        int BATCH_SET_ADD_FEEDING = 6;
        /**
         * 批量收银机起售
         */
        int BATCH_CASHIER_QI_STOP_SELL = 4;
        /**
         * 批量小程序起售
         */
        int BATCH_SMALL_APP_QI_STOP_SELL = 5;
    }

    /**
     * The constants carry no fields, so ordinal() from OrderCancel 0 to CancelAgree 4 is their
     * only numeric form, and reordering them changes it.
     */
    enum CancelType {
        OrderCancel,
        OrderRefund,
        ExpressCancel,
        CancelReject,
        CancelAgree
    }


}
