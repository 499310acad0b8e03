/*
 * Builds JSON request bodies for the group list and group detail calls, posts them through a
 * Retrofit service created from NetApi, and returns RxJava Observables. Each call gets the service
 * from HttpServerAPi with the shared OkHttp configuration and server address. It then passes the
 * BaseResponse stream through MyFilterFactory.compose, which yields the plain bean type.
 */
package com.dallelin.zhoushan.group.net;

import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.zhoushan.group.entity.GroupDetailResultBean;
import com.dallelin.zhoushan.group.net.bean.MyGroupListBean;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class GroupServer extends MyHttpServerApi {

    /**
     * Paging is nested under page as currentPage plus a fixed showCount of 15, and orderType is
     * sent as status, for example {"page":{"currentPage":2,"showCount":15},"status":orderType}.
     */
    public Observable<MyGroupListBean> getMyGroupList(String orderType, int page) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pageObject = new JSONObject();
        try {
            pageObject.put("currentPage", page);
            pageObject.put("showCount", 15);
            jsonObject.put("page", pageObject);
            jsonObject.put("status", orderType);
        } catch (Exception e) {

        }
        // A service instance is obtained on every call, and the inherited getRequestBody turns the
        // JSON into the RequestBody the POST method takes.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                NetApi.class).getMyGroupList(getRequestBody(jsonObject)));
    }

    /**
     * Sends proId and groupId as the only two keys of the request body.
     */
    public Observable<GroupDetailResultBean> getMyGroupDetail(String proId, String groupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("proId", proId);
            jsonObject.put("groupId", groupId);
        } catch (Exception e) {

        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(
                OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                NetApi.class).getMyGroupDetail(getRequestBody(jsonObject)));
    }

    /**
     * Each method POSTs the given body to a path relative to NetApiConfig.SERVERADDRS and emits
     * the server's BaseResponse wrapper around the bean.
     */
    public interface NetApi {
        @POST("open/api/groups/myGroupsList")
        Observable<BaseResponse<MyGroupListBean>> getMyGroupList(@Body RequestBody jsonObject);

        @POST("open/api/groups/groupsDetail")
        Observable<BaseResponse<GroupDetailResultBean>> getMyGroupDetail(@Body RequestBody jsonObject);
    }

}
