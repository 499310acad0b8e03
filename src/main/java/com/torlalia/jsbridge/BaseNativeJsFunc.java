/*
 * Base for the native handler of one bridge call: chained setters store the bridge, the raw
 * request text, the action name and the page callback name, and subclasses do the work in
 * process(text). The helper methods build JSONObject replies with a "code" field and a "message"
 * or "desc" field. The codes used are 0 for success, -1 for a generic failure, 402 when location
 * services are off and 403 when a permission is missing.
 */
package com.torlalia.jsbridge;

import org.json.JSONObject;

public abstract  class BaseNativeJsFunc {

    private BaseJsBridge jsBridge;

    private String originalStr;

    private String action;

    private String group;

    private String callBack;

    /**
     * Result code available to subclasses; it starts at -1, the same value getFailMsg(String) uses
     * for a generic failure.
     */
    protected int code = -1;

    public BaseNativeJsFunc(){

    }

    public BaseNativeJsFunc setArguments(BaseJsBridge jsBridge){
        this.jsBridge = jsBridge;
        return this;
    }

    public BaseNativeJsFunc setOriginalStr(String str){
        this.originalStr = str;
        return this;
    }

    public BaseNativeJsFunc setAction(String action){
        this.action  = action;
        return this;
    }

    public BaseNativeJsFunc setCallBack(String callBack){
        this.callBack = callBack;
        return this;
    }

    public String getCallBack(){
        return callBack;
    }

    public String getAction(){
        return action;
    }

    public String getOriginalStr(){
        return originalStr;
    }

    public BaseJsBridge getJsBridge(){
        return jsBridge;
    }

    public abstract void process(String text);

    public JSONObject creatJSON(){
        return new JSONObject();
    }

    /**
     * Any exception from put is swallowed and the key is simply left out; the same object is
     * returned, so calls can be nested.
     */
    public JSONObject addParams(JSONObject json, String key, Object value){
        try {
            json.put(key, value);
        }catch (Exception e){

        }
        return json;
    }

    public JSONObject getSuccess(){
        JSONObject json =  creatJSON();
        addParams(json, "code", 0);
        addParams(json, "message", "success");
        return json;
    }

    public JSONObject getFailMsg(String message){
        JSONObject json =  creatJSON();
        addParams(json, "code", -1);
        addParams(json, "message", message);
        return json;
    }

    public JSONObject getFailLocationService(){
        // Built with new JSONObject rather than creatJSON, so an override of creatJSON does not
        // affect this reply.
        JSONObject json =  new JSONObject();
        addParams(json, "code", 402);
        // The message says location services are not turned on.
        addParams(json, "message", "未开启定位服务功能");
        return json;
    }


    public JSONObject getFailPermission(){
        JSONObject json =  creatJSON();
        addParams(json, "code", 403);
        // The message says the user has not granted permission.
        addParams(json, "message", "用户未授权");
        return json;
    }


    /**
     * The message tells the user that this feature needs the named permission and to grant it
     * under Settings > Apps > Permissions.
     */
    public JSONObject getFailPermission(String permissionName){
        JSONObject json =  creatJSON();
        addParams(json, "code", 403);
        addParams(json, "message", "使用该功能需授权" + permissionName + "权限，请到“设置”>“应用”>“权限”中配置权限。");
        return json;
    }

    /**
     * Here code is stored as a JSON string, so "500" reaches the page as text, unlike the numeric
     * codes of the other helpers.
     */
    public JSONObject getFailMsg(String code, String message){
        JSONObject json =  creatJSON();
        addParams(json, "code", code);
        addParams(json, "message", message);
        return json;
    }

    /**
     * Same shape as getFailMsg(String, String), but the text goes under desc instead of message.
     */
    public JSONObject descMsg(String code, String desc){
        JSONObject json =  creatJSON();
        addParams(json, "code", code);
        addParams(json, "desc", desc);
        return json;
    }


}
