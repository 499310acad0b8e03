/*
 * Rebuilds the text an edit would produce, then returns "" to reject the edit or source to accept
 * it. Accepted text has at most one decimal point and at most decimalPlaces digits after it. When
 * maxLength4Positive is above 0, its magnitude must also stay below 10 to that power.
 */
package com.dallelin.trade.utils;

import android.text.InputFilter;
import android.text.Spanned;

import com.dallelin.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字输入规则
 */
public class NumberInputFilter implements InputFilter {

    //正数最大的位数，如果小于等于0则不限制
    private int maxLength4Positive = -1;
    //最大小数位
    private int decimalPlaces = 2;

    public NumberInputFilter() {

    }

    public NumberInputFilter(int maxLength4Positive, int decimalPlaces) {
        this.maxLength4Positive = maxLength4Positive;
        this.decimalPlaces = decimalPlaces;


    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputStr = dest.toString();
        // end==0 is a deletion; the check then runs on the old text. The replaced range
        // (dstart..dend) is removed, and the inserted text is placed at dstart.
        if (end > 0){
            // For example, dest "12.3" with source "4" at dstart = dend = 4 gives "12.34". A
            // second point, as in "1.2.", is rejected at once.
            if (dend > 0) {
                if (dend < dest.toString().length()) {
                    inputStr = dest.toString().substring(0, dstart) + source + dest.toString().substring(dend);
                } else {
                    inputStr = dest.toString().substring(0, dstart) + source;
                }
            } else {
                inputStr = source + dest.toString();
            }
            if (inputStr.indexOf('.') != inputStr.lastIndexOf('.')) {
                return "";
            }
        }

        // A leading point in dest gets a 0 prefix, so ".5" can pass the digit-first pattern as
        // "0.5". A trailing point in dest drops the candidate's last character before matching.
        if (dest.toString().startsWith(".")){
            inputStr = "0" + inputStr;
        }
        if (dest.toString().endsWith(".")){
            inputStr = inputStr.substring(0,inputStr.length()-1);
        }

        boolean onlyPointNumber = isOnlyPointNumber(inputStr,decimalPlaces);
        boolean onlyNumber = isOnlyNumber(inputStr);
        // Text matching neither pattern is refused unless the typed text is exactly ".". With two
        // decimals, typing "5" after "12.34" gives "12.345", which is refused.
        if (!onlyPointNumber && !onlyNumber && !".".equals(source)){
            return "";
        }
        // With maxLength4Positive 3, the value must lie strictly between -1000 and 1000, so
        // "999.5" is kept and "1000" is refused. A value of 0 or less skips this check.
        if (maxLength4Positive > 0) {
            if (StringUtil.toDouble(inputStr) < Math.pow(10, maxLength4Positive) && StringUtil.toDouble(inputStr) > -1d * Math.pow(10, maxLength4Positive)) {
                return source;
            }
        } else {
            return source;
        }

        return "";
    }

    /**
     * 验证输入金额的规则
     *
     * @param str
     * @return true:格式正确 false：格式错误
     */
    public static boolean isOnlyPointNumber(String str) {
        // 判断小数点后2位的数字的正则表达式
        Pattern pattern = Pattern.compile("^(\\-)?\\d+\\.?\\d{0,2}$");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }


    /**
     * 验证输入金额的规则
     *
     * @param str
     * @return true:格式正确 false：格式错误
     */
    public static boolean isOnlyNumber(String str) {
        // 匹配可带负号的单个数字（或为空）的正则表达式
        Pattern pattern = Pattern.compile("^(\\-)?\\d?$");
        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    /**
     * 验证输入金额的规则
     *
     * @param str
     * @return true:格式正确 false：格式错误
     */
    public static boolean isOnlyPointNumber(String str, int pointCount) {
        // 判断小数点后pointCount位的数字的正则表达式
        Pattern pattern = Pattern.compile("^(\\-)?\\d+\\.?\\d{0," + pointCount + "}$");

        Matcher match = pattern.matcher(str);
        return match.matches();
    }

    public static String removeTrailingZeroes(String str) {
        if (str.contains(".")) {
            // Strips trailing zeros and then a bare point: "1.500" becomes "1.5" and "10.0"
            // becomes "10". Strings without a point come back unchanged, so "100" keeps its zeros.
            return str.replaceAll("\\.?0*$", "");
        } else {
            return str;
        }
    }
}
