/*
 * Builds query strings from the tokens held in UserManger's AuthenticationBean.
 */
package com.dallelin.hyn;

import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.user.AuthenticationBean;

/**
 * Adds the unified auth tokens to the hyn H5 addresses.
 */
public class HynUtils {

    /**
     * Appends ennUnifiedAuthorization and ennUnifiedCsrfToken to the url.
     */
    public static String modfiyUrl(String url) {
        AuthenticationBean authenticationBean = UserManger.getInstance().getAuthenticationBean();
        if (url == null || authenticationBean == null) {
            return url;
        }
        // Uses & when the url already has a query and ? otherwise. For example, "a/b" becomes
        // "a/b?ennUnifiedAuthorization=T&ennUnifiedCsrfToken=C", while "a/b?x=1" gets
        // "&ennUnifiedAuthorization=…". With no url or no bean, the url comes back unchanged.
        return url + (url.contains("?") ? "&" : "?")
                + "ennUnifiedAuthorization=" + authenticationBean.getEnnUnifiedAuthorization()
                + "&ennUnifiedCsrfToken=" + authenticationBean.getEnnUnifiedCsrfToken();
    }

    /**
     * The auth string sent as the "referer" header: the hyn portal address with the tokens.
     */
    public static String modifyAuthUrl() {
        return modfiyUrl("https://app-portal.example/");
    }
}
