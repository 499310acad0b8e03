/*
 * Serializable wrapper around a single URL string, which is null until setUrl is called.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class URLBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
