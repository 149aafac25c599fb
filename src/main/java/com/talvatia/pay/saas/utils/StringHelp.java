package com.talvatia.pay.saas.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.ui.utils.FyRes;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;



/**
 * Text helpers of the app: amounts in fen shown in yuan, counts, masked phone and card numbers,
 * highlighted text, dates, input checks.
 */
public class StringHelp {

    private static final NumberFormat doubleFormatter = new DecimalFormat("#.##");
    private static final NumberFormat fourFormatter = new DecimalFormat("#.####");
    /** Up to three decimals, trailing zeros dropped */
    public static final NumberFormat threeFormatter = new DecimalFormat("#.###");

    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final Pattern LETTER = Pattern.compile(".*[a-zA-Z].*");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Fen to yuan with up to two decimals, e.g. 12300 gives "123" and 12345 "123.45".
     */
    public static String formatMoneyFen(long fen) {
        return doubleFormatter.format(fen / 100.0);
    }

    public static String formatMoneyFen(int fen) {
        return formatMoneyFen((long) fen);
    }

    /**
     * Fen to yuan with up to four decimals (amounts with fractions of a fen).
     */
    public static String formatMoneyFen(double fen) {
        return fourFormatter.format(fen / 100);
    }

    public static String formatSymbolMoneyFen(long fen) {
        return SettingConst.moneySymbol + formatMoneyFen(fen);
    }

    public static String formatSymbolMoneyFen(int fen) {
        return SettingConst.moneySymbol + formatMoneyFen(fen);
    }

    public static String formatSymbolMoneyFen(double fen) {
        return SettingConst.moneySymbol + formatMoneyFen(fen);
    }

