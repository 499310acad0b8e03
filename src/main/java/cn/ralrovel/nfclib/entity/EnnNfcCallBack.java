/*
 * Abstract listener for an NFC card top-up flow. It has six abstract result methods that a
 * subclass must implement, and the rest are optional hooks. The onRequest* hooks take a request
 * body and a header map and return a String, and by default they hand the body back unchanged. The
 * void step hooks default to a single log line. Every default logs only when DebugConfig.isDebug()
 * is true, under the tag EnnNfcCallBack, so overriding a hook drops that log unless super is
 * called.
 */
package cn.ralrovel.nfclib.entity;

import android.util.Log;

import cn.ralrovel.nfc.DebugConfig;
import cn.ralrovel.nfclib.dtos.CardInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * nfc充值回调
 */
public abstract class EnnNfcCallBack {

    /**
     * 获取数据、读卡成功
     */
    public abstract void onReadSuccess(CardInfo data);

    /**
     * Android 请求后台充值rsa
     *
     * @param paramsBody 请求充值rsa必须参数
     * @param paramsHeader    请求充值rsa参数
     */
    public String onRequestParseCardInfo(String paramsBody, Map paramsHeader) {
        // Body and headers may carry request parameters, so they are written to the log only when
        // debug logging is on.
        if (DebugConfig.isDebug()) {
            // A null header map is printed as an empty map, because calling toString() on null
            // would throw.
            Log.d("EnnNfcCallBack", "onRequestParseCardInfo paramsBody:" + paramsBody + ",paramsHeader:" + (paramsHeader == null ? new HashMap() : paramsHeader).toString());
        }
        // The default result is the input body, unchanged; override this to return a different
        // String to whoever invoked the hook.
        return paramsBody;
    }

    /**
     * 获取充值顺序rsa结果
     */
    public void onReadSuccessOrder() {
        // Notification-only hook: the default just logs in debug mode and returns nothing, so
        // overriding it changes no data.
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onReadSuccessOrder" );
    }

    /**
     * 请求后台密钥认证
     */
    public String onRequestCardAuth(String paramsBody, Map paramsHeader) {
        // Same pass-through default as onRequestParseCardInfo: a debug log, then the body is
        // returned as is.
        if (DebugConfig.isDebug()) {
            Log.d("EnnNfcCallBack", "onRequestCardAuth paramsBody:" + paramsBody + ",paramsHeader:" + (paramsHeader == null ? new HashMap() : paramsHeader).toString());
        }
        return paramsBody;
    }


    /**
     * 校验卡-认证成功
     */
    public void onSuccessCardAuth() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onSuccessCardAuth" );
    }

    /**
     * 请求后台密码
     */
    public String onRequestCardToken(String paramsBody, Map paramsHeader) {
        if (DebugConfig.isDebug()) {
            Log.d("EnnNfcCallBack", "onRequestCardToken paramsBody:" + paramsBody + ",paramsHeader:" + (paramsHeader == null ? new HashMap() : paramsHeader).toString());
        }
        return paramsBody;
    }

    /**
     * 密钥认证成功
     */
    public void onSuccessCardToken() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onSuccessCardToken" );
    }


    /**
     * 获取完整卡信息
     */
    public abstract void onFinish(CardInfo data);

    /**
     * 请求服务器充值顺序hex
     */
    public String onRequestWriteCardOrder(String paramsBody, Map paramsHeader) {
        if (DebugConfig.isDebug()) {
            Log.d("EnnNfcCallBack", "onRequestWriteCardOrder paramsBody:" + paramsBody + ",paramsHeader:" + (paramsHeader == null ? new HashMap() : paramsHeader).toString());
        }
        return paramsBody;
    }

    /**
     * 请求服务器写卡完成上报
     */
    public String onRequestFinish(String paramsBody, Map paramsHeader) {
        if (DebugConfig.isDebug()) {
            Log.d("EnnNfcCallBack", "onRequestFinish paramsBody:" + paramsBody + ",paramsHeader:" + (paramsHeader == null ? new HashMap() : paramsHeader).toString());
        }
        return paramsBody;
    }

    /**
     * 充值成功，客户端与卡交互完成
     */
    public abstract void onWriteSuccess();

    /**
     * 充值顺序下发完成
     */
    public void onWriteOrderSuccess() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onWriteOrderSuccess" );
    }
    /**
     * 充值成功，获取交互结果
     */
    public abstract void onReadAfterWrite(CardInfo data);

    /**
     * 错误回调（逻辑处理错误）
     */
    public abstract void onError(ErrCode errCode);


    /**
     * 充值前读卡校验密码回调
     */
    public void onBeforeReadCardCheckPassword() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onBeforeReadCardCheckPassword" );
    }


    /**
     * Abstract and undocumented, yet every concrete subclass must implement it along with
     * onReadSuccess, onFinish, onWriteSuccess, onReadAfterWrite and onError.
     */
    public abstract void onReadBeforeWrite(CardInfo data);

    /**
     * 充值前读卡校验密码成功
     */
    public void onBeforeReadCardCheckPasswordSuccess() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onBeforeReadCardCheckPasswordSuccess" );
    }

    /**
     * 请求后台SSC2指令
     */
    public String onRequestSSC2(String paramsBody, Map paramsHeader) {
        // The log label names this hook, so the SSC2 request can be told apart from the other
        // pass-through requests in debug output.
        if (DebugConfig.isDebug()) {
            Log.d("EnnNfcCallBack", "onRequestSSC2 paramsBody:" + paramsBody + ",paramsHeader:" + (paramsHeader == null ? new HashMap() : paramsHeader).toString());
        }
        return paramsBody;
    }

    /**
     * 校验卡-公钥认证
     */
    public void onSuccessCardChallenge() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onSuccessCardChallenge" );
    }


    /**
     * SSC1返回
     */
    public void onSuccessCardSSC1() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onSuccessCardSSC1" );
    }

    /**
     * SSC2返回
     */
    public void onSuccessCardSSC2() {
        if (DebugConfig.isDebug()) Log.d("EnnNfcCallBack", "onSuccessCardSSC2" );
    }
}
