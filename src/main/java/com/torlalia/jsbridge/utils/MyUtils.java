/*
 * Splits dateType on "-" and reports whether any trimmed piece matches the trimmed date by
 * StringUtil.isQualsStr; if StringUtil.isNotEmpty rejects dateType, the result is false.
 */
package com.torlalia.jsbridge.utils;

import com.dallelin.utils.StringUtil;

public class MyUtils {

    public static boolean hasContains(String dateType,String date) {
        if (StringUtil.isNotEmpty(dateType)){
            String[] temp = dateType.split("-");
            for (String str:temp) {
                if (StringUtil.isQualsStr(str.trim(),date.trim())){
                    return true;
                }
            }
        }
        return false;
    }
}
