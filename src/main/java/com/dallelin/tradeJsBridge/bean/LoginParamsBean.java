/*
 * Carries the login request from the web page to the login screen as one Serializable object; the
 * strings start null and authPage false, and nothing here checks them.
 */
package com.dallelin.tradeJsBridge.bean;

import java.io.Serializable;

/**
 * H5 发起登录（trade.login）时带给登录页的参数
 */
public class LoginParamsBean implements Serializable {
    private String from;// 来源，例如 tradeH5
    private boolean authPage;// 发起登录的是否为需鉴权的页面
    private String noLoginUrl;// 未登录时打开的地址
    /**
     * Either URL may stay null; the code that reads this bean decides what to open when one is
     * missing.
     */
    private String targetUrl;// 登录后打开的地址

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean getAuthPage() {
        return authPage;
    }

    public void setAuthPage(boolean authPage) {
        this.authPage = authPage;
    }

    public String getNoLoginUrl() {
        return noLoginUrl;
    }

    public void setNoLoginUrl(String noLoginUrl) {
        this.noLoginUrl = noLoginUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
