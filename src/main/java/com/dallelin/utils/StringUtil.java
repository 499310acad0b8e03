/*
 * Static string helpers for an Android app: null-tolerant emptiness tests, lenient parsing of text
 * into numbers, display-width counting, regex validators, date and number formatting, HTML image
 * extraction with Jsoup, URL encoding and de-duplicating joins. Most helpers route their null
 * checks through isEmpty, which treats null, whitespace-only text and the literal "null" as empty,
 * so that rule decides what reaches the parsers and regexes. The only static state is two compiled
 * patterns and three per-thread date formatters, and no method needs another to be called first.
 * Some converters return a default on bad input while others let the parse exception through, so
 * the variant chosen decides the failure behaviour.
 */
package com.dallelin.utils;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Every member is static and the class keeps no instance state.
 */
public class StringUtil {
	private final static Pattern emailer = Pattern
			.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	private static final Pattern phone = Pattern
			.compile("^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\\\d{8}$");

	/**
	 * SimpleDateFormat keeps mutable parse state, so ThreadLocal gives each thread its own
	 * instance, created on its first get(); toDate parses full date-time text with this pattern,
	 * using the default locale and time zone.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> dateFormaterYun = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyyMMddHHmmss");
		}
	};

	/**
	 * isToday formats both dates with this date-only pattern and compares the strings, so the time
	 * of day is ignored.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	/**
	 * 比较两个字符串是否相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean isQualsStr(String str1, String str2) {
		// Both sides empty by isEmpty's rules counts as equal, so null, "  " and "null" all match
		// one another; otherwise the comparison is exact and untrimmed, so " a" and "a" differ.
		if (isEmpty(str1) && isEmpty(str2)) {
			return true;
		}
		if (isNotEmpty(str1) && isNotEmpty(str2)) {
			return str1.equals(str2);
		} else {
			return false;
		}
	}

	public static int str2Int(String value) {
		// Only one leading zero is removed: "007" becomes "07" and parses to 7, while "0" becomes
		// "" and falls through to 0; text that is not a plain integer, such as " 5", makes
		// parseInt throw NumberFormatException.
		if (isNotEmpty(value) && value.startsWith("0")) {
			value = value.substring(1);
		}
		if (value != null && !"".equals(value) && !"null".equals(value)) {
			return Integer.parseInt(value);
		}
		return 0;
	}

	public static double str2Double(String value) {
		// Only null, "" and "." map to 0; any other non-numeric text, including whitespace alone,
		// throws NumberFormatException.
		if (value != null && !"".equals(value) && !".".equals(value)) {
			return Double.parseDouble(value);
		}
		return 0;
	}

	/**
	 * 去可空白
	 * 
	 * @param editText
	 * @return
	 */
	public static String trim(EditText editText) {
		// Delegates to trim(String), so a field whose text is exactly "null" yields "".
		Editable editable = editText.getText();
		if (editable == null)
			return "";
		return trim(editable.toString());
	}

	/**
	 * 去可空白
	 * 
	 * @param textView
	 * @return
	 */
	public static String trim(TextView textView) {
		CharSequence original = textView.getText();
		if (original == null)
			return "";
		return trim(original.toString());
	}

	/**
	 * 判断不能为空
	 * 
	 * @param str
	 * @return 当字符串不为空的时候，返回true
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 去可空格
	 * 
	 * @param str
	 * @return
	 */
	public static String trim(String str) {
		// Null, blank and exactly "null" give ""; the "null" test is untrimmed, so " null " trims
		// to "null" and is returned.
		if (StringUtil.isEmpty(str)) {
			return "";
		}
		return str.trim();
	}

	public static String parseEmpty(String str, String defValue) {
		// defValue is trimmed as well, so it must be non-null whenever str is empty.
		if (isEmpty(str)) {
			return defValue.trim();
		}
		return str.trim();
	}

	/**
	 * 判断字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// trim() strips every character at or below U+0020, so tabs and newlines alone count as
		// empty.
		return str == null || str.trim().length() == 0
				|| "null".equals(str);
	}

	/**
	 * 计算中文文字长度
	 * 
	 * @param str
	 */
	public static int chineseLength(String str) {
		// Only characters from U+0391 through U+FFE5 contribute, two each; everything else adds
		// nothing, so "ab中" gives 2.
		int valueLength = 0;
		if (!isEmpty(str)) {
			for (int i = 0; i < str.length(); i++) {
				String chinese = "[\u0391-\uFFE5]";
				/* 获取一个字符 */
				String temp = str.substring(i, i + 1);
				/* 判断是否为中文字符 */
				if (temp.matches(chinese)) {
					/* 中文字符长度为2 */
					valueLength += 2;
				}
			}
		}
		return valueLength;
	}

