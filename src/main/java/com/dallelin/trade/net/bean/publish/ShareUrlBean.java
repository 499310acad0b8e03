/*
 * Serializable bean holding one shareUrl string, null until set, read and replaced through its
 * getter and setter.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class ShareUrlBean implements Serializable {

    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
