package com.torlalia.jsbridge.webviewclient;

/**
 * WebViewFragment2 持有的 webview 管理对象（该页面未使用其成员）
 */
public class WebViewManager {
}
