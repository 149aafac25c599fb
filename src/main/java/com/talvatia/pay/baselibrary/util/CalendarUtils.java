package com.talvatia.pay.baselibrary.util;

import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.pay.ui.R;

/**
 * Time spans as text.
 */
public class CalendarUtils {

    /** Minutes as hours and minutes, e.g. 90 gives "1小时30分钟", 30 gives "30分钟". */
    public static String getConvertTime(int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return I18nUtils.getString(R.string.sfen_zhong, rest);
        }
        String text = I18nUtils.getString(R.string.yisxiao_shi, hours);
        return rest == 0 ? text : text + I18nUtils.getString(R.string.sfen_zhong, rest);
    }
}
