// Stand-in for the Umeng SDK (com.umeng), which no registry serves: the settings are kept, nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean inited;
    private static int deviceType;
    private static boolean encryptEnabled;
    private static boolean logEnabled;

    /**
     * Ignores pushSecret, which Umeng's init hands to its push service.
     */
    public static void init(Context context, int type, String pushSecret) {
        inited = true;
        deviceType = type;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
