/*
 * Opens a URL chosen on the IP entry screen in the trade web view. enterWebView first lets
 * UriUtils.addTmpTokenParam add a temporary token parameter. In the callback it sets cookies for
 * the processed URL's scheme and host from the current user's token and authentication values. It
 * then starts TradeX5WebView4BuisActivity with the processed URL in its bundle.
 */
package com.dallelin.tradeJsBridge;

import android.content.Intent;
import android.net.Uri;

import com.torlalia.jsbridge.IpActivity;
import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.torlalia.jsbridge.x5client.X5WebViewUtils;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.utils.UriUtils;

/**
 * 使用ip地址访问网页
 */

public class TradeIpActivity extends IpActivity {

    @Override
    public void enterWebView(String url) {
        // All later work waits for the listener, so nothing opens until UriUtils delivers the
        // processed URL.
        UriUtils.addTmpTokenParam(url, new UriUtils.TmpTokenListener() {
            @Override
            public void resultUrl(String dealUrl) {
                Uri uri = Uri.parse(dealUrl);
                // Cookies target scheme and host only, without port or path, and are set before
                // the activity starts.
                X5WebViewUtils.setCookise(TradeIpActivity.this,uri.getScheme() +
                                                        "://" + uri.getHost(),
                                          UserManger.getInstance().getToken(),UserManger
                                                  .getInstance().getAuthenticationBean()
                                                  .getEnnUnifiedAuthorization(),UserManger
                                                  .getInstance().getAuthenticationBean()
                                                  .getEnnUnifiedCsrfToken());
                Intent intentToX5 = new Intent();
                intentToX5.setClass(TradeIpActivity.this, TradeX5WebView4BuisActivity.class);
                // The processed URL is the second argument, with the first left empty, title flag
                // true, source 0, empty JSON and the three trailing flags false.
                intentToX5.putExtras(X5WebViewActivity.getMyBundle("",dealUrl,true,0,"",
                                                                   false,false,false));
                startActivity(intentToX5);
            }
        });
    }
}
