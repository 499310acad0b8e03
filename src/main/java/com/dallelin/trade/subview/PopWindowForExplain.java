/*
 * Wraps a full-screen, focusable PopupWindow around a WebView layout that shows a page given by
 * URL. getPopupWindow starts loading the page and returns the window for the caller to show. A
 * spinner stays visible until the page finishes, and tapping the backdrop closes the window.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dallelin.trade.R;

public class PopWindowForExplain {

	private Context cx;
	private View view;
	private PopupWindow popupWindow;
	private WebView webView;
	private ProgressBar bar;
	private RelativeLayout rootView;

	public PopWindowForExplain(Context context) {
		this.cx = context;
		initContentView();
		// One popup and one content view are built here and reused for every URL passed later.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
	}

	private void initContentView() {
		if (cx == null)
			return;
		view = LayoutInflater.from(cx).inflate(R.layout.t_view_trust_explain, null);
		webView = (WebView) view.findViewById(R.id.t_subview_trust_webview);
		bar = (ProgressBar) view.findViewById(R.id.t_subview_trust_webview_loading);
		rootView = (RelativeLayout)view.findViewById(R.id.t_view_trust_explain_root_view);
	}

	/**
	 * Each call installs a fresh WebViewClient and backdrop listener before loading, so repeated
	 * calls replace the earlier handlers rather than stacking them.
	 */
	public void setUrl(String url) {

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// refuse pages whose certificate cannot be verified
				handler.cancel();

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The loading spinner is hidden once the page reports it has finished.
				bar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}

		});
		webView.loadUrl(url);
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		webView.setOnClickListener(null);
	}

	/**
	 * The load starts before the window is returned, so content can already be arriving when the
	 * caller shows it.
	 */
	public PopupWindow getPopupWindow(String url) {
		setUrl(url);
		return popupWindow;
	}

}
