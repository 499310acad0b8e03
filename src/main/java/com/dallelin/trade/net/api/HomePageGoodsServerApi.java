/*
 * Fetches the home page goods lists: the limited-time promotion list, the hot recommendation list,
 * the purchase hall list and the sales hall list. Each public method builds a Retrofit service for
 * the nested HttpServerAPi interface against NetApiConfig.SERVERADDRS with the shared OkHttp
 * config, then calls one endpoint. It passes the resulting Observable<BaseResponse<T>> through
 * MyFilterFactory.compose, so callers get an Observable of the bare bean. The two POST calls send
 * a JSON body that holds only the fixed appId, and the two GET calls send only query parameters.
 * No state is kept between calls.
 */
package com.dallelin.trade.net.api;

import com.renladex.response.BaseResponse;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.goods.PromotionListBean;
import com.dallelin.trade.net.bean.goods.PurchaseGoodsListBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class HomePageGoodsServerApi extends MyHttpServerApi {


    //限时抢购列表
    public Observable<PromotionListBean> getPromtionList() {

        // The fully qualified com.renladex.HttpServerAPi is needed because the nested interface
        // below has the same simple name and would shadow it.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getPromtionList(getRequestBody(getJSONObject("appId","YOUR_APP_ID"))));

    }

    //热门推荐列表
    public Observable<PromotionListBean> getHotGoodsList() {

        // Same body and same PromotionListBean response type as the promotion list; only the
        // endpoint path differs.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getHotGoodsList(getRequestBody(getJSONObject("appId","YOUR_APP_ID"))));

    }

    //采购大厅列表
    public Observable<PurchaseGoodsListBean> getPurchase3List() {

        // No body is sent; from=APP is fixed in the GET path, so that is the only query parameter
        // on this request.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getPurchase3List());

    }

    //销售大厅列表
    public Observable<PurchaseGoodsListBean> getRecommendSellGasList() {

        // Retrofit appends the limit argument to the query already written in the path, giving
        // getRecommendSellGasList?from=APP&limit=6.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getRecommendSellGasList("6"));

    }


    public interface HttpServerAPi {

        //限时抢购列表
        @POST("open/ws/newIndex/app/time/promotion")
        Observable<BaseResponse<PromotionListBean>> getPromtionList(@Body RequestBody requestBody);

        //热门推荐
        @POST("open/ws/newIndex/app/goods")
        Observable<BaseResponse<PromotionListBean>> getHotGoodsList(@Body RequestBody requestBody);

        //采购大厅
        @GET("open/ws/newIndex/getPopularProcurementList?from=APP")
        Observable<BaseResponse<PurchaseGoodsListBean>> getPurchase3List();

        //销售大厅列表
        @GET("open/ws/newIndex/getRecommendSellGasList?from=APP")
        Observable<BaseResponse<PurchaseGoodsListBean>> getRecommendSellGasList(@Query("limit") String limit);
    }

}
