/*
 * Serializable bag of page options for system calls; every field is independent and optional, and
 * no validation or cross-check between fields happens here. When the bean is parsed by field name,
 * for example through JsonUils.parseStringToGson, each JSON key has to match the Java field name
 * exactly.
 */
package com.torlalia.jsbridge.system;

import java.io.Serializable;

/**
 * system.* 的页面参数，未提供的字段为 null / 0 / false
 */
public class SystemParamsBean implements Serializable {
    /**
     * With Gson the JSON key is the field name "isGlobal", even though the accessors are isGlobal
     * and setGlobal.
     */
    private boolean isGlobal;// 拦截返回键是否全局
    private String url;
    private String refer;
    private String text;
    private String appId;
    private String key;
    private String title;
    /**
     * Held as an int and not as a boolean, so Gson needs a number here;
     * {"showWebViewToolbar":true} fails to parse, and parseStringToGson then returns null for the
     * whole bean.
     */
    private int showWebViewToolbar;
    /**
     * Follows the same key rule as isGlobal: the key is "isFullScreen" while the setter is
     * setFullScreen.
     */
    private boolean isFullScreen;
    private boolean closeWhenBack;
    private boolean selectEnable;
    /**
     * Colours are plain strings, and no format is checked here.
     */
    private String toolbarBgColor;
    private String toolbarTintColor;

    public boolean isGlobal() {
        return isGlobal;
    }

    public void setGlobal(boolean global) {
        isGlobal = global;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShowWebViewToolbar() {
        return showWebViewToolbar;
    }

    public void setShowWebViewToolbar(int showWebViewToolbar) {
        this.showWebViewToolbar = showWebViewToolbar;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isCloseWhenBack() {
        return closeWhenBack;
    }

    public void setCloseWhenBack(boolean closeWhenBack) {
        this.closeWhenBack = closeWhenBack;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    public String getToolbarBgColor() {
        return toolbarBgColor;
    }

    public void setToolbarBgColor(String toolbarBgColor) {
        this.toolbarBgColor = toolbarBgColor;
    }

    public String getToolbarTintColor() {
        return toolbarTintColor;
    }

    public void setToolbarTintColor(String toolbarTintColor) {
        this.toolbarTintColor = toolbarTintColor;
    }
}
