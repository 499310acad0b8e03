/*
 * Static helpers with no state of their own. initAPP starts the SDKs once consent is given,
 * initMangerParams starts loading manager data, and two savers write the main-page flags through
 * SPFactory.
 */
package com.dallelin.trade;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dallelin.AppConfigInit;
import com.dallelin.share.WxApi;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.utils.SPFactory;

import cn.jpush.android.api.JPushInterface;

/**
 * App set-up that waits for the user's privacy consent (initAPP, from the main screen), the
 * managers' server-held parameters, and the main page's stored flags.
 */
public class ApplictaionConfig {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Keys for the two main-page flags; code that reads them must use the same strings.
     */
    private static final String MAIN_PAGE_INDEX_KEY = "trade_main_page_index_key";
    private static final String MAIN_PAGE_TYPE_KEY = "trade_main_page_type_key";

    /**
     * 初始化集成: push, analytics and the WeChat API.
     */
    public static void initAPP(Context context) {
        // Every SDK gets the application context, so none holds the calling activity.
        Context app = context.getApplicationContext();
        JPushInterface.init(app);
        new AppConfigInit.Builder().setUmengConfig(true, null, null).builder(app);
        // The API is created only once, so calling initAPP again does not set it up a second time.
        if (WxApi.getInstance().getApi() == null) {
            WxApi.getInstance().init(app, WX_APP_ID, isCheckSignature(app));
        }
    }

    /**
     * Code tables, area codes and the map domain from the server.
     */
    public static void initMangerParams(Context context) {
        TradeStanderManger.getInstance().init(context.getApplicationContext());
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable flag from the application info; a debug build gives a non-zero
        // result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The WeChat signature is checked for the release package only.
     */
    public static boolean isCheckSignature(Context context) {
        // For example, package com.dallelin.trade in a release build gives true, while the same
        // package in debug, or any other package name, gives false.
        return context.getPackageName().equals("com.dallelin.trade") && !isApkInDebug(context);
    }

    public static void saveMainPageIndex(Context context, boolean isShown) {
        new SPFactory(context).setValue(MAIN_PAGE_INDEX_KEY, isShown);
    }

    public static void saveMainPageType(Context context, boolean type) {
        new SPFactory(context).setValue(MAIN_PAGE_TYPE_KEY, type);
    }
}
