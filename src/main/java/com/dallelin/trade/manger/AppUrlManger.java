/*
 * Singleton that caches the information tab URL, fetched from a remote config center, in SPFactory
 * under sp_main_tab_information_URL. getInformationTabUrl returns the cached value, or
 * NetApiConfig.H5OVERVIEWZIXUN when nothing is stored. getUrlFromeServer4Information refreshes the
 * cache, so a new URL is seen only by reads made after its callback has run.
 */
package com.dallelin.trade.manger;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.ConfigBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.SPFactory;

public class AppUrlManger {

    private static AppUrlManger instance;

    private AppUrlManger() {
    }

    public static synchronized AppUrlManger getInstance() {
        if (instance == null) {
            instance = new AppUrlManger();
        }
        return instance;
    }

    /**
     * Context used by the fetch callback; replaced on each refresh call.
     */
    private Context context;

    public String getInformationTabUrl(Context context) {
        return new SPFactory(context).getStringVale("sp_main_tab_information_URL", NetApiConfig.H5OVERVIEWZIXUN);
    }


    /**
     * 从服务端获取配置的URL
     */
    public void getUrlFromeServer4Information(Context context) {
        // Taking the application context keeps the pending callback from holding an Activity after
        // it closes.
        this.context = context.getApplicationContext();
        CommonServerApi commonServerApi = new CommonServerApi();
        commonServerApi.getConfigInfoFromCenter("app.information", "tabUrl")
                .subscribe(new TradeSubscriber<ConfigBean>() {
                    @Override
                    public void call(ConfigBean bean) {
                        // Only a non-null confValue overwrites the cache; a failed request or
                        // empty result leaves the previous URL in place.
                        if (bean != null && bean.getConfig() != null && bean.getConfig().getConfValue() != null) {
                            new SPFactory(AppUrlManger.this.context).setValue("sp_main_tab_information_URL", bean.getConfig().getConfValue());
                        }
                    }

                    @Override
                    public void fail(FailResponse failResponse) {
                    }
                });
    }
}
