/*
 * Turns codes stored on orders, shops, tables, pay types and products into text for screens and
 * receipts. Fixed code tables are filled once in the static block from flat code/text arrays and
 * read through name(), which gives back the code itself when it has no entry. Channel, order type,
 * pay type and tax labels are chosen by comparison and mostly come from string resources in the
 * current language, while a few labels are fixed Chinese text. The price helpers compare an
 * original and a discounted amount in the same unit and express their ratio scaled to 10 as a
 * discount label.
 */
package com.talvatia.pay.saas.data;

import android.text.TextUtils;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductSpecModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 代码值与显示文字的对照: 经营模式, 渠道, 订单类型与状态, 支付方式, 桌台状态, 敏感操作...
 */
public class ConstHelps {

    /**
     * Code-to-text tables, written only by the static block below through put().
     */
    private static final Map<String, String> BUSI = new HashMap<>();
    private static final Map<String, String> CATEGORY = new HashMap<>();
    private static final Map<String, String> ORDER_STATUS = new HashMap<>();
    private static final Map<String, String> DESK_STATE = new HashMap<>();
    private static final Map<String, String> SENSITIVE = new HashMap<>();

    static {
        // Each array alternates code and text: even positions hold codes and the next position
        // holds that code's text, so one shifted entry pairs every later code with the wrong text.
        String[] busi = {"1", "先付款后点单", "2", "点单后付款", "3", "点单后付款（酒吧模式）", "4", "简单模式", "5", "零售模式",
                "6", "加油模式", "7", "学校模式", "8", "美业模式", "9", "生鲜模式", "10", "茶饮模式", "11", "新加油模式",
                "12", "棋牌、游戏模式", "13", "自定义模式", "14", "零售模式(订货)"};
        put(BUSI, busi);
        // Different codes may share the same text (L0002 and L0004 do), so a text cannot be mapped
        // back to a single code.
        String[] category = {"B0001", "麻将", "B0002", "水果捞", "B0003", "阿拉伯水果捞", "B0004", "阿拉伯麻将", "B0005", "阿拉伯单机",
                "B0006", "阿拉伯体感设备", "B0007", "沙巴街机", "B0199", "火锅", "B0008", "沙巴麻将", "B0009", "沙巴捕鱼",
                "B0010", "百家乐", "B0011", "KENO", "B0012", "缅甸麻将", "B0117", "迷你机", "B0200", "游戏型点单后付款",
                "L0001", "棋牌室后台", "L0002", "台球", "L0003", "游戏型先付后付", "L0004", "台球", "L0005", "麻将馆", "L0006", "棋牌室"};
        put(CATEGORY, category);
        String[] status = {"00", "已取消", "01", "待支付", "77", "支付异常", "88", "等待打印", "02", "支付完成", "99", "有退款",
                "03", "待配送", "04", "待收货", "05", "待评价", "06", "已完成"};
        put(ORDER_STATUS, status);
        String[] desk = {"00", "空闲", "01", "开台", "02", "下单", "03", "异常", "04", "待清理"};
        put(DESK_STATE, desk);
        String[] sensitive = {"01", "取消订单", "02", "退单", "03", "免单", "04", "退菜", "05", "整单打折", "06", "反结账", "07", "重打退单"};
        put(SENSITIVE, sensitive);
    }

