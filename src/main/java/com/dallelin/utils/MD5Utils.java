/*
 * Produces two encodings over the UTF-8 bytes of a string, Base64 without line breaks and SHA-1 as
 * hex, and returns an empty string for null input instead of throwing.
 */
package com.dallelin.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodings used on requests: Base64 of a password, SHA-1 of a signature string.
 */
public class MD5Utils {

    /** Base64 (no line breaks) of the UTF-8 bytes; "" for null. */
    public static String getBase64(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** SHA-1 of the UTF-8 bytes as lower-case hex; "" for null. */
    public static String shaEncrypt(String str) {
        if (str == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes the byte unsigned so every byte prints as exactly two
                // digits, e.g. byte -1 becomes 255 and prints "ff"; SHA-1's 20 bytes give a
                // 40-character result.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Answers the checked exception with the same empty string as null input, so callers
            // cannot tell the two apart.
            return "";
        }
    }
}
