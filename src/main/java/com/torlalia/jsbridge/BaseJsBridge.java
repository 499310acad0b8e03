/*
 * Holds the Android side of a WebView bridge: the host activity, its application context and a
 * Handler, plus registries that route native results back to page callbacks. Subclasses supply the
 * web view specifics, such as loading URLs and invoking a named page callback with a value.
 * onActivityResult and onRequestPermissionsResult fan results out to registered listeners.
 * Event-bus messages are matched by channel to stored JS callback names and delivered as JSON.
 * One-shot callbacks are kept by key until jsCallBack fires them once. setArguments or initDate
 * must run before getContext, getmActivity or getmHandler return anything but null.
 */
package com.torlalia.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torlalia.jsbridge.system.MessageJsFun;
import com.dallelin.base.BaseActivity;
import com.dallelin.eventMsg.MessageEvent;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Vector;

/**
 * js与安卓交互  注入到Webview
 */

public abstract  class BaseJsBridge {

    /**
     * Host activity set by initDate and returned by getmActivity.
     */
    private BaseActivity mActivity;
    /**
     * Application context taken from the activity in initDate, so holding it does not keep the
     * activity alive.
     */
    private Context mContext;
    /**
     * Handler supplied by the caller; it is only stored and handed out through getmHandler.
     */
    private Handler mHandler;

    /**
     * Strong reference to the vector that weakReference wraps; while this bridge is reachable,
     * this field keeps the vector alive, so weakReference.get() returns it.
     */
    private Vector<ActivityCallBack> activityCallBacks = new Vector<>();
    private WeakReference<Vector<ActivityCallBack>> weakReference = new WeakReference<>(activityCallBacks);

    /**
     * Same pairing as activityCallBacks, for permission listeners.
     */
    private Vector<PermissionCallBack> permissionCallBacks = new Vector<>();
    private WeakReference<Vector<PermissionCallBack>> weakReference4Permission = new WeakReference<>(permissionCallBacks);

    /**
     * Guards the activity-callback vector in onActivityResult, setActivityCallBack and
     * removeCallBack; the permission, event-bus and one-shot registries do not use it.
     */
    private  Object lock = new Object();

    /**
     * Maps an event channel to the JS callback names registered for it; accessed through
     * weakReference4EventBus.
     */
    private Hashtable<String, Vector<String>> eventBusList = new Hashtable<>();
    private WeakReference<Hashtable<String, Vector<String>>> weakReference4EventBus = new WeakReference<>(eventBusList);

    /**
     * One-shot JS callback names keyed by a caller-chosen key, filled by saveJsCallBack and
     * consumed by jsCallBack.
     */
    private Hashtable<String, String> jsCallBackCacah = new Hashtable<>();


    public BaseJsBridge() {
    }

    public abstract void loadUrl(String url);

    /**
     * Fluent form of initDate; returns this so it can be chained right after construction.
     */
    public BaseJsBridge setArguments(BaseActivity activity, Handler mHandler) {
        initDate(activity, mHandler);
        return this;
    }

    /**
     * The activity must be non-null, because its application context is read here.
     */
    public void initDate(BaseActivity mActivity, Handler mHandler) {
        this.mActivity = mActivity;
        this.mContext = mActivity.getApplicationContext();
        this.mHandler = mHandler;
    }

    public Context getContext() {
        return mContext;
    }

    public BaseActivity getmActivity() {
        return mActivity;
    }

    public abstract Object getmWebview();

    public Handler getmHandler() {
        return mHandler;
    }

    public abstract void alert(String msg);

    public abstract void callBackHtml(String callBack, String value);

    /**
     * Used by handleEventBusCallBack and jsCallBack to deliver a value to a named page callback;
     * the implementation decides how the value is rendered.
     */
    public abstract void callBackHtmlVaule(String callBack, Object value);

