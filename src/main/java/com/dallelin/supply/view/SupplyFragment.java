/*
 * Adds a lazy load to the shared H5 fragment: the page is fetched only when the tab is allowed and
 * the web view is empty or blank.
 */
package com.dallelin.supply.view;

import com.dallelin.supply.SupplyUserManger;
import com.dallelin.trade.fragment.MainMenuH5Fragment;
import com.dallelin.utils.StringUtil;

/**
 * Supply tab of the main screen: an H5 page (the supply address of SupplyUserManger) in the
 * web view of MainMenuH5Fragment. The main screen loads it through refushView when the tab is
 * shown and blanks it with "about:blank" when hidden.
 */
public class SupplyFragment extends MainMenuH5Fragment {

    /**
     * Called when the supply tab is tapped: loads the supply page if the tab is on and the web
     * view does not hold it yet (for example after it was blanked).
     */
    public void refreshInfo() {
        // When the tab is not allowed nothing loads, and whatever the view holds is left as is.
        if (!SupplyUserManger.getInstance().isShowSupplyPage()) {
            return;
        }
        String url = SupplyUserManger.getInstance().getSupplyUrl();
        // Reloads only when the view is empty or blank, so tapping the tab again keeps the current
        // page and its navigation.
        if (StringUtil.isEmpty(getmUrl()) || StringUtil.isQualsStr(getmUrl(), "about:blank")) {
            refushView(url);
        }
    }
}
