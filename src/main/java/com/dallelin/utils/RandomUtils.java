/*
 * Builds random strings from a fixed alphabet using one shared SecureRandom, and turns a list of
 * signature parts into one string by sorting and concatenating them, so the result does not depend
 * on the caller's order.
 */
package com.dallelin.utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Random strings for request nonces, and the joining of signature parts.
 */
public class RandomUtils {
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String MIX = "0123456789" + LETTERS;
    private static final Random random = new SecureRandom();

    private static String pick(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(n) returns 0 to n-1, so every character of chars can be picked; MIX holds 62
            // characters and LETTERS 52. Length 0 gives "".
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** Letters and digits. */
    public static String generateMixString(int length) {
        return pick(MIX, length);
    }

    /** Letters only. */
    public static String generateString(int length) {
        return pick(LETTERS, length);
    }

    /** The values sorted in natural order and joined with nothing between them. */
    public static String getCollectionsString(ArrayList<String> list) {
        // Copied so the caller's list keeps its order; e.g. ["b1", "a2"] yields "a2b1". Natural
        // String order compares UTF-16 code units, so "Z" sorts before "a". A null list throws
        // here.
        ArrayList<String> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String s : sorted) {
            sb.append(s);
        }
        return sb.toString();
    }
}
