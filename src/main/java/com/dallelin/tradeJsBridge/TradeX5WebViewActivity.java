/*
 * The base web page for trade screens, built on X5WebViewActivity. Static launchers pack their
 * options through getMyBundle. onCreate fixes the screen to portrait and applies the default
 * title-bar colours when no toolbarBgColor was given. NFC foreground dispatch is on only between
 * onResume and onPause. handleData routes bus events by type: QR scan lookups whose answer goes
 * back to JS under "trade.scanQR", NFC reads and writes, and the setup of the right-hand title-bar
 * button.
 */
package com.dallelin.tradeJsBridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.utils.DeviceUtils;
import com.dallelin.utils.StringUtil;

import org.json.JSONObject;

public class TradeX5WebViewActivity extends X5WebViewActivity {
    /**
     * name becomes "common_title". The page opens not fullscreen, with showToolbar 1.
     */
    public static void enterX5Page(Context context, String uri,String name){
        Intent intent = new Intent();
        intent.setClass(context,TradeX5WebViewActivity.class);
        intent.putExtras(getMyBundle(name, uri, false, 1, "", false, false, false));
        context.startActivity(intent);
    }

    public static void enterX5Page(Context context, String uri){
        enterX5Page(context,uri,"");
    }

    public static void enterX5PageNoTitle(Context context, String uri){
        Intent intent = new Intent();
        intent.setClass(context,TradeX5WebViewActivity.class);
        intent.putExtras(getMyBundle("", uri, true, 0, "", false, false, false));
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which sets toolbarBgColor and titleBarView. An empty
        // colour means a primary-colour bar with a white title and back icon.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//保持竖屏

        if(StringUtil.isEmpty(toolbarBgColor)){
            titleBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            titleBarView.getTitleView().setTextColor(getResources().getColor(R.color.white));
            titleBarView.setBackIcon(R.mipmap.white_back_btn);
        }

    }


    /**
     * Parameter names differ from the keys they fill: canzomm→"showToolbar",
     * isShowTitle→"isHomePage", isFinishHomePage→"isSecretScreen". Readers of these extras must
     * use the keys.
     */
    public static Bundle getMyBundle(String title, String uri,boolean isfullscreen,int canzomm,String toolbarBgColor,boolean isShowTitle
        ,boolean isFinishHomePage,boolean isFromTradeApp){
        Bundle bundle=new Bundle();
        bundle.putString("common_uri", uri);
        bundle.putString("common_title", title);
        bundle.putString("toolbarBgColor", toolbarBgColor);
        bundle.putBoolean("isfullscreen", isfullscreen);
        bundle.putBoolean("isHomePage",isShowTitle);
        bundle.putInt("showToolbar", canzomm);
        bundle.putBoolean("isSecretScreen",isFinishHomePage);
        bundle.putBoolean("isFromTradeApp",isFromTradeApp);
        return bundle;
    }

    /**
     * Same as the eight-argument form, plus "useCache". The shorter form leaves "useCache" out of
     * the bundle altogether.
     */
    public static Bundle getMyBundle(String title, String uri,boolean isfullscreen,int canzomm,String toolbarBgColor,boolean isShowTitle
            ,boolean isFinishHomePage,boolean isFromTradeApp,boolean useCache){
        Bundle bundle=new Bundle();
        bundle.putString("common_uri", uri);
        bundle.putString("common_title", title);
        bundle.putString("toolbarBgColor", toolbarBgColor);
        bundle.putBoolean("isfullscreen", isfullscreen);
        bundle.putBoolean("isHomePage",isShowTitle);
        bundle.putInt("showToolbar", canzomm);
        bundle.putBoolean("isSecretScreen",isFinishHomePage);
        bundle.putBoolean("isFromTradeApp",isFromTradeApp);
        bundle.putBoolean("useCache",useCache);
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch is turned on each time the page resumes and closed in onPause, so
        // NFC reading only works while the page is in front.
        if (nfcAction != null) {
            nfcAction.enableForegroundDispatch();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAction != null) {
            nfcAction.closeNfc();
        }
    }

    @Override
    public void handleData(MessageEvent messageEvent) {
        super.handleData(messageEvent);
        // For "trade.scanQR" the payload must be a String. The network answer returns to JS as a
        // success object with "result", and a failure returns its code and message. Both replies
        // go under the "trade.scanQR" name.
        if(messageEvent.getTYPE().equals("trade.scanQR")){
            String params = (String) messageEvent.getMsg();
            new HttpModelFunc().getUrl(params, new HttpModelFunc.INetCallBack() {
                @Override
                public void onNetSuccess(String repsones) {
                    JSONObject returnObject = JsonUils.addParams(JsonUils.getSuccess(), "result", repsones);
                    baseJsFunc.jsCallBack("trade.scanQR", returnObject);
                }

                @Override
                public void onNetFail(int code, String msg) {
                    baseJsFunc.jsCallBack("trade.scanQR", JsonUils.getFailMsg(code, msg));
                }
            });
        }else if(messageEvent.getTYPE().equals("hyn.nfcread")){
            if (nfcAction != null) {
                // NFC read and write go ahead only when nfcAction exists; otherwise the event is
                // dropped without a reply.
                nfcAction.read(messageEvent.getMsg());//nfc读卡
            }
        }else if(messageEvent.getTYPE().equals("hyn.nfcwrite")){
            if (nfcAction != null) {
                nfcAction.wite(messageEvent.getMsg());//nfc写卡
            }
        }else if(messageEvent.getTYPE().equals("trade.showRightBarButton")){
            // "items" picks the button. "kefu_hotline" shows a hotline icon, dark when "icons" is
            // "kefu_hotline_icon" and white otherwise, and a tap calls DeviceUtils.showDianhua.
            // "none" hides the button. Any other value leaves the bar unchanged.
            JSONObject optsObj = (JSONObject) messageEvent.getMsg(); //导航栏右侧按钮
            String items = optsObj.optString("items");
            if(StringUtil.isQualsStr(items,"kefu_hotline")){//客服热线
                if(StringUtil.isQualsStr(optsObj.optString("icons"),"kefu_hotline_icon")){
                    titleBarView.setRightIcon(R.mipmap.kefu_hotline_icon);
                }else{
                    titleBarView.setRightIcon(R.mipmap.kefu_hotline_white_icon);
                }
                titleBarView.getRightTv().setVisibility(View.VISIBLE);
                titleBarView.getRightTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtils.showDianhua(TradeX5WebViewActivity.this);
                    }
                });
            }else if(StringUtil.isQualsStr(items,"none")){
                titleBarView.getRightTv().setVisibility(View.GONE);
                titleBarView.getRightTv().setOnClickListener(null);
            }
        }
    }

}
