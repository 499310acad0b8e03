/*
 * Empty subclass that adds no behaviour to its Umeng WeChat callback parent.
 */
package com.dallelin.trade.uat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    
}
