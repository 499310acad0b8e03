/*
 * Turns a tap on a push notification into an in-app action. onCreate shows an empty TextView and
 * calls handleOpenClick, which reads the payload from the launch intent's data URI or, failing
 * that, from the "JMessageExtra" string extra. A deep-link payload yields its decoded extras as
 * the skip type, and any other payload is parsed as JSON for message id, delivery channel and
 * extras. The skip type goes to MsgUtils.startPushMsgAction, the open is reported to JPush only
 * when a message id was found, and the activity then finishes.
 */
package com.dallelin.trade.activity.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushOpenClickActivity extends Activity {

    private TextView mTextView;

    private static final String TAG = "OpenClickActivity";

    //消息Id
    private static final String KEY_MSGID = "msg_id";
    //该通知的下发通道
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    //通知标题
    private static final String KEY_TITLE = "n_title";
    //通知内容
    private static final String KEY_CONTENT = "n_content";
    //通知附加字段
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mTextView = new TextView(this);
        setContentView(mTextView);

        handleOpenClick();

    }

    /**
     * 处理点击事件
     */
    private void handleOpenClick() {
        LogUtil.i("用户点击打开了通知");

        //获取SMSG内容
        String smsmsg = null;

        if (getIntent().getData() != null) {
            smsmsg = getIntent().getData().toString();
        }
        // The extra is read only when the data URI is absent or empty, so a URI wins when both
        // exist.
        if (TextUtils.isEmpty(smsmsg) && getIntent().getExtras() != null)
            smsmsg = getIntent().getExtras().getString("JMessageExtra");

        LogUtil.i("msg content is " + smsmsg);
        // With no payload there is nothing to dispatch or report, so the method returns before any
        // parsing.
        if (TextUtils.isEmpty(smsmsg)) {
            return;
        }

        String msgId = "";
        String skiptype = "";
        byte whichPushSDK = 0;
        JSONObject jsonObject;
        try {
            // Deep-link payloads are not JSON. Only the decoded part after the link and "extras=" is
            // passed on as the skip type, and msgId stays empty.
            if (smsmsg.contains("torlalia://com.dallelin.trade/open?")) {
                skiptype = java.net.URLDecoder.decode(smsmsg.substring("torlalia://com.dallelin.trade/open?extras=".length()));
            } else {
                jsonObject = new JSONObject(smsmsg);
                msgId = jsonObject.optString(KEY_MSGID);
                // A missing rom_type yields 0, and the int is narrowed to a byte for the JPush
                // report.
                whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                skiptype = jsonObject.optString(KEY_EXTRAS);
            }
            MsgUtils.startPushMsgAction(this, skiptype);

            if (StringUtil.isNotEmpty(msgId)) {
                // Deep-link payloads never reach this call because their msgId stays empty; the
                // raw payload string is passed along with the id and channel.
                JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK, smsmsg);
            }

        } catch (JSONException e) {
            LogUtil.i("parse notification error");
        }
        // Reached both after a successful dispatch and after a caught JSONException.
        finish();
    }

    /**
     * Maps the channel byte to a name; code 7 and any other unlisted value keep the default
     * "jpush".
     */
    private String getPushSDKName(byte whichPushSDK) {
        String name = "jpush";
        switch (whichPushSDK) {
            case 0: name = "jpush";break;
            case 1: name = "xiaomi";break;
            case 2: name = "huawei";break;
            case 3: name = "meizu";break;
            case 8: name = "fcm";break;
            case 4: name = "oppo";break;
            case 5: name = "vivo";break;
            case 6: name = "asus";break;
            default:break;
        }
        return name;
    }
}
