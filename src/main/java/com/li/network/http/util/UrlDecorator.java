/*
 * Builds a URL by appending encoded query pairs to a base string, using "?" for the first pair and
 * "&" after it; for example, "/p" with add("a", "1 2") then add("b", null) gives "/p?a=1+2&b=".
 */
package com.li.network.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Adds query parameters to a URL; toString gives the URL with its query.
 */
public class UrlDecorator {
    private final StringBuilder url;
    private boolean hasQuery;

    public UrlDecorator(String url) {
        this.url = new StringBuilder(url == null ? "" : url);
        // Any "?" already in the base counts as an existing query, so even the first add then uses
        // "&".
        this.hasQuery = this.url.indexOf("?") >= 0;
    }

    public UrlDecorator add(String key, String value) {
        url.append(hasQuery ? '&' : '?');
        hasQuery = true;
        url.append(encode(key)).append('=').append(encode(value));
        return this;
    }

    private static String encode(String s) {
        if (s == null) {
            // A null key or value becomes empty, so the pair still appears as "key=" or "=value".
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+" and not "%20".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
