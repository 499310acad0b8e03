/*
 * Wraps the X5 (QbSdk) SDK's process-wide setup along with small helpers for its cookie store and
 * file reader. initX5WebView applies loader options, allows the core to download over mobile data
 * and registers download logging. It then starts environment initialisation and stores the context
 * so a retry can reuse it. The static state (context, intCount, isPreSuccess) is shared by every
 * caller, and the cookie helpers each write one set of named cookies for a URL and flush them.
 */
package com.torlalia.jsbridge.x5client;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.dallelin.utils.LogUtil;

import java.util.HashMap;

public class X5WebViewUtils {
    /**
     * Kept so callBack's retry can reset the SDK and initialise it again; because it is held in a
     * static field, the Context stays alive for the life of the process.
     */
    private static Context context;
    /**
     * Retry budget read by callBack; it is restored to 3 after a successful load.
     */
    private static int intCount = 3;

    public static void initX5WebView(Context context) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // These loader settings are applied before initX5Environment starts below.
        QbSdk.initTbsSettings(map);
        X5WebViewUtils.context = context;
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // Set whenever the callback fires, whatever its argument, so it marks that
                // pre-init has reported rather than that the X5 view is in use.
                isPreSuccess = true;
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.e("内核加载完毕");
                LogUtil.e("下载版本=" + QbSdk.getTbsSdkVersion());
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onInstallFinish(int i) {
                LogUtil.e("onInstallFinish: 内核下载成功");
            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtil.e("onDownloadProgress: " + i);
            }

            @Override
            public void onDownloadFinish(int i) {
            }
        });

        QbSdk.initX5Environment(context, cb);
        QbSdk.setTbsLogClient(new MyTbsLogClient(context));
    }

    /**
     * Public so callers can check whether pre-init has reported back; it is false until the
     * callback runs.
     */
    public static boolean isPreSuccess;

    /**
     * Returns true only when Build.MANUFACTURER, lowercased, is exactly "vivo"; a null or empty
     * value gives false, and the other named brands return false just as the default does.
     */
    public static boolean isVivo() {
        //获取厂商
        String manufacturer = Build.MANUFACTURER;
        if (!(manufacturer != null && manufacturer.length() > 0)) {
            return false;
        }
        String lowerCase = manufacturer.toLowerCase();
        Log.i("manufacturer", "initView: " + lowerCase);
        switch (lowerCase) {
            case "huawei":


                return false;
            case "vivo":

                return true;
            case "xiaomi":


                return false;
            default:


                return false;

        }
    }

    /**
     * 保存会话及认证相关的 Cookie
     */
    public static void setCookise(Context context, String url, String sessionId, String authorization, String csrfToken) {
        // The same sessionId is stored under three cookie names; each value is concatenated as is,
        // so a null argument becomes the text "null".
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "JSESSIONID=" + sessionId);
        cookieManager.setCookie(url, "sieger_torlalia_ses_id=" + sessionId);
        cookieManager.setCookie(url, "sieger_center_ses_id=" + sessionId);
        cookieManager.setCookie(url, "ennUnifiedAuthorization=" + authorization);
        cookieManager.setCookie(url, "ennUnifiedCsrfToken=" + csrfToken);
        // Flushes now so the cookies are written immediately instead of waiting for the store's
        // own sync.
        cookieManager.flush();
    }

    /**
     * 保存会话、认证及客户信息相关的 Cookie
     */
    public static void setHynCookie(Context context, String url, String sessionId, String authorization,
                                    String csrfToken, String customerId,String customerParentId) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "JSESSIONID=" + sessionId);
        cookieManager.setCookie(url, "sieger_torlalia_ses_id=" + sessionId);
        cookieManager.setCookie(url, "sieger_center_ses_id=" + sessionId);
        cookieManager.setCookie(url, "ennUnifiedAuthorization=" + authorization);
        cookieManager.setCookie(url, "ennUnifiedCsrfToken=" + csrfToken);
        // Same cookies as setCookise, plus the two customer cookies.
        cookieManager.setCookie(url, "customerId=" + customerId);
        cookieManager.setCookie(url, "customerParentId=" + customerParentId);
        cookieManager.flush();
    }

    /**
     * 删除所有 Cookie
     */
    public static void removeAllCookise() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removal is asynchronous and its result is ignored, so cookies may still be present right
        // after this returns.
        cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {

            }
        });
    }

    public static void openFile(Context context, String filePath) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("style", "2");
        hashMap.put("local", "true");
        //filePath 文件路径
        QbSdk.openFileReader(context, filePath, null, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    public interface X5CallBack {
        void callBack(boolean b);
    }

    /**
     * Retry handler: when the core fails to load it resets the SDK and runs initX5WebView again
     * with the stored context while intCount is above zero; a successful load restores the budget
     * to 3.
     */
    private static X5CallBack callBack = new X5CallBack() {


        @Override
        public void callBack(boolean b) {
            Log.e("TAG", "回调内核加载+" + b);
            if (!b) {
                //内核加载失败，重新初始化
                if (intCount > 0) {
                    QbSdk.reset(context);
                    initX5WebView(context);
                }

            } else {
                intCount = 3;
            }
        }
    };
}
