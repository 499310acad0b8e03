// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: the privacy consent is kept.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    /**
     * Stored but never checked here, while the real SDK refuses searches until consent is given.
     */
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
