package com.talvatia.pay.saas.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product codes: picture ratios, shop picture kinds, group-buy coupon channels, promotion groups
 * and the extra lines that stay out of the cart amount.
 */
public interface ProductConst {

    /** detailType of lines added beside the goods (extra charge, tip, tax): not in the cart amount */
    List<String> PRODUCT_NO_CART_AMT_LIST = Arrays.asList("CUS_NEW_FJAMT", "CUS_NEW_XFSUPPORT", "CUS_NEW_TAXFEE");

    /** Goods picture ratios: type is the key of the goods picture map, hostValue is width / height */
    enum AspectType {
        Aspect_1_1("1_1", "1:1", 1.0),
        Aspect_4_3("4_3", "4:3", 4.0 / 3),
        Aspect_16_9("16_9", "16:9", 16.0 / 9),
        Aspect_9_16("9_16", "9:16", 9.0 / 16),
        Aspect_2_1("2_1", "2:1", 2.0);

        public final String type;
        public final String sizeStr;
        public final double hostValue;

        AspectType(String type, String sizeStr, double hostValue) {
            this.type = type;
            this.sizeStr = sizeStr;
            this.hostValue = hostValue;
        }
    }

    /** Shop pictures kept on the device; tag is the download id and the file name (as the print template reads it) */
    enum ShopPicType {
        logo(FieldKeyNew.mchntLogo.key);

        public final String tag;

        ShopPicType(String tag) {
            this.tag = tag;
        }
    }

    /** Group-buy coupon channels (codes of DataConstants.SrcThirdPay) */
    interface GroupPayChannel {
        /** Coupons of the third-party platforms: Meituan, Douyin, JD, Taobao */
        List<String> THIRD_COUPON_LIST = Arrays.asList("3", "7", "B", "G");

        /** Coupon type of a shop discount to its channel */
        Map<String, String> COUPON_TYPE_MAP = new HashMap<String, String>() {
            {
                put("MEITUAN", "3");
                put("DOUYIN", "7");
                put("JD", "B");
                put("TAOBAO", "G");
            }
        };
    }

    /** Promotion type groups */
    interface PromotionType {
        /** Single-goods promotions that set the goods price: amount off, rate off, one price */
        List<String> ADD_DISCOUNT_PRICE_LIST = Arrays.asList("01", "03", "04");
        /** Promotions the shop launches itself, counted as online offers */
        List<String> LAUNCH_SELF_LIST = Arrays.asList("02", "07", "09", "16", "17", "18", "19", "20", "21");
    }
}
