/*
 * Connects a web page's NFC requests to two card back ends: RechargeApi (with NfcReader and
 * GasCard) for channels 1 and 2, and EnnNfcTools with one shared callback for channel 3. init must
 * run first. It builds EnnNfcTools, the pending intent and the filters, reports NFC support to the
 * page, and turns on foreground dispatch. checkCard stores the tag intent that later reads and
 * writes use. read and wite each start a worker thread that runs callApi, which sets both back
 * ends' URL, connects the tag for channels other than 3, and routes to the read or write path,
 * whose results and errors reach the page as JSON with a code field.
 */
package com.dallelin.hyn.jsbridge;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.os.Build;
import android.os.Parcelable;

import cn.ralrovel.nfclib.EnnNfcTools;
import cn.ralrovel.nfclib.dtos.CardInfo;
import cn.ralrovel.nfclib.entity.EnnNfcCallBack;
import cn.ralrovel.nfclib.entity.ErrCode;

import com.torlalia.jsbridge.device.NFCAction;
import com.torlalia.jsbridge.x5client.X5JsInterface;
import com.garbebex.rechargeapi.GasCard;
import com.garbebex.rechargeapi.NfcReader;
import com.garbebex.rechargeapi.RechargeApi;
import com.garbebex.rechargeapi.utils.Event;
import com.garbebex.rechargeapi.utils.LOG;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.bean.user.AuthenticationBean;
import com.dallelin.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.wdjson.JSONObject;

/**
 * One instance holds the page's state (callback name, last tag intent, last params, current card
 * info), which both the UI thread and the worker threads started by read and wite read and write.
 */
public class HynNFCAction extends NFCAction {
    private X5JsInterface jsInterface;
    /**
     * Default JS callback name set by init; the result paths after callApi use
     * params.getJsCallBack() instead whenever that is non-null.
     */
    private String callBack;

    /**
     * Shared RechargeApi singleton; connectTXCNCard writes its isodep, reader, card and nfcf
     * fields, and the dispatch methods use its nfcAdapter and pendingIntent.
     */
    public RechargeApi rapi = RechargeApi.getInstance();
    /**
     * Last tag intent delivered to checkCard; stays null until a card is presented, in which case
     * connectTXCNCard skips tag setup and the channel 3 paths hand null to EnnNfcTools.
     */
    private Intent nfcIntent;
    /**
     * Params of the most recent callApi; ennNfcCallBack reads the callback name from here when it
     * fires, so an overlapping second request changes where an earlier request's result is sent.
     */
    private HynNFCParams params;
    private String ACTION_NFC_CARD_PRESENT = "ACTION_NFC_CARD_PRESENT";

    /**
     * connectTXCNCard clears this group and waits on it when rapi reports no card; only the
     * EVENT_NFC_CARD_PRESENT bit of the fired flags counts as success.
     */
    public Event eventgroup_nfc_card = new Event("nfc_card");

    /**
     * Keys read from the JSON string that RechargeApi returns for reads and writes.
     */
    final String JSON_KEY_RESP_CODE = "respCode";
    final String JSON_KEY_RESP_ERR_MSG = "errMsg";
    final String JSON_KEY_RESP_CARD_INFO = "cardInfo";

    /**
     * Sent to the page both when the wait fails and when it ends without the present bit.
     */
    final int ERR_WAIT_CARD_TIMEOUT = -90001; // 等待卡片靠近超时

    /**
     * Tested as a bit mask: fired flags 0x03 still count as present, while 0x02 alone is reported
     * as a timeout.
     */
    final int EVENT_NFC_CARD_PRESENT = 0x01; // 卡片靠近
    final int EVENT_NFC_CARD_CANCEL = 0x02;

    public IntentFilter[] mIntentFilter = null;// 描述符列表
    /**
     * Created by NfcInit and passed to rapi.setApplication, so it is null until the first init.
     */
    public PendingIntent mPendingIntent = null;// 意图

    public String[][] mTechList = null;// 卡片技术列表

