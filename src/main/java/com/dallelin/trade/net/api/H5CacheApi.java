/*
 * Fetches a JSON list, per-app version text files and zip archives from a fixed static host
 * instead of NetApiConfig.SERVERADDRS. Each call builds a proxy of the nested interface and
 * converts the raw ResponseBody: text goes through TradeHtmlStringFormer into a String, and
 * archives go through TradeDownloadFormer, which is given the save path. The endpoints return
 * plain ResponseBody rather than BaseResponse, and the class neither extends MyHttpServerApi nor
 * uses MyFilterFactory.
 */
package com.dallelin.trade.net.api;

import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.transformer.TradeDownloadFormer;
import com.dallelin.trade.net.transformer.TradeHtmlStringFormer;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public class H5CacheApi  {

    public Observable<String> getAppIdList() {
        return com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                "https://static.widget.example/great-gas/widget/prod/", HttpServerAPi.class)
                .getAppIdList("" + System.currentTimeMillis())
                .compose(new TradeHtmlStringFormer());
    }

    public Observable<String> getH5Version(String appId) {
        return com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                "https://static.widget.example/great-gas/widget/prod/", HttpServerAPi.class)
                .getH5Version(appId, "" + System.currentTimeMillis())
                .compose(new TradeHtmlStringFormer());
    }

    public Observable<String> getCacheList() {
        return com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                "https://static.widget.example/great-gas/widget/prod/", HttpServerAPi.class)
                .getCacheList("no-cache", "" + System.currentTimeMillis())
                .compose(new TradeHtmlStringFormer());
    }

    public Observable<String> getCacheZip(String appId, String version, String savePath) {
        // Uses the download OkHttp config and sends no timestamp. For appId a and version 3, the
        // path becomes a/archives/dist.3.zip, and TradeDownloadFormer writes it to savePath.
        return com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfigForDownload(),
                "https://static.widget.example/great-gas/widget/prod/", HttpServerAPi.class)
                .download(appId, version)
                .compose(new TradeDownloadFormer(savePath));
    }

    public interface HttpServerAPi {

        @GET("torlalia-cache-list/torlalia-cache-list.json")
        Observable<ResponseBody> getAppIdList(@Query("v") String timestamp);

        /**
         * The appId fills the path segment, and the version.txt reply is returned as text by
         * getH5Version.
         */
        @GET("{appid}/archives/version.txt")
        Observable<ResponseBody> getH5Version(@Path("appid") String appId, @Query("v") String timestamp);

        @GET("torlalia-cache-list/torlalia-cache-list.json")
        Observable<ResponseBody> getCacheList(@Header("Cache-Control") String cacheControl, @Query("v") String timestamp);

        @GET("{appid}/archives/dist.{version}.zip")
        Observable<ResponseBody> download(@Path("appid") String appId, @Path("version") String version);

        @GET("dist.zip")
        Observable<ResponseBody> localDownload();

    }

}
