/*
 * Runs one JavaScript bridge request chosen by its action name. The JSON payload is parsed once
 * into a SystemParamsBean, and then each action does one of these: answers at once through
 * callBackHtml or callBackHtmlVaule with the request's callback name, sends or posts work to the
 * bridge handler, loads a page in the hosting web view, or starts an activity. The toast and
 * app-opening actions run as Runnables posted to that handler. Key interception and the system web
 * view request travel as Messages whose what code the handler interprets. An action matching no
 * case calls nothing back.
 */
package com.torlalia.jsbridge.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.AppUtils;
import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.JsonUils;
import com.torlalia.jsbridge.utils.OpenAppService;
import com.torlalia.jsbridge.utils.UICallBack;
import com.torlalia.jsbridge.utils.UpdateManager;
import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.dallelin.utils.PhoneInfoTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SystemJsFunc extends BaseNativeJsFunc {


  @Override
  public void process(String data) {
    // Parsed before the switch, so every case reads its fields from the same bean, even cases that
    // ignore it.
    SystemParamsBean jsBean = JsonUils.parseStringToGson(data, SystemParamsBean.class);
    switch (getAction()) {
      case "system.InterceptKeycodeBack":
        // The handler gets what code 42 with a Bundle holding the key code string, the JS callback
        // name and the isGlobal flag. No reply is sent from here.
        Message m = new Message();
        m.what = 42;
        Bundle b = new Bundle();
        b.putString("keyCode", "system.InterceptKeycodeBack");
        b.putString("callback", getCallBack());
        b.putBoolean("isGlobal", jsBean.isGlobal());
        //拦截键值事件
        m.setData(b);
        getJsBridge().getmHandler().sendMessage(m);
        break;
      case "system.getVersionName": {

        // Replies with the host app's version name, read through the bridge context, as a plain
        // string.
        getJsBridge().callBackHtml(getCallBack(), PhoneInfoTools.getVersionName(getJsBridge().getContext()));
        break;
      }
      case "system.systemWebView": {
        // The URL rides in obj rather than in a Bundle, under what code 20.
        Message message = new Message();
        message.what = 20;
        message.obj = jsBean.getUrl();
        getJsBridge().getmHandler().sendMessage(message);
        break;
      }
      case "system.loadUrlWithRefer":
      {
        // The Referer applies only to this one load. If the bridge holds neither the framework
        // WebView nor the com.tencent.smtt.sdk WebView, nothing loads and no callback is sent.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", jsBean.getRefer());
        if (getJsBridge().getmWebview() instanceof WebView) {
          WebView webView = (WebView) getJsBridge().getmWebview();
          webView.loadUrl(jsBean.getUrl(), extraHeaders);
        } else if (getJsBridge().getmWebview() instanceof com.tencent.smtt.sdk.WebView) {
          com.tencent.smtt.sdk.WebView webView = (com.tencent.smtt.sdk.WebView) getJsBridge().getmWebview();
          webView.loadUrl(jsBean.getUrl(), extraHeaders);

        }
        break;
      }

      case "system.showToast": {


        // Posting moves the Toast onto the handler's thread. A null bean or an empty text shows
        // nothing.
        getJsBridge().getmHandler().post(new Runnable() {
          @Override
          public void run() {
            if (jsBean != null && !TextUtils.isEmpty(jsBean.getText())) {// 提示信息
              Toast.makeText(getJsBridge().getmActivity(), jsBean.getText(), Toast.LENGTH_SHORT).show();
            }
          }
        });
        break;
      }


      case "system.saveToFile": {
        String id = jsBean.getAppId(); //应用ID
        String value = jsBean.getText();//要保存的内容
        String filename = jsBean.getKey(); //内容键值
        // The int status from saveStringToFile is sent back as its decimal string, so a code of 1
        // reaches the page as "1".
        int code = FileUtil.saveStringToFile(getJsBridge().getContext(), id, value, filename);
        getJsBridge().callBackHtml(getCallBack(), code + "");
        break;
      }
      case "system.readFromFile":
        // Reads the text stored under the same app ID and key that saveToFile uses, and returns it
        // unchanged.
        String value = FileUtil.readStringFromFile(getJsBridge().getContext(), jsBean.getAppId(), jsBean.getKey());
        getJsBridge().callBackHtml(getCallBack(), value);
        break;

      case "system.openWebView":// 打开WebView
        String url = jsBean.getUrl();//打开的URL
        String title = jsBean.getTitle();// 标题
        int show = jsBean.getShowWebViewToolbar();// 工具栏展示方式
        boolean fullScreen = jsBean.isFullScreen();//是否全屏 true ，false
        boolean closeWhenBack = jsBean.isCloseWhenBack();
        boolean isSelect = jsBean.isSelectEnable();
        String bgColor = jsBean.getToolbarBgColor();//自定义顶部栏的背景色
        String bgColor1 = jsBean.getToolbarTintColor();//自定义标题和按钮的颜色
        // A null or empty URL starts nothing and sends a failure object instead. Otherwise every
        // display option is packed into the X5WebViewActivity extras.
        if (!TextUtils.isEmpty(url)) {



          Intent intent = new Intent();
          intent.setClass(getJsBridge().getContext(), X5WebViewActivity.class);
          // Arguments are positional, including the two literal false values, so keep their order
          // in step with the getMyBundle signature.
          Bundle params = X5WebViewActivity.getMyBundle(title, url, fullScreen, show, bgColor, false, false,closeWhenBack, bgColor1,isSelect );
          intent.putExtras(params);
          getJsBridge().getmActivity().startActivity(intent);

          // Success is reported as soon as startActivity returns, not when the page loads.
          getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());//返回值给HTM的指定方法

        } else {
          getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("url不能为空"));//返回值给HTML的指定方法
        }
        break;
      case "system.openApp":
        //app映射 和app的跳转
        getJsBridge().getmHandler().post(new Runnable() {
          @Override
          public void run() {
            // OpenAppService gets getOriginalStr(), not the parsed bean.
            OpenAppService.open(getJsBridge().getmActivity(), getOriginalStr());
          }
        });
        break;
      //软件升级
      case "system.checkUpdate":

        // Without a JS callback the check runs with only the activity and true. With one, it also
        // gets the package name and the current version, and it answers through UICallBack.
        if (getCallBack() == null)
          UpdateManager.getInstance().checkUpdate(getJsBridge().getmActivity(), true);
        else {//JS暴露回调接口
          UpdateManager.getInstance().checkUpdate(getJsBridge().getmActivity(), false, getJsBridge().getContext().getPackageName(), PhoneInfoTools.getVersionName(getJsBridge().getmActivity()), new UICallBack() {
            @Override
            public void callback(Object obj) {
              // Any result that is not an AppVersionInfo, null included, reaches the page as a
              // network failure message.
              if (!(obj instanceof UpdateManager.AppVersionInfo)) {// "fail": the check did not answer
                getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("网络开小差了，请稍后再试"));
                return;
              }
              UpdateManager.AppVersionInfo result = (UpdateManager.AppVersionInfo) obj;
              JSONObject json = getSuccess();
              try {
                // isUpdate is false exactly when versionComparison(latest, current) yields 1, and
                // true for any other result.
                json.put("isUpdate", Integer.valueOf(AppUtils.versionComparison(result.getVersionCode(), PhoneInfoTools.getVersionName(getJsBridge().getmActivity()))) == 1 ? false : true);
                if (result != null) {
                  json.put("lastVersion", result.getVersionCode());//最新的版本号
                  json.put("downloadLink", result.getAndroidFileUrl());
                  json.put("versionMark", result.getRemarks());
                }
              } catch (Exception e) {
              }
              // Any exception while filling the fields is swallowed, so the page still gets the
              // success object, possibly without those fields.
              getJsBridge().callBackHtmlVaule(getCallBack(), json);//返回值给HTM的指定方法
            }
          });


        }
        break;


    }


  }


}
