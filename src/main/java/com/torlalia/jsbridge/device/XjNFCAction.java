/*
 * Reads an NFC card's ID from an incoming intent and sends it to the web page as {"id": ...}
 * through the stored JS interface and callback name. init must run before checkCard or
 * enableForegroundDispatch, because both use the stored interface.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.torlalia.jsbridge.utils.NfcUtils;
import com.torlalia.jsbridge.x5client.X5JsInterface;

public class XjNFCAction extends NFCAction {

    private X5JsInterface jsInterface;
    private String callBack;

    @Override
    public void checkCard(Intent intent) {
        // A read or send failure is only printed; the page receives nothing.
        try{
            String cardId=NfcUtils.readNFCId(intent);
            JSONObject reObj = new JSONObject();
            reObj.put("id",cardId);
            jsInterface.callBackHtmlVaule(callBack,reObj);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void init(X5JsInterface x5JsInterface, String callBack) {
        this.callBack =callBack;
        this.jsInterface = x5JsInterface;
    }

    @Override
    public Object read(Object... objs) {
        return null;
    }

    @Override
    public void wite(Object... objs) {

    }

    @Override
    public void enableForegroundDispatch() {
        NfcUtils.enableForegroundDispatch(jsInterface.getmActivity());
    }

    @Override
    public void closeNfc() {

    }
}
