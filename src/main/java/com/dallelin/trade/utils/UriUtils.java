/*
 * Appends sign-in query parameters to web page addresses, reading credentials from the shared
 * UserManger instance. join picks the separator, and getWorkBenchOpenUrl builds on
 * getWorkBenchUrl. addTmpTokenParam fetches a token from the server and delivers the final address
 * asynchronously through TmpTokenListener.
 */
package com.dallelin.trade.utils;

import android.net.Uri;

import com.renladex.response.FailResponse;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.tradeJsBridge.bean.TmpTokenBean;
import com.dallelin.utils.StringUtil;

/**
 * 给H5地址加上登录认证参数
 */
public class UriUtils {

    private static String join(String url) {
        // Adds the right separator: "page" becomes "page?" and "page?a=1" becomes "page?a=1&", so
        // the caller can append key=value directly.
        return url + (url.contains("?") ? "&" : "?");
    }

    /**
     * 工作台地址：加上租户和授权码 authTenantId、authCode
     */
    public static String getWorkBenchUrl(String url) {
        if (StringUtil.isEmpty(url) || !UserManger.getInstance().isLogin()) {
            return url;
        }
        AuthenticationBean bean = UserManger.getInstance().getAuthenticationBean();
        return join(url) + "isLink=true&authTenantId=" + StringUtil.parseEmpty(bean.getTenantId(), "")
                + "&authCode=" + StringUtil.parseEmpty(bean.getGrantCode(), "");
    }

    /**
     * 工作台打开的页面：认证参数加上来源参数 fromKey=fromValue
     */
    public static String getWorkBenchOpenUrl(String url, String fromKey, String fromValue) {
        String result = getWorkBenchUrl(url);
        if (StringUtil.isNotEmpty(result) && StringUtil.isNotEmpty(fromKey)) {
            // Only fromValue is URI-encoded; fromKey goes in as given. When fromKey is empty, the
            // plain workbench address is returned.
            result = join(result) + fromKey + "=" + Uri.encode(fromValue == null ? "" : fromValue);
        }
        return result;
    }

    /**
     * 加上统一认证令牌 ennUnifiedAuthorization、ennUnifiedCsrfToken
     */
    public static String modifyAuthUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        // Unlike the workbench methods, this one does not check the login state before reading the
        // authentication bean.
        AuthenticationBean bean = UserManger.getInstance().getAuthenticationBean();
        return join(url) + "ennUnifiedAuthorization=" + StringUtil.parseEmpty(bean.getEnnUnifiedAuthorization(), "")
                + "&ennUnifiedCsrfToken=" + StringUtil.parseEmpty(bean.getEnnUnifiedCsrfToken(), "");
    }

    /**
     * 临时token方案：登录时向服务端取 tmpToken 加到地址上；未登录或获取失败时返回原地址
     */
    public static void addTmpTokenParam(final String url, final TmpTokenListener listener) {
        if (StringUtil.isEmpty(url) || !UserManger.getInstance().isLogin()) {
            // Every branch in this method ends in exactly one resultUrl call, so listener must not
            // be null.
            listener.resultUrl(url);
            return;
        }
        new CommonServerApi().getTmpTokenBean().subscribe(new TradeSubscriber<TmpTokenBean>() {
            @Override
            public void call(TmpTokenBean tmpTokenBean) {
                if (tmpTokenBean != null && StringUtil.isNotEmpty(tmpTokenBean.getTmpToken())) {
                    // The token is appended exactly as the server returned it, without encoding.
                    listener.resultUrl(join(url) + "tmpToken=" + tmpTokenBean.getTmpToken());
                } else {
                    listener.resultUrl(url);
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                listener.resultUrl(url);
            }
        });
    }

    public interface TmpTokenListener {
        void resultUrl(String url);
    }
}