    /**
     * A callback is run only when it is a function name or a dotted path to one (e.g. onResult, app.onResult).
     */
    public static boolean isCallBackName(String callBack) {
        // For example app.onResult passes, while on-result, 1cb and cb() fail: only letters,
        // digits, _ and $ are allowed, a segment cannot start with a digit, and dots must separate
        // non-empty segments.
        return callBack != null && callBack.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    public abstract String getCurrentUrl();

    /**
     * Forwards a result to every registered callback while holding lock; it walks a copy, as a
     * callback may call setActivityCallBack or removeCallBack from inside.
     */
    public void  onActivityResult(int requestCode, int resultCode, Intent data){
        if(weakReference == null){
            return;
        }
        Vector<ActivityCallBack> callBackList =  weakReference.get();
        synchronized (lock){
            if(callBackList == null || callBackList.size() <= 0){
                return;
            }
            for(ActivityCallBack callBack : new Vector<>(callBackList)){
                callBack.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Adds the listener only once; adding an equal listener again is ignored, so it fires once per
     * result.
     */
    public void setActivityCallBack(ActivityCallBack callBack){
        synchronized (lock){
            if(weakReference == null){
                weakReference = new WeakReference<>(new Vector<ActivityCallBack>());
            }
            if(!weakReference.get().contains(callBack)){
                weakReference.get().add(callBack);
            }
        }

    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeCallBack(ActivityCallBack callBack){
        synchronized (lock){
            if(weakReference == null){
                return;
            }
            if(weakReference.get().contains(callBack)){
                weakReference.get().remove(callBack);
            }
        }
    }

    /**
     * Unlike the activity-result path this runs without lock and, unlike setActivityCallBack,
     * permission callbacks may be added twice and then fire twice. It walks a copy, as a callback
     * may call removePermissionCallBack from inside.
     */
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults){
        if(weakReference4Permission == null){
            return;
        }
        Vector<PermissionCallBack> callBackList =  weakReference4Permission.get();
        for(PermissionCallBack callBack : new Vector<>(callBackList)){
            callBack.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setPermissionCallBack(PermissionCallBack callBack){
        if(weakReference4Permission == null){
            weakReference4Permission = new WeakReference<>(new Vector<PermissionCallBack>());
        }
        // No duplicate check is made here; removePermissionCallBack drops only the first matching
        // occurrence per call.
        weakReference4Permission.get().add(callBack);
    }

    public void removePermissionCallBack(PermissionCallBack callBack){
        if(weakReference4Permission == null){
            return;
        }
        if(weakReference4Permission.get().contains(callBack)){
            weakReference4Permission.get().remove(callBack);
        }
    }


    /**
     * Creates the channel's list on first use; a name already on that channel is not added again,
     * so each page callback gets one delivery per message.
     */
    public void setEventBusCallBack(String channel, String callBack){
        if(weakReference4EventBus == null){
            weakReference4EventBus = new WeakReference<>(new Hashtable<String, Vector<String>>());
        }
        if(!weakReference4EventBus.get().containsKey(channel)){
            weakReference4EventBus.get().put(channel, new Vector<String>());
        }
        if(!weakReference4EventBus.get().get(channel).contains(callBack)){
            weakReference4EventBus.get().get(channel).add(callBack);
        }
    }

    /**
     * A null or empty callBack clears every callback on the channel; otherwise only that name is
     * removed. An unknown or empty channel is left unchanged.
     */
    public  void removeEventBusCallBack(String channel, String callBack){
        if(weakReference4EventBus == null || weakReference4EventBus.get().get(channel) == null || weakReference4EventBus.get().get(channel).size() <= 0){
            return;
        }
        if(TextUtils.isEmpty(callBack)){
            weakReference4EventBus.get().get(channel).removeAllElements();
            return ;
        }
        weakReference4EventBus.get().get(channel).remove(callBack);
    }

    /**
     * Drops all channels, then installs a fresh map in both eventBusList and the weak reference,
     * so the strong field keeps the new map reachable.
     */
    public void removeEventBusCallBack(){
        if(weakReference4EventBus != null && weakReference4EventBus.get() != null){
            weakReference4EventBus.get().clear();
            eventBusList = new Hashtable<>();
            weakReference4EventBus = new WeakReference<>(eventBusList);
        }
    }

    /**
     * Only payloads of type MessageJsFun.MessageBean are delivered; other events are ignored. For
     * a bean on a channel with two registered names, bean.getMessage() is converted to a JSON
     * string with Gson and callBackHtmlVaule runs twice, once per name.
     */
    public void handleEventBusCallBack(MessageEvent event){
        if(weakReference4EventBus == null || weakReference4EventBus.get() == null || weakReference4EventBus.get().size() <= 0){
            return;
        }
        if(event.getMsg() instanceof MessageJsFun.MessageBean){
            MessageJsFun.MessageBean bean = (MessageJsFun.MessageBean)event.getMsg();
            Vector<String> list = weakReference4EventBus.get().get(bean.getChannel());
            if(list == null || list.size() <= 0){
                return;
            }
            for(String callBack : list){
                callBackHtmlVaule(callBack, new Gson().toJson(bean.getMessage()));
            }
        }
    }

    /**
     * Hook with an empty default body; subclasses may override it to react to a named action.
     */
    public void action(String name){}

    /**
     * Listener for the results passed on by onActivityResult; register it with
     * setActivityCallBack.
     */
    public static interface ActivityCallBack{
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Listener for the results passed on by onRequestPermissionsResult; register it with
     * setPermissionCallBack.
     */
    public static interface  PermissionCallBack{
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Replaces any callback name saved earlier under the same key.
     */
    public void saveJsCallBack(String key, String callBack){
        if(jsCallBackCacah == null){
            jsCallBackCacah = new Hashtable<>();
        }
        if(jsCallBackCacah != null){
            jsCallBackCacah.put(key, callBack);
        }
    }

    /**
     * Delivers obj to the callback saved under key and then forgets the key, so each saved
     * callback fires at most once; an unknown key does nothing.
     */
    public void jsCallBack(String key, Object obj){
        if(jsCallBackCacah != null){
            String callBack = jsCallBackCacah.get(key);
            if(callBack != null){
                callBackHtmlVaule(callBack, obj);
            }
            jsCallBackCacah.remove(key);
        }

    }


    /**
     * Logs the URL at error level under tag jsBridge and returns it unchanged, so the call can be
     * used inline wherever the URL is passed on.
     */
    public String debugLoadUrl(String url){
        Log.e("jsBridge", String.format("%s", url));
        return url;
    }

}
