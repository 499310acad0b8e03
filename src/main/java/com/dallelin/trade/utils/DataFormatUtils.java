/*
 * Formats a numeric string to at most two decimals, dropping trailing zeros.
 */
package com.dallelin.trade.utils;

import com.dallelin.utils.StringUtil;

import java.text.DecimalFormat;

public class DataFormatUtils {

    /**
     * 去除后面的0
     */
    public static String formatDouble(String s){
        if (StringUtil.isEmpty(s)){
            return "0";
        }
        double d = Double.parseDouble(s);
        String result = new DecimalFormat("0.00").format(d);
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        // For example, "2" becomes "2.00" and returns "2", while "3.5" becomes "3.50" and the
        // regex trims it to "3.5".
        if (result.endsWith(".00")) {
            return result.substring(0, result.lastIndexOf(".00"));
        } else {
            return result.replaceAll("0*$", "");
        }
    }
}
