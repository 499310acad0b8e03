/*
 * Masks names and phone numbers for display; null and too-short inputs are returned unchanged.
 */
package com.dallelin.trade.utils;

/**
 * 脱敏显示
 */
public class EncipherUtils {

    /**
     * 姓名只显示第一个字，其余用 * 代替
     */
    public static String desensitizeName(String name) {
        if (name == null || name.length() <= 1) {
            return name;
        }
        // Keeps one character and stars the rest, so "ABC" becomes "A**" and a one-character name
        // stays as it is.
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }

    /**
     * 手机号显示前3位和后4位，如 138****0000
     */
    public static String desensitizePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // An 11-digit number keeps its first 3 and last 4 digits with four stars between them.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
