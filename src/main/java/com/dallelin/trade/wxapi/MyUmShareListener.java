/*
 * Share listener for the Umeng social SDK. It logs share start and error and shows toasts for
 * cancellation and for errors carrying a marked message. Toasts go through a Handler: each message
 * carries its text in obj and is posted 200 ms late, and handleMessage shows it with the context
 * from the constructor.
 */
package com.dallelin.trade.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

public class MyUmShareListener implements UMShareListener {

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread constructing the
     * listener; it shows every message regardless of its what value.
     */
    private Handler hanlde = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(null != msg) {
                String obj = (String) msg.obj;
                ToastUtils.showS(context,obj) ;
            }
        }
    };

    private Context context;

    public MyUmShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A successful share shows no toast and writes no log.
        String share_media1 = share_media.toString();

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtil.d("分享开始",share_media.toString());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtil.d("分享错误",share_media.toString());
        // A null throwable stops here, after the log line.
        if(null == throwable) {
            return;
        }
        String message = throwable.getMessage();
        // Only messages containing the marker are shown; 5 is the marker's length in characters,
        // so "X错误信息：timeout" toasts "timeout".
        if(StringUtil.isNotEmpty(message) && message.contains("错误信息：")) {
            int i = message.indexOf("错误信息：");
            String substring = message.substring(i + 5);
            // A marker at the very end leaves an empty remainder and no toast.
            if(StringUtil.isNotEmpty(substring)) {
                Message message1 = new Message();
                message1.obj = substring;
                message1.what = 1;
                hanlde.sendMessageDelayed(message1,200);
            }
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Message message = new Message();
        message.obj = "分享取消";
        message.what = 2;
        // The what value only labels the message; handleMessage does not read it.
        hanlde.sendMessageDelayed(message,200);
    }
}
