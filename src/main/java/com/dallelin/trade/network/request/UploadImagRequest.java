/*
 * Configures a file upload that sends the file at the path given to setFilePath to the
 * FILEUPLOADFILE endpoint. getHttpConfig builds a fresh TradeHttpConfig on each call and copies in
 * the token held by the UserManger singleton at that moment, so the token is read when the config
 * is requested, not when the request is created.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.HttpConfig;
import com.dallelin.http.request.UPloadRequest;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradeHttpConfig;

public class UploadImagRequest extends UPloadRequest {
    private String filePath;
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public UploadImagRequest(String url, ICallback callback) {
        super(url, callback);
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.FILEUPLOADFILE;
    }

    @Override
    public HttpConfig getHttpConfig() {
        TradeHttpConfig config = new TradeHttpConfig();
        config.setToken(UserManger.getInstance().getToken());
        return config;
    }
}
