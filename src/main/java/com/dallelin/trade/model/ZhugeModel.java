/*
 * Builds analytics events and only writes each one to the debug log, tagged with the current user
 * and an init marker. Each public method picks an event name and property keys from ZhugeConstance
 * and hands them to track, which pairs the varargs into a JSONObject. initZhuge and identifyUser
 * set the static state that every later log line prints, so events sent before them show "(未初始化)"
 * and user=null. modifyUrl stands apart: it appends a from query parameter to a URL.
 */
package com.dallelin.trade.model;

import android.content.Context;
import android.net.Uri;

import com.dallelin.trade.manger.ZhugeConstance;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import org.json.JSONObject;

/**
 * 诸葛统计：事件名与属性取自 ZhugeConstance；没有统计SDK时事件写入日志。
 */
public class ZhugeModel {

    private static final String TAG = "zhuge";
    /**
     * Set to true only by initZhuge and never reset, so it marks whether that call has happened at
     * least once in the process.
     */
    private static boolean isInit;
    /**
     * Last user passed to identifyUser; null until then, which the log prints as "user=null".
     */
    private static String userId;

    public static void initZhuge(Context context) {
        isInit = true;
        track(context, ZhugeConstance.ENEVNT_OPEN_APP, ZhugeConstance.PARAMS_OPEN_APP, ZhugeConstance.VALUES_APP);
    }

    /**
     * 登录后标识用户
     */
    public static void identifyUser(Context context, String user, boolean isPwdLogin) {
        userId = user;
        // The boolean picks the login-type value: true gives the password constant, false the SMS
        // constant.
        track(context, ZhugeConstance.ENEVNT_LOGIN_APP, ZhugeConstance.PRAMS_LOGIN_TYPE,
                isPwdLogin ? ZhugeConstance.VALUES_LOGIN_TYPE_PWD : ZhugeConstance.VALUES_LOGIN_TYPE_SMS);
    }

    public static void clickMainMenu(Context context, String menuName) {
        track(context, ZhugeConstance.ENENT_CLICK_MAIN_PAGE_MAIN_MENU, ZhugeConstance.PARAMS_MENU, menuName);
    }

    public static void clickBottmMenu(Context context, String menuName) {
        track(context, ZhugeConstance.ENENT_CLICK_MAIN_PAGE_BOTTOM_MENU, ZhugeConstance.PARAMS_MENU, menuName);
    }

    public static void clickEnterCard(Context context, String cardName, String cardType, String from) {
        track(context, ZhugeConstance.ENENT_CLICK_ENTER_CARD, ZhugeConstance.PARAMS_CARD_NAME, cardName,
                ZhugeConstance.PARAMS_CARD, cardType, ZhugeConstance.PARAMS_CARD_FROM, from);
    }

    public static void clickGoodsDetail(Context context, String cardType) {
        track(context, ZhugeConstance.ENENT_CLICK_ENTER_GOODS_DETAIL, ZhugeConstance.PARAMS_CARD, cardType);
    }

    public static void clickShareBtn(Context context, String event) {
        track(context, event, ZhugeConstance.PARAMS_CARD_FROM, ZhugeConstance.SHARE_FROM_ANNUAL_ACCOUNT);
    }

    /**
     * 页面加载耗时（毫秒）
     */
    public static void renderingTime(Context context, String pageName, String url, long start, long end) {
        // The page name goes under the menu key, and time is end - start as a decimal string, e.g.
        // start 1000 and end 1350 log "350"; nothing checks the order, so a negative value is
        // logged as is.
        track(context, ZhugeConstance.ENENT_URL_VELOCITY, ZhugeConstance.PARAMS_MENU, pageName, "url", url, "time", String.valueOf(end - start));
    }

    /**
     * 给页面地址加上来源参数 from
     */
    public static String modifyUrl(String url, String from) {
        // A null or empty url, or an empty from, returns url unchanged, so callers can pass an
        // optional source.
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(from)) {
            return url;
        }
        // "page" with from "home" gives "page?from=home", and "page?x=1" gives
        // "page?x=1&from=home"; only from is encoded, the url is used exactly as given.
        return url + (url.contains("?") ? "&" : "?") + "from=" + Uri.encode(from);
    }

    private static void track(Context context, String event, String... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            // Arguments are read as key, value, key, value; the i + 1 bound drops an unpaired last
            // key, so three arguments give one property.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // A repeated key overwrites the earlier value, because JSONObject.put replaces the
                // mapping.
                properties.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, (isInit ? "" : "(未初始化)") + "user=" + userId + " event=" + event + " " + properties);
    }
}
