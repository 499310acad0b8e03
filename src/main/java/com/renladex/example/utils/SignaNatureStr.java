/*
 * Accumulates signature values in call order and hashes their concatenation through
 * MD5Utils.shaEncrypt, so the result depends on the order of the addValue calls.
 */
package com.renladex.example.utils;

import com.dallelin.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values of a request signature in the order they are added; the signature is the
 * SHA-1 of their concatenation.
 */
public class SignaNatureStr {
    private final List<String> values = new ArrayList<>();

    public void addValue(String value) {
        // A null is kept as an empty entry and not skipped.
        values.add(value == null ? "" : value);
    }

    public String getSignature() {
        // No separator is inserted, so adding "ab","c" and adding "a","bc" sign identically.
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            sb.append(value);
        }
        return MD5Utils.shaEncrypt(sb.toString());
    }
}
