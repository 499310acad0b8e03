/*
 * Drives an NFC gas-card session for a host Activity: a handshake with the card and the server
 * (challenge, card auth, SSC1, SSC2, token), then a read, or a read followed by a server-built
 * write with an optional read-back and finish report. Each step starts an NFC call through
 * NfcApiAdapter or a POST on a ThreadPoolHolder worker, and reports its outcome as a Message to
 * the main-looper handler. The handler then runs the next step and calls the matching
 * EnnNfcCallBack method. Steps and worker threads share state held in fields such as clientData,
 * tokenRequestText, cardData, cardInfo, checkPin and operationType. Any failure posts what -1,
 * which clears the whole session through clearConnection before onError is called. Instances come
 * from EnnNfcToolsBuilder, whose build fills the server paths, flags, adapter and platform
 * resource id that the public constructor leaves unset.
 */
package cn.ralrovel.nfclib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.ralrovel.nfc.ApduCommands;
import cn.ralrovel.nfc.ApplicationHolder;
import cn.ralrovel.nfc.DebugConfig;
import cn.ralrovel.nfc.HttpUtils;
import cn.ralrovel.nfc.JsonUtils;
import cn.ralrovel.nfc.ThreadPoolHolder;
import cn.ralrovel.nfclib.dtos.CardInfo;
import cn.ralrovel.nfclib.entity.EnnNfcCallBack;
import cn.ralrovel.nfclib.entity.ErrCode;
import cn.ralrovel.nfclib.utils.NFCConnectionInterface;
import cn.ralrovel.nfclib.utils.NfcApiAdapter;
import cn.ralrovel.nfclib.utils.NfcCallBack;
import cn.ralrovel.nfclib.utils.NfcResult;
import cn.ralrovel.nfclib.utils.RSAUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 燃气卡读写工具类
 */
public class EnnNfcTools {

    /**
     * SDK版本
     */
    public final String sdkVersion = "Android_2.0.3";
    /**
     * SDK 版本备注
     */
    public final int sdkVersionRemark = 4;
    /**
     * 请求地址,只加到端口
     */
    public String url = null;
    /**
     * 卡片认证请求路径
     */
    public String authPath = null;
    /**
     * MAC 认证请求路径
     */
    public String authPathMac = null;
    /**
     * 扩展认证请求路径
     */
    public String authPathExtra = null;
    /**
     * SSC2请求路径
     */
    public String ssc2Path = null;
    /**
     * token请求路径
     */
    public String tokenPath = null;
    /**
     * 读卡请求路径
     */
    public String readCardPath = null;
    /**
     * 写卡请求路径
     */
    public String writeCardPath = null;
    /**
     * 写卡完成请求路径
     */
    public String writeCardFinishPath = null;

    /* -------基本--------*/
    public Activity activity;
    /**
     * Receives every progress and error callback, and also builds each request body: every
     * onRequest method gets the JSON and headers, and its return value is what gets posted.
     */
    public EnnNfcCallBack callBack;
    /**
     * Intent of the current connection; readCard and writeCard compare it by reference (==), so
     * only the very same Intent object reuses an authorized session.
     */
    public Intent intent;
    /**
     * Set only by the builder; almost every method dereferences it without a check, so an instance
     * made with the bare constructor fails on first use.
     */
    public NfcApiAdapter apiAdapter;
    /* SSC1 返回数据，用于SSC2请求 */
    public String clientData;
    /* SSC2 返回数据，用于token请求 */
    public String tokenRequestText;
    /* 连接验证标识 */
    public Boolean authorized = false;
    /* 卡详情信息 */
    public CardInfo cardInfo;
    /* 平台标识,默认安卓平台. */
    public String platform = "Android";
    /* 支付标识 */
    public int requestFlag = 0;
    /* 软硬件版本号 */
    public String cardVersion = "default";
    /* 请求头参数 */
    public Map<String, String> headerParameters = null;
    /* 请求体附加业务参数 */
    public Map<String, String> bodyParameters = null;
    /* 读卡:1;写卡:2 */
    public int operationType = 0;

    /**
     * 企业代码
     */
    public String companyCode = null;
    /**
     * 默认加密密码
     */
    public String defaultCipher;
    /**
     * 订单中的外部交易号
     */
    public String externalCode = null;
    /**
     * 平台标识字符串资源id
     */
    public Integer platformResId = null;

    /* -------------Message what type---------*/
    /* cardChallenge流程校验 */
    public final int msgCardChallenge = 999;
    /* 1.初次认证 */
    public final int msgAuthFirst = 1001;
    /* 2.SSC1完成 */
    public final int msgSsc1Done = 1002;
    /* 3.SSC2请求 */
    public final int msgSsc2 = 1003;
    /* 4.Token请求 */
    public final int msgToken = 1004;
    /* 5读卡数据 */
    public final int msgReadCard = 1005;
    /* 6读卡-读取密码 */
    public final int msgReadPassword = 1006;
    /* 7写卡请求 */
    public final int msgWriteOrder = 1008;
    /* 8写卡结束 */
    public final int msgWriteSuccess = 1009;
    /* 9写卡完毕后-读卡 */
    public final int msgReadAfterWrite = 1010;
    /* 10写卡完成 */
    public final int msgFinish = 1011;


    /**
     * 跳过读直接写卡
     */
    public Boolean skipReadBeforeWrite = false;
    /**
     * 跳过写卡成功后的上报
     */
    public Boolean skipWriteSuccessReport = false;
    /**
     * 跳过写卡成功后的读卡
     */
    public Boolean skipReadAfterWrite = false;
    /**
     * 卡片读取的数据
     */
    public String cardData = null;
    /**
     * 购气量
     */
    public int gas = 0;
    /**
     * 写卡流水号
     */
    public String serialNo = null;
    /**
     * 卡片校验密码
     */
    public String checkPin = null;
    /**
     * 写卡前购气次数自增
     */
    public Boolean buyCountAuto = false;

