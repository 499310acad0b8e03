/*
 * Runs native actions requested by web pages through the JS bridge, choosing the work by the
 * action name. Most actions either post a MessageEvent on EventBus keyed by that name, for
 * subscribers elsewhere to handle, or start an activity and answer the page through its callback
 * id.
 */
package com.dallelin.hyn.jsbridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.JsfuncUtlis;
import com.torlalia.jsbridge.utils.JsonUils;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.hyn.KeyboardManager;
import com.dallelin.hyn.activity.LandscapeScreenWebViewActivity;
import com.dallelin.hyn.listener.KeyboardListener;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.utils.UriUtils;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HynJsFuc extends BaseNativeJsFunc {
	@Override
	public void process(String params) {
		// Any exception, such as bad JSON or an unknown class name, is caught and dropped, so the
		// page then gets no callback at all.
		try{
			// An action not matched by any case does nothing.
			switch (getAction()) {
				case HynJsConstants.Hyn.REFUSHUSERINFO:{
					// The parsed params travel as the event payload, and the action name is reused
					// as the event key.
					HynJsParams data = JsonUils.parseStringToGson(params, HynJsParams.class);
					EventBus.getDefault().post(new MessageEvent(HynJsConstants.Hyn.REFUSHUSERINFO, data));
					break;
				}
				case HynJsConstants.Hyn.NOTIFY:{
					HynJsParams data = JsonUils.parseStringToGson(params, HynJsParams.class);
					EventBus.getDefault().post(new MessageEvent(HynJsConstants.Hyn.NOTIFY, data));
					break;
				}
				case HynJsConstants.Hyn.KEYBOARD:{
					// The keyboard listener is bound to the bridge's activity; only the end of a
					// keyboard animation answers the page, sending the final height as a string,
					// for example 780.
					KeyboardManager.getInstance().setKeyBoardListener(getJsBridge().getmActivity(), new KeyboardListener() {
						@Override
						public void onKeyBoardAnimStart() {
							
						}
						
						@Override
						public void onKeyBoardHeightChange(int height) {
						
						}
						
						@Override
						public void onKeyBoardAnimEnd(int endHeight) {
							getJsBridge().callBackHtml(getCallBack(),endHeight+"");
						}
					});
					break;
				}


                case HynJsConstants.Hyn.OPENHOMEPAGE: {
                    HynJsParams data = JsonUils.parseStringToGson(params, HynJsParams.class);
                    JsfuncUtlis.close(getJsBridge().getmActivity());
                    EventBus.getDefault().post(new MessageEvent(HynJsConstants.Hyn.OPENHOMEPAGE, data));
                    break;
                }
                case HynJsConstants.Hyn.OPENLANDSCAPEWEBVIEW: {
                    // Absent keys fall back to the JSONObject defaults of empty text, 0 or false,
                    // except withCredentials, which defaults to true.
                    JSONObject json = new JSONObject(params);
                    String url = json.optString("url");
                    String title = json.optString("title");
                    int showWebViewToolbar = json.optInt("showWebViewToolbar");
                    boolean isFullScreen = json.optBoolean("isFullScreen");
                    boolean closeWhenBack = json.optBoolean("closeWhenBack");
                    final String toolbarBgColor = json.optString("toolbarBgColor");
                    final String toolbarTintColor = json.optString("toolbarTintColor");
                    boolean withCredentials = json.optBoolean("withCredentials",true);
                    // An empty url starts nothing and answers the page with a failure message
                    // instead.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setClass(getJsBridge().getContext(), LandscapeScreenWebViewActivity.class);
						String urls="";
						if(withCredentials){
							// With credentials on, the url is passed through
							// UriUtils.modifyAuthUrl before loading; otherwise it is used
							// unchanged.
							urls=UriUtils.modifyAuthUrl(url);
						}else{
							urls=url;
						}
                        // getMyBundle takes its flags by position, so the order of arguments must
                        // match its signature.
                        Bundle bundle = LandscapeScreenWebViewActivity.getMyBundle(title,urls, isFullScreen, showWebViewToolbar, toolbarBgColor, false, false, closeWhenBack, toolbarTintColor, false);
						intent.putExtras(bundle);
						getJsBridge().getmActivity().startActivity(intent);
                        // Success is reported as soon as the activity is started, not when its
                        // page loads.
                        getJsBridge().callBackHtmlVaule(getCallBack(),getSuccess());
                    }else{
                    	getJsBridge().callBackHtmlVaule(getCallBack(),getFailMsg("url不能为空"));
					}
                    break;
                }
                case HynJsConstants.Hyn.ADDRESSCONVERT:{
                    JSONObject json = new JSONObject(params);
                    String provinceCode = json.optString("provinceCode");
                    String cityCode = json.optString("cityCode");
                    String countyCode = json.optString("countyCode");
					// Each code is looked up separately and the three names are joined with no
					// separator; a new LocationModelImp is built for every call.
					LocationModelImp locationModelImp=new LocationModelImp(false);
                    String address = locationModelImp.getCityNameByCode(provinceCode,getJsBridge().getmActivity())
							+locationModelImp.getCityNameByCode(cityCode,getJsBridge().getmActivity())
							+locationModelImp.getCityNameByCode(countyCode,getJsBridge().getmActivity());
					JSONObject obj=getSuccess();
					obj.put("address",address);
					getJsBridge().callBackHtmlVaule(getCallBack(),obj);
					break;
				}

				case HynJsConstants.Hyn.readNFC:
					HynNFCParams nfcParams = JsonUils.parseStringToGson(params, HynNFCParams.class);
					// The callback id rides along with the NFC params so whoever handles the event
					// can answer the page later; nothing is answered here.
					nfcParams.setJsCallBack(getCallBack());
					EventBus.getDefault().post(new MessageEvent(HynJsConstants.Hyn.readNFC, nfcParams));
					break;
				case HynJsConstants.Hyn.writeNFC:
					HynNFCParams write_nfc_nfcWriteParams = JsonUils.parseStringToGson(params, HynNFCParams.class);
					write_nfc_nfcWriteParams.setJsCallBack(getCallBack());
					EventBus.getDefault().post(new MessageEvent(HynJsConstants.Hyn.writeNFC, write_nfc_nfcWriteParams));
					break;

				case HynJsConstants.Hyn.OPENNATIVEPAGE:
                    if(StringUtil.isNotEmpty(params)){
                        JSONObject jsonObject = new JSONObject(params);
                        String pageName = jsonObject.optString("pageName");
						// pageName must be a fully qualified class name; if it cannot be found,
						// Class.forName throws and the outer catch drops the call.
						Class activityCls=  Class.forName(pageName);
						getJsBridge().getmActivity().startActivity(new Intent( getJsBridge().getmActivity(),activityCls));
                    }
					break;
			}
		}catch (Exception e){
		
		}
	
	}
}
