/*
 * Uploads a profile photo as a multipart form. getFilePath passes the path from setPictrue to
 * ImageUtil.amendRotatePhoto and uploads whatever path that returns. buildBody adds a customerId
 * form part read from UserManger, and getHttpConfig attaches the current token. The file path
 * given to the constructor is not what getFilePath returns, so setPictrue has to be called before
 * sending.
 */
package com.dallelin.trade.network.request;

import android.content.Context;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FileUploadRequest;
import com.li.network.http.base.HttpConfig;
import com.li.network.http.util.UrlDecorator;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradeHttpConfig;
import com.dallelin.trade.network.response.UpLoadHeadPhotoResponse;
import com.dallelin.utils.ImageUtil;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传头像
 */
public class UpLoadHeadPhotoRequest extends FileUploadRequest {

    private String  pictrue;
    private Context context;
    public void setPictrue(String pictrue) {
        this.pictrue = pictrue;
    }

    public void setContext(Context context){
        this.context=context;
    }

    public UpLoadHeadPhotoRequest(String url, String filePath, ICallback callback) {
        super(url, filePath, callback);
    }

    @Override
    public String getUrl() {
        return new UrlDecorator(TradeConstanceConfig.UPLOADPICTURE).toString();
    }

    /**
     * Calls amendRotatePhoto again on every call instead of caching its result, and passes it null
     * if setPictrue was never called.
     */
    @Override
    public String getFilePath() {
        return ImageUtil.amendRotatePhoto(pictrue);
    }

    /**
     * Adds one form part named customerId. Its media type is null, so OkHttp sets no Content-Type
     * on that part, and the id is read from UserManger when the body is built.
     */
    @Override
    public void buildBody(MultipartBody.Builder builder) {
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"customerId\""),
                RequestBody.create(null, UserManger.getInstance().getCustomerId(false)));
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return UpLoadHeadPhotoResponse.class;
    }

    /**
     * Creates a new config on each call and reads the token at that moment, the same way
     * CreateSellAgreementRequest does.
     */
    @Override
    public HttpConfig getHttpConfig() {
        TradeHttpConfig tradeHttpConfig = new TradeHttpConfig();
        tradeHttpConfig.setToken(UserManger.getInstance().getToken());
        return tradeHttpConfig;
    }

}