    /**
     * Set only after NFC is found and enabled, so after a failed init the next call repeats the
     * full setup, including rebuilding EnnNfcTools.
     */
    private boolean hasInit = false;//是否已经初始化
    /**
     * Filled by onReadSuccess and by parseWriteCardInfo and passed to the channel 3 write; it is
     * kept across requests, so a write can start from the last read's values.
     */
    private CardInfo currentCardInfo = null;

    /**
     * Codes sent in the "code" field by init; HAVENFC is positive and goes out through
     * getFailCallBack even though it reports support.
     */
    final private static int unableNFC = -3;//设备不支持nfc
    final private static int unOPENNFC = -2;//设备未开启nfc
    final private static int HAVENFC = 1;//设备支持nfc
    private EnnNfcTools ennNfcTools;//nfc连接工具
    /**
     * Needs ennNfcTools, so init must have run first. The ternary binds after the +, so the
     * recharge suffix is added only in the fallback. A params URL is used as it is; when it is
     * null, the trade.server property (or the built-in default host) followed by /crmgas/recharge/
     * is used. This runs on every callApi, so each request can pick its own server.
     */
    private void initNFC(HynNFCParams params) {
        rapi.setHostMode(2);
        rapi.setUrl(params.getUrl()!=null? params.getUrl():System.getProperty("trade.server", "https://gas-recharge.example") + "/crmgas/recharge/");
        ennNfcTools.setUrl(params.getUrl()!=null? params.getUrl():System.getProperty("trade.server", "https://gas-recharge.example") + "/crmgas/recharge/");
    }

    /**
     * Acts only on a single HynNFCParams argument and silently ignores any other count. The write
     * runs on a new thread because connectTXCNCard can block for up to 10000 while it waits for a
     * card.
     */
    @Override
    public void wite(Object... vaule) {
        if (vaule.length == 1) {
            final HynNFCParams params = (HynNFCParams)vaule[0];
            Thread t1 = new Thread() {
                @Override
                public void run() {
                    super.run();
                    callApi(ACTION_RECHARGE, params);
                }
            };
            t1.start();
        }
    }

    /**
     * Same as wite but for ACTION_ENQUIRY; always returns null, since card data reaches the page
     * only through the JS callback.
     */
    @Override
    public Object read(Object... vaule) {
        if (vaule.length == 1) {
            final HynNFCParams params = (HynNFCParams)vaule[0];
            Thread t = new Thread() {
                @Override
                public void run() {
                    super.run();
                    callApi(ACTION_ENQUIRY, params);
                }
            };
            t.start();
        }

        return null;
    }

