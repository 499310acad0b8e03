/*
 * Maps dotted bridge call names to handler class names and creates a new handler for each call by
 * reflection. Lookup tries the full name first and then strips trailing segments, so a specific
 * entry such as device.getLocation wins over the generic device handler. The registry is static,
 * filled once when the single instance is first requested, and can be extended with addFunc and
 * replaceFunc. The instance also carries a web view cache directory path for other code to read.
 */
package com.torlalia.jsbridge;

import android.text.TextUtils;

import com.torlalia.jsbridge.business.JsLocalFunc;
import com.torlalia.jsbridge.device.BlueJsFunc;
import com.torlalia.jsbridge.device.CameraJsFunc;
import com.torlalia.jsbridge.device.ContactFunc;
import com.torlalia.jsbridge.device.DeviceJsFunc;
import com.torlalia.jsbridge.device.LocationJsFunc;
import com.torlalia.jsbridge.device.OpenPermissionJsFunc;
import com.torlalia.jsbridge.device.OpenSettingFunc;
import com.torlalia.jsbridge.device.RecoderJsFunc;
import com.torlalia.jsbridge.device.SelectFileFunc;
import com.torlalia.jsbridge.system.CopyFuncJs;
import com.torlalia.jsbridge.system.DownloadJsFunc;
import com.torlalia.jsbridge.system.MessageJsFun;
import com.torlalia.jsbridge.system.SaveImageJsFunc;
import com.torlalia.jsbridge.system.ShareJsFunc;
import com.torlalia.jsbridge.system.SystemJsFunc;
import com.torlalia.jsbridge.system.UploadJsFun;
import com.torlalia.jsbridge.utils.OSSFileUpload;
import com.torlalia.jsbridge.utils.QingStorUpload;
import com.torlalia.jsbridge.webview.WebViewJsFunc;

import java.util.Hashtable;

public class JsFuncManger {

    private static JsFuncManger instance;

    /**
     * Static registry from call name to fully qualified handler class name; every caller shares
     * it, and initFunc fills it.
     */
    private static Hashtable<String, String> jsFuncList;

    /**
     * Web view cache directory path; it is only set and read through the two accessors at the end.
     */
    private String cacheDirPath;

    /**
     * Creates the single instance and fills the registry on the first call; synchronized so two
     * threads cannot both create it and run initFunc.
     */
    public static synchronized JsFuncManger getInstance() {
        if (instance == null) {
            instance = new JsFuncManger();
            initFunc();
        }
        return instance;
    }



    /**
     * Replaces the registry with the built-in table. Several names point to the same class, such
     * as every media record and media play call going to RecoderJsFunc, so one handler class
     * serves several calls.
     */
    private static void initFunc(){
        jsFuncList = new Hashtable<>();
        jsFuncList.put("business.getJslocalPath", JsLocalFunc.class.getName());
        jsFuncList.put("business.startLocalServe", JsLocalFunc.class.getName());
        jsFuncList.put("business.stopLocalServe", JsLocalFunc.class.getName());
        // Single-segment keys are the fallbacks that searchClassPath reaches after stripping; for
        // example, system.vibrate has no entry of its own and resolves to SystemJsFunc.
        jsFuncList.put("system", SystemJsFunc.class.getName());
        jsFuncList.put("webview", WebViewJsFunc.class.getName());
        jsFuncList.put("device", DeviceJsFunc.class.getName());
        jsFuncList.put("bt", BlueJsFunc.class.getName());
        jsFuncList.put("device.selectPhotos", CameraJsFunc.class.getName());
        jsFuncList.put("device.media", CameraJsFunc.class.getName());
        jsFuncList.put("device.getLocation", LocationJsFunc.class.getName());
        jsFuncList.put("system.share", ShareJsFunc.class.getName());
        jsFuncList.put("system.download", DownloadJsFunc.class.getName());
        jsFuncList.put("system.upload", UploadJsFun.class.getName());
        jsFuncList.put("system.saveImages", SaveImageJsFunc.class.getName());
        jsFuncList.put("device.openPermission", OpenPermissionJsFunc.class.getName());
        jsFuncList.put("system.handleMessage", MessageJsFun.class.getName());
        jsFuncList.put("system.postMessage", MessageJsFun.class.getName());
        jsFuncList.put("system.removeHandle", MessageJsFun.class.getName());
        jsFuncList.put("device.selectFile", SelectFileFunc.class.getName());
        jsFuncList.put("device.openSetting", OpenSettingFunc.class.getName());
        jsFuncList.put("system.ossupload", OSSFileUpload.class.getName());
        jsFuncList.put("system.qingStorUpload", QingStorUpload.class.getName());
        jsFuncList.put("device.addContact", ContactFunc.class.getName());
        jsFuncList.put("device.selectContact", ContactFunc.class.getName());
        jsFuncList.put("system.pasteboard", CopyFuncJs.class.getName());

        jsFuncList.put("device.startMediaRecord", RecoderJsFunc.class.getName());
        jsFuncList.put("device.stopMediaRecord", RecoderJsFunc.class.getName());
        jsFuncList.put("device.resumeMediaRecord", RecoderJsFunc.class.getName());
        jsFuncList.put("device.pauseMediaRecord", RecoderJsFunc.class.getName());
        jsFuncList.put("device.startMediaPlay", RecoderJsFunc.class.getName());
        jsFuncList.put("device.stopMediaPlay", RecoderJsFunc.class.getName());
        jsFuncList.put("device.resumeMediaPlay", RecoderJsFunc.class.getName());
        jsFuncList.put("device.pauseMediaPlay", RecoderJsFunc.class.getName());
        jsFuncList.put("device.keepScreenOn", RecoderJsFunc.class.getName());
        jsFuncList.put("device.keepScreenOff", RecoderJsFunc.class.getName());
        jsFuncList.put("device.getContact", ContactFunc.class.getName());

        jsFuncList.put("devices.getEquipId", DeviceJsFunc.class.getName());



    }



