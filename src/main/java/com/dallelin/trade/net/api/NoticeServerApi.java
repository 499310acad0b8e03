/*
 * Loads the notice list, the detail of a single notice and the latest news list. Each method
 * builds a service for the nested HttpServerApi interface with
 * com.renladex.HttpServerAPi.getApiServer against NetApiConfig.SERVERADDRS. It passes the call
 * through MyFilterFactory.compose, so callers get the bare bean. The list call posts no body, the
 * detail call posts infoId and the latest-news call posts a limit.
 */
package com.dallelin.trade.net.api;

import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.notice.NoticeBeanListBean;
import com.dallelin.trade.net.bean.notice.NoticeDetailBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class NoticeServerApi extends MyHttpServerApi {

    //获取公告列表
    public Observable<NoticeBeanListBean> getNoticeList() {

        // A POST with no body parameter; it returns the same NoticeBeanListBean type as the
        // latest-news list.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerApi.class).getNoticeList());
    }

    //获取公告详情
    public Observable<NoticeDetailBean> getNoticeDetail(String infoId) {

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerApi.class)
                .getNoticeDetail(getRequestBody(getJSONObject("infoId", infoId)))
        );
    }

    //获取最新公告列表
    public Observable<NoticeBeanListBean> getLastNewsList() {
        // limit is put into the map as the Integer 10, unlike the string "6" passed as the limit
        // query on the home page sales list.
        HashMap<String,Object> map=new HashMap<>();
        map.put("limit",10);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerApi.class).getLastNewsList(getRequestBody(map)));
    }


    /**
     * Shares its simple name with the imported com.renladex.HttpServerAPi apart from letter case;
     * the outer calls pass HttpServerApi.class as the service type.
     */
    public interface HttpServerApi {
        /**
         * 获取公告列表
         */
        @POST("open/ws/portal/infoList")
        Observable<BaseResponse<NoticeBeanListBean>> getNoticeList();



        /**
         * 获取公告详情
         */
        @POST("open/api/notice/noticeDetail")
        Observable<BaseResponse<NoticeDetailBean>> getNoticeDetail(@Body RequestBody requestBody);


        /**
         * 获取最新公告列表
         */
        @POST("open/ws/infoExpress/getLatestNews")
        Observable<BaseResponse<NoticeBeanListBean>>  getLastNewsList(@Body RequestBody requestBody);

    }

}
