/*
 * Keeps a screenshot-blocking flag for the user: isSecretScreen asks the server and stores the
 * inverse of isCanScreenshot, and isSecretScreen4User reads it back.
 */
package com.dallelin.trade.manger;

import android.content.Context;
import android.content.SharedPreferences;

import com.renladex.response.FailResponse;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.IsSecretScreenBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.SharePreferecesUtil;

/**
 * description：智盘工具集
 */
public class ZhipanUtils {

    /**
     * Asynchronous: returns before the answer arrives, so until then isSecretScreen4User gives the
     * previous or default value.
     */
    public static void isSecretScreen(Context mContext){
        new CommonServerApi().isSecretScreen()
                .subscribe(new TradeSubscriber<IsSecretScreenBean>() {
                    @Override
                    public void call(IsSecretScreenBean info) {
                        // A null body or data leaves the stored value unchanged.
                        if (info!=null&&info.getData()!=null){
                            boolean boo = !info.getData().isCanScreenshot();
                            saveSecretScreen4User(mContext,boo);
                        }
                    }

                    @Override
                    public void fail(FailResponse response) {
                        // A failed request stores true, so blocking is the fallback.
                        saveSecretScreen4User(mContext,true);
                    }
                });
    }

    /**
     * Writes to preferences named after the package, under the key is_secret_screen_.
     */
    public static void saveSecretScreen4User(Context mContext, boolean isSecretScreen) {
        SharedPreferences sharedPreferences=SharePreferecesUtil.getDefaultSharedPreferences(mContext,mContext.getPackageName());
        SharePreferecesUtil.putBoolean(sharedPreferences,"is_secret_screen_",isSecretScreen);
    }

    public static boolean isSecretScreen4User(Context mContext) {

        SharedPreferences sharedPreferences=SharePreferecesUtil.getDefaultSharedPreferences(mContext,mContext.getPackageName());
        // Returns true when nothing has been stored yet.
        return SharePreferecesUtil.getBoolean(sharedPreferences,
                "is_secret_screen_",true);
    }
}
