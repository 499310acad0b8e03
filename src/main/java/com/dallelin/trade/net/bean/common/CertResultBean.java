/*
 * Carries one boolean saying whether a reminder is needed; it stays false until setNeedRemind is
 * called.
 */
package com.dallelin.trade.net.bean.common;

public class CertResultBean {
    /**
     * 是否需要提醒
     */
    private boolean isNeedRemind;

    public boolean isNeedRemind() {
        return isNeedRemind;
    }

    public void setNeedRemind(boolean needRemind) {
        isNeedRemind = needRemind;
    }
}
