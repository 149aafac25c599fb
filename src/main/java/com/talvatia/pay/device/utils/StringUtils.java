/*
 * String and byte helpers for receipt printing. getStringLength counts CJK characters and the
 * listed full-width punctuation as width 2 and everything else as 1, and getSubString and
 * getRowNum use that width to cut text and count printed lines for a given paper width. strTobytes
 * turns text into printer bytes in GBK or a caller-chosen charset, and byteMerger joins byte
 * arrays. containsUyghur and isTibetan detect scripts by Unicode block.
 */
package com.talvatia.pay.device.utils;

import java.io.UnsupportedEncodingException;

/**
 * 字符串工具类
 *
 */

public class StringUtils {


    /**
     * Returns the last 6 characters, so "1234567890" gives "567890". Input of 6 characters or
     * fewer is returned unchanged, and null returns null.
     */
    public static String getFactorFromC2BCode(String C2BCode){
        android.util.Log.i("DEBUG", "==getFactorFromC2BCode");
        if(C2BCode == null){
            return null;
        }
        if(C2BCode.length() > 6){
            return C2BCode.substring(C2BCode.length()-6,C2BCode.length());
        }
        return C2BCode;
    }

    public static byte[] strTobytes(String mStr) {
        byte[] bs1 = null,bs2=null;
        try {
            // The text is round-tripped through UTF-8 before being encoded as GBK. If an encoding
            // is unsupported, the exception is printed and null is returned, and a null mStr
            // throws NullPointerException.
            bs1 = mStr.getBytes("utf-8");
            String s = new String(bs1,"utf-8");
            bs2 = s.getBytes("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bs2;
    }



    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // Returns bt1 followed by bt2 in a new array; neither argument may be null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static byte[] strTobytes(String mStr, String charset) {
        byte[] bs1 = null,bs2=null;
        try {
            bs1 = mStr.getBytes("utf-8");
            String s = new String(bs1,"utf-8");
            // Works like the GBK overload, but the caller names the target charset; an unknown
            // charset name makes this return null.
            bs2 = s.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bs2;
    }

    /**
     * 功能：获取字符串的长度，中文占2个字符, 英文占1个字符
     *
     * @param value
     *            指定的字符串
     * @return 字符串的长度
     */

    public static int getStringLength(String value) {

        int valueLength = 0;
        // The character class covers the CJK unified ideographs range plus the listed full-width
        // punctuation, and each one-character substring that matches adds 2. A null value throws
        // NullPointerException.
        String chinese = "[\u4e00-\u9fa5|\\\\¥|\\\\￥|\\\\！|\\\\，|\\\\。|\\\\%|\\\\（|\\\\）|\\\\《|\\\\》|\\\\“|\\\\”|\\\\？|\\\\：|\\\\；|\\\\【|\\\\】]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    public static String getSubString(String str, int len, int within) {
        int n = getStringLength(str);
        // Returns the part of str whose width lies past len, stopping at the first character that
        // would cross within; if the whole string fits in len the result is empty. For "abcdef"
        // with len 2 and within 4, c and d end at widths 3 and 4 and are kept, then e ends at 5,
        // so the loop stops and the result is "cd".
        if (n <= len) {
            return "";
        }
        String result = "";
        int nLen = 0;
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            nLen += getStringLength(temp);
            // 只截取超出 len 的部分，到达 within 时结束
            if (nLen > len) {
                // This is true when the character starts at or before within but ends after it, so
                // a width-2 character straddling the boundary is dropped rather than split.
                if (nLen > within && within >= nLen - getStringLength(temp)) {
                    break;
                }
                result += temp;
            }
        }
        return result;
    }

    public static boolean containsUyghur(String input) {
        // Returns true on the first character in the Arabic block or in the Arabic presentation
        // forms A or B ranges, the script in which Uyghur is written.
        char[] array = input.toCharArray();
        for (char c : array) {
            if ((c >= '\u0600' && c <= '\u06FF') || (c >= '\uFB50' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFF'))
                return true;
        }
        return false;
    }

    public static boolean isTibetan(String text) {
        // Any character in the Tibetan Unicode block, U+0F00 to U+0FFF, makes the result true; an
        // empty string gives false.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= 0x0F00 && ch <= 0x0FFF) {
                return true;  // 包含藏文字符
            }
        }
        return false;
    }

    /**
     * @Description 获取输入字符串的打印行数
     * @Param [str 需要打印的字符串, paperWith 字符打印一行中打印的数量 计算出共占多少行]
     */
    public static int getRowNum(String str, int paperWith) {
        // The loop adds up character widths. When a character fills the line exactly, a new line
        // starts after it; when it would overflow, a new line starts and i is decremented so the
        // same character is placed on the new line. With width 4, "abc" followed by a width-2
        // character gives 2, and "abcd" also gives 2 because an exactly filled line counts the
        // next one. Null text gives 1.
        int lineNum = 1;
        if (str != null) {
            int length = 0;
            String subTrip = "";//当执行行数Line++的时候，记录的换行字符串
            String currentStr = "";//当前判断的长度
            for (int i = 0; i < str.length(); i++) {
                String temp = str.substring(i, i + 1);
                int strWidth = getStringLength(temp);
                if (length < paperWith && (length + strWidth) == paperWith) {
                    subTrip += currentStr + temp;
                    lineNum++;
                    length = 0;
                    currentStr = "";
                } else if (length < paperWith && (length + strWidth) > paperWith) {
                    subTrip += currentStr;
                    lineNum++;
                    length = 0;
                    currentStr = "";
                    i = i - 1;
                } else {
                    length += strWidth;
                    currentStr += temp;
                }

            }
        }
        return lineNum;
    }

}
