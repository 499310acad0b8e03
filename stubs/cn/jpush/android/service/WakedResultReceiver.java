// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {
    public static final String WAKE_TYPE_KEY = "1";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra(WAKE_TYPE_KEY, 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