    private JsFuncManger(){

    }

    /**
     * Rebuilds the registry if it is still null, then adds the mapping only if the name is free;
     * an existing entry, including a built-in one, is kept.
     */
    public void addFunc(String name, String funClassPath){
        if(jsFuncList == null){
            initFunc();
        }
        if(!jsFuncList.containsKey(name)){
            jsFuncList.put(name, funClassPath);
        }
    }

    /**
     * Overwrites the class for name. Empty names and the three fallback keys system, webview and
     * device are refused, so the generic handlers stay in place.
     */
    public void replaceFunc(String name, String funClassPath){
        if(jsFuncList == null){
            initFunc();
        }
        if(TextUtils.isEmpty(name)){
            return ;
        }
        if(name.equals("system") || name.equals("webview") || name.equals("device")){
            return;
        }
        if(jsFuncList.contains(name)){
            jsFuncList.remove(name);
        }
        jsFuncList.put(name, funClassPath);
    }



    /**
     * Creates the class through its no-argument constructor, so each call gets a fresh handler.
     * Returns null when nothing matches, or when loading, constructing or casting fails, for
     * example if the class is not a BaseNativeJsFunc.
     */
    public BaseNativeJsFunc getClassByName(String name){
        if(jsFuncList == null){
            return null;
        }
        String classPath = searchClassPath(name);
        if(classPath == null){
            return null;
        }
        try {
            Class<?> clz = Class.forName(classPath);
            BaseNativeJsFunc object = (BaseNativeJsFunc)clz.newInstance();
            return object;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tries the full name, then drops the last dot segment until a non-empty match appears or no
     * dot remains; the final dot-free prefix is looked up last. device.getLocation matches
     * directly; device.vibrate misses, becomes device and yields DeviceJsFunc;
     * device.selectPhotos.crop misses, then matches device.selectPhotos.
     */
    private String searchClassPath(String name){
        String calssPath = null;
        String tmp = name;
        while (TextUtils.isEmpty(calssPath) && tmp.contains(".")){
              calssPath = jsFuncList.get(tmp);
              tmp = tmp.substring(0, tmp.lastIndexOf("."));
        }

        return TextUtils.isEmpty(calssPath) ? jsFuncList.get(tmp) : calssPath;
    }


    /**
     * Same reflective construction as getClassByName, but for any class path and without the cast;
     * any failure prints the stack trace and returns null.
     */
    public Object createInstance(String classPath){
        try {
            Class<?> clz = Class.forName(classPath);
            Object object = clz.newInstance();
            return object;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Stored on the shared instance, so every caller of getInstance sees the same value.
     */
    public void setWebviewCacheDirPath(String cacheDirPath){
        this.cacheDirPath = cacheDirPath;
    }

    public String getCacheDirPath(){
        return cacheDirPath;
    }

}
