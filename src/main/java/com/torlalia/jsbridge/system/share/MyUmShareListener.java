/*
 * Receives Umeng share callbacks and shows the user a short Toast on failure or cancel. onError
 * takes the text that follows a marker in the throwable's message, and onCancel uses fixed text.
 * Both send the text to an internal Handler with a 200 ms delay. That Handler shows whatever
 * String is in msg.obj, whatever the what code. Start is only logged, and a successful result
 * shows nothing.
 */
package com.torlalia.jsbridge.system.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

public class MyUmShareListener implements UMShareListener {
    private Context context;

    public MyUmShareListener(Context context) {
        this.context = context;
    }

    /**
     * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this listener, and the Toasts run there.
     */
    private Handler hanlde = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                String msgStr = (String) msg.obj;
                Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 分享开始的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtil.d("分享开始", platform.toString());
    }

    /**
     * 分享成功的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
    //分享成功走这个方法

        platform.toString();
    }

    /**
     * 分享失败的回调
     *
     * @param platform 平台类型
     * @param t        错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        LogUtil.d("分享错误", platform.toString());
        if(t == null) {
            return;
        }
        String msgInfo = t.getMessage();
        // Only a message containing the marker produces a Toast. The first substring keeps the
        // text from the marker on, and the second drops the marker itself, so "code 2,
        // 错误信息：denied" leaves "denied".
        if(StringUtil.isNotEmpty(msgInfo) && msgInfo.contains("错误信息：")){
            msgInfo = msgInfo.substring(msgInfo.indexOf("错误信息："));
            msgInfo = msgInfo.substring("错误信息：".length());
            if(StringUtil.isNotEmpty(msgInfo)) {
                Message message = new Message();
                message.obj = msgInfo;
                message.what = 1;
                hanlde.sendMessageDelayed(message, 200);
            }
        }

    }

    /**
     * 分享取消的回调
     *
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {

        Message message = new Message();
        message.obj = "分享取消";
        message.what = 2;
        hanlde.sendMessageDelayed(message, 200);

    }
}
