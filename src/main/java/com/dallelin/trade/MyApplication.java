/*
 * Runs once per process in onCreate. It stores the application context in a static and starts
 * HTTP, image loading and crash capture. It then watches the activity lifecycle for foreground
 * state and registers the JS-bridge names. The public static flags set here are plain fields with
 * no locking.
 */
package com.dallelin.trade;

import android.content.Context;

import com.dallelin.AppConfigInit;
import com.dallelin.base.BaseApplication;
import com.dallelin.base.MyActivityLifecycleCallbacks;
import com.dallelin.hyn.jsbridge.HynJsFuc;
import com.dallelin.hyn.jsbridge.HynNFCAction;
import com.dallelin.tradeJsBridge.TradeJsFunc;
import com.dallelin.tradeJsBridge.TradeLoginJsFuc;
import com.li.network.HttpRequest;
import com.torlalia.jsbridge.JsFuncManger;
import com.torlalia.jsbridge.device.NFCSetting;

/**
 * The app: sets up the HTTP layer, image loading and crash log, foreground tracking, and the
 * app's own JS-bridge and NFC handlers. SDKs that wait for the privacy consent start in
 * ApplictaionConfig.initAPP.
 */
public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate and null before it runs.
     */
    public static Context context;
    /** Cleared when the user leaves with double Back; LogoutService then ends the app. */
    public static boolean isOpen;
    /**
     * Set true when an activity is created, then follows the foreground callback.
     */
    public static boolean isOnFOREGROUND;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        isOpen = true;
        HttpRequest.getInstance().init(context);
        new AppConfigInit.Builder()
                .setImageLoaderConfig(true)
                .setCrashHolder(true)
                .initSdCardPath(getExternalCacheDir() + "/")
                .builder(context);
        // finishAct does nothing, so closing activities never clears isOnFOREGROUND; only the
        // foreground callback does.
        MyActivityLifecycleCallbacks.getInstance(this).setListener(new MyActivityLifecycleCallbacks.LifecycleListener() {
            @Override
            public void creatAct() {
                isOnFOREGROUND = true;
            }

            @Override
            public void finishAct() {
            }

            @Override
            public void onForegoundState(boolean isForegound) {
                isOnFOREGROUND = isForegound;
            }
        });
        initJsFunc();
    }

    private void initJsFunc() {
        JsFuncManger manger = JsFuncManger.getInstance();
        // The WebView cache goes to a private app folder named webview.
        manger.setWebviewCacheDirPath(getDir("webview", MODE_PRIVATE).getPath());
        // Each bridge name maps to a handler class given by its name as a string, not to an
        // instance.
        for (String name : new String[]{"trade", "pay", "auth", "system.openWebView", "system.checkUpdate",
                "system.updateAPP", "webview.close"}) {
            manger.addFunc(name, TradeJsFunc.class.getName());
        }
        // Login, relaunch and app-info calls go to the login handler, apart from the general trade
        // handler.
        for (String name : new String[]{"system.login", "system.relaunch", "system.getAppInfo"}) {
            manger.addFunc(name, TradeLoginJsFuc.class.getName());
        }
        // The single name hyn covers both JS calls and NFC actions, each with its own handler
        // class.
        manger.addFunc("hyn", HynJsFuc.class.getName());
        NFCSetting.getInstance().addFunc("hyn", HynNFCAction.class.getName());
    }
}
