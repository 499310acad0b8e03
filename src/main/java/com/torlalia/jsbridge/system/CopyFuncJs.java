/*
 * Copies the "text" field of the JSON parameter to the system clipboard, obtained through the
 * bridge activity, and answers the page callback with success, or with a failure message when the
 * text is empty.
 */
package com.torlalia.jsbridge.system;

import android.content.Context;
import android.text.ClipboardManager;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.dallelin.utils.StringUtil;

import org.json.JSONObject;

public class CopyFuncJs extends BaseNativeJsFunc {


    @Override
    public void process(String param) {
        try {
            JSONObject obj = new JSONObject(param);
            // optString yields an empty string for a missing key, so absent and empty text both
            // take the failure branch.
            String text = obj.optString("text");
            if (StringUtil.isNotEmpty(text)) {

                ClipboardManager cm = (ClipboardManager) getJsBridge().getmActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());
            }else {
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("内容为空"));
            }
        } catch (Exception e) {
        }
    }

}
