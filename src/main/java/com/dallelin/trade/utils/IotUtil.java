/*
 * Records an analytics count event, then opens TradeWebViewActivity with a fixed page address and
 * title passed as the "url" and "title" extras.
 */
package com.dallelin.trade.utils;

import android.content.Context;
import android.content.Intent;

import com.dallelin.trade.activity.set.TradeWebViewActivity;
import com.dallelin.util.UmengUtils;

public class IotUtil {

    /**
     * 进入开通站点流程
     */
    public static void goToOpenStationFotIot(Context context){
        UmengUtils.onCountEvent(context, "0047");
        Intent intent = new Intent(context, TradeWebViewActivity.class);
        intent.putExtra("url","https://portal.example/app/iot/wlw_service.html");
        intent.putExtra("title","开通站点");
        context.startActivity(intent);
    }
}