    /**
     * Leaves the server paths, apiAdapter and platformResId null; EnnNfcToolsBuilder.build fills
     * them, and readCard, writeCard and the request methods need them.
     */
    public EnnNfcTools() {

    }

    /**
     * 获得卡的详细信息
     *
     * @return CardInfo 卡详情信息
     */
    public CardInfo getCardInfo() {
        // Holds the last card info parsed from the read-card response; resetCardState clears it at
        // the start of each card flow, and a worker thread replaces it before the handler is
        // notified.
        return cardInfo;
    }

    public Map<String, String> getBodyParameters() {
        return bodyParameters;
    }

    /**
     * 设置body参数
     *
     * @param bodyParameters key-value形式
     */
    public void setBodyParameters(Map<String, String> bodyParameters) {
        // Stored by reference; addBodyParameters copies its entries into every request after the
        // standard fields, so a key here overrides a standard field of the same name.
        this.bodyParameters = bodyParameters;
    }

    public Map<String, String> getHeaderParameters() {
        return headerParameters;
    }

    public void setHeaderParameters(Map<String, String> headerParameters) {
        // The same map is passed to each onRequest callback and to HttpUtils.post, and it is read
        // on the worker thread when a request actually runs.
        this.headerParameters = headerParameters;
    }

    /**
     * 设置log是否打印
     *
     * @param debug true 开启log ，false 关闭log
     */
    public void setDebug(Boolean debug) {
        // DebugConfig is global, so this switches stack-trace and response logging for every
        // instance at once.
        DebugConfig.setDebug(debug);
    }

    /**
     * 获得是否开启debug
     *
     * @return true 开启 ,false 关闭
     */
    public boolean getDebug() {
        return DebugConfig.isDebug();
    }

    /**
     * 获得sdk版本号
     *
     * @return SDK 版本号
     */
    public String getSDK_VERSION() {
        return sdkVersion;
    }

    /**
     * 获得服务器地址头
     *
     * @return 服务器地址头
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置服务器地址头
     *
     * @param url 服务器地址头
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 读卡操作。考虑已连接情况
     *
     * @param companyCode   企业代码
     * @param externalCode  订单中的外部交易号
     * @param cardVersion   软硬件版本号
     * @param requestFlag   支付标识
     * @param callBack      回调监听
     * @param intent        过滤到的intent代表卡类型
     * @return boolean 是否正在读卡, true 表示正在读卡，false表示调用失败
     */
    public boolean readCard(Intent intent, String companyCode, String externalCode, String cardVersion, int requestFlag, EnnNfcCallBack callBack) {
        /* 参数校验 */
        boolean exception = validateIntent(intent, callBack);
        // validateIntent has already sent the error to the callback; returning false here leaves
        // all session state untouched.
        if (exception) return false;

        /* 前台卡片感应监听或者在已连接状态下快速读卡可以直接使用已验证的流程 */
        if (this.intent != null && this.intent == intent && apiAdapter.isConnect() && authorized) {
            // The same Intent object, a live adapter connection and a finished token step together
            // let the flow skip the whole handshake.
            startCardFlow();
        }
        /* 重新建立连接 */
        else {
            // Starts the asynchronous handshake and returns at once; the card flow begins only
            // when the token step succeeds in the handler.
            doConnection(intent, callBack);
        }

        // Assigned after doConnection because its clearConnection resets these fields; the
        // handshake is asynchronous, so they are in place before the token and card requests read
        // them.
        this.companyCode = companyCode;
        this.externalCode = externalCode;
        this.cardVersion = cardVersion;
        this.requestFlag = requestFlag;
        // Read by the msgToken and msgReadCard handler cases: value 1 makes them run the read flow
        // and deliver onReadSuccess.
        operationType = 1;
        return true;
    }

    /**
     * 写卡操作。考虑已连接情况
     *
     * @param companyCode   企业代码
     * @param externalCode  订单中的外部交易号
     * @param cardVersion   软硬件版本号
     * @param requestFlag   支付标识
     * @param callBack      回调监听
     * @param intent        过滤到的intent代表卡类型
     * @param gas           购气量
     * @param serialNo      写卡流水号
     * @return 是否正在写卡, true 表示正在写卡，false表示调用失败
     */
    public boolean writeCard(Intent intent, int gas, String serialNo, String companyCode, String externalCode, String cardVersion, int requestFlag, EnnNfcCallBack callBack) {
        // Passes a null cardInfo, which the full overload treats as keep the currently stored card
        // info.
        return writeCard(intent, gas, serialNo, companyCode, externalCode, cardVersion, null, requestFlag, callBack);
    }

