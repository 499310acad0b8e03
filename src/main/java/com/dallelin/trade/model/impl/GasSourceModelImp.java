/*
 * Loads the country-grouped gas sources once, starting the request in the constructor, and keeps
 * them in areaList for later reads. The constructor's listener receives allAreaListCallBack when
 * the data arrives, or onFinishFail with an empty event type on error, and isGetHttp stays true
 * while the request is pending. getAllAreaList can put a made-up "不限" group first and remembers
 * that choice, and getGasSourceEntity indexes that same list so positions match what was shown.
 * Until the response lands areaList is empty, so reads give nothing or only "不限".
 */
package com.dallelin.trade.model.impl;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.gasSource.GasSourceAddrEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.model.api.GasSourceModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.common.CountryGasResourceBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 按国家分组的标准气源，创建时向服务端请求一次
 */
public class GasSourceModelImp implements GasSourceModel {

    private Context cx;
    private onDataCompletedListener listener;
    private List<GasSourceAddrEntity> areaList = new ArrayList<>();
    /**
     * True from the start of the request until either callback runs; it is never reset by anything
     * else.
     */
    private boolean isGetHttp;
    /**
     * Written only by getAllAreaList and false by default, so getGasSourceEntity called first
     * indexes the list without "不限".
     */
    private boolean isUnlimitedUsed;

    public GasSourceModelImp(Context cx, onDataCompletedListener listener) {
        this.cx = cx;
        this.listener = listener;
        // The request starts in the constructor, so the response callbacks use the listener passed
        // here, not the one given to getGasSourceEntity.
        getDataFromServer();
    }

    /**
     * 是否正在请求气源
     */
    public boolean isGetHttp() {
        return isGetHttp;
    }

    private void getDataFromServer() {
        isGetHttp = true;
        MyRequestDispatch.excute(new PublishOrderServerApi().getGasResource(), new TradeSubscriber<CountryGasResourceBean>() {
            @Override
            public void call(CountryGasResourceBean bean) {
                isGetHttp = false;
                // A null source list becomes an empty list so later reads never get null;
                // otherwise the server's list replaces areaList as a whole.
                areaList = bean.getSourceList() == null ? new ArrayList<GasSourceAddrEntity>() : bean.getSourceList();
                if (listener != null) {
                    listener.allAreaListCallBack();
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                isGetHttp = false;
                if (listener != null) {
                    listener.onFinishFail("", failResponse.getFailMsg());
                }
            }
        });
    }

    /**
     * @param isUnlimitedUsed 是否在最前面加上"不限"
     */
    @Override
    public List<GasSourceAddrEntity> getAllAreaList(boolean isUnlimitedUsed) {
        this.isUnlimitedUsed = isUnlimitedUsed;
        if (!isUnlimitedUsed) {
            return areaList;
        }
        // A new outer list is built on each call, so adding to it leaves areaList alone, though
        // the groups inside are the same objects; e.g. three areas give four entries with "不限" at
        // index 0.
        List<GasSourceAddrEntity> list = new ArrayList<>();
        GasSourceAddrEntity unlimited = new GasSourceAddrEntity();
        // The "不限" group and its single source use empty codes, which set them apart from real
        // entries.
        unlimited.setCountryCode("");
        unlimited.setCountryCodeName("不限");
        GasResouceEntity all = new GasResouceEntity();
        all.setSourceId("");
        all.setSourceName("不限");
        List<GasResouceEntity> children = new ArrayList<>();
        children.add(all);
        unlimited.setList(children);
        list.add(unlimited);
        list.addAll(areaList);
        return list;
    }

    @Override
    public void getGasSourceEntity(int position, onDataCompletedListener listener) {
        // The position is that of the groups shown, which start with "不限" when it is used.
        List<GasSourceAddrEntity> shown = getAllAreaList(isUnlimitedUsed);
        // With "不限" and three areas the valid positions are 0 to 3; 4 or -1 fail with "暂无气源".
        // Before data arrives only position 0 works, and only when "不限" is used.
        if (position < 0 || position >= shown.size()) {
            if (listener != null) {
                listener.onFinishFail("", "暂无气源");
            }
            return;
        }
        GasSourceAddrEntity entity = shown.get(position);
        if (listener != null) {
            // The event type passed is the group's area code, and isLastOrFisrt is always true
            // because the whole group is sent in one call.
            listener.onFinishSuceess(entity.getAreaCode(), entity.getList(), true);
        }
    }
}
