/*
 * Activity that receives WeChat SDK callbacks through the intent it is started or restarted with.
 * onCreate and onNewIntent both create the shared WxApi API if it is still null, then pass the
 * intent to it with this activity as handler, which leads to onReq or onResp. A show-message
 * request from WeChat forwards its extension data to MsgUtils.startPushMsgAction; each request and
 * each response then finishes the activity.
 */
package com.dallelin.trade.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.dallelin.share.WxApi;
import com.dallelin.trade.ApplictaionConfig;
import com.dallelin.trade.utils.MsgUtils;

/**
 * 微信分享的回调 WXEntryActivity
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Repeated in both entry points so handleIntent is never called on a null API, whichever
        // one runs first.
        if(WxApi.getInstance().getApi() == null) {
            WxApi.getInstance().init(getApplicationContext(), "YOUR_WX_APP_ID", ApplictaionConfig.isCheckSignature(getApplicationContext()));
        }
        WxApi.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(WxApi.getInstance().getApi() == null) {
            WxApi.getInstance().init(getApplicationContext(), "YOUR_WX_APP_ID", ApplictaionConfig.isCheckSignature(getApplicationContext()));
        }
        WxApi.getInstance().getApi().handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq req) {
        // 4: 从微信展示消息的请求
        if(req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            // The command type and instanceof checks just above guard this cast; other requests go
            // straight to finish.
            ShowMessageFromWX.Req wxReq = (ShowMessageFromWX.Req)req;
            MsgUtils.startPushMsgAction(WXEntryActivity.this,wxReq.message.messageExt);
        }
        // Runs for every request, forwarded or not, so the activity closes after handling.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