    /**
     * 写卡操作。考虑已连接情况
     *
     * @param companyCode   企业代码
     * @param externalCode  订单中的外部交易号
     * @param cardVersion   软硬件版本号
     * @param cardInfo      卡详细信息
     * @param requestFlag   支付标识
     * @param callBack      回调监听
     * @param intent        过滤到的intent代表卡类型
     * @param gas           购气量
     * @param serialNo      写卡流水号
     * @return 是否正在写卡, true 表示正在写卡，false表示调用失败
     */
    public boolean writeCard(Intent intent, int gas, String serialNo, String companyCode, String externalCode, String cardVersion, CardInfo cardInfo, int requestFlag, EnnNfcCallBack callBack) {
        /* 参数校验 */
        boolean exception = validateIntent(intent, callBack);
        if (exception) return false;

        // Computed before doConnection runs, because doConnection clears intent and authorized;
        // the same result later decides whether to start the flow here.
        boolean connected = this.intent != null && this.intent == intent && apiAdapter.isConnect() && authorized;
        /* 重新建立连接 */
        if (!connected) {
            doConnection(intent, callBack);
        }
        this.companyCode = companyCode;
        this.externalCode = externalCode;
        this.cardVersion = cardVersion;
        this.gas = gas;
        this.serialNo = serialNo;
        this.requestFlag = requestFlag;
        // Set after doConnection, whose clearConnection would null it. A later startCardFlow
        // resets it again, so a supplied cardInfo only reaches sendWriteOrder on the skip-read
        // path.
        if (cardInfo != null)
            this.cardInfo = cardInfo;
        operationType = 2;

        /* 前台卡片感应监听或者在已连接状态下快速读卡可以直接使用已验证的流程 */
        if (connected) {
            // skipReadBeforeWrite is honored only on this already-authorized path. After a fresh
            // handshake, msgToken always calls startCardFlow and reads first. When skipping,
            // sendWriteOrder reuses the cardData left by the earlier read.
            if (!skipReadBeforeWrite) {
                startCardFlow();
            } else if (skipReadBeforeWrite) {
                sendWriteOrder();
            }
        }
        return true;
    }


    /* -----------------------Step Control-----------------------  */

