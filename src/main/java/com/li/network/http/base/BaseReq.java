/*
 * Common state for every request: the callback that receives the result, the mark that identifies
 * the request, a strategy code, and flags telling the response side whether to treat the body as a
 * stream, an input stream or a bitmap. Subclasses supply the URL and the response class, and
 * getHttpConfig returns null unless it is overridden.
 */
package com.li.network.http.base;

import com.li.network.http.ICallback;

/*
 * <b>描述</b>：基础http子类 </br>
 */
public abstract class BaseReq {

    private boolean isStream;
    /**
     * 回调接口
     */
    private ICallback callBack;
    /**
     * 请求号
     */
    private RequestMark requestMark;

    /**
     * 服务器请求策略
     * 1.从缓存中查询 查询不到再从服务器查询
     * 2.请求服务器
     */
    private int request_strategy = REQUEST_SERVER_ONLY;
    public static final int READ_CACHE_AND_REQUEST_SERVER = 1;
    public static final int REQUEST_SERVER_ONLY = 2;
    private boolean isInPutSteamOfBitmap;

    public BaseReq(RequestMark mRequestMark, ICallback mICallback) {
        this.requestMark = mRequestMark;
        this.callBack = mICallback;
    }


    public boolean isStream() {
        return isStream;
    }

    public void setStream(boolean stream) {
        isStream = stream;
    }




    /**
     * 获取返回体
     */
    public abstract Class<? extends BaseRes> getResClass();

    /**
     * 获取回调
     */
    public ICallback getCallBack() {
        return this.callBack;
    }

    public void setCallBack(ICallback callBack) {
        this.callBack = callBack;
    }

    public RequestMark getRequestMark() {
        return requestMark;
    }

    public void setRequestMark(RequestMark requestMark) {
        this.requestMark = requestMark;
    }

    /**
     * Does nothing here; cancelling a queued task goes through NetRequestThreadPool.cancelRequest.
     */
    public void cancel() {

    }

    public int getRequest_strategy() {
        return request_strategy;
    }

    public void setRequest_strategy(int request_strategy) {
        this.request_strategy = request_strategy;
    }


    /**
     * 是否字节流转
     */
    private boolean isInputSteam;

    public boolean isInPutSteamOfBitmap() {
        return isInPutSteamOfBitmap;
    }

    public void setInPutSteamOfBitmap(boolean inPutSteamOfBitmap) {
        isInPutSteamOfBitmap = inPutSteamOfBitmap;
    }

    public boolean isInputSteam() {
        return isInputSteam;
    }

    public void setInputSteam(boolean inputSteam) {
        isInputSteam = inputSteam;
    }

    public abstract String getUrl();

    /**
     * 配置属性
     */
    public  HttpConfig getHttpConfig() {
       return  null;
    }
}
