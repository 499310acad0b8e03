/*
 * Converts between bytes and hex text, and also offers a sleep helper. Decoders turn each pair of
 * characters into one byte, high nibble first, and encoders turn each byte into two lowercase
 * characters. The variants differ in how they handle null, odd length and bad characters, as noted
 * on each.
 */
package cn.ralrovel.nfc;

/**
 * 二进制转换工具类
 */
public class HexUtils {
    /**
     * Accepts either letter case, so 'c' gives 12. Any other character throws, and hexToBytes
     * relies on that to return null.
     */
    public static int hexDigitValue(char hex) {
        if ((hex >= '0') && (hex <= '9'))
            return hex - '0';
        if ((hex >= 'A') && (hex <= 'F'))
            return hex - ('A' - 10);
        if ((hex >= 'a') && (hex <= 'f'))
            return hex - ('a' - 10);
        throw new RuntimeException("invalid hex char '" + hex + "'");
    }

    /**
     * A null or empty array gives null, not the "null!" that bytesToHexFull returns.
     */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHexRange(bytes, 0, (null == bytes) ? 0 : bytes.length);
    }

    /**
     * Encodes the first length bytes. A length larger than the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String bytesToHexWithLength(byte[] values, int length) {
        return ((null == values) ? "null!" : encodeHexRange(values, 0, length));
    }

    public static String bytesToHexRange(byte[] buffer, int offset, int length) {
        if (length <= 0 || offset < 0 || null == buffer)
            return null;

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < length; ++i) {
            // Each toHexString call gets a value from 0 to 15 and so yields exactly one lowercase
            // digit; byte 0x3C gives "3" and then "c".
            result.append(Integer.toHexString((buffer[i + offset] & 0xf0) >> 4));
            result.append(Integer.toHexString((buffer[i + offset] & 0x0f)));
        }
        return result.toString();
    }

    public static void sleepMillis(int milliseconds) {
        if (milliseconds > 0) {
            try {
                // The interrupt is swallowed, and since Thread.sleep clears the flag when it
                // throws, the thread no longer appears interrupted after an early wake.
                Thread.sleep(milliseconds);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * "0aFF" gives {0x0a, 0xff}. Odd length or a non-hex character throws inside the loop, and
     * that becomes a null return.
     */
    public static byte[] hexToBytes(String s) {
        if (s == null) return null;

        final int len = s.length();
        try {
            byte[] r = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                r[i / 2] = (byte) ((hexDigitValue(s.charAt(i)) << 4) | hexDigitValue(s.charAt(i + 1)));
            }
            return r;
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /**
     * Left-pads with '0' up to expectedLength, rounded up to even, and then decodes pairs, so
     * "abc" with 3 becomes "0abc" and yields {0x0a, 0xbc}. Characters outside 0-9 and a-f go
     * through c - '0' - 7, which maps 'A' to 'F' onto 10 to 15 ('A' is 65, and 65 - 48 - 7 = 10).
     */
    public static byte[] hexToBytesPadded(String source, int expectedLength) {
        if (expectedLength % 2 != 0) {
            ++expectedLength;
        }
        // Pad the string with leading zeros up to the expected length
        StringBuilder paddedStringBuilder = new StringBuilder(source);
        while(paddedStringBuilder.length() < expectedLength) {
            paddedStringBuilder.insert(0, "0");
        }

        char [] hexChars = paddedStringBuilder.toString().toCharArray();
        byte [] requestBuffer = new byte[hexChars.length / 2];
        for (int i = 0, temp = 0, data=0; i < hexChars.length; i += 2) {
            temp = 0;
            if(hexChars[i] >= '0' && hexChars[i] <= '9') {
                temp += ((hexChars[i] - '0') << 4);
            } else if(hexChars[i] >= 'a' && hexChars[i] <= 'f') {
                hexChars[i] -= ('a' - 'A');
                temp += (( hexChars[i] - 'A' + 10) << 4);
            } else {
                temp += ((hexChars[i]-'0'-7) << 4);
            }

            if(hexChars[i+1] >= '0' && hexChars[i+1] <= '9') {
                temp += (hexChars[i+1] - '0');
            }  else if(hexChars[i+1] >= 'a' && hexChars[i+1] <= 'f') {
                hexChars[i+1] -= ('a' - 'A');
                temp += ((hexChars[i+1] - 'A') + 10);
            } else {
                temp += (hexChars[i+1] - '0' - 7);
            }
            // The new array starts zeroed, so += stores temp unchanged; data moves forward one
            // byte per character pair.
            requestBuffer[data++] += (byte)temp;
        }
        return requestBuffer;
    }

    public static String bytesToHexFull(byte[] bytes) {
        // Null gives the text "null!" rather than null.
        return ((null == bytes) ? "null!" : HexUtils.bytesToHexWithLength(bytes, bytes.length));
    }

    public static String encodeHexRange(byte[] byteArray, int offset, int length) {
        if(null == byteArray) return "null!";
        final String hexchars = "0123456789abcdef";
        StringBuilder sb = new StringBuilder(length * 2);
        for(int i = 0; i < length; ++i) {
            // Shifting and then masking with 0xf removes sign extension, so a negative byte such
            // as 0xF0 maps to 'f' instead of a negative index.
            sb.append(hexchars.charAt(byteArray[offset + i] >> 4 & 0xf));
            sb.append(hexchars.charAt(byteArray[offset + i] & 0xf));
        }
        return sb.toString();
    }

    /**
     * Big-endian, most significant byte first: 258 gives {0, 0, 1, 2}.
     */
    public static byte[] intToBytes(int value) {//4个字节
        byte[] t = new byte[4];
        for (int i = 0; i < 4; ++i) {
            t[4 - i - 1] = (byte) (value >> (8 * i) & 0xff);
        }
        return t;
    }

    /**
     * 十六进制字符串转换为字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null becomes a zero-length array. Other input is padded only to even length, so "F"
        // gives {0x0f}.
        int length = hexString != null ? hexString.length() : 0;
        return hexToBytesPadded(hexString != null ? hexString : "", length);
    }
}
