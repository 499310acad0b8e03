// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule), which no registry serves: sending opens nothing; the last request is kept.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Context;
import android.os.Bundle;

public class DDMessageAct {
    private static Bundle lastSent;

    public static boolean sendDDFriend(Context context, String appId, Bundle bundle) {
        lastSent = bundle;
        return true;
    }
}
