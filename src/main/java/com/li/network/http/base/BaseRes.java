/*
 * Holds the result of one request together with the mark, request and callback it belongs to. It
 * can also carry a decoded bitmap, a string read from the stream, or the raw input stream with its
 * length.
 */
package com.li.network.http.base;

import android.graphics.Bitmap;

import com.li.network.http.ICallback;

import java.io.InputStream;

/**
 * describe: http请求返回体
 */
public class BaseRes {
    /**
     * 和请求一一对象
     */
    private RequestMark requestMark;
    /**
     * request 请求
     */
    private BaseReq baseReq;
    /**
     * 回调接口
     */
    private ICallback callBack;
    /**
     * These fields are public, so they can be set directly as well as through their setters.
     */
    public Bitmap bitmap;
    public String httpStreamStr;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }


    public String getHttpStreamStr() {
        return httpStreamStr;
    }

    public void setHttpStreamStr(String httpStreamStr) {
        this.httpStreamStr = httpStreamStr;
    }

    public RequestMark getRequestMark() {
        return requestMark;
    }

    public void setRequestMark(RequestMark requestMark) {
        this.requestMark = requestMark;
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public ICallback getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallback callBack) {
        this.callBack = callBack;
    }
    private InputStream stream;

    public InputStream getStream() {
        return stream;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    /**
     * This getter and its setter back the SteamLeangh field declared at the end of the class.
     */
    public long getSteamLeangh() {
        return SteamLeangh;
    }

    public void setSteamLeangh(long steamLeangh) {
        SteamLeangh = steamLeangh;
    }

    private long SteamLeangh;
}
