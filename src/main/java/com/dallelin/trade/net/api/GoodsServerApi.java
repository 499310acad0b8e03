/*
 * Reads and edits a customer's gas goods, and looks up the centre's standard goods, product types
 * and names. Each method builds a JSON body (or none), creates a proxy of the nested HttpServerApi
 * through com.renladex.HttpServerAPi.getApiServer with the shared OkHttp config and server
 * address, and passes Observable<BaseResponse<T>> through MyFilterFactory.compose to expose
 * Observable<T>. Optional text filters are added only when StringUtil.isNotEmpty accepts them, so
 * an empty filter means the key is absent rather than sent blank. Adding and editing share one
 * body shape and differ only in endpoint.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.GoodsData;
import com.dallelin.trade.entity.goods.GoodsInfoListBean;
import com.dallelin.trade.entity.goods.GoodsNameListBean;
import com.dallelin.trade.entity.goods.ProductBeanList;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfo;
import com.dallelin.trade.net.bean.common.StandGasSourceBean;
import com.dallelin.utils.StringUtil;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 功能描述: 商品接口
 */
public class GoodsServerApi extends MyHttpServerApi {

    //获取天然气商品列表
    public Observable<GoodsData> getGoodsList(String sourceName, String startUpdateTime, String endUpdateTime) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pageObject = new JSONObject();
        JSONObject queryObject = new JSONObject();
        try {
            // The list is always requested as page 1 with 99 rows and there is no page argument,
            // so at most 99 matches are fetched.
            pageObject.put("currentPage", 1);
            pageObject.put("showCount", 99);
            jsonObject.put("page", pageObject);
            // Filters go inside queryParams, and sourceName is sent under the key goodsName.
            // queryParams is always present; with only startUpdateTime given, the body is
            // {page:{currentPage:1, showCount:99}, queryParams:{startUpdateTime}}.
            if (StringUtil.isNotEmpty(sourceName)) {
                queryObject.put("goodsName", sourceName);
            }
            if (StringUtil.isNotEmpty(startUpdateTime)) {
                queryObject.put("startUpdateTime", startUpdateTime);
            }
            if (StringUtil.isNotEmpty(endUpdateTime)) {
                queryObject.put("endUpdateTime", endUpdateTime);
            }
            jsonObject.put("queryParams", queryObject);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).getGoodsList(getRequestBody(jsonObject)));
    }

    //删除列表项
    public Observable<Object> delGoodsId(String id) {
        // The id key is cgoodsId, the same as in getGoodsInfo; the inherited getJSONObject helper
        // builds both bodies.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).delGoodsItem(getRequestBody(getJSONObject("cgoodsId", id))));
    }

    //获取所有标准商品
    public Observable<StandGasSourceBean> getAllStdGoods() {
        // Standard goods are fetched with an empty JSON object as the body.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).getStdGoods(getRequestBody(new JSONObject())));
    }


    //添加商品
    public Observable<Object> addGoods(CustomerGoodsInfBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The bean is serialized with fastjson and parsed again into org.json so it can be
            // nested; if that throws, the empty object from the line above is nested instead.
            jsonObject = new JSONObject(JSON.toJSONString(bean));
        } catch (Exception e) {
        }
        // Unlike addGasStation, the bean is wrapped under customerGoodsInf instead of being sent
        // at the top level: {customerGoodsInf:{...bean fields...}}.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).addGoods(getRequestBody(getJSONObject("customerGoodsInf", jsonObject))));
    }

    /**
     * 获取商品详情
     */
    public Observable<CustomerGoodsInfo> getGoodsInfo(String cGoodsId) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).getGoodsInfo(getRequestBody(getJSONObject("cgoodsId", cGoodsId))));
    }

    /**
     * 编辑商品
     */
    public Observable<Object> updataGoods(CustomerGoodsInfBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(JSON.toJSONString(bean));
        } catch (Exception e) {
        }
        // The body has the same shape as in addGoods and only the endpoint differs, so a field
        // change in CustomerGoodsInfBean affects both calls.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).updataGoods(getRequestBody(getJSONObject("customerGoodsInf", jsonObject))));
    }

    /**
     * 获取中心商品类型列表
     */
    public Observable<ProductBeanList> getGoodsType() {
        // Product types are requested with a POST that carries no body.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).getGoodsType());
    }

    /**
     * 获取中心商品名称列表
     */
    public Observable<GoodsNameListBean> getGoodsNameById(String productId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pageObject = new JSONObject();
        try {
            pageObject.put("currentPage", 1);
            // A single page of up to 9999 rows is requested, so all names up to that count come
            // back in one reply.
            pageObject.put("showCount", 9999);
            jsonObject.put("page", pageObject);
            // productId sits at the top level beside page, not in a queryParams object as in
            // getGoodsList; without it, only the page object is sent.
            if (StringUtil.isNotEmpty(productId)) {
                jsonObject.put("productId", productId);
            }
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).getGoodsNameById(getRequestBody(jsonObject)));
    }

    /**
     * 根据商品名称获取商品信息列表
     */
    public Observable<GoodsInfoListBean> getGoodsInfoByName(String productId, String sourceName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both filters are optional, and with neither the body is an empty object. sourceName
            // is sent as goodsName.
            if (StringUtil.isNotEmpty(productId)) {
                jsonObject.put("productId", productId);
            }
            if (StringUtil.isNotEmpty(sourceName)) {
                jsonObject.put("goodsName", sourceName);
            }
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerApi.class).getGoodsInfoByName(getRequestBody(jsonObject)));
    }

    /**
     * HttpServerApi differs only in case from the library class com.renladex.HttpServerAPi, which
     * the outer methods still name in full.
     */
    public interface HttpServerApi {
        @POST("open/api/goods/goodsList")
        Observable<BaseResponse<GoodsData>> getGoodsList(
                @Body RequestBody body
        );

        //删除商品请求
        @POST("open/api/goods/delGoodsById")
        Observable<BaseResponse<Object>> delGoodsItem(
                @Body RequestBody body
        );

        //获取标准商品列表
        @POST("open/api/goods/getAllStdGoods")
        Observable<BaseResponse<StandGasSourceBean>> getStdGoods(
                @Body RequestBody body
        );

        //添加商品
        @POST("open/api/goods/saveGoods")
        Observable<BaseResponse<Object>> addGoods(
                @Body RequestBody body
        );

        //获取商品详情
        @POST("open/api/goods/toEditGoods")
        Observable<BaseResponse<CustomerGoodsInfo>> getGoodsInfo(
                @Body RequestBody body
        );

        //编辑商品
        @POST("open/api/goods/updateGoods")
        Observable<BaseResponse<Object>> updataGoods(
                @Body RequestBody body
        );

        //获取中心 商品类型列表
        @POST("open/api/goods/getGoodsType")
        Observable<BaseResponse<ProductBeanList>> getGoodsType(
        );

        //获取中心 商品名称列表
        @POST("open/api/goods/getGoodsNameListPage")
        Observable<BaseResponse<GoodsNameListBean>> getGoodsNameById(
                @Body RequestBody body
        );

        //获取中心根据气源名称列表
        @POST("open/api/goods/getGoodsInfBySourceName")
        Observable<BaseResponse<GoodsInfoListBean>> getGoodsInfoByName(
                @Body RequestBody body
        );

    }
}
