// Stand-in for FastBle (com.clj.fastble), which no registry serves: hex conversions.
package com.clj.fastble.utils;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        hexString = hexString.trim().toUpperCase();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) (Character.digit(hexString.charAt(2 * i), 16) << 4 | Character.digit(hexString.charAt(2 * i + 1), 16));
        }
        return d;
    }

    /** The bytes as lower-case hex, a space after each byte when addSpace is set; null for no bytes. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
            if (addSpace) {
                sb.append(' ');
            }
        }
        return sb.toString().trim();
    }

    public static int hex16To10(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
