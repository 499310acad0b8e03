/*
 * Callbacks that SuperWebView's chrome client forwards to the host app for file chooser requests
 * and for showing and hiding a fullscreen custom view. The implementer receives the SDK callback
 * objects and must answer through them.
 */
package com.torlalia.jsbridge.x5client;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public abstract class NativeWebClient {
    public abstract void onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);
    public abstract void onShowCustomView(View view,final IX5WebChromeClient.CustomViewCallback customViewCallback) ;
    public abstract void onHideCustomView() ;
}
