/*
 * Serializable request holder that WebViewJsFunc fills from each call's JSON. Every field is a
 * string, and each action reads only its own fields: title, enabled, androdH5, fullScreen,
 * inWebView, color and ios.
 */
package com.torlalia.jsbridge.webview;

import java.io.Serializable;

public class WebViewJsBean implements Serializable {
    private String inWebView;
    private String fullScreen;
    private String androdH5;
    /**
     * WebViewJsFunc disables zoom only when this equals "0". A null or any other value enables it.
     */
    private String enabled;
    private String title;
    private String color;
    /**
     * Despite its name, this is sent to the handler as the status text color.
     */
    private String ios;
    /**
     * The nested type is private, so outside classes can only pass the getData() value along, not
     * declare it.
     */
    private WebViewJsBean.extraDataBean data;

    public String getInWebView() {
        return inWebView;
    }

    public void setInWebView(String inWebView) {
        this.inWebView = inWebView;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getAndrodH5() {
        return androdH5;
    }

    public void setAndrodH5(String androdH5) {
        this.androdH5 = androdH5;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIos() {
        return ios;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public WebViewJsBean.extraDataBean getData() {
        return data;
    }

    public void setData(WebViewJsBean.extraDataBean data) {
        this.data = data;
    }

    /**
     * Its fields mirror the data object of the statusBarHeight reply, which WebViewJsFunc builds
     * with JSONObject instead of this class.
     */
    private static class extraDataBean implements Serializable {
        private String statusBarHeight;
        private String safeAreaInsetsBottom;

        public String getStatusBarHeight() {
            return statusBarHeight;
        }

        public void setStatusBarHeight(String statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public String getSafeAreaInsetsBottom() {
            return safeAreaInsetsBottom;
        }

        public void setSafeAreaInsetsBottom(String safeAreaInsetsBottom) {
            this.safeAreaInsetsBottom = safeAreaInsetsBottom;
        }
    }

}
