/*
 * Serializable flag with a payload: open tells whether to show a dialog, and the nested InfoBean
 * carries an appUrl string.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class IsShowDialogBean implements Serializable {

    private boolean open;
    /**
     * This can be null even when open is true, because nothing here ties the two fields together.
     */
    private InfoBean info;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {

        private String appUrl;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }
    }
}
