/*
 * Workbench web page: a relaunch reloads the current URL, while a re-login sets the fail URL from
 * the trade.server system property (or its built-in default) plus "/#", loads a blank page and
 * shows the fail view.
 */
package com.dallelin.trade.fragment;

import android.view.View;

import com.dallelin.trade.utils.UriUtils;

public class WorkbenchFragment extends MainMenuH5Fragment {
    @Override
    public void handleReLaunch() {
        refushView(getmUrl());
    }

    @Override
    public void handleReLogin() {
        this.failUrl = UriUtils.getWorkBenchUrl(System.getProperty("trade.server", "https://enterprise-h5.tradeplatform.example") + "/#");
        this.refushView("about:blank");
        this.failView.setVisibility(View.VISIBLE);
    }
}
