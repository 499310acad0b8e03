/*
 * Keeps a local copy of the area code list in shared preferences, fetched from the server in
 * increments keyed by an update time. getAreaCodeFromServer sends the stored time, which is empty
 * on first use, and on success stores the whole returned list as JSON, followed by the time the
 * server returned. getAllAreaCode reads that JSON back, so it only has data after a successful
 * fetch.
 */
package com.dallelin.trade.model;

import android.content.Context;

import com.google.gson.Gson;
import com.li.network.http.Parser.JsonParser;
import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.local.area.AreaListBean;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.SPFactory;
import com.dallelin.utils.StringUtil;

public class AreaCodeModel {

    /**
     * Preference keys for the cached list and its update time.
     */
    private static String ALL_AREA_CODE = "allAreaCode";
    private static String LAST_UPDATE_TIME = "lastUpdateTime";
    private static AreaCodeModel areaCodeModel;

    private AreaCodeModel() {
    }

    public synchronized static AreaCodeModel getInstance() {
        if (areaCodeModel == null) {
            areaCodeModel = new AreaCodeModel();
        }
        return areaCodeModel;
    }

    public void getAreaCodeFromServer(final Context context) {
        new CommonServerApi().getAreaCode(getLastUpdateTime(context)).subscribe(new TradeSubscriber<AreaListBean>() {

            @Override
            public void call(AreaListBean data) {
                // The list is saved before the time, so the stored time moves forward only after
                // its list has been written.
                saveAreaCode(context, data);
                saveLastUpdateTime(context, data.getLastUpdateTime());
            }

            @Override
            public void fail(FailResponse response) {

            }
        });
    }

    public AreaListBean getAllAreaCode(Context context) {
        String value = new SPFactory(context).getStringVale(ALL_AREA_CODE, "");
        AreaListBean areaListBean = null;
        // Returns null when nothing is cached or the stored value is empty, so callers must check
        // for null.
        if (StringUtil.isNotEmpty(value)) {
            areaListBean = JsonParser.getInstance().parser2javaBean(value, AreaListBean.class);
        }
        return areaListBean;
    }

    private void saveAreaCode(Context context, AreaListBean areaListBean) {
        SPFactory spFactory = new SPFactory(context);
        spFactory.setValue(ALL_AREA_CODE, new Gson().toJson(areaListBean));
    }

    private void saveLastUpdateTime(Context context, String lastUpdateTime) {
        SPFactory spFactory = new SPFactory(context);
        spFactory.setValue(LAST_UPDATE_TIME, lastUpdateTime);
    }

    private String getLastUpdateTime(Context context) {
        SPFactory spFactory = new SPFactory(context);
        return spFactory.getStringVale(LAST_UPDATE_TIME, "");
    }
}
