/*
 * A WebViewFragment that adds no behaviour of its own: both overrides only call the superclass
 * method.
 */
package com.dallelin.trade.fragment;

import android.os.Bundle;

import com.torlalia.jsbridge.webviewclient.WebViewFragment;

public class MainMenuH5Fragment extends WebViewFragment {

    @Override
    public void getBundleExtras() {
        super.getBundleExtras();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
