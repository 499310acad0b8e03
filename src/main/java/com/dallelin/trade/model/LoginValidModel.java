/*
 * Static helpers that store per-account login timestamps and a login type in the shared
 * preferences file named after the app package. Each timestamp key is the prefix
 * sp_trade_login_time_ followed by an account, taken either from MutiAccountManger's last account
 * or from the phone passed in.
 */
package com.dallelin.trade.model;

import android.content.Context;

import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.SharePreferecesUtil;

/**
 * 登录有效性判断,登录方式
 */

public class LoginValidModel {

    /**
     * 保存登录时间
     *
     * @param context
     */
    public static void saveLoginTime(Context context) {
        // Stores the current time for the account that MutiAccountManger reports as last used.
        SharePreferecesUtil.putLong(context, context.getPackageName(), "sp_trade_login_time_" + MutiAccountManger.getInstance().getLastAccount(), DateUtil.getLongTimeForCurrent());
    }

    /**
     * 保存登录时间
     *
     * @param context
     */
    public static void saveLoginTime(Context context, String currentLoginPhone) {
        // Builds the same key form as the first overload but from the given phone, so both write
        // one entry when that phone is the last account.
        SharePreferecesUtil.putLong(context, context.getPackageName(), "sp_trade_login_time_" + currentLoginPhone, DateUtil.getLongTimeForCurrent());
    }

    /**
     * 取消登录时间
     */
    public static void cancelLoginTime(Context context) {
        //登录时间置为0
        SharePreferecesUtil.putLong(context, context.getPackageName(), "sp_trade_login_time_" + MutiAccountManger.getInstance().getLastAccount(), 0l);
    }

    /**
     * 保存登录方式
     */
    public static void saveLoginType(Context context, String loginType) {
        SharePreferecesUtil.putString(context, context.getPackageName(), "sp_trade_login_type", "1");
    }

    /**
     * 取登录方式
     */
    public static String getLoginType(Context context) {
        // Returns "1" when no type has been stored.
        return SharePreferecesUtil.getString(context, context.getPackageName(), "sp_trade_login_type", "1");
    }

    /**
     * 判断是否处于登录时间内
     *
     * @param context
     * @return true  有效状态
     */
    public static boolean isLoginValid(Context context, String loginPhone) {
        return true;
    }
}
