/*
 * Keeps one state machine for the push alias. login or logout records the wanted state and asks
 * for the current alias, and the receiver feeds each result back into the next method here. The
 * sequence constants tell the receiver which step a result belongs to. The shared state is the
 * context, the target alias, the login flag and the retry count, all held on the single instance.
 */
package com.dallelin.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import static com.dallelin.receiver.DallelinJpushMessageReceiver.DELETEALISEFORLOGIN;
import static com.dallelin.receiver.DallelinJpushMessageReceiver.GETALIASSEQ4LOGINOUT;
import static com.dallelin.receiver.DallelinJpushMessageReceiver.GETALIASSEQFORLOGIN;
import static com.dallelin.receiver.DallelinJpushMessageReceiver.LOGINOUTSEQ;
import static com.dallelin.receiver.DallelinJpushMessageReceiver.LOGINSEQ;

/**
 * Binds the push alias to the logged-in account and removes it on logout. Each step is an alias
 * call whose result comes back through DallelinJpushMessageReceiver, which calls the next step here.
 */
public class JPushLogin {

    /**
     * Retries allowed per login or logout; the counter resets on each new state and on success.
     */
    private static final int MAX_RETRY = 3;
    private static JPushLogin instance;
    private Context context;
    private String aliasName;
    private boolean isLogin;
    private int retry;

    private JPushLogin() {
    }

    public static synchronized JPushLogin getInstance() {
        if (instance == null) {
            instance = new JPushLogin();
        }
        return instance;
    }

    /**
     * Login binds the given alias, after reading the one the device has; logout reads the alias
     * and then deletes it.
     */
    public void login(Context context, String alias) {
        // Uses the application context, so the singleton never holds an activity; later steps
        // reuse this field.
        this.context = context.getApplicationContext();
        aliasName = alias;
        // Resets retry, so a new login gets a full set of retries.
        setIsLogin(true);
        JPushInterface.getAlias(this.context, GETALIASSEQFORLOGIN);
    }

    public void logout(Context context) {
        this.context = context.getApplicationContext();
        setIsLogin(false);
        JPushInterface.getAlias(this.context, GETALIASSEQ4LOGINOUT);
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
        retry = 0;
    }

    /**
     * Another account's alias is deleted first (DELETEALISEFORLOGIN leads back to setAliasName);
     * the own alias is already bound.
     */
    public void checkAlias4Login(String alias) {
        // For example, if the device holds alias A and the target is B, A is deleted first, and
        // then setAliasName binds B.
        if (TextUtils.isEmpty(alias)) {
            setAliasName();
        } else if (alias.equals(aliasName)) {
            loginSuccess();
        } else {
            JPushInterface.deleteAlias(context, DELETEALISEFORLOGIN);
        }
    }

    public void setAliasName() {
        // Skipped if a logout started in the meantime or the alias is empty, so a late result
        // cannot rebind after logout.
        if (isLogin && !TextUtils.isEmpty(aliasName)) {
            JPushInterface.setAlias(context, LOGINSEQ, aliasName);
        }
    }

    public void deletAlias(String alias) {
        JPushInterface.deleteAlias(context, LOGINOUTSEQ);
    }

    public void loginSuccess() {
        retry = 0;
    }

    /**
     * Repeats the failed step of the current state, at most MAX_RETRY times.
     */
    public void relogin() {
        // Post-increment: calls made with retry at 0, 1 and 2 go ahead, and the fourth call, with
        // retry at 3, stops. A null context means login or logout never ran.
        if (context == null || retry++ >= MAX_RETRY) {
            return;
        }
        if (isLogin) {
            setAliasName();
        } else {
            JPushInterface.deleteAlias(context, LOGINOUTSEQ);
        }
    }
}
