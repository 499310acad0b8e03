/*
 * Base class for concrete requests: a subclass supplies the OkHttp Request, and requestServer
 * sends it and hands the result to a DefaultRespondsProxy. The response is routed by flags on the
 * base request: decode a bitmap, pass on a raw input stream, pass on the raw string, or parse
 * JSON. JSON is parsed first as a state envelope and, on success, again as the subclass's result
 * class. Network errors, non-2xx codes, unsuccessful states and parse errors all end in proxy.fail
 * with an inner code. Failure texts are loaded through HttpRequest's context.
 */
package com.li.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseReq;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.li.network.http.base.HttpClientPramas;
import com.li.network.http.base.RequestMark;
import com.li.network.http.base.StateRes;
import com.li.network.http.proxy.responce.DefaultRespondsProxy;
import com.dallelin.http.R;
import com.dallelin.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class CommonRequest extends BaseReq {

    protected DefaultRespondsProxy proxy;
    protected HttpClientPramas mHttpClientPramas;

    /**
     * Returns the per-request parameters, else the config's, else null. Null keeps the shared
     * clients' timeouts.
     */
    public HttpClientPramas getHttpClientPramas() {
        if (mHttpClientPramas == null && getHttpConfig() != null) {
            return getHttpConfig().getHttpClientPramas();
        }
        return mHttpClientPramas;
    }

    public void setHttpClientPramas(HttpClientPramas mHttpClientPramas) {
        this.mHttpClientPramas = mHttpClientPramas;
    }


    public CommonRequest(RequestMark mRequestMark, ICallback mICallback) {
        super(mRequestMark, mICallback);
        // A callback that is already a proxy is reused, so it is never wrapped twice.
        if (getCallBack() instanceof DefaultRespondsProxy) {
            proxy = (DefaultRespondsProxy) getCallBack();
        } else {
            proxy = new DefaultRespondsProxy(getCallBack());
        }

    }


    public Call request() {
        return requestServer();
    }


    public Call requestServer() {
        return CommonOkHTTPClient.request(this, (new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(LogUtil.isDebug){
                    LogUtil.i(getUrl()+ "返回值：" + call.toString());
                }
                FailMessageRes failMessage = new FailMessageRes();
                failMessage.setMessage(HttpRequest.getInstance().getContext().
                        getResources().getString(R.string.HTTP_CONNECT_FAIL));
                failMessage.setRequestMark(getRequestMark());
                // "900011" covers every IOException from the call, including timeouts and
                // cancellation.
                failMessage.setInnCode("900011");
                proxy.fail(failMessage);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(LogUtil.isDebug){
                    LogUtil.i(getUrl() + "httpCode返回值：" + response.code());
                }
                if (response.isSuccessful()) {
                    // Read here so the JSON branch below can parse the state envelope with the
                    // configured class.
                    Class stateClass = getHttpConfig() != null ? getHttpConfig().getStateRs() : null;
                    if (isInPutSteamOfBitmap()) {
                        BaseRes res = new BaseRes();
                        // decodeStream returns null for undecodable data, and that null bitmap is
                        // still delivered as a success.
                        InputStream inputStream = response.body().byteStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        res.setBitmap(bitmap);
                        res.setRequestMark(getRequestMark());
                        res.setBaseReq(CommonRequest.this);
                        proxy.success(res);
                        return;
                    }
                    if (isInputSteam()) {
                        BaseRes res = new BaseRes();
                        // This stream is not closed here: the receiver owns the open body and must
                        // close it. contentLength is -1 when the length is unknown.
                        InputStream inputStream = response.body().byteStream();
                        res.setSteamLeangh(response.body().contentLength());
                        res.setStream(inputStream);
                        res.setRequestMark(getRequestMark());
                        res.setBaseReq(CommonRequest.this);
                        proxy.success(res);
                        return;
                    }
                    // Dates in the JSON must match this pattern to parse.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // string() reads the whole body into memory and closes it, so it can be read
                    // only once. Every later branch uses resultStr.
                    String resultStr = response.body().string();
                    if (LogUtil.isDebug) {
                        LogUtil.i(getUrl() + "返回值：" + resultStr);
                    }
                    if (isStream()) {
                        BaseRes res = new BaseRes();
                        res.setHttpStreamStr(resultStr);
                        res.setRequestMark(getRequestMark());
                        res.setBaseReq(CommonRequest.this);
                        proxy.success(res);
                        return;
                    }
                    try {
                        // Example: state "0" with successCode "0" gives success, parsed again as
                        // getResClass(). State "1003" gives a failure with inner code "1003" and
                        // the describe text as the message.
                        StateRes stateRs = (StateRes) gson.fromJson(resultStr, stateClass);
                        if (stateRs.getState() != null && stateRs.getState().equals(stateRs.getSuccessCode())) {
                            BaseRes baseRes = gson.fromJson(resultStr, getResClass());
                            baseRes.setRequestMark(getRequestMark());
                            baseRes.setBaseReq(CommonRequest.this);
                            proxy.success(baseRes);
                        } else {
                            FailMessageRes failMessage = new FailMessageRes();
                            failMessage.setMessage(stateRs.getDescribe());
                            String inInCode = "";
                            if (stateRs.getState() != null) {
                                inInCode = stateRs.getState();
                            }
                            failMessage.setInnCode(inInCode);
                            failMessage.setRequestMark(getRequestMark());
                            proxy.fail(failMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FailMessageRes failMessage = new FailMessageRes();
                        failMessage.setMessage(HttpRequest.getInstance().getContext().
                                getResources().getString(R.string.HTTP_ENTITY_FAIL));
                        failMessage.setInnCode("900001");
                        failMessage.setRequestMark(getRequestMark());
                        proxy.fail(failMessage);
                    }
                } else {
                    FailMessageRes failMessage = new FailMessageRes();
                    failMessage.setMessage(HttpRequest.getInstance().getContext().
                            getResources().getString(R.string.HTTP_ENTITY_FAIL));
                    failMessage.setRequestMark(getRequestMark());
                    // For example, a 404 reply gives inner code "404". The body is closed next
                    // because it is never read.
                    failMessage.setInnCode(response.code() + "");
                    response.body().close();
                    proxy.fail(failMessage);

                }

            }
        }), getHttpClientPramas());
    }


    /**
     * Called each time the request is sent, from CommonOkHTTPClient.request.
     */
    public abstract Request getRequest();


}
