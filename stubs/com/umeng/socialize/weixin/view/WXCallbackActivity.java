// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the WeChat callback activity, an
// IWXAPIEventHandler of the served WeChat SDK whose callbacks do nothing until the app overrides them.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Unlike Umeng's, hands the intent to no WeChat handler, so nothing here calls onReq or
     * onResp.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
