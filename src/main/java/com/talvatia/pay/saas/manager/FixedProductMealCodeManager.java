/*
 * Hands out sequential meal codes such as "A7" per shop and prefix, taking the rule from the
 * product groups of an order's first line. prepareMealCode turns the first group name that parses
 * into a prefix and start number. It then proposes the number after the last one stored for that
 * key, falling back to the start number in a new business period. Nothing is stored until
 * commitMealCode writes "number,timestamp,orderNo", so a prepared code that is never committed
 * uses up no number. The two static entry points and the cache-clearing handler all lock the class
 * object.
 */
package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.params.OrderParams;
import com.talvatia.pay.saas.utils.MmkvUtil;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public final class FixedProductMealCodeManager {

    private static final String KEY_PREFIX = "FIXED_PRODUCT_MEAL_CODE_";
    /**
     * Built when the class loads; its constructor subscribes it to EventBus so cache-clearing
     * messages reach it.
     */
    private static final FixedProductMealCodeManager INSTANCE = new FixedProductMealCodeManager();

    /**
     * Maps group id to group name for each goods id; valid only for cachedShopId.
     */
    private final Map<Long, Map<Long, String>> productGroupCache = new HashMap<>();
    private String cachedShopId;

    private FixedProductMealCodeManager() {
        EventBusHelp.register(this);
    }

    public static synchronized PendingMealCode prepareMealCode(OrderParams orderParams) {
        if (orderParams == null || orderParams.detailList == null || orderParams.detailList.isEmpty()) {
            return null;
        }
        // Only the first order line decides the rule; later lines are ignored.
        OrderParams.ProductParam productParam = orderParams.detailList.get(0);
        if (productParam == null) {
            return null;
        }
        Map<Long, String> groupNames = INSTANCE.getGroupNames(productParam.getGoodsId());
        // Groups are tried in the order the database returned them, kept by the LinkedHashMap, and
        // the first name that parses as a rule wins.
        for (String groupName : groupNames.values()) {
            Rule rule = parseRule(groupName);
            if (rule != null) {
                return prepareMealCode(rule, orderParams.getOrderNo());
            }
        }
        return null;
    }

    private Map<Long, String> getGroupNames(long goodsId) {
        // Switching shops drops every cached entry, since the map holds one shop's data.
        if (!TextUtils.equals(cachedShopId, LMAppConfig.shopId)) {
            productGroupCache.clear();
            cachedShopId = LMAppConfig.shopId;
        }
        Map<Long, String> groupNames = productGroupCache.get(goodsId);
        if (groupNames == null) {
            List<ProductTypeModel> productTypes = SqliteProductManager.getInstance().findProductTypesWithGoods(goodsId);
            // An empty map is cached too, so goods without groups are not queried again.
            groupNames = new LinkedHashMap<>();
            for (ProductTypeModel productType : productTypes) {
                groupNames.put(productType.getTypeId(), productType.getTypeName());
            }
            productGroupCache.put(goodsId, groupNames);
        }
        return groupNames;
    }

    // Messages that may change product groups invalidate the cache.
    @Subscribe
    public void onProductDataChanged(BaseMessage msg) {
        if (msg.what == 5
                || msg.what == 90
                || msg.what == 53
                || msg.what == 28
                || msg.what == 2
                || msg.what == 0) {
            // Uses the same class lock that the static synchronized methods hold, so clearing
            // cannot interleave with a lookup.
            synchronized (FixedProductMealCodeManager.class) {
                productGroupCache.clear();
                cachedShopId = null;
            }
        }
    }

    private static Rule parseRule(String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        int separatorIndex = groupName.indexOf('-');
        if (separatorIndex < 0) {
            // A name without '-' and shorter than five characters is a bare prefix counting from
            // 1, e.g. "VIP" gives VIP1, VIP2 and so on.
            return groupName.length() < 5 ? new Rule(groupName, BigInteger.ONE) : null;
        }
        // With a dash, the prefix must be one to four characters and the dash must be the only
        // one: "KC-100" passes, but "-5", "ABCDE-1" and "A-1-2" do not.
        if (separatorIndex == 0 || separatorIndex >= 5 || separatorIndex != groupName.lastIndexOf('-')) {
            return null;
        }
        String startNumber = groupName.substring(separatorIndex + 1);
        if (!startNumber.matches("[0-9]+")) {
            return null;
        }
        // Leading zeros are lost, e.g. "A-007" starts at 7 and yields A7; "A-" already failed the
        // digit check above.
        return new Rule(groupName.substring(0, separatorIndex), new BigInteger(startNumber));
    }

    private static PendingMealCode prepareMealCode(Rule rule, long orderNo) {
        // One counter per shop and prefix, so different groups with the same prefix share a
        // sequence.
        String key = KEY_PREFIX + LMAppConfig.shopId + "_" + rule.prefix;
        long now = System.currentTimeMillis();
        BigInteger number = rule.start;
        String cache = MmkvUtil.get(key, "");
        if (!TextUtils.isEmpty(cache)) {
            // The -1 limit keeps empty trailing fields, so a value with an empty order field still
            // splits into three parts.
            String[] fields = cache.split(",", -1);
            if (fields.length == 3) {
                try {
                    BigInteger cachedNumber = new BigInteger(fields[0]);
                    long cachedTimestamp = Long.parseLong(fields[1]);
                    // Preparing again for the order stored last returns its stored code, marked
                    // committed so commitMealCode leaves it alone.
                    if (orderNo > 0 && Long.toString(orderNo).equals(fields[2])) {
                        PendingMealCode pending = new PendingMealCode(key, rule.prefix, cachedNumber, cachedTimestamp);
                        pending.committed = true;
                        return pending;
                    }
                    if (cachedTimestamp > 0 && getResetTime(now) == getResetTime(cachedTimestamp)) {
                        // Within the same business period the next number follows the stored one
                        // but never falls below the rule's start. For example, stored 12 with
                        // start 1 gives 13, and with start 50 gives 50. In a new period the start
                        // number is used.
                        number = cachedNumber.add(BigInteger.ONE).max(rule.start);
                    }
                } catch (NumberFormatException ignored) {
                    // Ignore unreadable cache and start from the configured number.
                }
            }
        }
        // createdAt is now, which later decides which business period the code belongs to.
        return new PendingMealCode(key, rule.prefix, number, now);
    }

    public static synchronized void commitMealCode(PendingMealCode pending, long orderNo) {
        // Order numbers of zero or below are never stored.
        if (pending == null || pending.committed || orderNo <= 0) {
            return;
        }
        String oldCache = MmkvUtil.get(pending.key, "");
        String[] fields = oldCache.split(",", -1);
        // An empty store splits into one field and falls through to the write.
        if (fields.length == 3) {
            if (Long.toString(orderNo).equals(fields[2])) {
                pending.committed = true;
                return;
            }
            try {
                long oldTimestamp = Long.parseLong(fields[1]);
                long oldReset = getResetTime(oldTimestamp);
                long pendingReset = getResetTime(pending.createdAt);
                // && binds tighter than ||, so the stored entry is kept when it is from a later
                // period, or from the same period with a number at least as high; either way this
                // pending code counts as committed without writing.
                if (oldReset > pendingReset || oldReset == pendingReset
                        && new BigInteger(fields[0]).compareTo(pending.number) >= 0) {
                    pending.committed = true;
                    return;
                }
            } catch (NumberFormatException ignored) {
                // Overwrite unreadable cache below.
            }
        }
        // The number is written as the decimal text of the BigInteger, so the value reads like 13,
        // the creation time in milliseconds and 901, joined by commas.
        MmkvUtil.put(pending.key, pending.number + ","
                + pending.createdAt + "," + orderNo);
        pending.committed = true;
    }

    /**
     * Returns the reset time that opens the business period containing timestamp. The reset time
     * of day is the end of an opening-hours segment, taken from the eat-in and take-out hours;
     * without a user or a usable segment it is midnight.
     */
    private static long getResetTime(long timestamp) {
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        int resetMinute = -1;
        if (userModel != null) {
            String[] businessHours = {
                    userModel.getEatInOpenTime(),
                    userModel.getTakeOutOpenTime()
            };
            int resetSegmentTypeTag = 0;
            for (String businessHour : businessHours) {
                if (TextUtils.isEmpty(businessHour)) {
                    continue;
                }
                // Hours are comma-separated "HH:mm-HH:mm" segments, and an em dash is accepted as
                // the separator.
                String[] segments = businessHour.replace('—', '-').split(",");
                for (String segment : segments) {
                    String[] range = segment.split("-", -1);
                    if (range.length != 2) {
                        continue;
                    }
                    int startMinute = parseMinute(range[0]);
                    int endMinute = parseMinute(range[1]);
                    // Unparsable, zero-length and all-day segments such as "00:00-24:00" or
                    // "00:00-23:59" give no reset time.
                    if (startMinute < 0 || endMinute < 0
                            || startMinute == endMinute || startMinute == 0 && endMinute >= 24 * 60 - 1) {
                        continue;
                    }
                    // A segment that ends earlier than it starts crosses midnight, e.g.
                    // "17:00-02:00".
                    boolean overnightSegment = endMinute < startMinute;
                    // Overnight segments take precedence over same-day segments.
                    if (resetMinute >= 0 && (!overnightSegment || resetSegmentTypeTag != 0)) {
                        // Among segments of the same kind the latest end wins, and a same-day
                        // segment never replaces an overnight one. For example,
                        // "10:00-14:00,17:00-02:00" resets at 02:00 and "09:00-14:00,17:00-21:00"
                        // resets at 21:00.
                        if (overnightSegment == (resetSegmentTypeTag != 0)) {
                            resetMinute = Math.max(resetMinute, endMinute);
                        }
                    } else {
                        resetMinute = endMinute;
                        // 1 marks an overnight choice, 0 a same-day one.
                        resetSegmentTypeTag = overnightSegment ? 1 : 0;
                    }
                }
            }
        }
        // Calendar uses the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (resetMinute >= 0) {
            calendar.add(Calendar.MINUTE, resetMinute);
            // A time at or before today's reset belongs to the period that began at yesterday's
            // reset. With a 02:00 reset, 01:30 maps to 02:00 the previous day and 03:00 maps to
            // 02:00 the same day.
            if (timestamp <= calendar.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        return calendar.getTimeInMillis();
    }

    private static int parseMinute(String value) {
        // Accepts exactly two-digit hours and minutes from 00:00 to 23:59, plus 24:00; surrounding
        // spaces make it fail. For example, "17:30" gives 1050.
        if (!value.matches("(?:[01][0-9]|2[0-3]):[0-5][0-9]|24:00")) {
            return -1;
        }
        return Integer.parseInt(value.substring(0, 2)) * 60
                + Integer.parseInt(value.substring(3));
    }

    private static final class Rule {
        final String prefix;
        final BigInteger start;

        Rule(String prefix, BigInteger start) {
            this.prefix = prefix;
            this.start = start;
        }
    }

    /**
     * A proposed code with its store key and creation time; committed is set once the number is
     * stored or found already stored.
     */
    public static final class PendingMealCode {
        private final String key;
        private final String prefix;
        private final BigInteger number;
        private final long createdAt;
        private boolean committed;

        private PendingMealCode(String key, String prefix, BigInteger number, long createdAt) {
            this.key = key;
            this.prefix = prefix;
            this.number = number;
            this.createdAt = createdAt;
        }

        public String getMealCode() {
            // Joins the prefix and the decimal number, e.g. "A" and 7 give "A7".
            return prefix + number;
        }
    }
}