    /**
     * Copies pairs in order; a trailing code with no text is dropped by the i + 1 bound, and a
     * repeated code keeps the text of its last pair.
     */
    private static void put(Map<String, String> map, String[] pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * A null code gives "" while an unknown code is returned as it is, e.g. desk state "04" reads
     * as its text but "09" stays "09".
     */
    private static String name(Map<String, String> map, String code) {
        if (code == null) {
            return "";
        }
        String name = map.get(code);
        return name == null ? code : name;
    }

    /** 环境: 0 生产, 1 灰度, 2 测试 */
    public static String configTypeStr(int urlDataType) {
        // Only the production and test constants get translated strings; every other value,
        // unknown ones included, falls to the fixed gray-environment text.
        if (urlDataType == AppConst.FyUrlDataType.REPEASE) {
            return I18nUtils.getString(R.string.sheng_chan_huan_jing);
        } else if (urlDataType == AppConst.FyUrlDataType.TEST) {
            return I18nUtils.getString(R.string.ce_shi_huan_jing);
        }
        return "灰度环境";
    }

    public static String getBusiStr(String busiModel) {
        return name(BUSI, busiModel);
    }

    public static String getCategoryMapName(String secBusiModel) {
        return name(CATEGORY, secBusiModel);
    }

    /**
     * Unlike name(), an unknown or null channel gives "" rather than the code; three channel codes
     * share one label, and the CHANNEL_ELE label is fixed text instead of a resource.
     */
    public static String getChannelTypeStr(String channelType) {
        if (channelType == null) {
            return "";
        }
        switch (channelType) {
            case DataConstants.ChannelType.CHANNEL_WX_APP:
                return I18nUtils.getString(R.string.xiao_cheng_xu);
            case DataConstants.ChannelType.CHANNEL_SAAS:
                return I18nUtils.getString(R.string.shou_yin_ji);
            case DataConstants.ChannelType.CHANNEL_ELE:
                return "饿了么";
            case DataConstants.ChannelType.CHANNEL_MEITUAN:
                return I18nUtils.getString(R.string.mei_tuan);
            case DataConstants.ChannelType.CHANNEL_DOUYIN:
            case DataConstants.ChannelType.CHANNEL_DOUYIN_HOUR:
            case DataConstants.ChannelType.CHANNEL_DY_APP:
                return I18nUtils.getString(R.string.dou_yin);
            case DataConstants.ChannelType.CHANNEL_JD:
                return I18nUtils.getString(R.string.jing_dong);
            case DataConstants.ChannelType.CHANNEL_OTHER_APP:
                return I18nUtils.getString(R.string.xiao_cheng_xu_wai_mai);
            default:
                return "";
        }
    }

    /** 第三方渠道的订单为渠道名, 其余按订单类型: 00 堂食, 01 外带, 02 自取, 03 外卖 */
    public static String getOrderTypeStr(String channelType, String orderType) {
        // A third-party channel wins over orderType, so such an order shows its channel name
        // whatever its type; orderType "03" reuses the CHANNEL_OTHER_APP string, and any other
        // value, "00", null or unknown, reads as dine-in.
        if (DataConstants.ChannelType.ThridChannels.contains(channelType)) {
            return getChannelTypeStr(channelType);
        }
        if ("01".equals(orderType)) {
            return I18nUtils.getString(R.string.wai_dai_2);
        } else if ("02".equals(orderType)) {
            return I18nUtils.getString(R.string.zi_qu);
        } else if ("03".equals(orderType)) {
            return I18nUtils.getString(R.string.xiao_cheng_xu_wai_mai);
        }
        return I18nUtils.getString(R.string.tang_shi);
    }

    /**
     * order must not be null, since both codes are read from it before any check.
     */
    public static String getOrderTypeStr(OrderModel order) {
        return getOrderTypeStr(order.getChannelType(), order.getOrderType());
    }

    /**
     * A null order or null state gives "", and an unmapped state gives its raw code, e.g. "02"
     * reads as its text but "50" stays "50".
     */
    public static String getOrderStatusTx(OrderModel order) {
        return order == null ? "" : name(ORDER_STATUS, order.getOrderState());
    }

    /** 第三方渠道的订单号, 没有时为本单号 */
    public static String convertThirdOrderNo(OrderModel order) {
        // A null or empty third-party number falls back to the order's own number; order itself
        // must not be null.
        return TextUtils.isEmpty(order.getThirdOrderNo()) ? order.getOrderNoStr() : order.getThirdOrderNo();
    }

    /** 酒吧模式打印的订单 */
    public static boolean isBarBusiOrder(OrderModel order) {
        // A null order counts as not bar-mode.
        return order != null && order.isBarPrint();
    }

    /** 支付方式名称: 取门店的支付方式, 没有时为空 (调用方再取渠道名或支付行的名称) */
    public static String getPayTypeStr(String payType) {
        // The name comes from the shop's pay types held by DataManager; an empty pay type, no
        // matching model or an empty pay name all give "".
        if (TextUtils.isEmpty(payType)) {
            return "";
        }
        PayTypeModel model = DataManager.getInstance().getPayTypeModel(payType);
        if (model != null && !TextUtils.isEmpty(model.getPayName())) {
            return model.getPayName();
        }
        return "";
    }

    public static String getPayTypeStr(String payType, String channelType) {
        String name = getPayTypeStr(payType);
        // Only an order from a third-party channel falls back to the channel name when the shop
        // has no name for the pay type; for any other channel the result stays "".
        if (DataConstants.ChannelType.ThridChannels.contains(channelType) && TextUtils.isEmpty(name)) {
            return getChannelTypeStr(channelType);
        }
        return name;
    }

    public static boolean isPosPay(String payId) {
        // Exact, case-sensitive match; a null payId gives false.
        return "YMSS".equals(payId);
    }

    /** 价格比较: 0 原价, 1 赠送 (0 元), 2 优惠价, 3 加价 */
    public static int getAmtDisPriceType(long price, long disPrice) {
        // Equality is tested first, so price 0 with disPrice 0 is 0 (original), not 1 (free); e.g.
        // price 1000 with disPrice 800 gives 2, with 1200 gives 3.
        if (disPrice == price) {
            return 0;
        }
        if (disPrice == 0) {
            return 1;
        }
        return disPrice < price ? 2 : 3;
    }

    /** 优惠价相对原价的折扣, 如 "8.5折"; 原价时为空 */
    public static String getAmtDisPriceTag(long price, long disPrice) {
        // Returns null, not "", unless the price was lowered; the price <= 0 test also rules out
        // dividing by zero. Example: price 2000, disPrice 1700 gives 1700 * 10.0 / 2000 = 8.5,
        // hence "8.5折".
        if (getAmtDisPriceType(price, disPrice) != 2 || price <= 0) {
            return null;
        }
        return getAmtDiscount(disPrice * 10.0 / price);
    }

    public static String getAmtDiscount(double discount) {
        // Values outside the open range 0 to 10 give null.
        if (discount <= 0 || discount >= 10) {
            return null;
        }
        // Rounds to one decimal and drops a trailing ".0": 8.04 gives "8", 8.46 gives "8.5", and
        // 9.96 passes the range test but rounds to "10".
        String value = String.valueOf(Math.round(discount * 10) / 10.0);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + "折";
    }

    /** 赠送的商品标记 */
    public static String getFreeProductTag(OrderProductModel product) {
        // A null product gives "".
        return product != null && product.isFreeProduct() ? "[赠]" : "";
    }

    public static String getMemberDiscountTypeStr(String memberDisType) {
        // These labels are fixed Chinese text rather than resources; any other type, null
        // included, gives "".
        if (DataConstants.MemberDiscountType.DISCOUNT_TYPE_MULTIPLY.equals(memberDisType)) {
            return "会员折扣";
        } else if (DataConstants.MemberDiscountType.DISCOUNT_TYPE_SUBTRACT.equals(memberDisType)) {
            return "会员价";
        }
        return "";
    }

    /** 免税标记: 01 堂食免税, 02 外带免税 */
    public static String getTaxFreeTypePrintStr(String taxType) {
        // Reuses the dine-in and takeaway labels of the order types; any other type, null
        // included, gives "".
        if (DataConstants.TaxFreeType.IN.equals(taxType)) {
            return I18nUtils.getString(R.string.tang_shi);
        } else if (DataConstants.TaxFreeType.OUT.equals(taxType)) {
            return I18nUtils.getString(R.string.wai_dai_2);
        }
        return "";
    }

    public static String getDeskStateStr(String tableState) {
        return name(DESK_STATE, tableState);
    }

    public static String sensitiveOperateStr(String operationType) {
        return name(SENSITIVE, operationType);
    }

    /** 可用星期, weekLimit 如 "1,2,3" (0 为周日) */
    public static String getWeekLimitInfo(String weekLimit) {
        if (TextUtils.isEmpty(weekLimit)) {
            return "";
        }
        // Indexed by day number, so 0 maps to Sunday and 6 to Saturday.
        int[] days = {R.string.zhou_ri, R.string.zhou_yi, R.string.zhou_er, R.string.zhou_san, R.string.zhou_si, R.string.zhou_wu, R.string.zhou_liu};
        StringBuilder sb = new StringBuilder();
        // Days keep the input order and repeats stay; parts are trimmed, and numbers outside 0..6
        // or non-numeric parts are skipped, e.g. "3, 1,x,9" gives Wednesday then Monday.
        for (String day : weekLimit.split(",")) {
            try {
                int d = Integer.parseInt(day.trim());
                if (d >= 0 && d < days.length) {
                    // The separator goes only between days, so one day has none and an input with
                    // no valid day returns "".
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(I18nUtils.getString(days[d]));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return sb.toString();
    }

    /** 规格的选择方式: 必选/可选 */
    public static String getProductSpecTypeStr(ProductSpecModel spec, boolean withCount) {
        StringBuilder sb = new StringBuilder(spec.isMust() ? "必选" : "可选");
        // The range is appended only when asked for and maxCount lies between 1 and 998; e.g. a
        // must spec with min 1 and max 3 gives "必选 1-3", while max 0 or 999 gives just "必选". spec
        // must not be null.
        if (withCount && spec.getMaxCount() > 0 && spec.getMaxCount() < 999) {
            sb.append(" ").append(spec.getMinCount()).append("-").append(spec.getMaxCount());
        }
        return sb.toString();
    }

    /** 已选数量, 如 "已选2"; 未选时为空 */
    public static String getSelectCountStr(ProductModel product, ProductSpecModel spec) {
        // A selectCount of 0 or below gives "".
        return spec.getSelectCount() > 0 ? "已选" + spec.getSelectCount() : "";
    }
}