    /**
     * Amount on a receipt: fen to yuan with two fixed decimals, e.g. 12300 gives "123.00".
     */
    public static String formatPrintMoneyFen(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrintMoneyFen(double fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A count with up to three decimals, e.g. 2.0 gives "2" and 1.25 "1.25".
     */
    public static String formatDoubleCount(Double count) {
        return count == null ? "" : threeFormatter.format(count);
    }

    /**
     * A count rounded to three decimals first, so float noise (2.9999999) shows as "3".
     */
    public static String formatDoubleCountByEps(double count) {
        return threeFormatter.format(BigDecimal.valueOf(count).setScale(3, RoundingMode.HALF_UP).doubleValue());
    }

    /**
     * Yuan text to fen, e.g. "12.3" gives 1230; 0 when it is not a number.
     */
    public static long yuanFormatFen(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return 0;
        }
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sign shown before a discount amount: "-" for a discount, "+" for a surcharge.
     */
    public static String getDisAmtPre(long disAmt) {
        if (disAmt > 0) {
            return "-";
        } else if (disAmt < 0) {
            return "+";
        }
        return "";
    }

    /**
     * A discount percentage text as a number kept within 0..100, two decimals.
     */
    public static double getMinDiscount(String discountPctStr) {
        double pct;
        try {
            pct = Double.parseDouble(discountPctStr);
        } catch (Exception e) {
            return 100;
        }
        pct = Math.max(0, Math.min(100, pct));
        return BigDecimal.valueOf(pct).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getUnitName(String unit) {
        return unit == null ? "" : unit.trim();
    }

    /**
     * Appends text in the given colour.
     */
    public static void hignStr(SpannableStringBuilder builder, String text, int color) {
        hignStr(builder, text, color, null);
    }

    /**
     * Appends text in the given colour, clickable when a span is given.
     */
    public static void hignStr(SpannableStringBuilder builder, String text, int color, ClickableSpan clickableSpan) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (clickableSpan != null) {
            builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Appends text in the given colour and size (dp).
     */
    public static void hignStr(SpannableStringBuilder builder, String text, int color, int textSizeDp) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        hignStr(builder, text, color);
        builder.setSpan(new AbsoluteSizeSpan(textSizeDp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * @param secret true: the middle four digits of an 11-digit phone become "****"
     */
    public static String keepPhoneScreat(String phone, boolean secret) {
        if (TextUtils.isEmpty(phone) || !secret || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        int start = (phone.length() - 4) / 2;
        return phone.substring(0, start) + "****" + phone.substring(start + 4);
    }

    /**
     * A card number with all but its first and last four characters masked.
     */
    public static String keepCardScreat(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 8) {
            return cardNo == null ? "" : cardNo;
        }
        StringBuilder builder = new StringBuilder(cardNo.substring(0, 4));
        for (int i = 4; i < cardNo.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    public static void copyString(String text) {
        Context context = AppInfoUtils.appContext;
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isDigit(String text) {
        return !TextUtils.isEmpty(text) && DIGITS.matcher(text).matches();
    }

    public static boolean hasLetter(String text) {
        return !TextUtils.isEmpty(text) && LETTER.matcher(text).matches();
    }

    public static boolean validateMobilePhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean emailFormat(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static long stringToLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whether a scanned code is a customer's payment code (WeChat, Alipay, UnionPay, digital RMB).
     */
    public static boolean isPayCode(String code) {
        return getPayCodeType(code) != null;
    }

    /**
     * @return the pay type of a payment code, or null when it is none
     */
    public static String getPayCodeType(String code) {
        if (!isDigit(code) || code.length() < 2) {
            return null;
        }
        int len = code.length();
        int prefix = Integer.parseInt(code.substring(0, 2));
        if (len == 18 && prefix >= 10 && prefix <= 15) {
            return DataConstants.SSPayType.SCAN_WX_PAY;
        }
        if (len >= 16 && len <= 24 && prefix >= 25 && prefix <= 30) {
            return DataConstants.SSPayType.SCAN_ALIPAY_PAY;
        }
        if (len == 19 && prefix == 62) {
            return DataConstants.SSPayType.UPAY_PAY;
        }
        if (len == 19 && prefix == 1) {
            return DataConstants.SSPayType.DITGIT_RMB;
        }
        return null;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** e.g. "2026-12-16 10:30:00" */
    public static String currentDateAndTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** e.g. "12-16 10:30" */
    public static String currentShortDateAndTime() {
        return now("MM-dd HH:mm");
    }

    /** e.g. "20261216103000" */
    public static String getCurrentDate_yyyyMMddHHmmss() {
        return now("yyyyMMddHHmmss");
    }

    /** The day of a time in ms, e.g. "2026-12-16" */
    public static String formatDateSDF10(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(time.trim());
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * A time text ("yyyy-MM-dd HH:mm:ss" or "yyyyMMddHHmmss") as "MM-dd HH:mm"; "" when it is
     * not a time.
     */
    public static String formatDate(String time) {
        Date date = parse(time);
        return date == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * A time text as "MM-dd HH:mm", or the text itself when it is not a time.
     */
    public static String getSimpleDate(String time) {
        Date date = parse(time);
        return date == null ? (time == null ? "" : time) : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Distance from the logged-in shop to a place (longitude gitu, latitude titu) on the great
     * circle: "850m" under a kilometre, else "2.3km"; "" when either location is unknown.
     */
    public static String getDistanceShop(String gitu, String titu) {
        try {
            double lng1 = Double.parseDouble(SettingConst.shopGitu);
            double lat1 = Double.parseDouble(SettingConst.shopTitu);
            double lng2 = Double.parseDouble(gitu);
            double lat2 = Double.parseDouble(titu);
            if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
                return "";
            }
            double dLat = Math.toRadians(lat2 - lat1);
            double dLng = Math.toRadians(lng2 - lng1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            double meters = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            if (meters < 1000) {
                return Math.round(meters) + "m";
            }
            return new DecimalFormat("0.0").format(meters / 1000) + "km";
        } catch (Exception e) {
            return "";
        }
    }

    /** Fen to yuan as formatMoneyFen, with the money symbol in front when withSymbol. */
    public static String formatMoneyFen(long fen, boolean withSymbol) {
        return withSymbol ? formatSymbolMoneyFen(fen) : formatMoneyFen(fen);
    }

    /** The phone with its middle four digits masked, as keepPhoneScreat(phone, true). */
    public static String keepPhoneScreat(String phone) {
        return keepPhoneScreat(phone, true);
    }

    /**
     * Appends text as a tag: textColorRes on bgColorRes (colour resources), textSizeDp high.
     */
    public static void hignStr(SpannableStringBuilder builder, String text, int textColorRes, int textSizeDp, int bgColorRes) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        hignStr(builder, text, FyRes.INSTANCE.getColor(textColorRes), textSizeDp);
        builder.setSpan(new BackgroundColorSpan(FyRes.INSTANCE.getColor(bgColorRes)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
