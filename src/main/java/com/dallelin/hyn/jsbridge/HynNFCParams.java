/*
 * Serializable holder for one NFC request from the page. The channel selects the card back end,
 * the read and load JSON strings carry the request bodies, the order id and token are used only by
 * the channel 1/2 recharge, and jsCallBack and url override the default callback and service
 * address.
 */
package com.dallelin.hyn.jsbridge;

import java.io.Serializable;

/**
 * Plain getters and setters with no checks; a null url or jsCallBack falls back to the defaults in
 * HynNFCAction.
 */
public class HynNFCParams implements Serializable {
    /**
     * Unset, this is 0, which matches no channel, so nothing happens and no callback is sent.
     */
    private int g_channel;//卡片渠道(1、2: TXCN读写, 3: XF读写)
    private String g_uid;//用户id(nfc充值)
    private String g_charge_order_id;//订单id(nfc充值)
    private String g_charge_token;//订单token(nfc充值)
    private String readReqJSONStr;// 读卡请求订单json(nfc充值)
    private String loadReqJSONStr;// 充值订单json(nfc充值)

    private String jsCallBack;//网页js回调
    /**
     * Used as is when set; when null, the service address is built from the trade.server property.
     */
    private String url;//充值服务url

    public String getReadReqJSONStr() {
        return readReqJSONStr;
    }

    public void setReadReqJSONStr(String readReqJSONStr) {
        this.readReqJSONStr = readReqJSONStr;
    }

    public String getLoadReqJSONStr() {
        return loadReqJSONStr;
    }

    public void setLoadReqJSONStr(String loadReqJSONStr) {
        this.loadReqJSONStr = loadReqJSONStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsCallBack() {
        return jsCallBack;
    }

    public void setJsCallBack(String jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    public String getG_charge_token() {
        return g_charge_token;
    }

    public void setG_charge_token(String g_charge_token) {
        this.g_charge_token = g_charge_token;
    }

    public String getG_charge_order_id() {
        return g_charge_order_id;
    }

    public void setG_charge_order_id(String g_charge_order_id) {
        this.g_charge_order_id = g_charge_order_id;
    }

    public String getG_uid() {
        return g_uid;
    }

    public void setG_uid(String g_uid) {
        this.g_uid = g_uid;
    }

    public int getG_channel() {
        return g_channel;
    }

    public void setG_channel(int g_channel) {
        this.g_channel = g_channel;
    }
}