    /**
     * 开始连接卡片流程
     * 1.认证
     * 2.SSC1
     * 3.SSC2
     * 4.Tocken
     * 5.数据校验 和 卡信息读取
     */
    public void doConnection(Intent i, EnnNfcCallBack cb) {
        /* 连接前首先进行断开连接 */
        clearConnection();
        // Assigned after clearConnection, which nulls intent, so the new Intent and callback
        // survive the reset.
        intent = i;
        callBack = cb;
        // Stays false until the token step passes in the handler; readCard and writeCard check it
        // to decide whether to reuse the connection.
        authorized = false;

        /* 1 2--创建连接,初始验证 SSC1 */
        apiAdapter.startConnect(i, new NFCConnectionInterface() {
            @Override
            public void sendOrderError(String err) {
                // A failed connection goes through what -1, so the handler clears the session
                // before calling onError with ERROR_NFC_CONNECTION.
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NFC_CONNECTION));
            }

            @Override
            public void getExteranlAuthentication(String s, String requestText) {
                // The card's challenge text goes to the handler, which reports
                // onSuccessCardChallenge and forwards the text to the server in requestCardAuth.
                handler.sendMessage(handler.obtainMessage(msgCardChallenge, requestText));
            }
        });
    }

    /**
     * 开始卡片数据流程
     */
    private void startCardFlow() {
        // Clears the card info and raw data left by any earlier operation on this connection;
        // checkPin is kept.
        resetCardState();

        /* 卡类型为2时需要校验密码 */
        if (isWriteMode()) {
            // Card kind 2 (set from the server's cardKind) needs a PIN check. A PIN cached by an
            // earlier password round on this connection is verified at once. Otherwise
            // requestReadPassword fetches it, and msgReadPassword then calls verifyPin.
            if (checkPin != null) {
                verifyPin();
            } else {
                requestReadPassword();
            }
        } else {
            // Other card kinds read directly; the handler's msgReadCard case then decides between
            // onReadSuccess and the write path.
            fetchCardData(msgReadCard);
        }

    }

    /**
     * 向服务器发送写卡命令
     */
    private void sendWriteOrder() {
        // params is the outer envelope sent in clear; data is the inner map that is serialized to
        // JSON and RSA-encrypted into params.data.
        Map params = new HashMap();
        Map data = new HashMap();
        // 开启自动增加时，购气次数加一
        if (buyCountAuto) {
            // Changes the stored cardInfo in place before it is serialized. For example, a buy
            // count of 5 is sent as 6, and getCardInfo shows 6 until the next read replaces it.
            cardInfo.setBuyCount(cardInfo.getBuyCount() + 1);
        }

        // Both the payload and its MAC come from the same raw cardData captured by the last
        // fetchCardData or requestReadPassword.
        data.put("cardData", apiAdapter.getDataWithOutMAC(cardData));
        data.put("cardKind", ApduCommands.getCardKind());
        data.put("buyGas", gas);
        // 增加验证mac
        data.put("mac", apiAdapter.getMAC(cardData));

        String param = "";
        try {
            // cardInfo.toMap runs inside the try, so a null cardInfo throws a NullPointerException
            // and takes the RuntimeException branch.
            data.put("cardInfo", cardInfo.toMap());
            param = RSAUtils.encrypt(JsonUtils.mapToJson(data));
        } catch (RuntimeException e) {
            // Runtime failures, including any from serialization or encryption, are reported as
            // ERROR_PARAMS_DATE rather than ERROR_RSA.
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_PARAMS_DATE));
            return;
        } catch (Exception e) {
            // Only checked exceptions reach this branch and are reported as ERROR_RSA.
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_RSA));
            return;
        }

        //参数放入加密数据
        params.put("data", param);
        // The signature covers the encrypted string, not the plain JSON.
        params.put("sign", RSAUtils.sign(param));
        params.put("deviceId", apiAdapter.getDeviceId());
        params.put("sdkVersion", sdkVersion);
        params.put("sdkVersionRemark", sdkVersionRemark);
        params.put("companyCode", companyCode);
        // The write serial number goes out as requestId here, while requestFinish sends the same
        // value under serialNo.
        params.put("requestId", serialNo);
        params.put("externalCode", externalCode);
        // The platform code is read from the string resource found by the builder each time a
        // request is built.
        params.put("platformCode", ApplicationHolder.getApplication().getString(platformResId));
        params.put("platform", platform);
        params.put("cardVersion", cardVersion);
        // cardVersion is sent under both keys.
        params.put("softwareVersion", cardVersion);

        // Added last, so caller-supplied body parameters override any standard key above.
        addBodyParameters(params);
        final String requestUrl = url + writeCardPath;
        // The callback and the blocking HTTP call run on a pool thread; the result returns to the
        // main thread only through the handler.
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String postData = callBack.onRequestWriteCardOrder(JsonUtils.mapToJson(params), getHeaderParameters());
                String response = HttpUtils.post(requestUrl, getHeaderParameters(), postData);
                // Returns the response's data object as JSON text; null means an error message has
                // already been posted, so the step simply stops.
                String text = parseRawResponse(response);
                if (text == null) return;
                // The handler hands this text to writeCardCommand, which expects a JSON object
                // with writeText, checkPin, checkPinMac and mac.
                handler.sendMessage(handler.obtainMessage(msgWriteOrder, text));
            }
        });

    }

    /**
     * 校验卡片密码
     */
    private void verifyPin() {
        // Uses the checkPin field, filled either by the caller's earlier password round or by
        // requestCardData in msgReadPassword mode.
        apiAdapter.checkPinSC(checkPin, new NfcCallBack() {

            @Override
            public void sendOrderSuccess(NfcResult pinAuth) {
                // A verified PIN always leads to a normal read with msgReadCard, so the write path
                // starts from the handler's msgReadCard case.
                fetchCardData(msgReadCard);
            }

            @Override
            public void sendOrderError(NfcResult err) {
                // ErrCode.get maps the adapter's result code to the SDK error that the -1 handler
                // case reports.
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.get(err.getCode())));
            }
        });
    }

    /**
     * 读取卡片数据
     *
     * @param what 回调message类型
     */
    private void fetchCardData(final int what) {
        // The raw card data read here is kept in cardData, because sendWriteOrder later encrypts
        // and MACs the same bytes.
        apiAdapter.getCardData(new NfcCallBack() {
            @Override
            public void sendOrderSuccess(NfcResult nfcResult) {
                cardData = nfcResult.getMsg();
                // Called from the adapter's callback, not through the handler, just before the
                // server parse request starts.
                callBack.onReadSuccessOrder();
                // The what value passes through unchanged, so the server reply is delivered as
                // msgReadCard or msgReadAfterWrite as the caller chose.
                requestCardData(what);
            }

            @Override
            public void sendOrderError(NfcResult nfcResult) {
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.get(nfcResult.getCode())));
            }
        });

    }

    /**
     * 从服务器获取卡信息
     *
     * @param what 回调message类型
     */
    private void requestCardData(final int what) {
        final Map params = new HashMap();
        final Map data = new HashMap();

        // 直接把cardData加密
        data.put("cardData", apiAdapter.getDataWithOutMAC(cardData));
        data.put("cardKind", ApduCommands.getCardKind());
        // 增加mac
        data.put("mac", apiAdapter.getMAC(cardData));

        String param = "";
        try {
            param = RSAUtils.encrypt(JsonUtils.mapToJson(data));
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_RSA));
            return;
        }

        /* 仅仅数据部分参与加密 */
        params.put("data", param);
        params.put("sign", RSAUtils.sign(param));
        params.put("deviceId", apiAdapter.getDeviceId());
        params.put("sdkVersion", sdkVersion);
        params.put("sdkVersionRemark", sdkVersionRemark);
        params.put("companyCode", companyCode);
        params.put("externalCode", externalCode);
        params.put("platformCode", ApplicationHolder.getApplication().getString(platformResId));
        params.put("platform", platform);
        params.put("cardVersion", cardVersion);
        params.put("softwareVersion", cardVersion);

        addBodyParameters(params);
        // Added after addBodyParameters, so a body parameter of the same name cannot replace this
        // flag.
        if (what == msgReadPassword) {
            params.put("isGetReadPassword", true);
        }

        final String requestUrl = url + readCardPath;
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String postData = callBack.onRequestParseCardInfo(JsonUtils.mapToJson(params), getHeaderParameters());
                String response = HttpUtils.post(requestUrl, getHeaderParameters(), postData);

                String json = parseRawResponse(response);
                if (json == null) return;
                try {
                    // cardInfo is replaced on the worker thread before the message is posted; the
                    // handler cases read it back through getCardInfo.
                    cardInfo = JsonUtils.fromJson(json, CardInfo.class);
                    if (what == msgReadPassword) {
                        // Caching the server-supplied PIN makes the next startCardFlow on this
                        // connection go straight to verifyPin; clearConnection drops it.
                        checkPin = getCardInfo().getCheckPin();
                    }
                    handler.sendMessage(handler.obtainMessage(what, getCardInfo()));
                } catch (Exception e) {
                    // Any failure mapping the data JSON to CardInfo, or reading the PIN from it,
                    // is reported as ERROR_JSON.
                    handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_JSON));
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * 向服务器发送结束
     */
    private void requestFinish() {
        // Unlike the read and write requests, the finish report is neither encrypted nor signed;
        // status is always 1 and gas is the amount given to writeCard.
        final Map params = new HashMap();
        params.put("sdkVersion", sdkVersion);
        params.put("sdkVersionRemark", sdkVersionRemark);
        params.put("serialNo", serialNo);
        params.put("status", 1);
        params.put("gas", gas);

        addBodyParameters(params);
        final String requestUrl = url + writeCardFinishPath;
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String postData = callBack.onRequestFinish(JsonUtils.mapToJson(params), getHeaderParameters());
                String response = HttpUtils.post(requestUrl, getHeaderParameters(), postData);
                // Only the response code matters here; the data object is ignored, and a failure
                // has already posted its own error.
                final Boolean check = checkResponseCode(response);
                if (!check) return;
                // msgFinish carries no object; the handler passes the current getCardInfo to
                // onFinish.
                handler.sendMessage(handler.obtainMessage(msgFinish));
            }
        });
    }

    /**
     * 清除卡片信息和卡数据
     */
    private void resetCardState() {
        // Leaves the connection, checkPin and request context in place; clearConnection resets
        // those.
        cardInfo = null;
        cardData = null;
    }


    /**
     * 请求读写密码
     */
    private void requestReadPassword() {
        apiAdapter.readGetPassword(new NfcCallBack() {
            @Override
            public void sendOrderSuccess(NfcResult readPassword) {
                // The password-read response becomes cardData, which requestCardData encrypts just
                // like ordinary card data.
                cardData = readPassword.getMsg();
                callBack.onReadSuccessOrder();
                // msgPassword mode sets isGetReadPassword on the server request and caches the
                // returned PIN.
                requestCardData(msgReadPassword);
            }

            @Override
            public void sendOrderError(NfcResult err) {
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.get(err.getCode())));
            }
        });
    }

    /**
     * 写卡
     */
    private void writeCardCommand(String writeText) {
        // writeText arrives as the server's JSON object and is reassigned to its inner writeText
        // field; the local checkPin shadows the field, so the PIN sent with this command does not
        // change the cached one.
        JSONObject json;
        String mac;
        String checkPin;
        String checkPinMac;
        try {
            json = new JSONObject(writeText);
            writeText = json.optString("writeText");
            checkPin = json.optString("checkPin");
            checkPinMac = json.optString("checkPinMac");
            mac = json.optString("mac");
        } catch (Exception e) {
            // Text that is not a JSON object ends the session with ERROR_JSON before any command
            // reaches the card.
            handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_JSON));
            return;
        }

        apiAdapter.sendCommand(writeText, mac, checkPin, checkPinMac, new NfcCallBack() {
            @Override
            public void sendOrderSuccess(NfcResult nfcResult) {
                // Success moves to msgWriteSuccess, where the skip flags choose between read-back,
                // finish report or stopping.
                handler.sendMessage(handler.obtainMessage(msgWriteSuccess));
            }

            @Override
            public void sendOrderError(NfcResult nfcResult) {
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.get(nfcResult.getCode())));
            }
        });

    }

    /**
     * 向服务器请求卡片认证数据
     *
     * @param responseText 卡片返回的认证请求数据
     */
    private void requestCardAuth(String responseText) {
        Map params = new HashMap();

        params.put("sdkVersion", sdkVersion);
        params.put("sdkVersionRemark", sdkVersionRemark);
        // deviceId here is taken from ApduCommands.getChallenge(), whereas the later requests use
        // apiAdapter.getDeviceId().
        params.put("deviceId", ApduCommands.getChallenge());
        params.put("requestText", responseText);

        addBodyParameters(params);
        final String requestUrl = url + authPath;
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String postData = callBack.onRequestCardAuth(JsonUtils.mapToJson(params), getHeaderParameters());
                String response = HttpUtils.post(requestUrl, getHeaderParameters(), postData);
                String text;
                try {
                    // Besides returning responseText plus responseCrc, this parse also sets the
                    // card kind and defaultCipher from the response data.
                    text = parseStructuredResponse(response);
                    if (text == null) {
                        // A null result ends the step with ERROR_NETWORK_AUTH.
                        handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_AUTH));
                        return;
                    }
                } catch (Exception e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }

                    handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_AUTH));
                    return;
                }

                // The handler passes this text to apiAdapter.createConnect, which completes card
                // authentication and then SSC1.
                handler.sendMessage(handler.obtainMessage(msgAuthFirst, text));
            }
        });

    }

    /**
     * 请求SSC2
     */
    private void requestSsc2() {
        final Map params = new HashMap();
        params.put("sdkVersion", sdkVersion);
        params.put("sdkVersionRemark", sdkVersionRemark);
        params.put("keyIndex", apiAdapter.getKeyIndex());
        // clientData is the SSC1 output saved by the msgAuthFirst handler case; the adapter turns
        // it into the request text.
        params.put("requestText", apiAdapter.getClientData(clientData));
        params.put("deviceId", apiAdapter.getDeviceId());

        addBodyParameters(params);

        final String requestUrl = url + ssc2Path;
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String postData = callBack.onRequestSSC2(JsonUtils.mapToJson(params), getHeaderParameters());
                String response = HttpUtils.post(requestUrl, getHeaderParameters(), postData);
                String text;

                try {
                    text = parseStructuredResponse(response);
                    if (text == null) {
                        handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_SCSS2));
                        return;
                    }
                } catch (Exception e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_SCSS2));
                    return;
                }

                // The msgSsc2 case feeds this text to the adapter as the ssc_second step.
                handler.sendMessage(handler.obtainMessage(msgSsc2, text));
            }
        });
    }

    /**
     * 请求Token
     */
    private void requestToken() {
        final Map params = new HashMap();

        params.put("sdkVersion", sdkVersion);
        params.put("sdkVersionRemark", sdkVersionRemark);
        // tokenRequestText comes from the ssc_second result; companyCode has already been set by
        // readCard or writeCard, since the handshake is asynchronous.
        params.put("requestText", tokenRequestText);
        params.put("deviceId", apiAdapter.getDeviceId());
        params.put("keyIndex", apiAdapter.getKeyIndex());
        params.put("companyCode", companyCode);

        addBodyParameters(params);

        final String requestUrl = url + tokenPath;
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String postData = callBack.onRequestCardToken(JsonUtils.mapToJson(params), getHeaderParameters());
                String response = HttpUtils.post(requestUrl, getHeaderParameters(), postData);
                String text;
                try {
                    text = parseStructuredResponse(response);
                    if (text == null) {
                        handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_TOKEN));
                        return;
                    }
                } catch (Exception e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_TOKEN));
                    return;
                }

                // The msgToken case checks this token with ssc_third and, when it passes, marks
                // the session authorized.
                handler.sendMessage(handler.obtainMessage(msgToken, text));
            }
        });
    }


    //##################################### TOOLS FUNCTIONS #######################################

    /**
     * 校验Intent、回调参数和平台标识，出错时回调onError并返回true
     */
    private boolean validateIntent(Intent intent, EnnNfcCallBack callBack) {
        // Returns true when the input is rejected, after sending the matching error to the
        // callback; checks run in order, so only the first problem is reported.
        ErrCode err = null;
        if (callBack == null) {
            err = ErrCode.ERROR_PARAMS_CALLBACK;
        } else if (intent == null || "android.nfc.action.TAG_DISCOVERED" != intent.getAction()) {
            err = ErrCode.ERROR_PARAMS_INTENT;
        } else if (TextUtils.isEmpty(ApplicationHolder.getApplication().getString(platformResId))) {
            err = ErrCode.ERROR_PLATFORM;
        }

        if (err != null) {
            callBack.onError(err);
            return true;
        }
        return false;
    }

    /**
     * Raw mode returns the whole data object as JSON; read and write responses use it.
     */
    private String parseRawResponse(String response) {
        return parseResponse(response, true);
    }

    /**
     * Structured mode returns responseText plus responseCrc and updates card kind and cipher; the
     * auth, SSC2 and token responses use it.
     */
    private String parseStructuredResponse(String response) {
        return parseResponse(response, false);
    }

    private String parseResponse(String response, boolean rawData) {
        String json = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when code is absent, so a response without a code field is treated
            // as success.
            int code = jsonObject.optInt("code");
            if (code != 0) {
                // The server's code and message are added to ERROR_NETWORK_CONNECTION_APPEND
                // through its append methods before that error is posted.
                ErrCode.ERROR_NETWORK_CONNECTION_APPEND.appendCode(jsonObject.optString("code"));
                ErrCode.ERROR_NETWORK_CONNECTION_APPEND.appendMessage(jsonObject.optString("message"));
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_CONNECTION_APPEND));
                if (DebugConfig.isDebug()) {
                    Log.d("EnnNfcTools", "接口返回异常:" + response);
                }
                return null;
            }

            // getJSONObject throws when data is missing or not an object; the catch below then
            // reports ERROR_JSON and returns null.
            JSONObject data = jsonObject.getJSONObject("data");
            if (rawData) {
                json = data.toString();
            } else {
                json = parseDataObject(data);
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }

            handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_JSON));
            return null;
        }
        return json;
    }

    /**
     * 校验服务器返回的code，非0时发送错误消息
     */
    private Boolean checkResponseCode(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("code") != 0) {
                ErrCode.ERROR_NETWORK_CONNECTION_APPEND.appendCode(jsonObject.optString("code"));
                ErrCode.ERROR_NETWORK_CONNECTION_APPEND.appendMessage(jsonObject.optString("message"));
                handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_NETWORK_CONNECTION_APPEND));
                if (DebugConfig.isDebug()) {
                    Log.d("EnnNfcTools", "接口返回异常:" + response);
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(-1, ErrCode.ERROR_JSON));
            return false;
        }
    }

    private String parseDataObject(JSONObject data) {
        String json;
        // optString yields an empty string for a missing key, so the result is the text with the
        // CRC appended, or the text alone when no CRC is sent.
        String responseText = data.optString("responseText");
        String responseCrc = data.optString("responseCrc");
        // optInt gives 0 for a missing key, so every structured response sets the card kind. For
        // example, a cardKind of 2 makes isWriteMode true for the next startCardFlow.
        Integer cardKind = data.optInt("cardKind");
        // Overwritten by each structured response.
        defaultCipher = data.optString("defaultCipher");
        if (cardKind != null) {
            ApduCommands.setCardKind(cardKind);
        }

        if (responseCrc != null) {
            json = responseText + responseCrc;
        } else {
            json = responseText;
        }
        return json;
    }

    private boolean isWriteMode() {
        // Reads the global card kind; clearConnection resets it to 1, and structured server
        // responses set it.
        return ApduCommands.getCardKind() == 2;
    }

    /**
     * 结束当前卡操作的有关数据
     */
    public void clearConnection() {
        // Drops the NFC link and every piece of per-operation state, so the next readCard or
        // writeCard must run the full handshake again.
        apiAdapter.disConnect();
        clientData = null;
        tokenRequestText = null;
        companyCode = null;
        defaultCipher = null;
        // Card kind 1 means no PIN round until a server response says otherwise.
        ApduCommands.setCardKind(1);
        // Also drops the Activity the builder stored.
        activity = null;
        intent = null;
        authorized = false;
        operationType = 0;
        externalCode = null;
        cardVersion = "Default";
        gas = 0;
        serialNo = null;
        requestFlag = 0;
        // Forgets the cached PIN, so the next write-mode flow runs the password round again.
        checkPin = null;
        resetCardState();
    }

    /**
     * Copies every caller entry over params. For example, a bodyParameters entry for sdkVersion
     * replaces the SDK's own value in every request.
     */
    private void addBodyParameters(Map params) {
        if (bodyParameters != null) {
            Set<String> keys = bodyParameters.keySet();
            for (String key : keys) {
                params.put(key, bodyParameters.get(key));
            }
        }
    }

    /**
     * 在OnResume中调用，监听卡片
     *
     * @param activity Activity对象。
     */
    public void enableForegroundDispatch(Activity activity) {
        if (apiAdapter != null) {
            // Routes tag intents to the Activity while it is in the foreground; per the doc
            // comment, call it from onResume.
            apiAdapter.getAdapter().enableForegroundDispatch(activity, apiAdapter.getPendingIntent(), apiAdapter.getIntentFilter(), apiAdapter.getTechList());
        }
    }

    /**
     * 在OnPause中调用，关闭监听卡片
     *
     * @param activity Activity对象
     */
    public void disableForegroundDispatch(Activity activity) {
        if (apiAdapter != null) {
            apiAdapter.getAdapter().disableForegroundDispatch(activity);
            // Pausing also ends the session, so any flow still in progress loses its state, and
            // its later results meet cleared fields.
            clearConnection();
        }
    }


    //#############################################################################

    /**
     * 流程消息处理
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // 清除连接
                    clearConnection();
                    ErrCode v = (ErrCode) msg.obj;
                    if (v == null)
                        v = ErrCode.ERROR_NFC_COMMAND_OTHER;
                    callBack.onError(v);
                    break;
                case msgCardChallenge:
                    callBack.onSuccessCardChallenge();
                    String requestText = (String) msg.obj;
                    // The card challenge goes to the server; its answer returns as msgAuthFirst.
                    requestCardAuth(requestText);
                    break;
                case msgAuthFirst:

                    final String postData = (String) msg.obj;
                    if (postData == null) {
                        return;
                    }
                    // Completes card authentication with the server's reply. Its success callback
                    // runs SSC1 locally and then starts SSC2 without going through the handler.
                    apiAdapter.createConnect(postData, new NfcCallBack() {
                        @Override
                        public void sendOrderSuccess(NfcResult pinAuth) {
                            callBack.onSuccessCardAuth();
                            // 进行SSC1 个数校验
                            NfcResult result = apiAdapter.onSafeValueData("ssc_first", null);
                            // A failed SSC1 calls onError directly, without a -1 message.
                            if (!result.getCode().equals(ErrCode.SUCCESS.getCode())) {
                                callBack.onError(ErrCode.ERROR_NFC_SCSS1);
                                return;
                            }
                            clientData = result.getMsg();
                            // Posted before requestSsc2 starts its worker, so onSuccessCardSSC1 is
                            // queued ahead of any SSC2 result.
                            handler.sendMessage(handler.obtainMessage(msgSsc1Done));
                            requestSsc2();
                        }

                        @Override
                        public void sendOrderError(NfcResult err) {
                            handler.sendMessage(handler.obtainMessage(-1, ErrCode.get(err.getCode())));
                        }
                    });

                    break;

                case msgSsc1Done:
                    callBack.onSuccessCardSSC1();
                    break;
                case msgSsc2:
                    String responseText = (String) msg.obj;
                    if (responseText == null) {
                        return;
                    }

                    // Feeds the server's SSC2 reply to the adapter; its message becomes the token
                    // request text.
                    NfcResult result = apiAdapter.onSafeValueData("ssc_second", responseText);
                    if (!result.getCode().equals(ErrCode.SUCCESS.getCode())) {
                        callBack.onError(ErrCode.ERROR_NFC_SCSS2);
                        return;
                    }
                    callBack.onSuccessCardSSC2();

                    tokenRequestText = result.getMsg();
                    requestToken();
                    break;
                case msgToken:
                    String token = (String) msg.obj;
                    if (token == null) {
                        return;
                    }
                    // The adapter validates the server token as its final handshake step.
                    if (!apiAdapter.onSafeValueData("ssc_third", token).getCode().equals(ErrCode.SUCCESS.getCode())) {
                        callBack.onError(ErrCode.ERROR_NFC_TOKEN);
                        return;
                    }
                    callBack.onSuccessCardToken();
                    /* 流程校验完成 */
                    authorized = true;

                    /* 继续读卡/写卡 */
                    if (operationType == 1 || operationType == 2) {
                        // operationType is 0 after clearConnection and is set only by readCard or
                        // writeCard, so a handshake begun any other way stops here authorized.
                        startCardFlow();
                    }
                    break;
                case msgReadCard:
                    /* 读卡信息返回 */
                    if (operationType == 1) {
                        callBack.onReadSuccess(getCardInfo());
                    }
                    /* 写卡之前读取卡信息*/
                    if (operationType == 2) {
                        // In write mode, reading first lets the server build the write order from
                        // current card data.
                        callBack.onReadBeforeWrite(getCardInfo());
                        /* 写卡之前数据服务器验证,继续写卡操作*/
                        sendWriteOrder();
                    }
                    break;

                case msgReadPassword:
                    /* 校验卡片密码 */
                    callBack.onBeforeReadCardCheckPassword();
                    // The PIN returned by requestCardData is already in checkPin; verifying it
                    // leads to an ordinary msgReadCard read.
                    verifyPin();
                    break;

                /* 询问服务器获得自动写卡需要的内容 */
                case msgWriteOrder:
                    /* 服务器返回写卡指令 */
                    callBack.onWriteOrderSuccess();
                    String writeText = (String) msg.obj;
                    /* 连接写卡 */
                    writeCardCommand(writeText);
                    break;

                case msgWriteSuccess:
                    /* 写卡结束 */
                    callBack.onWriteSuccess();
                    /*回读一次卡*/
                    if (!skipReadAfterWrite) {
                        // If both skipReadAfterWrite and skipWriteSuccessReport are set, neither
                        // branch runs and the flow ends at onWriteSuccess.
                        fetchCardData(msgReadAfterWrite);
                    } else if (!skipWriteSuccessReport) {
                        requestFinish();
                    }
                    break;
                case msgReadAfterWrite:
                    // getCardInfo now holds the post-write state parsed from the read-back.
                    callBack.onReadAfterWrite(getCardInfo());
                    /* 未跳过上报时通知服务器写卡完成 */
                    if (!skipWriteSuccessReport) {
                        requestFinish();
                    }
                    break;
                case msgFinish:
                    // Last step of a write; the session stays connected and authorized for reuse.
                    callBack.onFinish(getCardInfo());
                    break;
            }
            super.handleMessage(msg);
        }
    };


    //############################### BUILDER ################################

    public static final class EnnNfcToolsBuilder {
        /**
         * The system property trade.server, when set, replaces the built-in default server root.
         */
        public String url = System.getProperty("trade.server", "http://203.0.113.10:9080");
        public String authPath = "/token/api/v1/auth_client";
        public String authPathMac = "/token/api/v1/auth_client_mac";
        public String authPathExtra = "/token/api/v1/auth_client_extra";
        public String ssc2Path = "/token/api/v1/check_client";
        public String tokenPath = "/token/api/v1/token";
        public String readCardPath = "/card/api/v1/card_read";
        public String writeCardPath = "/card/api/v1/card_write";
        public String writeCardFinishPath = "/card/api/v2/card_write/record/change";
        /**
         * Defaults to true, and build applies it to the global DebugConfig.
         */
        public Boolean debug = true;
        public Boolean skipReadBeforeWrite = false;
        public Boolean skipWriteSuccessReport = false;
        public Boolean skipReadAfterWrite = false;
        public Boolean buyCountAuto = false;

        public EnnNfcToolsBuilder() {
        }

        public static EnnNfcToolsBuilder anEnnNfcTools() {
            return new EnnNfcToolsBuilder();
        }

        public EnnNfcToolsBuilder withUrl(String url) {
            this.url = url;
            return this;
        }

        public EnnNfcToolsBuilder withAuthPath(String authPath) {
            this.authPath = authPath;
            return this;
        }

        public EnnNfcToolsBuilder withAuthPathMac(String authPathMac) {
            this.authPathMac = authPathMac;
            return this;
        }

        public EnnNfcToolsBuilder withAuthPathExtra(String authPathExtra) {
            this.authPathExtra = authPathExtra;
            return this;
        }

        public EnnNfcToolsBuilder withSsc2Path(String ssc2Path) {
            this.ssc2Path = ssc2Path;
            return this;
        }

        public EnnNfcToolsBuilder withTokenPath(String tokenPath) {
            this.tokenPath = tokenPath;
            return this;
        }

        public EnnNfcToolsBuilder withReadCardPath(String readCardPath) {
            this.readCardPath = readCardPath;
            return this;
        }

        public EnnNfcToolsBuilder withWriteCardPath(String writeCardPath) {
            this.writeCardPath = writeCardPath;
            return this;
        }

        public EnnNfcToolsBuilder withWriteCardFinishPath(String writeCardFinishPath) {
            this.writeCardFinishPath = writeCardFinishPath;
            return this;
        }

        public EnnNfcToolsBuilder withDebug(Boolean debug) {
            this.debug = debug;
            return this;
        }

        public EnnNfcToolsBuilder withSkipReadBeforeWrite(Boolean skipReadBeforeWrite) {
            this.skipReadBeforeWrite = skipReadBeforeWrite;
            return this;
        }

        public EnnNfcToolsBuilder withSkipWriteSuccessReport(Boolean skipWriteSuccessReport) {
            this.skipWriteSuccessReport = skipWriteSuccessReport;
            return this;
        }

        public EnnNfcToolsBuilder withSkipReadAfterWrite(Boolean skipReadAfterWrite) {
            this.skipReadAfterWrite = skipReadAfterWrite;
            return this;
        }

        public EnnNfcToolsBuilder withBuyCountAuto(Boolean buyCountAuto) {
            this.buyCountAuto = buyCountAuto;
            return this;
        }

        /**
         * Copies paths and flags onto a new instance, sets the Activity, looks up the platform
         * resource id and creates the adapter; the Activity must not be null.
         */
        public EnnNfcTools build(Activity activity) {
            EnnNfcTools ennNfcTools = new EnnNfcTools();
            ennNfcTools.authPath = authPath;
            ennNfcTools.readCardPath = readCardPath;
            ennNfcTools.writeCardPath = writeCardPath;
            ennNfcTools.ssc2Path = ssc2Path;
            ennNfcTools.tokenPath = tokenPath;
            ennNfcTools.setUrl(url);
            ennNfcTools.authPathExtra = authPathExtra;
            ennNfcTools.authPathMac = authPathMac;
            ennNfcTools.skipReadBeforeWrite = skipReadBeforeWrite;
            ennNfcTools.skipReadAfterWrite = skipReadAfterWrite;
            ennNfcTools.skipWriteSuccessReport = skipWriteSuccessReport;
            ennNfcTools.activity = activity;
            // getIdentifier returns 0 when no string named PLATFORM_CODE exists in the Activity's
            // package.
            ennNfcTools.platformResId = ApplicationHolder.getApplication().getResources().getIdentifier("PLATFORM_CODE", "string", activity.getPackageName());
            ennNfcTools.apiAdapter = new NfcApiAdapter(activity);
            // Applies the debug flag globally, not only to this instance.
            ennNfcTools.setDebug(debug);
            ennNfcTools.writeCardFinishPath = writeCardFinishPath;
            ennNfcTools.buyCountAuto = buyCountAuto;
            return ennNfcTools;
        }


        public EnnNfcToolsBuilder but() {
            // Returns a new builder with the same settings, so a variant can be configured without
            // changing this one.
            return anEnnNfcTools()
                    .withUrl(url)
                    .withAuthPath(authPath)
                    .withAuthPathMac(authPathMac)
                    .withAuthPathExtra(authPathExtra)
                    .withSsc2Path(ssc2Path)
                    .withTokenPath(tokenPath)
                    .withReadCardPath(readCardPath)
                    .withWriteCardPath(writeCardPath)
                    .withWriteCardFinishPath(writeCardFinishPath)
                    .withBuyCountAuto(buyCountAuto)
                    .withDebug(debug)
                    .withSkipReadAfterWrite(skipReadAfterWrite)
                    .withSkipWriteSuccessReport(skipWriteSuccessReport)
                    .withSkipReadBeforeWrite(skipReadBeforeWrite);
        }
    }

}
