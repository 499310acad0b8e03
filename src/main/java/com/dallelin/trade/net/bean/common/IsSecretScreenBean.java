/*
 * Holds the answer to whether a user may take screenshots: a nested data object that pairs a
 * userId with the canScreenshot flag.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

/**
 * 查询用户是否可以截屏
 */
public class IsSecretScreenBean implements Serializable {

    /**
     * Null until setData is called, so callers must check it before reading the flag.
     */
    private IsSecretScreenBeanData data;

    public IsSecretScreenBeanData getData() {
        return data;
    }

    public void setData(IsSecretScreenBeanData data) {
        this.data = data;
    }

    /**
     * 查询用户是否可以截屏数据返回
     */
    public static class IsSecretScreenBeanData implements Serializable {

        private String userId;

        /**
         * Defaults to false, so a data object whose flag was never set reads as not allowed to
         * screenshot.
         */
        private boolean canScreenshot;

        public boolean isCanScreenshot() {
            return canScreenshot;
        }

        public void setCanScreenshot(boolean canScreenshot) {
            this.canScreenshot = canScreenshot;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