	/**
	 * 计算字符串占用字符的长度
	 * 
	 * @param str
	 * @return
	 */
	public static int strLength(String str) {
		// Width counting: characters in U+0391..U+FFE5 count 2, all others 1, so "ab中" gives 4.
		int valueLength = 0;
		if (!isEmpty(str)) {
			for (int i = 0; i < str.length(); i++) {
				String chinese = "[\u0391-\uFFE5]";
				/* 获取一个字符 */
				String temp = str.substring(i, i + 1);
				/* 判断是否为中文字符 */
				if (temp.matches(chinese)) {
					/* 中文字符长度为2 */
					valueLength += 2;
				} else {
					/* 其他字符长度为1 */
					valueLength += 1;
				}
			}
		}
		return valueLength;
	}


	/**
	 * Returns the index of the character at which the running width first reaches length; for
	 * "ab中d" and length 3 the widths run 1, 2, 4, so the result is 2. It also returns 0 when the
	 * limit is never reached, and str must be non-null.
	 */
	public static int subStringLength(String str, int length) {
		int valueLength = 0;
		int index = 0;
		for (int i = 0; i < str.length(); i++) {
			String chinese = "[\u0391-\uFFE5]";
			/* 获取一个字符 */
			String temp = str.substring(i, i + 1);
			/* 判断是否为中文字符 */
			if (temp.matches(chinese)) {
				/* 中文字符长度为2 */
				valueLength += 2;
			} else {
				/* 其他字符长度为1 */
				valueLength += 1;
			}

			if (valueLength >= length) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * 验证手机号码
	 * 
	 * @return
	 */
	public static Boolean isMobileNo(String str) {
		Boolean pass = false;
		try {
			// Only length 11 and a leading "1" are checked; the other characters are not tested. A
			// null argument throws inside the try and yields false.
			if (str.length() == 11 && str.startsWith("1")) {
				pass = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pass;
	}

	/**
	 * 判断是否有字母和数字组合匹配正则表达式
	 * 
	 * @return
	 */
	public static Boolean isNumberLetter(String expressage) {
		boolean result = false;
		// The pattern accepts letters only, digits only or a mix, so "abc" and "123" both pass;
		// the empty string fails because of the +.
		final Pattern p = Pattern.compile("^[A-Za-z0-9]+$");// 判断是否有字母和数字组合
		final Matcher m = p.matcher(expressage);
		if (m.matches()) {
			result = true;
		}
		return result;
	}

	/**
	 * 判断是否全为数字
	 * 
	 * @return
	 */
	public static Boolean isNumber(String expressage) {
		boolean result = false;
		// ASCII digits only: signs, decimal points and the empty string fail.
		final Pattern p = Pattern.compile("^[0-9]+$");
		final Matcher m = p.matcher(expressage);
		if (m.matches()) {
			result = true;
		}
		return result;
	}

	/**
	 * 判断是否有邮箱格式的英文字符组合
	 * 
	 * @return
	 */
	public static Boolean isEmail(String expressage) {
		boolean result = false;
		// The local part is runs of alphanumerics each optionally followed by '-', '|' or '.',
		// ending on an alphanumeric; domain labels allow one hyphenated part each and the top
		// level needs two or more letters, so "a.b@x-y.com" passes.
		final String str = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		if (!StringUtil.isEmpty(str)) {
			final Pattern p = Pattern.compile(str);
			final Matcher m = p.matcher(expressage);
			if (m.matches()) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 判断是否有英文和中文字符组合匹配正则表达式
	 * 
	 * @return
	 */
	public static Boolean isChineseAndLetter(String expressage) {
		boolean result = false;
		// Accepts ASCII letters plus the single range U+0391 to U+FFE5; no digits, spaces or ASCII
		// punctuation.
		final Pattern p = Pattern.compile("^[a-zA-Z\u0391-\uFFE5]+$");// 判断是否有字母匹配
		final Matcher m = p.matcher(expressage);
		if (m.matches()) {
			result = true;
		}
		return result;
	}

	public static Boolean isChinese(String tel) {
		// Starts true and any character outside the range forces it false for good, so "中a" gives
		// false; empty input skips the loop and returns true.
		Boolean result = true;
		{
			String chinese = "[\u0391-\uFFE5]";

			if (!isEmpty(tel)) {
				for (int i = 0; i < tel.length(); i++) {
					/* 获取一个字符 */
					String temp = tel.substring(i, i + 1);
					/* 判断是否为中文字符 */
					if (temp.matches(chinese)) {
						result = result && true;
					} else {
						result = result && false;
					}
				}
			}
		}
		return result;
	}

	public static Boolean isContainChinese(String tel) {
		// True once any character falls in the range; the loop does not stop early, and empty
		// input stays false.
		Boolean result = false;
		{
			String chinese = "[\u0391-\uFFE5]";

			if (isEmpty(tel)) {
				result = result && false;
			} else {
				for (int i = 0; i < tel.length(); i++) {
					/* 获取一个字符 */
					String temp = tel.substring(i, i + 1);
					/* 判断是否为中文字符 */
					if (temp.matches(chinese)) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 将Stream转换为String
	 * 
	 * @param is
	 * @return
	 */
	public static String convertStreamToString(InputStream is) {
		// InputStreamReader here uses the platform default charset; readLine drops "\n", "\r" and
		// "\r\n", and every line is re-joined with "\n".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			// Removes only the "\n" appended after the last line, so a stream holding "a\nb\n"
			// becomes "a\nb" and an empty stream gives "".
			if (sb.indexOf("\n") != -1 && sb.lastIndexOf("\n") == sb.length() - 1) {
				sb.delete(sb.lastIndexOf("\n"), sb.lastIndexOf("\n") + 1);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed even after an IOException, and the text read up to that
				// point is still returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 对时间字符串进行格式化
	 * 
	 * @param value
	 *            2012-12-01 02:40:54
	 * @return 2012-12-01 02:40:54
	 */
	public static String dateTimeFormat(String value) {
		// Space-separated tokens containing "-" are date parts and those containing ":" are time
		// parts; each piece is padded by strFormat2, so "7-3 9:5:1" becomes "07-03 09:05:01".
		// Tokens with neither are dropped, and empty input returns null.
		StringBuilder sb = new StringBuilder();
		try {
			if (isEmpty(value)) {
				return null;
			}

			String[] array = value.split(" ");
			if (array.length > 0) {
				for (String temp : array) {
					if (temp.indexOf("-") != -1) {
						String[] temps = temp.split("-");
						for (int i = 0; i < temps.length; i++) {
							sb.append(strFormat2(temps[i]));
							if (i < temps.length - 1) {
								sb.append("-");
							}
						}
					} else if (temp.indexOf(":") != -1) {
						// A time token always gets a leading space, so "9:5" alone gives " 09:05".
						sb.append(" ");

						String[] temps = temp.split(":");
						for (int i = 0; i < temps.length; i++) {
							sb.append(strFormat2(temps[i]));
							if (i < temps.length - 1) {
								sb.append(":");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}

	public static String strFormat2(String str) {
		try {
			// Pads length 0 or 1 with a single "0": "" gives "0" and "5" gives "05"; longer text
			// is unchanged, and null is caught and returned as is.
			if (str.length() <= 1) {
				return "0" + str;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	// 截取字符串
	public static String cutString(String content, int malength) {
		return cutString(content, malength, "");
	}

	public static String cutString(String content, int maxlength, String append) {
		// The limit check counts GBK bytes, but the loop below counts chars above 256 as 2 and the
		// rest as 1; the char that reaches or passes maxlength is kept. For "中文ab" and 3: 6 bytes
		// exceed 3, 中 gives 2, 文 gives 4, so the result is "中文" plus append.
		int srcBytes = strlen(content, "GBK");
		
		//原字符串的字节数 <= 最大字节数时，返回原字符串
		if (srcBytes <= maxlength) {
			return content;
		}

		StringBuffer buff = new StringBuffer(maxlength);
		char tChars[] = content.toCharArray();

		int tBytes = 0;
		for (int i = 0, len = tChars.length; i < len; i++) {

			buff.append(tChars[i]);

			if (tChars[i] > 256) {// 汉字
				tBytes += 2;
			} else {
				tBytes += 1;
			}

			if (tBytes >= maxlength) {
				// append is added only when the loop stops at the limit.
				if (append != null) {
					buff.append(append);
				}

				break;
			}
		}

		return buff.toString();
	}

	// 截取markChar所在位置加上offset之后的字符串
	public static String cutStringFromChar(String source, String markChar, int offset) {
		int cutPos = 0;
		if (isEmpty(source)) {
			return "";
		}

		// For "abc:123" with ":" and offset 1, cutPos is 3 and the result is "123"; offset 0 keeps
		// the mark, and a start at or past the end gives "".
		cutPos = source.indexOf(markChar);
		if (cutPos == -1) {
			return "";
		} else {
			if (source.length() > cutPos + offset) {
				return source.substring(cutPos + offset);
			}
		}

		return "";
	}

	// 计算字符串占用的字节数
	public static int strlen(String content, String encoder) {
		// Null or empty text gives 0, and so does an unsupported encoding name, whose exception is
		// caught and printed.
		int tempLen = 0;
		try {
			if(content!=null&&content.length()!=0){
				tempLen = content.getBytes(encoder).length;	
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempLen;
	}

	/**
	 * 取得文件大小描述信息
	 * 
	 * @param size
	 * @return
	 */
	public static String getSizeDesc(long size) {
		// Each shift by 10 is integer division by 1024 with truncation: 1536 gives "1K" and
		// 5,000,000 gives 4882 then 4, so "4M"; G is the top unit, so larger sizes stay in G.
		String desc = "B";
		long temp = size;
		if (temp >= 1024) {
			desc = "K";
			temp = temp >> 10;
			if (temp >= 1024) {
				desc = "M";
				temp = temp >> 10;
				if (temp >= 1024) {
					desc = "G";
					temp = temp >> 10;
				}
			}
		}
		return temp + desc;
	}

	/**
	 * 将IP地址字符串转换为整型的数字
	 * 
	 * @param ipAddress
	 *            IP地址，如：“192.168.0.0”
	 * @return IP整型数字
	 */
	public static long ip2int(String ipAddress) {
		String[] tempArray = ipAddress.replace(".", ",").split(",");
		Long longIp = Long.valueOf(tempArray[0]) << 24 | Long.valueOf(tempArray[1]) << 16
				| Long.valueOf(tempArray[2]) << 8 | Long.valueOf(tempArray[3]);
		return longIp;
	}

	public static String getUrlFromMessage(String content) {
		if (!isEmpty(content)) {
			// Jsoup wraps the fragment in a full document, and only the first img in document
			// order is read; attr returns "" when src is absent.
			Document doc = Jsoup.parse(content);
			// If the content has no img element, first() yields null and an empty string is returned.
			Element el = doc.select("img").first();
			if (el == null) {
				return "";
			}
			String url = el.attr("src");
			return url;
		}
		return "";

	}

	public static String getAttrFromMessage(String content, String attr) {
		if (!isEmpty(content)) {
			Document doc = Jsoup.parse(content);
			// Same lookup as getUrlFromMessage, but reads whichever attribute is named.
			Element el = doc.select("img").first();
			if (el == null) {
				return "";
			}
			String url = el.attr(attr);
			return url;
		}
		return "";
	}

	/**
	 * 是否同时包含两种数据（图+文）
	 * 
	 * @param content
	 * @return
	 */
	public static boolean isContainsTextAndImg(String content) {
		// The raw "<img" test is case-sensitive. Content counts as mixed when it is longer than
		// the concatenated HTML Jsoup re-serializes for its img elements: "<img src=\"a\">hi" is
		// 15 chars against 13 for the tag, so true. content must be non-null.
		if (content.contains("<img")) {
			Document doc = Jsoup.parse(content);
			Elements e1s = doc.select("img");
			String imgs = "";
			for (int i = 0; i < e1s.size(); i++) {
				imgs += e1s.get(i).toString();
			}
			if (content.length() > imgs.length()) {
				return true;
			}
		}
		return false;
	}

	public static String[] getUrlsFromMessage(String content) {
		// Returns null, not an empty array, when "<img" is absent; otherwise one src per img
		// element, "" where src is missing.
		if (content.contains("<img")) {
			Document doc = Jsoup.parse(content);
			Elements e1s = doc.select("img");
			String[] urls = null;
			StringBuffer s = new StringBuffer();
			urls = new String[e1s.size()];
			for (int i = 0; i < e1s.size(); i++) {
				Element el = e1s.get(i);
				String url = el.attr("src");
				urls[i] = url;
			}
			return urls;
		}
		return null;
	}

	/**
	 * 在字符串中查找是否含有该字符串的方法
	 * 
	 * @param string
	 * @param sSub
	 * @return
	 */
	public static boolean contains(String string, String sSub) {
		// Either side null gives false; an empty sSub gives true because indexOf("") is 0.
		if (string == null || sSub == null) {
			return false;
		}
		if (string.indexOf(sSub) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将double类型数据0位小数点显示
	 * 
	 * @param FormatNum
	 * @return
	 */
	public static String FormatNum0(double FormatNum) {

		String formatted = String.valueOf(FormatNum);
		// DecimalFormat rounds HALF_EVEN by default, so 2.5 gives "2" and 3.5 gives "4".
		NumberFormat nf = new DecimalFormat("0");// 小数点位数
		formatted = nf.format(FormatNum);
		return formatted;
	}

	/**
	 * 将double类型数据两位小数点显示
	 * 
	 * @param FormatNum
	 * @return
	 */
	public static String FormatNum(double FormatNum) {

		String formatted = String.valueOf(FormatNum);
		// Always two decimals with HALF_EVEN rounding and the default locale's decimal separator:
		// 2 gives "2.00", and 0.125, which is exact in binary, gives "0.12".
		NumberFormat nf = new DecimalFormat("0.00");// 小数点位数
		formatted = nf.format(FormatNum);
		return formatted;
	}

	/**
	 * 将double类型数据两位小数点显示
	 * 
	 * @param FormatNum
	 * @return
	 */
	public static String FormatNum3(double FormatNum) {

		String formatted = String.valueOf(FormatNum);
		// Same pattern as FormatNum, so both give identical output.
		NumberFormat nf = new DecimalFormat("0.00");// 小数点位数
		formatted = nf.format(FormatNum);
		return formatted;
	}

	/**
	 * 将字符串类型数据两位小数点显示
	 * 
	 * @param _d2
	 * @return
	 */
	public static String formatDouble4(String _d2) {

		String newStr = "";
		if(isEmpty(_d2)){
			return "0";
		}
		double d2 = Double.parseDouble(_d2);
		// "#.00" with US symbols forces two decimals but no integer digit, so 0.5 formats as ".50"
		// and becomes "0.50". Empty input gives "0"; unparsable text throws NumberFormatException.
		DecimalFormat format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		newStr = format.format(d2);
		if (newStr.startsWith(".")) {
			newStr = "0" + newStr;
		}
		// Whole values lose their fraction: 3 formats as "3.00" and returns "3", and 0 goes ".00",
		// "0.00", "0".
		if (newStr.endsWith(".00")) {
			return newStr.substring(0, newStr.lastIndexOf(".00"));
		}
		// Reached only when a nonzero digit follows the point, so only fraction zeros are removed:
		// "10.50" becomes "10.5".
		newStr = newStr.replaceAll("0*$", "");
		return newStr;
	}

	/**
	 * 将字符串类型数据两位小数点显示
	 * 
	 * @param _d2
	 * @return
	 */
	public static String formatDouble5(String _d2) {

		String newStr = "";
		if(isEmpty(_d2)){
			// Same formatting as formatDouble4, except empty input returns a fixed placeholder
			// text instead of "0".
			return "暂无";
		}
		double d2 = Double.parseDouble(_d2);
		DecimalFormat format = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		newStr = format.format(d2);
		if (newStr.startsWith(".")) {
			newStr = "0" + newStr;
		}
		if (newStr.endsWith(".00")) {
			return newStr.substring(0, newStr.lastIndexOf(".00"));
		}
		newStr = newStr.replaceAll("0*$", "");
		return newStr;
	}

	public static Double formatDouble(String _d2) {

		if(isEmpty(_d2)){
			return 0d;
		}
		return Double.parseDouble(_d2);
	}
	
	public static float formFloat(String str){
		try {
			// Any parse failure and empty input both give 0f; parseFloat itself ignores
			// surrounding whitespace.
			if(isEmpty(str)){
				return 0f;
			}
			return Float.parseFloat(str);
		} catch (Exception e) {
			return 0f;
		}
	}

	/**
	 * 取空格前的日期部分并去掉“-”
	 * 
	 * @param time
	 * @return
	 */
	public static String getDatePart(String time) {
		if (isNotEmpty(time)) {
			// Keeps the text before the first space without hyphens: "12-34 56:78" gives "1234";
			// text with no space makes substring throw StringIndexOutOfBoundsException.
			return time.substring(0, time.indexOf(" ")).replace("-", "");
		}
		return "";
	}

	public static String getTimePart(String time) {

		if (isNotEmpty(time)) {
			// The substring starts at the space, so it stays in the result: "12-34 56:78" gives "
			// 567800"; text with no space throws.
			return time.substring(time.indexOf(" ")).replace(":", "") + "00";
		}
		return "";
	}

	/**
	 * 获取系统当前时间
	 * 
	 * @param patternDate
	 * @return
	 */
	public static String getDataTime(String patternDate) {
		// A new formatter per call avoids shared state; an invalid pattern throws
		// IllegalArgumentException, and the default time zone applies.
		SimpleDateFormat df = new SimpleDateFormat(patternDate);
		return df.format(new Date());
	}

	/**
	 * 获取系统当前时间 格式：12:02
	 */
	public static String getDataTime() {
		return getDataTime("HH:mm");
	}

	/**
	 * 功能：传入毫秒数 返回时间个格式字符 例如 输入 传入毫秒数 mm 输出 02:46 分秒
	 */

	public static String timeFormat(int data) {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.delete(0, sBuilder.length());
		// Milliseconds are truncated to whole seconds and minutes are not folded into hours:
		// 166000 gives "02:46", 3725000 gives "62:05".
		int sec = data / (1000);
		int s = sec % 60; // 秒
		int m = sec / 60; // 分
		if (m < 10) {
			sBuilder.append(0);
		}
		sBuilder.append(m);
		sBuilder.append(":");
		if (s < 10) {
			sBuilder.append(0);
		}
		sBuilder.append(s);

		return sBuilder.toString();
	}


	/**
	 * 转换String为Date
	 * 
	 * @param str
	 * @return 如果转换失败 返回null
	 */
	public static Date toDate(String str) {
		try {
			// Unparsable text returns null instead of throwing; parsing reads from the start, so
			// trailing text after a valid prefix is ignored.
			return dateFormater.get().parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 是不是今天
	 * 
	 * @param sdate
	 * @return
	 */
	public static boolean isToday(String sdate) {
		// Date-only text such as "yyyy-MM-dd" fails the full pattern in toDate and so returns
		// false.
		boolean b = false;
		Date time = toDate(sdate);
		Date today = new Date();
		if (time != null) {
			String nowDate = dateFormater2.get().format(today);
			String timeDate = dateFormater2.get().format(time);
			if (nowDate.equals(timeDate)) {
				b = true;
			}
		}
		return b;
	}
	/**
	 * 是否是手机号码
	 * @param phoneNum
	 * @return
	 */
	public static boolean isPhone(String phoneNum){
		return isMobileNo(phoneNum);
	}
	/**
	 * 判断是否是固定电话
	 * @param tel
	 * @return
	 */
	public static Boolean isTel(String tel) {

		// Landline forms: a leading 0, two or three more digits, an optional single hyphen, then 5
		// to 10 digits, so "021-1234567" passes; isPhone's 11-character rule is also accepted.
		Pattern tell = Pattern.compile("^[0][0-9]{2,3}-[0-9]{5,10}$");
		Pattern tell1 = Pattern.compile("^[0][0-9]{2,3}[0-9]{5,10}$");
		Boolean pass = false;
		// Null, blank and "null" leave pass false, since trim maps all three to "".
		if (tel == null || trim(tel).length() == 0) {

		} else {
			pass = isPhone(tel) || tell.matcher(tel).matches()
					|| tell1.matcher(tel).matches();

		}
		return pass;
	}

	/**
	 * 判断密码是否为8-20位字母和数字的组合
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isPwdStr(String password) {
		boolean pass = false;
		// The lookaheads need at least one ASCII letter and one digit, and only letters and digits
		// are allowed, 8 to 20 long: "abcd1234" passes, "abcdefgh" and "abc_1234" fail.
		String regBirthday = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,20}$";

		Pattern pattern = Pattern.compile(regBirthday);
		if (isEmpty(password)) {

		} else {
			pass = pattern.matcher(password).matches();

		}
		return pass;

	}

	public static int toInt(String str, int defValue) {
		try {
			// trim turns null and "null" into "", which fails to parse, so those, " x ", and
			// overflow such as "3000000000" all give defValue; " 42 " gives 42.
			return Integer.parseInt(trim(str));
		} catch (Exception e) {
		}
		return defValue;
	}

	public static int toInt(Object obj) {
		if (obj == null)
			return 0;
		// Goes through toString, so a Double 3.0 becomes "3.0", which is not an int and gives 0.
		return toInt(obj.toString(), 0);
	}

	public static long toLong(String obj) {
		if (isEmpty(obj)) {
			return 0;
		}
		try {
			// Same lenient pattern as toInt: empty and any parse failure give 0.
			return Long.parseLong(trim(obj));
		} catch (Exception e) {
		}
		return 0;
	}

	public static double toDouble(String obj) {
		if (isEmpty(obj)) {
			return 0;
		}

		try {
			return Double.parseDouble(trim(obj));
		} catch (Exception e) {
		}
		return 0;
	}

	public static int toDoubleInt(String data){
		try {
			// Parses as double then narrows toward zero: "3.9" gives 3 and "-3.9" gives -3;
			// out-of-range values saturate, so "1e10" gives 2147483647.
			return Double.valueOf(Double.parseDouble(trim(data))).intValue();
		} catch (Exception e) {
		}
		return 0;
	}

	public static boolean toBoolean(String b) {
		try {
			// Only "true", in any letter case after trimming, gives true.
			return Boolean.parseBoolean(trim(b));
		} catch (Exception e) {
		}
		return false;
	}

	public static float toFloat(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			return Float.parseFloat(str);
		} catch (Exception e) {
			return 0;
		}
	}

	public static Double toFloatWith2(double value) {
		// Rounds HALF_UP through floatTostring's US-formatted text and parses it back: 2.125,
		// exact in binary, gives "2.13" and then 2.13.
		return toDouble(floatTostring(value));
	}

	/**
	 * 将一个字符串MD5
	 * 
	 * @param str
	 * @return
	 */
	public static String md5(String str) {
		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Hashes the UTF-8 bytes of str; a null str throws NullPointerException.
			digest = md.digest(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {

			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {

			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hash = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// The mask maps signed bytes onto 0..255, so -1 gives "ff"; the padding makes every
			// byte exactly two lowercase hex chars, 0x0a giving "0a", for 32 in all.
			int i = b & 0xFF;
			if (i < 0x10)
				hash.append('0');
			hash.append(Integer.toHexString(i));
		}
		return hash.toString();
	}

	/**
	 * 判断两个字符串是否相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean equals(String str1, String str2) {
		// Unlike isQualsStr, two nulls are not equal here, so notEquals returns true when either
		// side is null.
		if (str1 == null || str2 == null)
			return false;
		else
			return str1.equals(str2);
	}

	/**
	 * 判断两个字符串是否不相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean notEquals(String str1, String str2) {
		return equals(str1, str2) == false;
	}

	/**
	 * 采用第一位，加上*，在加上最后一位
	 * 
	 * @return
	 */
	public static String createAsterisk(final String str) {
		// Keeps the first and last character around one asterisk whatever the length: "abcdef"
		// gives "a*f"; shorter text gives the first char plus "*", so "ab" gives "a*".
		if (isNotEmpty(str)) {
			if (str.length() >= 3) {
				return str.substring(0, 1) + "*" + str.substring(str.length() - 1);
			} else {
				return str.substring(0, 1) + "*";
			}

		} else {
			return "";
		}

	}

	/**
	 * 验证电话号码
	 * 
	 * @param mobiles
	 * @return
	 */
	public static Boolean isTell(String mobiles) {
		// Text longer than 9 chars must be a 0, two or three digits 1-9, a hyphen, then 5 to 10
		// digits, so "021-1234567" passes; shorter text must be 6 to 9 digits with a nonzero first
		// digit. A null argument throws NullPointerException.
		Pattern tell = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");
		Pattern tell1 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
		Boolean pass = false;
		{
			if (mobiles.length() > 9) {
				pass = tell.matcher(mobiles).matches();
			} else {
				pass = tell1.matcher(mobiles).matches();
			}
		}
		return pass;
	}

	/**
	 * 如果为空则转为0
	 * @param data
	 * @return
	 */
	public static String Nullto0(String data){
		// Non-empty input comes back untrimmed.
		return isEmpty(data) ? "0": data;
	}


	/**
	 * 将字符串转换为long类型
	 * @param data
	 * @return
	 */
	public static long parasToLong(String data){
		// Only null and "" map to 0; "null", blanks and other text throw NumberFormatException,
		// unlike toLong.
		if(data == null || data.equals("")){
			return 0;
		}
		return Long.parseLong(data);
	}

	/**
	 * 将String转换为Double
	 * @param data
	 * @return
	 */
	public static double parasToDouble(String data){
		// isNotEmpty makes null, blanks and "null" give 0.0; other invalid text throws
		// NumberFormatException.
		if(isNotEmpty(data)){
			return Double.parseDouble(data);
		}
		return 0.0D;
	}
	public static String toRawString() {

		UUID uuid = UUID.randomUUID();

		// A random UUID with hyphens removed and uppercased: 32 hex characters.
		String uuidRawString = uuid.toString().replace("-", "");

		return uuidRawString.toUpperCase();

	}

	/**
	 * 采用默认的","对字符串去重后合并
	 * @param str
	 * @return
	 */
	public static String removeRerepectForStr(final String str){
		String s = "";
		if(isNotEmpty(str)){
			// Joins through Arrays.toString, so the separator becomes ", ": "b,a,b" gives "a, b".
			s = removeRerepect(str.split(","));
		}
		return s;
	}

	/**
	 * 采用指定符号对字符串去重后合并
	 * @param str
	 * @param symbol
	 * @return
	 */
	public static String removeRerepectForStr(final String str, String symbol){
		String s = "";
		// split treats symbol as a regular expression, so "." or "|" act as regex operators; the
		// rejoin then uses symbol literally.
		if(isEmpty(symbol)){
			symbol = ",";
		}
		if(isNotEmpty(str)){
			s = removeRerepect(str.split(symbol), symbol);
		}
		return s;
	}


	public static String removeRerepect(final String[] strs, String symbol) {
		if (null != strs && strs.length > 0) {
			// Sorting reorders the caller's array in place and puts equal strings side by side, so
			// comparing each with the last kept one removes every duplicate: ["b","a","b"] gives
			// ["a","b"].
			Arrays.sort(strs);
			List<String> list = new ArrayList<String>();
			list.add(strs[0]);
			if (strs.length > 1) {
				for (int i = 1; i < strs.length; i++) {
					if (!strs[i].equals(list.get(list.size() - 1))) {
						list.add(strs[i]);
					}
				}
			}
			return list2String(list, symbol);
		} else {
			return "";
		}

	}

	public static String removeRerepect(final String[] strs) {
		// There is no length check, so an empty array throws ArrayIndexOutOfBoundsException at
		// strs[0].
		Arrays.sort(strs);
		List<String> list = new ArrayList<String>();
		list.add(strs[0]);
		for (int i = 1; i < strs.length; i++) {
			if (!strs[i].equals(list.get(list.size() - 1))) {
				list.add(strs[i]);
			}
		}
		String str = java.util.Arrays.toString(list.toArray(new String[list.size()]));
		// Strips the brackets that Arrays.toString adds around "a, b".
		return str.substring(1, str.length() - 1);
	}

	/**
	 * 集合转换为字符串
	 * @param list
	 * @param separator
	 * @return
	 */
	public static String list2String(final List<String> list, String separator) {
		// The separator goes only between items; a null element is appended as the text "null".
		StringBuffer s = new StringBuffer();
		s.append("");
		if (null != list && list.size() != 0) {
			final int size = list.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					s.append(list.get(i));
				} else {
					s.append(separator);
					s.append(list.get(i));
				}
			}
			return s.toString();
		} else {
			return "";
		}
	}
	public static String getDecodeUtf_8(String value) {
		return modifyDecode(value, "utf-8");
	}

	public static String modifyEncodeUtf_8(String value) {
		return value;
	}

	public static String modifyDecode(String encoderStr, String encoding) {
		// URLDecoder turns "+" into a space and %XX escapes into bytes; a malformed escape such as
		// "%zz" throws inside the try and yields "".
		if (isEmpty(encoderStr)) {
			return "";
		}
		if (isEmpty(encoding)) {
			encoding = "UTF-8";
		}
		String decode = "";
		try {
			decode = URLDecoder.decode(encoderStr, encoding);
		} catch (Exception e) {
			// 解码失败时返回空字符串
		}
		return decode;
	}

	/**
	 * URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c"; an empty encoding name falls
	 * back to UTF-8.
	 */
	public static String modifyEncode(String decoderStr, String encoding) {
		if (isEmpty(decoderStr)) {
			return "";
		}
		if (isEmpty(encoding)) {
			encoding = "UTF-8";
		}
		String encode = "";
		try {
			encode = URLEncoder.encode(decoderStr, encoding);
		} catch (Exception e) {
			// 编码失败时返回空字符串
		}
		return encode;
	}
	/**
	 * 传入时间字符串转成按年月日表示的常用格式
	 * 如字符串20160606095500转化为2016-06-06
	 *
	 * @param bid
	 * @param timePattern
	 * @return
	 */
	public static String getTimeString(final String bid,String timePattern) {
		// Only whether timePattern contains a space matters: with one, the first 14 chars of bid
		// are sliced 4-2-2 2-2-2, so "12345678901234" gives "1234-56-78 90:12:34"; without one,
		// the first 8 chars become "1234-56-78". Shorter bid throws
		// StringIndexOutOfBoundsException, and empty bid returns null.
		String string = null;
		if(isEmpty(bid)){
			return string;
		}
		String strings[] = timePattern.split(" ");
		if(strings.length > 1){
			String time = bid.substring(0, 14);
			LogUtil.d("time", time);
			string = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
					+ time.substring(8,10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
		}else{
			String time = bid.substring(0, 8);
			string = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
		}

		return string;
	}

	public static String floatTostring(String data){
		// parseDouble throws on null or unparsable text.
		return floatTostring(Double.parseDouble(data));
	}
	/**
	 * Rounds half up to at most two decimals with no grouping. Whole numbers gain ".00", but a
	 * single decimal stays as is. Example: 2.0 gives "2.00" and 2.5 gives "2.5". The decimal
	 * separator is always ".".
	 */
	public static String floatTostring(double d) {

		String formatted = String.valueOf(d);
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMaximumFractionDigits(2);//保留两位小数
		nf.setRoundingMode(RoundingMode.HALF_UP);
		nf.setGroupingUsed(false);
		formatted = nf.format(d);
		if(formatted.startsWith(".")){
			formatted = "0" + formatted;
		}
		// Negative whole numbers are padded as well: -3 gives "-3.00".
		if (!formatted.contains(".")){      //没有小数部分时补上.00
			formatted = formatted + ".00";
		}
		return formatted;
	}

	/**
	 * 车牌号判断
	 * @param plate
	 * @return
	 */
	public static boolean checkCarNum(String plate){
		if(isNotEmpty(plate)){
			String reg = "^(([\u4e00-\u9fa5]{1}[A-Z]{1})[-]?|([wW][Jj][\u4e00-\u9fa5]{1}[-]?)|([a-zA-Z]{2}))([A-Za-z0-9]{5}|[DdFf][A-HJ-NP-Za-hj-np-z0-9][0-9]{4}|[0-9]{5}[DdFf])$";
			return Pattern.matches(reg, plate);
		}
		return false;

	}

	/**
	 * 获取已逗号隔开的字符串
	 * @param list
	 * @return
	 */
	public static String getListToStr(List<String> list){
		StringBuffer stringBuffer = new StringBuffer(" ");
		if(list != null && list.size() > 0){
			for(String str : list){
				stringBuffer.append(" ");
				stringBuffer.append(str);
			}
		}
		// Items are space-joined, trimmed, then every space becomes a comma: ["a","b"] gives
		// "a,b", but spaces inside items turn into commas too, so ["x y"] gives "x,y"; an empty
		// list gives "".
		return stringBuffer.toString().trim().replace(" ", ",");
	}
	/**
	 * 判断网页地址是否合格
	 * @param webStr
	 * @return
	 */
	public static boolean isWebStr(String webStr){
		if(isEmpty(webStr)){
			return false;
		}
		// Rejects text in which "http", "ftp" or "https" occurs twice; split drops trailing empty
		// strings, so an occurrence at the very end is not counted.
		if(webStr.split("http").length > 2
				|| webStr.split("ftp").length > 2
				|| webStr.split("https").length > 2){
			return false;
		}
		if(isNotEmpty(webStr)){
			String regex = "((http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&:/~\\+#]*[\\w\\-\\@?^=%&/~\\+#])?)";
			return Pattern.matches(regex, webStr);
		}
		return false;

	}

	public static boolean isColorStr(String colorStr){

		if(isNotEmpty(colorStr)){
			// An optional '#' and exactly 3 or 6 hex digits: "#fff" and "A0B1C2" pass, "#ffff"
			// fails.
			String ranges = "^#?([a-fA-F0-9]{6}|[a-fA-F0-9]{3})$";
			return Pattern.matches(ranges,colorStr);
		}

		return false;
	}

	public static String getDoubleString(String val) {
		// BigDecimal accepts exponent notation and toPlainString writes it out in full: "1E+3"
		// gives "1000" and "1.5E-3" gives "0.0015"; invalid text throws NumberFormatException.
		BigDecimal bigDecimal = new BigDecimal(val);
		String ss = bigDecimal.toPlainString();

		return ss;
	}
}
