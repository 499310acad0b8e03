/*
 * Receives JPush callbacks. Alias operation results go to the JPushLogin singleton, routed by the
 * sequence number returned with each result and matched against the constants declared here. Login
 * and logout results either confirm success or trigger a relogin. Alias lookups lead to a delete,
 * an alias check or setting the alias, and a delete made during login is always followed by
 * setting the alias name. onCommandResult only logs the device token that a manufacturer push
 * channel reports.
 */
package com.dallelin.receiver;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dallelin.jpush.JPushLogin;
import com.dallelin.utils.LogUtil;

public class DallelinJpushMessageReceiver extends JPushMessageReceiver {
    /**
     * These values must equal the sequence numbers used when the alias operations are started,
     * since the branch is chosen only from the returned sequence. All five are distinct, so at
     * most one branch runs per result.
     */
    public static final int LOGINOUTSEQ = 1, LOGINSEQ = 0, GETALIASSEQ4LOGINOUT = 2;
    public static final int GETALIASSEQFORLOGIN = 3;
    public static final int DELETEALISEFORLOGIN = 4;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);

        if (jPushMessage.getSequence() == LOGINSEQ) {
            LogUtil.i("JPush", "login code=" + jPushMessage.getErrorCode());
            if (jPushMessage.getErrorCode() == 0) {
                LogUtil.i("JPush", "RegistrationID =" + JPushInterface.getRegistrationID(context));
                JPushLogin.getInstance().loginSuccess();
            } else {
                JPushLogin.getInstance().relogin();
            }
        }

        //删除别名
        if (jPushMessage.getSequence() == GETALIASSEQ4LOGINOUT) {
            // deletAlias is called whether or not the lookup succeeded, with an empty string when
            // the alias could not be read.
            if (jPushMessage.getErrorCode() == 0) {
                JPushLogin.getInstance().deletAlias(jPushMessage.getAlias());
            } else {
                JPushLogin.getInstance().deletAlias("");
            }
        }

        //注销推送
        if (jPushMessage.getSequence() == LOGINOUTSEQ) {
            LogUtil.i("JPush", "loginOut code=" + jPushMessage.getErrorCode());
            // A nonzero code triggers relogin and zero calls loginSuccess, the same handling as
            // the login branch.
            if (jPushMessage.getErrorCode() != 0) {
                JPushLogin.getInstance().relogin();
            } else {
                JPushLogin.getInstance().loginSuccess();
            }
        }

        //登录之后的动作
        if (jPushMessage.getSequence() == GETALIASSEQFORLOGIN) {
            if (jPushMessage.getErrorCode() == 0) {
                // On success the alias that was read is passed on for checking; on failure the
                // alias is set directly.
                JPushLogin.getInstance().checkAlias4Login(jPushMessage.getAlias());
            }else {
                JPushLogin.getInstance().setAliasName();
            }
        }

        //登录之请求删除别名后的动作
        if (jPushMessage.getSequence() == DELETEALISEFORLOGIN) {
            LogUtil.i("JPush", "DELETEALISEFORLOGIN code=" + jPushMessage.getErrorCode());
            // setAliasName runs whatever the error code, so a failed delete does not stop the
            // login flow.
            JPushLogin.getInstance().setAliasName();
        }

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // Only command 10000 is handled; any other command is ignored.
        if (cmdMessage != null && cmdMessage.cmd == 10000) {
            String deviceToken = "";
            if (cmdMessage != null && cmdMessage.extra != null) {
                deviceToken = cmdMessage.extra.getString("token");
                String name = "";
                // The platform integer is mapped to a name for the log line only. 7 and any other
                // unlisted value fall to the default.
                switch (cmdMessage.extra.getInt("platform")) {
                    case 1:
                        name = "小米";
                        break;
                    case 2:
                        name = "华为";
                        break;
                    case 3:
                        name = "魅族";
                        break;
                    case 4:
                        name = "OPPO";
                        break;
                    case 5:
                        name = "VIVO";
                        break;
                    case 6:
                        name = "ASUS";
                        break;
                    case 8:
                        name = "FCM";
                        break;
                    default:
                        name = "unkown";
                }
                LogUtil.i("JPush", "获取到 " + name + " 的token:" + deviceToken);
            }
        }

    }
}