    /**
     * The RechargeApi part needs both the adapter and the pending intent. EnnNfcTools exceptions
     * are only printed, so a failure there does not undo the RechargeApi dispatch.
     */
    @Override
    public void enableForegroundDispatch() {
        if (rapi.nfcAdapter != null && rapi.pendingIntent != null)
            rapi.nfcAdapter.enableForegroundDispatch(jsInterface.getmActivity(), rapi.pendingIntent, RechargeApi.FILTERS, RechargeApi.TECHLISTS);
        if (ennNfcTools != null) {
            try {
                ennNfcTools.enableForegroundDispatch(jsInterface.getmActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors enableForegroundDispatch for both back ends on the page's activity; an EnnNfcTools
     * failure is printed and ignored.
     */
    @Override
    public void closeNfc() {
        if (rapi.nfcAdapter != null) {
            rapi.nfcAdapter.disableForegroundDispatch(jsInterface.getmActivity());
        }
        if (ennNfcTools != null) {
            try {
                ennNfcTools.disableForegroundDispatch(jsInterface.getmActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //判断设备是否支持NFC
    @Override
    public void init(X5JsInterface jsInterface, String callBack) {
        // On the first successful call it reports to callBack: -3 and stops when there is no
        // adapter, otherwise 1, then -2 and stops when NFC is off. A device with NFC switched off
        // therefore gets two callbacks, 1 and then -2. Later calls only re-check and send one
        // code.
        this.jsInterface = jsInterface;
        this.callBack = callBack;
        if (!hasInit) {
            // This nfc base URL applies only until the first callApi, where initNFC calls setUrl
            // with params' URL or the recharge URL.
            ennNfcTools = EnnNfcTools.EnnNfcToolsBuilder.anEnnNfcTools()
                    .but()
                    .withUrl(System.getProperty("trade.server", "https://gas-recharge.example") + "/crmgas/nfc")
                    .withAuthPath("/authClient")
                    .withSsc2Path("/checkClient")
                    .withTokenPath("/getToken")
                    .withReadCardPath("/cardRead")
                    .withWriteCardPath("/cardWrite")
                    .withDebug(true)
                    .withSkipReadAfterWrite(false)//不跳过写完之后读卡
                    .withBuyCountAuto(false)
                    .withSkipReadBeforeWrite(true)//跳过写之前的读卡
                    .withSkipWriteSuccessReport(true)//跳过写卡成功上报
                    .build(this.jsInterface.getmActivity());

            LOG.setLogEnabled(true);
            // Must come before setApplication, because it creates the mPendingIntent handed over
            // there.
            NfcInit(jsInterface.getmActivity());
            rapi.setApplication(jsInterface.getmActivity().getApplication(), this.mPendingIntent);

            if (rapi.nfcAdapter == null) {
                jsInterface.callBackHtmlVaule(callBack, getFailCallBack(unableNFC,"设备不支持NFC！"));

                return;
            }
            jsInterface.callBackHtmlVaule(callBack, getFailCallBack(HAVENFC,"设备支持NFC"));
            if (!rapi.nfcAdapter.isEnabled()) {
                jsInterface.callBackHtmlVaule(callBack, getFailCallBack(unOPENNFC,"请在系统设置中先启用NFC功能！"));
                return;
            }
            enableForegroundDispatch();
            hasInit = true;
        } else {
            if (rapi.nfcAdapter == null) {
                jsInterface.callBackHtmlVaule(callBack, getFailCallBack(unableNFC,"设备不支持NFC！"));

                return;
            }
            if (!rapi.nfcAdapter.isEnabled()) {
                jsInterface.callBackHtmlVaule(callBack, getFailCallBack(unOPENNFC,"请在系统设置中先启用NFC功能！"));
                return;
            }
            jsInterface.callBackHtmlVaule(callBack, getFailCallBack(HAVENFC,"设备支持NFC"));
        }
    }


    /**
     * The pending intent reopens the same activity class with SINGLE_TOP, so a tag is delivered to
     * the running instance instead of stacking a new one. On Android 12 and above it must be
     * FLAG_MUTABLE so the system can add the tag extras.
     */
    public void NfcInit(Activity activity) {
        this.mPendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        mIntentFilter = new IntentFilter[]{ndef, tag};
    }


    /**
     * Does not talk to the card. It only keeps the intent for the next request and tells the page,
     * for example {"code":0,"result":{"status":"present"}}.
     */
    @Override
    public void checkCard(Intent intent) {
        try {
            nfcIntent = intent;
            jsInterface.callBackHtmlVaule(callBack, getCallBackJson(addParams(new JSONObject(), "status", "present")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final int ACTION_ENQUIRY = 1; // 表示读卡
    final int ACTION_RECHARGE = 2; // 表示写卡

    /**
     * Runs on the worker thread started by read or wite. Channel 3 skips connectTXCNCard because
     * EnnNfcTools takes nfcIntent directly. Every path returns -1, so callers learn outcomes only
     * from the JS callbacks. A channel other than 1, 2 or 3 gets no callback at all.
     */
    public int callApi(int action, HynNFCParams params) {

        this.params = params;
        initNFC(params);

        if (params.getG_channel() != 3) {
            if (!connectTXCNCard(params))
                return -1;
        }

        if (action == ACTION_ENQUIRY) {
            readCard(params);
        } else if (action == ACTION_RECHARGE) {
            writeCard(params);
        }
        return -1;
    }

    /**
     * With a stored tag it prefers IsoDep: it reuses or creates the NfcReader, resets it, and
     * creates GasCard once; otherwise it records NfcF on rapi. A negative reset returns false
     * without telling the page. After that, if rapi reports no card, it waits up to 10000 for the
     * present event.
     */
    private boolean connectTXCNCard(HynNFCParams params) {
        Parcelable tag_Parcelable;
        tag_Parcelable = nfcIntent != null ? nfcIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG) : null;
        if (tag_Parcelable != null) {
            Tag modeTag = (Tag) tag_Parcelable;
            rapi.isodep = IsoDep.get(modeTag);
            if (rapi.isodep != null) {
                LogUtil.i("检测到isodep (CPU)");
                if (rapi.reader == null) {
                    rapi.reader = new NfcReader(rapi.isodep);
                } else {
                    rapi.reader.setIsoDep(rapi.isodep);
                }
                int resetret = rapi.reader.reset(null);
                if (resetret < 0) {
                    return false;
                }

                // Created only once; later tags reuse it with the reader whose IsoDep was swapped
                // through setIsoDep.
                if (rapi.card == null) {
                    rapi.card = new GasCard(rapi.reader);
                }
            } else {
                rapi.nfcf = NfcF.get(modeTag);
                if (rapi.nfcf != null) {
                    LogUtil.i("检测到NfcF (Felica)");
                }
            }
        }

        if (!rapi.isCardPresent()) {
            LogUtil.e("请重新贴卡");
            eventgroup_nfc_card.Clear_Events();
            int[] eventsFired = new int[1];
            // 等待卡片靠近事件，超时10000
            int eventError = eventgroup_nfc_card.Retrieve_Events(
                    -1,
                    eventsFired,
                    10000
            );
            // A nonzero result means the wait did not complete. The callback is posted to the UI
            // thread because this code runs on the worker thread.
            if (eventError != 0) {
                jsInterface.getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(ERR_WAIT_CARD_TIMEOUT, "卡片连接超时, 请重新贴卡"));
                    }
                });
                return false;
            } else if ((eventsFired[0] & EVENT_NFC_CARD_PRESENT) == EVENT_NFC_CARD_PRESENT) {
                return true;
            } else {
                jsInterface.getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(ERR_WAIT_CARD_TIMEOUT, "卡片连接超时，请重新贴卡"));
                    }
                });
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the two auth headers from UserManger's AuthenticationBean, then picks the back end by
     * channel: 1 and 2 use RechargeApi, 3 uses EnnNfcTools.
     */
    private void readCard(HynNFCParams params) {
        AuthenticationBean authenticationBean = UserManger.getInstance().getAuthenticationBean();
        HashMap<String, String> header = new HashMap<>();
        header.put("ennUnifiedAuthorization", authenticationBean.getEnnUnifiedAuthorization());
        header.put("ennUnifiedCsrfToken", authenticationBean.getEnnUnifiedCsrfToken());
        switch (params.getG_channel()) {
            case 1:
            case 2:
                readTXCNCard(params, header);
                break;
            case 3:
                readXFCard(params, header);
                break;
        }

    }

    /**
     * Only companyCode and cardVersion are taken from the read request JSON. The result is
     * reported through ennNfcCallBack, not from here.
     */
    private void readXFCard(HynNFCParams params, HashMap<String, String> header) {
        // 请求头参数
        ennNfcTools.setHeaderParameters(header);
        // 请求body部分参数(现在空)
        ennNfcTools.setBodyParameters(null);
        JSONObject jsonObject = new JSONObject(params.getReadReqJSONStr());
        ennNfcTools.readCard(
                nfcIntent,
                jsonObject.getString("companyCode"),
                "",
                jsonObject.getString("cardVersion"),
                0,
                ennNfcCallBack
        );
    }

    /**
     * rapi.getCardInfo returns a JSON string that is parsed here. A successful response is sent as
     * {"code":0,"result":cardInfo}, and a non-zero respCode is passed to the page together with
     * errMsg.
     */
    private void readTXCNCard(HynNFCParams params, HashMap<String, String> header) {

        String callResultJson = rapi.getCardInfo(header,
                params.getG_uid(),
                params.getG_channel(),
                1,
                params.getReadReqJSONStr());
        LogUtil.i("读卡返回数据" + callResultJson);

        try {
            JSONObject jsonObject = new JSONObject(callResultJson);

            // A missing respCode defaults to -1, so a response without it is treated as a failure
            // with an empty message by default.
            final int respCode = jsonObject.getInt(JSON_KEY_RESP_CODE, -1);
            final String respErrMsg = jsonObject.getString(JSON_KEY_RESP_ERR_MSG, "");

            if (respCode != 0) {
                jsInterface.getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(respCode, respErrMsg));
                    }
                });

            } else {
                final JSONObject ciJson = jsonObject.getJSONObject(JSON_KEY_RESP_CARD_INFO);
                jsInterface.getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getCallBackJson(ciJson));
                        } catch (Exception e) {
                            jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, e.getMessage()));
                        }
                    }
                });


            }

        } catch (Exception e) {
            e.printStackTrace();
            jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, e.getMessage()));
        }
    }


    /**
     * When the load JSON carries a cardInfo object, its fields are copied into currentCardInfo and
     * the overload that takes it is used; if copying fails, the page gets -1 and nothing is
     * written. Without cardInfo, the shorter overload is called with no card data.
     */
    private void writeXFCard(HynNFCParams params, HashMap<String, String> header) {
        // 请求头参数
        ennNfcTools.setHeaderParameters(header);
        JSONObject jsonObject = new JSONObject(params.getLoadReqJSONStr());
        if (jsonObject.has("cardInfo") && jsonObject.getJSONObject("cardInfo") != null) {
            // 将传入的cardInfo解析到currentCardInfo
            if (parseWriteCardInfo(jsonObject.getJSONObject("cardInfo"))) {
                ennNfcTools.writeCard(
                        nfcIntent,
                        jsonObject.getInt("gas"),
                        jsonObject.getString("requestId"), //请求Id
                        jsonObject.getString("companyCode"),
                        "",//空
                        jsonObject.getString("cardVersion"),
                        currentCardInfo,
                        jsonObject.getInt("isRegion"),
                        ennNfcCallBack
                );
            } else {
                jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, "数据格式错误"));
            }
        } else {
            ennNfcTools.writeCard(
                    nfcIntent,
                    jsonObject.getInt("gas"),
                    jsonObject.getString("requestId"), //请求Id
                    jsonObject.getString("companyCode"),
                    "",//空
                    jsonObject.getString("cardVersion"),
                    jsonObject.getInt("isRegion"),
                    ennNfcCallBack
            );
        }
    }

    /**
     * Same response handling as readTXCNCard, but it sends the order id and charge token to
     * rapi.creditForLoad. Here parse errors are also posted to the UI thread.
     */
    private void writeTXCNCard(HynNFCParams params, HashMap<String, String> header) {
        String callResultJson = rapi.creditForLoad(header,
                params.getG_uid(),
                params.getG_channel(),
                params.getG_charge_order_id(),
                params.getG_charge_token(),
                params.getLoadReqJSONStr());
        LogUtil.i("写卡返回数据" + callResultJson);

        try {
            JSONObject jsonObject = new JSONObject(callResultJson);

            final int respCode = jsonObject.getInt(JSON_KEY_RESP_CODE, -1);
            final String respErrMsg = jsonObject.getString(JSON_KEY_RESP_ERR_MSG, "");

            if (respCode != 0) {
                jsInterface.getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(respCode, respErrMsg));
                    }
                });
            } else {
                final JSONObject ciJson = jsonObject.getJSONObject(JSON_KEY_RESP_CARD_INFO);
                jsInterface.getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getCallBackJson(ciJson));
                        } catch (Exception e) {
                            jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, e.getMessage()));
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            jsInterface.getmActivity().runOnUiThread(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, e.getMessage()));
                                                         }
                                                     }
            );
        }
    }

    /**
     * Same header and channel routing as readCard; other channel values do nothing.
     */
    private void writeCard(HynNFCParams params) {
        // 请求头参数
        HashMap<String, String> header = new HashMap<>();
        header.put("ennUnifiedAuthorization", UserManger.getInstance().getAuthenticationBean().getEnnUnifiedAuthorization());
        header.put("ennUnifiedCsrfToken", UserManger.getInstance().getAuthenticationBean().getEnnUnifiedCsrfToken());
        switch (params.getG_channel()) {
            case 1:
            case 2:
                writeTXCNCard(params, header);
                break;
            case 3:
                writeXFCard(params, header);
                break;
        }
    }


    /**
     * Success envelope: code 0 with the given object under "result".
     */
    public JSONObject getCallBackJson(JSONObject result) throws Exception {
        JSONObject json = new JSONObject();
        json.put("code", 0);
        json.put("result", result);
        return json;
    }

    /**
     * Puts the code, and errMsg only when it is non-null. Exceptions from put are swallowed, so a
     * partial object can come back. init also uses it for the non-failure code HAVENFC.
     */
    public JSONObject getFailCallBack(int code, String errMessage) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (errMessage != null) {
                json.put("errMsg", errMessage);
            }
        } catch (Exception e) {

        }
        return json;
    }

    /**
     * A null json gets a fresh object; otherwise the given object is changed and returned.
     */
    public JSONObject addParams(JSONObject json, String key, String value) throws Exception {
        JSONObject json2 = json == null ? new JSONObject() : json;
        json2.put(key, value);
        return json2;
    }

    /**
     * One callback shared by every EnnNfcTools read and write. It reads the params field when it
     * fires, so results go to the callback of the latest callApi.
     */
    private EnnNfcCallBack ennNfcCallBack = new EnnNfcCallBack() {
        @Override
        public void onReadSuccess(CardInfo cardInfo) {
            LogUtil.i("onReadSuccess");
            // Kept so that a later channel 3 write with cardInfo starts from these values and
            // overwrites only the keys it supplies.
            currentCardInfo = cardInfo;
            try {
                jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getCallBackJson(new JSONObject(cardInfo.toMap())));
            } catch (Exception e) {
                e.printStackTrace();
                jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, e.getMessage()));
            }
        }

        @Override
        public void onWriteSuccess() {
            LogUtil.i("onWriteSuccess");
            /**
             * 回调给H5读卡后的json数据
             * */
            try {
                // Reports the card info held by ennNfcTools, not an argument of this callback,
                // wrapped as code 0.
                jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getCallBackJson(new JSONObject(ennNfcTools.getCardInfo().toMap())));
            } catch (Exception e) {
                e.printStackTrace();
                jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, e.getMessage()));
            }
        }

        // Only logged; the page gets no message for this step.
        @Override
        public void onReadBeforeWrite(CardInfo cardInfo) {
            LogUtil.i("onReadBeforeWrite");


        }

        // Only logged; init configured read after write, but its data is not sent from here.
        @Override
        public void onReadAfterWrite(CardInfo cardInfo) {
            LogUtil.i("onReadAfterWrite");


        }

        // Only logged; completion is signalled to the page by the success or error callbacks.
        @Override
        public void onFinish(CardInfo cardInfo) {
            LogUtil.i("onFinish");

        }

        @Override
        public void onError(ErrCode errCode) {
            LogUtil.i("onError");
            // Always sends code -1 with the ErrCode message, so the page cannot tell error kinds
            // apart by code.
            jsInterface.callBackHtmlVaule(params.getJsCallBack() != null ? params.getJsCallBack() : HynNFCAction.this.callBack, getFailCallBack(-1, errCode.getMessage()));
        }
    };


    /**
     * Copies JSON values by reflection onto CardInfo's declared fields whose names match keys
     * exactly; fields without a matching key keep their earlier values. A Double is truncated to
     * int, so 12.7 becomes 12. Any failed set, such as a type mismatch, makes the whole parse
     * return false, possibly after some fields were already changed.
     */
    private boolean parseWriteCardInfo(JSONObject params) {
        try {
            if (currentCardInfo == null) {
                currentCardInfo = new CardInfo();
            }
            Field[] fields = currentCardInfo.getClass().getDeclaredFields();
            for (Field eachField : fields) {
                eachField.setAccessible(true);
                String fieldName = eachField.getName();
                // Scans every key for every field, reading the JSON library's underlying map
                // directly.
                for (String key : params.map.keySet()) {
                    if (fieldName.equals(key)) {
                        if (params.get(key) instanceof Double) {
                            eachField.set(currentCardInfo, (int) (double) (Double) params.get(key));
                        } else {
                            eachField.set(currentCardInfo, params.get(key));
                        }

                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
