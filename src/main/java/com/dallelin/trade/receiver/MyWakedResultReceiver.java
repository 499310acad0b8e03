/*
 * Receives JPush wake-up callbacks, keeps the base behaviour and logs the wake type number.
 */
package com.dallelin.trade.receiver;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

import com.dallelin.utils.LogUtil;

public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
        LogUtil.i("" + wakeType);
    }
}
