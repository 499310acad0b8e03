/*
 * Talks to the spot-goods mall: it loads filter conditions, searches the goods list page by page,
 * loads a goods detail, previews the purchase agreement as text and submits an order. Request
 * bodies are org.json objects; beans are first serialized with fastjson and then parsed into
 * org.json so they can be nested or sent. Every call except previewAgree passes through
 * MyFilterFactory.compose to drop the BaseResponse wrapper. previewAgree receives a raw
 * ResponseBody and converts it with TradeHtmlStringFormer into an Observable<String>. JSON build
 * errors are caught silently, so a partly filled or empty body is still sent.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.mall.MallPurchaseRequestBean;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.mall.AgreeInfo4CommitBean;
import com.dallelin.trade.net.bean.mall.MallDetailBean;
import com.dallelin.trade.net.bean.mall.MallListBean;
import com.dallelin.trade.net.bean.mall.PreviewAgreeForMallBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListRequestBean;
import com.dallelin.trade.net.bean.select.MallSelectParamsBean;
import com.dallelin.trade.net.bean.select.ResultMapBean;
import com.dallelin.trade.net.transformer.TradeHtmlStringFormer;
import com.dallelin.utils.StringUtil;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class MallServerApi extends MyHttpServerApi {

    //获取商城精选段条件
    public Observable<ResultMapBean<MallSelectParamsBean>> getSelectParams() {

        // The server receives an empty JSON object as the body.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).getSelectParams(
                getRequestBody(new JSONObject())
        ));
    }

    //商城列表
    public Observable<ResultMapBean<MallListBean>> getMallList(int from, String sortField,
                                                                  String sortType, String keywords, List<PublishOrderForQuoteListRequestBean.ConditionsBean> conditions) {
        JSONObject object = new JSONObject();
        try {
            // Negative offsets are clamped to zero, for example from = -5 sends from 0; the page
            // size is fixed at 5.
            object.put("from", from<0?0:from);
            object.put("pagesize", 5);
            if (StringUtil.isNotEmpty(sortField)) {
                object.put("sortField", sortField);
            }
            if (StringUtil.isNotEmpty(sortField)) {
                object.put("sortType", sortType);
            }
            if (StringUtil.isNotEmpty(keywords)) {
                object.put("keywords", keywords);
            }
            // A null list leaves the conditions key out, and an empty list sends an empty array.
            if(conditions!=null){
                object.put("conditions", getConditions(conditions));
            }
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).getMallList(
                getRequestBody(object)
        ));
    }

    /**
     * Keeps a bean only if its trimmed value is non-empty. A bean whose value is null throws on
     * trim and the catch skips it, as it does any bean that fails to convert; values "a", "  " and
     * null yield an array holding only the first bean. Because of the catch inside the loop, the
     * declared JSONException never leaves this method.
     */
    private JSONArray getConditions(List<PublishOrderForQuoteListRequestBean.ConditionsBean> conditions) throws JSONException {
        JSONArray array = new JSONArray();
        if (conditions != null) {
            for (PublishOrderForQuoteListRequestBean.ConditionsBean bean : conditions) {
                try {
                    if(StringUtil.isNotEmpty(bean.getValue().trim()))
                        array.put(new JSONObject(JSON.toJSONString(bean)));
                } catch (Exception e) {
                }
            }
        }
        return array;
    }

    //商品详情
    public Observable<MallDetailBean> getDetailInfo(String goodsInstId) {

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).getMallDetail(
                getRequestBody(getJSONObject("goodsInstId", goodsInstId))
        ));
    }

    //现货商城获取协议预览
    public Observable<String> previewAgree(PreviewAgreeForMallBean bean) {
        JSONObject obj;
        try {
            // Converts the bean through a fastjson string into an org.json object; if that fails,
            // an empty object is sent instead.
            obj = new JSONObject(JSON.toJSONString(bean));
        } catch (Exception e) {
            obj = new JSONObject();
        }

        // Not passed through MyFilterFactory.compose: the endpoint returns a raw ResponseBody,
        // which TradeHtmlStringFormer maps to a String.
        return HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).previewAgree(
                getRequestBody(obj)).compose(new TradeHtmlStringFormer());
    }

    //商城提交订单
    public Observable<AgreeInfo4CommitBean> commit(MallPurchaseRequestBean bean) {
        JSONObject obj = new JSONObject();
        try {
            // The order bean is nested under the goodsInstOrder key; if conversion fails, the body
            // is sent as an empty object.
            obj.put("goodsInstOrder", new JSONObject(JSON.toJSONString(bean)));
        } catch (Exception e) {
        }

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).commit(
                getRequestBody(obj)
        ));
    }


    public interface httpServerApi {
        /**
         * 现货商城精选条件
         */
        @POST("open/api/spotGoods/getScreeningConditions")
        Observable<BaseResponse<ResultMapBean<MallSelectParamsBean>>> getSelectParams(@Body RequestBody body);

        /**
         * 现货商城列表
         */
        @POST("open/api/spotGoods/searchByConditions")
        Observable<BaseResponse<ResultMapBean<MallListBean>>> getMallList(@Body RequestBody body);

        /**
         * 现货商城商品详情
         */
        @POST("open/api/spotGoods/viewSpotGoods")
        Observable<BaseResponse<MallDetailBean>> getMallDetail(@Body RequestBody body);

        //现货商城获取协议预览
        @POST("open/api/spotGoods/previewAgree")
        Observable<ResponseBody> previewAgree(@Body RequestBody body);

        //现货商城提交订单
        @POST("open/api/spotGoods/saveOrder")
        Observable<BaseResponse<AgreeInfo4CommitBean>> commit(@Body RequestBody body);


    }

}
