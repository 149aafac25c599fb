package com.talvatia.pay.saas.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product constants: picture ratios, shop picture kinds, promotion and group-buy coupon kinds.
 */
public class ProductConst {

    /** Fee lines (detailType) that are not counted in the cart amount: deposit, tax fee */
    public static final List<String> PRODUCT_NO_CART_AMT_LIST = Arrays.asList("CUS_DEPOSIT", "CUS_NEW_TAXFEE");

    /**
     * Crop ratios of a product picture: type is the ratio's key, hostValue width / height.
     */
    public enum AspectType {
        Aspect_1_1("1_1", 1.0, "1:1"),
        Aspect_4_3("4_3", 4.0 / 3, "4:3"),
        Aspect_16_9("16_9", 16.0 / 9, "16:9"),
        Aspect_9_16("9_16", 9.0 / 16, "9:16"),
        Aspect_2_1("2_1", 2.0, "2:1");

        public final String type;
        public final double hostValue;
        public final String sizeStr;

        AspectType(String type, double hostValue, String sizeStr) {
            this.type = type;
            this.hostValue = hostValue;
            this.sizeStr = sizeStr;
        }
    }

    /**
     * Shop pictures kept on the device; tag names the downloaded file (the receipt's field key).
     */
    public enum ShopPicType {
        logo("mchntLogo");

        public final String tag;

        ShopPicType(String tag) {
            this.tag = tag;
        }
    }

    public interface PromotionType {
        /** Promotions the shop launched online (mini program) */
        List<String> LAUNCH_SELF_LIST = Arrays.asList("07");
        /** Single-product promotions: price discount, one price */
        List<String> ADD_DISCOUNT_PRICE_LIST = Arrays.asList("03", "04");
    }

    public interface GroupPayChannel {
        /** Group-buy coupons of third-party platforms: Meituan, Douyin */
        List<String> THIRD_COUPON_LIST = Arrays.asList("1", "2");
        /** Coupon type -> group-buy channel ("0", own coupons, when not listed) */
        Map<String, String> COUPON_TYPE_MAP = new HashMap<String, String>() {
            {
                put("MT", "1");
                put("DY", "2");
            }
        };
    }
}
