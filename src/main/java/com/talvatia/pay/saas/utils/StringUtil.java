/*
 * Static helpers for money and quantity text, string checks, reading text assets, decoding NFC
 * text records and shortening order line numbers into dish codes. Money arrives in fen, hundredths
 * of the unit, and is divided by 100 before formatting. The long overloads all end in
 * formatMoneyFen(long, int).
 */
package com.talvatia.pay.saas.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.nfc.NdefRecord;
import android.text.TextUtils;

import com.talvatia.pay.http.utils.Convert;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * '#' digits drop trailing zeros, and DecimalFormat rounds HALF_EVEN by default: 12.50 prints
	 * as "12.5" under doubleFormatter, and 3.0 as "3".
	 */
	final static NumberFormat oneFormatter = new DecimalFormat("#.#"); // 一位
	final static NumberFormat doubleFormatter = new DecimalFormat("#.##"); // 两位
	final static NumberFormat threeFormatter = new DecimalFormat("#.###"); // 3位
	final static NumberFormat fourFormatter = new DecimalFormat("#.####"); // 4位

	/**
	 * double型分转元保留4位小数
	 *
	 * @param fen
	 * @return
	 */
	public static String formatMoneyFen(double fen) {
		// Fractions of a fen survive: 12345.6 fen gives "123.456".
		return fourFormatter.format(fen / 100);
	}

	public static String formatSymbolMoneyFen(double fen) {
		return SSAppConfig.getLocalConfig().getMoneySymbol() + formatMoneyFen(fen);
	}

	/**
	 * Because fen is a long, formatMoneyFen(long) is chosen, so this prints at most two decimals
	 * rather than four.
	 */
	public static String formatSymbolMoneyFen(long fen) {
		return SSAppConfig.getLocalConfig().getMoneySymbol() + formatMoneyFen(fen);
	}

	/**
	 * long型分转元保留2位小数
	 *
	 * @param fen
	 * @return
	 */
	public static String formatMoneyFen(long fen) {
		return formatMoneyFen(fen, 2);
	}

	/**
	 * @param fen
	 * @param count
	 * @return
	 */
	public static String formatMoneyFen(long fen, int count) {
		// Multiplying by 1.0 forces floating division; long division would turn 1250 / 100 into 12
		// instead of 12.5.
		double fenFor = fen * 1.0 / 100;
		switch (count) {
			case 2:
				return doubleFormatter.format(fenFor);
			case 3:
				return threeFormatter.format(fenFor);
			default:
				// Counts other than 2 and 3 keep trailing zeros: count 4 turns 1250 fen into
				// "12.5000".
				return String.format("%." + count + "f", fenFor);
		}
	}

	public static String formatCount(double count) {
		return threeFormatter.format(count);
	}

	/**
	 * 检测String是否包含中文
	 *
	 * @param name
	 * @return
	 */
	public static boolean isContainChinese(String name) {
		// One character from the basic CJK ideograph block anywhere in the text is enough, so
		// "abc中" gives true. name must not be null.
		String charset = "[\u4e00-\u9fa5]";
		Pattern p = Pattern.compile(charset);
		Matcher m = p.matcher(name);
		if (m.find()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 从Assert文件中读取数据并转换成String
	 *
	 * @return
	 */
	public static String getJson(Context context, String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		AssetManager assetManager = context.getAssets();
		BufferedReader bf = null;
		try {
			bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName), "utf-8"));
			String line;
			while ((line = bf.readLine()) != null) {
				// Lines are trimmed and joined with no separator. If opening or reading fails,
				// whatever was read so far is returned, which is empty when the asset never
				// opened.
				stringBuilder.append(line.trim());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bf != null) {
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * 判断字符串是否为有效的URL地址
	 *
	 * @param
	 * @return
	 */

	public static boolean isURL(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		url = url.toLowerCase();
		if ((url.startsWith("http://") || url.startsWith("https://")) && (url.length() > 8)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEmpty(String s) {
		// The exact text "null" also counts as empty; "NULL" does not.
		if (s == null || s.length() == 0 || "null".equals(s)) {
			return true;
		} else {
			return false;
		}
	}


	public static String parseTextRecord(NdefRecord record) {
		/**
		 * Text Record:
		 * bit_7 defines encoding bit_6 reserved for future use, must be 0 bit_5..0 length of IANA language code
		 */

		if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN) {
			return null;
		}

		if (!Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
			return null;
		}

		try {
			byte[] payload = record.getPayload();
			/*
			 * payload[0] contains the "Status Byte Encodings" field. bit7 is the Text Encoding Field. if (Bit_7 == 0): The text is encoded in UTF-8 if (Bit_7 == 1): The text is encoded in UTF16 Bit_6 is reserved for future use
			 * and must be set to zero. Bits 5 to 0 are the length of the IANA encoding code.
			 */
			String textEncoding = ((payload[0] & 0200) == 0) ? "UTF-8" : "UTF-16";
			// The low six bits (octal 0077 = 0x3F) give the language code length, and bit 7 (octal
			// 0200 = 0x80) picks UTF-16 over UTF-8. A status byte of 0x02 means UTF-8 text
			// starting at offset 3.
			int languageCodeLength = payload[0] & 0077;
			String languageCode = new String(payload, 1, languageCodeLength, "US-ASCII");
			String text = new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
			return text;
		} catch (Exception e) {
			// Any failure, such as an empty payload, becomes an IllegalArgumentException without
			// the cause.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Each octet allows 0-255 in up to three digits, so "010" passes and "256" fails.
	 */
	private static final String IP_ADDRESS_PATTERN = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
			+ "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

	/**
	 * matches() needs the whole string to fit, so trailing spaces fail; ipAddress must be
	 * non-null.
	 */
	public static boolean isValidIPAddress(String ipAddress) {
		// 编译成正则表达式
		Pattern pattern = Pattern.compile(IP_ADDRESS_PATTERN);
		// 直接使用正则判断是否匹配
		return pattern.matcher(ipAddress).matches();
	}

	/**
	 * List 转String
	 * 适用用于部分参数需要一个或多个值时传参
	 *
	 * @param arry
	 * @param divider
	 * @return
	 */
	public static String arrayToStr(List arry, String divider) {
		// Null or empty lists give "", and a single null element gives "null". Otherwise the
		// divider goes between elements: [1, 2, 3] with "," gives "1,2,3".
		if (arry == null || arry.size() < 1) {
			return "";
		}
		if (arry.size() == 1) {
			return "" + arry.get(0);
		} else {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < arry.size(); i++) {
				if (i > 0) {
					sb.append(divider);
				}
				sb.append(arry.get(i));
			}
			return sb.toString();
		}

	}

	public static boolean isPrintImage(String userName) {
		if (TextUtils.isEmpty(userName)) {
			return false;
		}
		for (int i = 0; i < userName.length(); i++) {
			char c = userName.charAt(i);
			// Returns true at the first character outside all listed ranges: ASCII, three dash
			// characters, CJK punctuation, CJK ideographs and Extension A, and halfwidth/fullwidth
			// forms. "张三abc" gives false, and "é" (0xE9) gives true.
			if (c == '\u2013'
					|| c == '\u2014'
					|| c == '\u2212'
					|| c <= 0x007F
					|| (c >= 0x3000 && c <= 0x303F)
					|| (c >= 0x4E00 && c <= 0x9FFF)
					|| (c >= 0x3400 && c <= 0x4DBF)
					|| (c >= 0xFF00 && c <= 0xFFEF)) {
				continue;
			}
			return true;
		}
		return false;
	}
	/**
	 * 商品餐单编号生成器
	 *
	 * @return
	 */
	public static String generateKdsDishCode(OrderProductModel orderProductModel) {
		// Detail numbers above 100 become the code as they are. Otherwise a non-empty third-party
		// number is shortened; with neither, the code stays empty.
		String dishCode = "";
		if (orderProductModel == null)
			return dishCode;
		//普通商品（含套餐）
		if (orderProductModel.getDetailNo() > 100) {
			dishCode = orderProductModel.getDetailNo() + "";
		} else if (!TextUtils.isEmpty(orderProductModel.getThirdDetailNo())) {
			//外卖商品

			dishCode = convertThirdDetailNo(orderProductModel.getThirdDetailNo());
		}
		return dishCode;
	}
	/**
	 * 外卖单 第三方单号 转成0-9 a-z A-Z
	 *
	 * @return
	 */
	public static String convertThirdDetailNo(String thirdDetailNo) {
		String tmp = thirdDetailNo;
		// Keeping only the last 18 characters means the digits always fit in a long, whose limit
		// is about 9.22e18.
		if (thirdDetailNo.length() > 18)
			tmp = thirdDetailNo.substring(thirdDetailNo.length() - 18, thirdDetailNo.length());
		String results = null;
		try {
			results = Convert.encodeCustomRadix(Long.parseLong(tmp), "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ", 62);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-numeric value makes parseLong throw and leaves results null, so the full,
		// untrimmed input is returned.
		if (results == null || results == "")
			return thirdDetailNo;
		return results;
	}
}
