/*
 * Decides whether a time-limited rule applies at this moment: product promotions, product sale
 * windows, discount keys and service charges. Each rule checker does nothing when the model has no
 * expiry flag. Otherwise it runs a date-range check, then a weekday check, then a time-of-day
 * check, and returns false at the first miss after logging why. Service charges add an isForever
 * bypass for the date check and a holiday check before the weekday check. The helpers keep no
 * state and read the current clock on every call, so two calls may disagree across midnight.
 */
package com.talvatia.pay.saas.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.jarmodel.DiscountItemModel;
import com.talvatia.pay.saas.jarmodel.ProductExpireModel;
import com.talvatia.pay.saas.jarmodel.ProductPromotionModel;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ServiceChargeModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class PromotionHelp {

    //　默认的开始日期 00:00:00   默认的结束日期 23:59:59
    public final static String START_TIME = " 00:00:00";
    /**
     * Appended to an end date. Because isDateBetween compares with a strict less-than, the final
     * second of the end day itself falls outside the range.
     */
    public final static String END_TIME = " 23:59:59";

    private final static String TAG = "PromotionHelp";

    /**
     * 是否在有效日期之间
     *
     * @param startTm 　　开始日期
     * @param endTm   　　结束日期
     * @return
     */
    public static boolean isDateBetween(String startTm, String endTm) {

        // Both flags start true, so an empty or null bound leaves that side open, and two empty
        // bounds give true.
        boolean isStart = true;
        boolean isEnd = true;
        try {
            Date today = new Date(System.currentTimeMillis());
            if (!TextUtils.isEmpty(startTm)) {
                Date startDate = DateFormatCacher.getYYYY_MM_dd_HHmmss().parse(startTm + START_TIME);
                // The start is inclusive: at exactly midnight of the start day compareTo returns 0
                // and isStart is true.
                isStart = today.compareTo(startDate) >= 0;
            }
            if (!TextUtils.isEmpty(endTm)) {
                Date endDate = DateFormatCacher.getYYYY_MM_dd_HHmmss().parse(endTm + END_TIME);
                isEnd = today.compareTo(endDate) < 0;
            }
        } catch (Exception e) {
            // 日期解析失败时视为不在有效期内
            e.printStackTrace();
            // An unparseable bound makes the rule inactive rather than unbounded.
            return false;
        }
        return isStart && isEnd;
    }

    /**
     * 是否在有效时段之间
     *
     * @param pTime
     * @return
     */
    public static boolean isTimeBetween(String pTime) {
        // An empty spec means no time limit, as with the List overload.
        if (TextUtils.isEmpty(pTime)) {
            return true;
        }
        // 获取当前时间，如果在拼接的时间段中既可以  如 0000-1200,1530-2200  输入时间段,格式为HHMM-HHMM
        String[] split = pTime.split(",");
        if (split.length >= 1) {
            for (String s : split) {
                String[] split1 = s.split("-");
                if (split1.length == 2) {
                    if (isTimeBetween(split1[0], split1[1])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 　　判断时间是否在时间段内
     *
     * @param pTime 　　　　时间段列表，如 08:00-12:00
     * @return
     */
    public static boolean isTimeBetween(List<String> pTime) {
        try {
            // A null or empty list means no time limit, as with the String overload.
            if (pTime == null || pTime.size() < 1) {
                return true;
            }
            boolean pd = false;
            for (String time : pTime) {
                // Colons are stripped so "08:00-12:00" becomes "0800" and "1200". The two-argument
                // overload strips them again, so either form works.
                String[] times = time.replace(":", "").split("-");
                if (times != null && times.length == 2) {
                    pd = isTimeBetween(times[0], times[1]);
                    if (pd) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            // Reached when a list element is null, since replace on it throws; the rule is then
            // treated as not in effect.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否在有效时段之间
     *
     * @param startTm
     * @param endTm
     * @return
     */
    public static boolean isTimeBetween(String startTm, String endTm) {
        boolean isStart = true;
        boolean isEnd = true;
        try {
            // 格式为HHMM-HHMM
            startTm = startTm.replace(":", "");
            endTm = endTm.replace(":", "");
            // The current time comes back as four digits, hour then minute, and is compared field
            // by field rather than parsed as a date.
            String date = DateUtil.getCurrentDate("HHmm");
            Integer nh = Integer.parseInt(date.substring(0, 2));
            Integer nm = Integer.parseInt(date.substring(2, 4));
            // "0000" as start and "2359" as end mean no bound on that side. Both bounds are
            // inclusive to the minute: with start "0830", 08:29 gives nh 8 equal to pSh and nm 29
            // below 30, so isStart is false, while 08:30 passes.
            if (!TextUtils.isEmpty(startTm) && !"0000".equals(startTm)) {
                Integer pSh = Integer.parseInt(startTm.substring(0, 2));
                Integer pSm = Integer.parseInt(startTm.substring(2, 4));
                isStart = !(nh < pSh || (nh == pSh && nm < pSm));
            }
            if (!TextUtils.isEmpty(endTm) && !"2359".equals(endTm)) {
                Integer pEh = Integer.parseInt(endTm.substring(0, 2));
                Integer pEm = Integer.parseInt(endTm.substring(2, 4));
                // With end "2200", 22:00 passes and 22:01 fails because nm 1 exceeds pEm 0. A
                // range that crosses midnight, such as "2200-0200", never matches, since both
                // bounds are tested against the same day.
                isEnd = !(nh > pEh || (nh == pEh && nm > pEm));
            }
        } catch (Exception e) {
            // 时间解析失败时视为不在有效时段内
            e.printStackTrace();
            // A null bound, or one shorter than four characters, throws above and yields false
            // here.
            return false;
        }
        return isStart && isEnd;
    }

    /**
     * 是否在有效星期之间
     *
     * @param pWeek
     * @return
     */
    public static boolean isWeekDay(List<Integer> pWeek) {
        if (pWeek == null || pWeek.size() < 1) {
            return true;
        }
        // Values follow Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so the stored
        // list must use that numbering.
        return pWeek.contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 判断促销是否有效
     *
     * @param model
     * @return
     */
    public static boolean isProductSupport(ProductPromotionModel model) {
        // 3.  判断营销方案是否在有效期
        if (model.isHasExpire()) {
            // S1. 判断当前时间是否在日期有效期内
            if (!PromotionHelp.isDateBetween(model.getStartTm(), model.getEndTm())) {
                // The checks run in date, weekday, time order and stop at the first miss, so only
                // that reason reaches the log.
                Log.d(TAG, "商品优惠不在指定日期范围内");
                return false;
            }

            // S2. 判断当前时间是否在星期有效日期内
            if (!PromotionHelp.isWeekDay(model.getDayOfWeekArray())) {
                Log.d(TAG, "商品优惠不在指定星期范围内");
                return false;
            }
            // S3. 判断当前时间是否在有效时段内
            if (!PromotionHelp.isTimeBetween(model.getStartHours(), model.getEndHours())) {
                Log.d(TAG, "商品优惠不在指定时间范围内");
                return false;
            }
        }
        return true;
    }

    /**
     * 判断商品有没有设置过销售时间
     *
     * @param model
     * @return true 可以销售，false 商品不可以销售
     */
    public static boolean isProductExpire(ProductModel model) {
        // A null product is treated as saleable.
        if (model == null)
            return true;
        // No stored expiry record for the product means no sale-time limit for it.
        ProductExpireModel expireModel = SqliteProductManager.getInstance().findProductExpireByProductId(model.getGoodsId());
        if (expireModel != null) {
            if (!isProductExpire(expireModel)) {
                return false;
            }
        }
        // 判断多规格父商品时间
        if (model.getRelateGoodsId() != model.getGoodsId()) {
            expireModel = SqliteProductManager.getInstance().findProductExpireByProductId(model.getRelateGoodsId());
            if (expireModel != null) {
                if (!isProductExpire(expireModel)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断商品有没有设置过销售时间
     *
     * @param model
     * @return true 可以销售，false 商品不可以销售
     */
    public static boolean isProductExpire(ProductExpireModel model) {
        // 3.1  判断营销方案是否在有效期
        if (model.isHasExpire()) {
            // S1. 判断当前时间是否在日期有效期内
            if (!PromotionHelp.isDateBetween(model.getStartTm(), model.getEndTm())) {
                Log.d(TAG, "商品销售时间不在指定日期范围内");
                return false;
            }

            // S2. 判断当前时间是否在星期有效日期内
            if (!PromotionHelp.isWeekDay(model.getDayOfWeekArray())) {
                Log.d(TAG, "商品销售时间不在指定星期范围内");
                return false;
            }
            // S3. 判断当前时间是否在有效时段内
            if (!PromotionHelp.isTimeBetween(model.getMoreHoursList())) {
                Log.d(TAG, "商品销售时间不在指定时间范围内");
                return false;
            }
        }
        return true;
    }

    /**
     * 判断 折扣键位优惠是否在指定时间内
     * isDateBetween，isWeekDay ，isTimeBetween 都满足才行
     *
     * @param model
     * @return
     */
    public static boolean isDiscountItemSupport(DiscountItemModel model) {
        // 3. 判断营销方案是否在有效期
        if (model.isHasExpire()) {
            // 3.1  判断当前时间是否在日期有效期内
            if (!PromotionHelp.isDateBetween(model.getStartTm(), model.getEndTm())) {
                Log.d(TAG, "折扣键位优惠不在指定日期范围内");
                return false;
            }
            // 3.2 判断当前时间是否在星期有效日期内
            if (!PromotionHelp.isWeekDay(model.getDayOfWeekArray())) {
                Log.d(TAG, "折扣键位优惠不在指定星期范围内");
                return false;
            }
            // 3.3 判断当前时间是否在有效时段内
            if (!PromotionHelp.isTimeBetween(model.getStartHours(), model.getEndHours())) {
                Log.d(TAG, "折扣键位优惠不在指定时间范围内");
                return false;
            }
        }
        return true;
    }

    /**
     * Holidays are date strings that must equal DateUtil.getCurrentDate() exactly. The order is
     * date range, holiday, weekday, then sell-time ranges, and the first failure returns false
     * after an XLog entry.
     */
    public static boolean isServiceChargeSupport(ServiceChargeModel model, List<String> holidays) {
        // 3. 判断营销方案是否在有效期
        if (model.isHasExpire()) {
            // 3.1  判断当前时间是否在日期有效期内
            if (!"1".equals(model.getIsForever()) && !PromotionHelp.isDateBetween(model.getStartTm(), model.getEndTm())) {
                XLog.d(TAG, "服务费规则不在指定日期范围内");
                return false;
            }

            // isInHoliday returns true when the rule may be used today, not when today is a
            // holiday.
            if (!isInHoliday(model.getIsAvailableHoliday(), holidays)) {
                XLog.d(TAG, "服务费规则在法定节假日内不可用");
                return false;
            }

            // 3.3 判断当前时间是否在星期有效日期内
            if (!PromotionHelp.isWeekDay(model.getDayOfWeek())) {
                XLog.d(TAG, "服务费规则不在指定星期范围内");
                return false;
            }
            // 3.4 判断当前时间是否在有效时段内
            if (!PromotionHelp.isTimeBetween(model.getSellTime())) {
                XLog.d(TAG, "服务费规则不在指定时间范围内");
                return false;
            }
        }
        return true;
    }

    private static boolean isInHoliday(String availableHoliday, List<String> holidays) {
        // "1" marks a rule allowed on holidays, so the list is not consulted.
        if ("1".equals(availableHoliday)) {
            return true;
        }
        // With no holiday list today is not a holiday, so the rule is usable.
        if (holidays == null || holidays.isEmpty()) {
            return true;
        }
        String currentDate = DateUtil.getCurrentDate();
        // Matching is plain string equality, so holiday entries in another date format never match
        // and the rule stays usable.
        return !holidays.contains(currentDate);
    }
}
