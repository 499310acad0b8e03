/*
 * Builds JSON request bodies for publishing gas-source requirements and for quoting on them, sends
 * each one through the nested Retrofit interface HttpServerAPi, and returns RxJava Observables to
 * the caller. Every public method gets a service proxy from
 * com.renladex.HttpServerAPi.getApiServer, using the OkHttp config and NetApiConfig.SERVERADDRS,
 * and binds it to the nested interface. Most calls then pass the Observable of BaseResponse
 * through MyFilterFactory.compose, which changes the type to the bare bean type. getAgreeFilePage
 * is the exception: its raw ResponseBody goes through TradeHtmlStringFormer and yields a String.
 * Request bodies come from the inherited getRequestBody and getJSONObject helpers, and the class
 * declares no fields, so calls do not depend on each other's order.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.publish.PublishConditionsEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.CountryGasResourceBean;
import com.dallelin.trade.net.bean.common.IsExistBean;
import com.dallelin.trade.net.bean.publish.ActionQuoteBean;
import com.dallelin.trade.net.bean.publish.CheckStatusBean;
import com.dallelin.trade.net.bean.publish.ComplexReqInfoBean;
import com.dallelin.trade.net.bean.publish.EAgreeForPublishBean;
import com.dallelin.trade.net.bean.publish.IsCanQuoteBean;
import com.dallelin.trade.net.bean.publish.ModifyQuoteBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderListBean;
import com.dallelin.trade.net.bean.publish.MyQuotedListBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListMapBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListRequestBean;
import com.dallelin.trade.net.bean.publish.QuoteDetailBean;
import com.dallelin.trade.net.bean.publish.QuoteListBean;
import com.dallelin.trade.net.bean.publish.QuoteRequestBean;
import com.dallelin.trade.net.bean.publish.QuoteSelectParamsBean;
import com.dallelin.trade.net.bean.publish.QuoteSourceList;
import com.dallelin.trade.net.bean.publish.ShareUrlBean;
import com.dallelin.trade.net.bean.select.ResultMapBean;
import com.dallelin.trade.net.transformer.TradeHtmlStringFormer;
import com.dallelin.trade.requirement.entity.AgreeNoBean;
import com.dallelin.trade.requirement.entity.AgreeQuoteInfo;
import com.dallelin.trade.requirement.entity.ReqQuoteListResopnse;
import com.dallelin.trade.view.search.SearchEntity;
import com.dallelin.utils.StringUtil;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 需求及报价相关接口
 */
public class PublishOrderServerApi extends MyHttpServerApi {

    /**
     * 获取筛选条件参数
     *
     * @param provinceCode 省份代码
     * @return {省份：气源}筛选条件
     */
    public Observable<ResultMapBean<QuoteSelectParamsBean>> getSelectQuoteParams(String provinceCode) {
        // The body holds the single key provinceCode, built by the inherited getJSONObject helper.
        // The com.renladex.HttpServerAPi used here is a different type from the nested
        // HttpServerAPi interface passed in as the service class.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .getSelectQuoteParams(getRequestBody(getJSONObject("provinceCode", provinceCode))));
    }

    /**
     * 发布气源需求
     */
    public Observable<Object> publishOrder(PublishConditionsEntity entity) {
        // fastjson serializes the entity to text, and org.json parses that text back so it can be
        // nested under complexReqInfo. If either step throws, the exception is swallowed and the
        // still-empty object {} is posted, so the server gets a body without complexReqInfo and
        // the call does not fail on the client.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject complexReqInfo = new JSONObject(JSON.toJSONString(entity));
            jsonObject.put("complexReqInfo", complexReqInfo);
        } catch (Exception ignore) {

        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).publishOrder(getRequestBody(jsonObject)));
    }

    /**
     * 请求气源地信息
     *
     * @return 气源地信息
     */
    public Observable<CountryGasResourceBean> getGasResource() {
        // The endpoint takes no parameters, but the request is still a POST carrying the empty
        // body {}.
        JSONObject jsonObject = new JSONObject();
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getGasResource(getRequestBody(jsonObject)));
    }

    /**
     * 请求多条件分页查询用户的气源需求列表
     *
     * @param statusList  需求状态列表
     * @param currentPage 当前页
     * @param searchKey   查询条件筛选
     */
    public Observable<MyPublishOrderListBean> getMyPublishOrderList(String statusList, int currentPage, SearchEntity searchKey) {
        // Paging goes in a nested page object with the key currentNum and a fixed page size of 15.
        // For example, currentPage 2 with statusList "x" gives
        // {"page":{"currentNum":2,"showCount":15},"statusList":"x"} before any filters are added.
        JSONObject jsonObject = new JSONObject();
        JSONObject pageParamsObj = new JSONObject();
        try {
            pageParamsObj.put("currentNum", currentPage);
            pageParamsObj.put("showCount", 15);
            jsonObject.put("page", pageParamsObj);
            // statusList is sent as the caller's raw string. With org.json, putting a null value
            // removes the key, so a null statusList leaves it out of the body.
            jsonObject.put("statusList", statusList);
            // A null searchKey sends only paging and status. Otherwise each filter is added only
            // when its getter returns a non-empty string, so blank search fields never reach the
            // server as empty values.
            if (searchKey != null) {
                if (StringUtil.isNotEmpty(searchKey.getXieqi())) {
                    jsonObject.put("stationName", searchKey.getXieqi());
                }
                if (StringUtil.isNotEmpty(searchKey.getQiyuan())) {
                    jsonObject.put("sourceName", searchKey.getQiyuan());
                }
                if (StringUtil.isNotEmpty(searchKey.getId())) {
                    jsonObject.put("requirementNo", searchKey.getId());
                }
                // getStartdate2 and getEnddate2 are sent as arrival-time bounds, while
                // getStartdate and getEnddate below are sent as beginTime and endTime.
                // getMyQuoteList maps the same getters to different key names.
                if (StringUtil.isNotEmpty(searchKey.getStartdate2())) {
                    jsonObject.put("beginArrivalTime", searchKey.getStartdate2());
                }
                if (StringUtil.isNotEmpty(searchKey.getEnddate2())) {
                    jsonObject.put("endArrivalTime", searchKey.getEnddate2());
                }
                if (StringUtil.isNotEmpty(searchKey.getStartdate())) {
                    jsonObject.put("beginTime", searchKey.getStartdate());
                }
                if (StringUtil.isNotEmpty(searchKey.getEnddate())) {
                    jsonObject.put("endTime", searchKey.getEnddate());
                }
                // buyerId is sent only by this list method; getMyQuoteList does not send it.
                if (StringUtil.isNotEmpty(searchKey.getFactoryBuyerId())) {
                    jsonObject.put("buyerId", searchKey.getFactoryBuyerId());
                }
            }
        } catch (Exception ignore) {

        }

        // If any put above throws, the exception is swallowed and whatever was filled in up to
        // that point is still posted.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getMyPublishOrderList(getRequestBody(jsonObject)));
    }

    /**
     * 取消气源需求
     *
     * @param id 需求Id
     * @return 接口结果
     */
    public Observable<Object> cancelPublishOrder(String id) {
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .cancelRequest(getRequestBody(getJSONObject("requirementId", id))));
    }

    /**
     * 获取需求详情
     *
     * @param requirementId 需求Id
     * @return 需求详情实体bean
     */
    public Observable<ComplexReqInfoBean> getDetail(String requirementId) {
        // The login state is read when this method is called, not when the Observable is
        // subscribed. It chooses between the logged-in and the not-logged-in detail endpoint, and
        // both endpoints get the same requirementId body.
        if (UserManger.getInstance().isLogin()) {
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                    NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                    .getRequirementDetail(getRequestBody(getJSONObject("requirementId", requirementId))));
        } else {
            return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                    NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                    .getRequirementDetailNoLogin(getRequestBody(getJSONObject("requirementId", requirementId))));
        }
    }

    /**
     * 根据需求获取报价列表
     */
    public Observable<QuoteListBean> getQuoteList(String requirementId) {
        // The body holds the single key requirementId. getReqQuoteList sends the same body to a
        // different endpoint with a different response type.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .getQuoteList(getRequestBody(getJSONObject("requirementId", requirementId))));
    }

    /**
     * 查询报价详情
     */
    public Observable<QuoteDetailBean> getQuoteDetail(String quotationId) {
        // The quotation is identified by the single key quotationId.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .getQuoteDetail(getRequestBody(getJSONObject("quotationId", quotationId))));
    }

    /**
     * 对报价进行操作
     */
    public Observable<ActionQuoteBean> actionQuote(String quotationId, String delIds, String status) {
        // The map goes through the map overload of getRequestBody, and all three arguments are
        // passed as strings. The same endpoint, deelQuoteByQuotationId, is also used by agreeQuote
        // with a bean-based body and the AgreeNoBean response type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("quotationId", quotationId);
        map.put("delIds", delIds);
        map.put("status", status);
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).actionQuote(getRequestBody(map)));
    }

    /**
     * 获取协议预览页面
     */
    public Observable<String> getAgreeFilePage(EAgreeForPublishBean vo) {
        // The bean is serialized with fastjson and nested under the key agree, matching the
        // {"agree": {...}} body documented on the interface method. On failure, {} is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestParam = new JSONObject(JSON.toJSONString(vo));
            jsonObject.put("agree", requestParam);
        } catch (Exception ignore) {
        }
        // This call skips MyFilterFactory.compose because the endpoint returns a raw ResponseBody
        // and not a BaseResponse. TradeHtmlStringFormer turns that body into the String page the
        // method returns.
        return com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS,
                HttpServerAPi.class).getAgreeFilePage(getRequestBody(jsonObject))
                .compose(new TradeHtmlStringFormer());
    }

    /**
     * 按条件查询可报价的气源需求列表
     *
     * @param req 查询条件筛选
     */
    public Observable<PublishOrderForQuoteListMapBean> getPublishOrderForQuoteList(PublishOrderForQuoteListRequestBean req) {
        // Here the serialized request bean becomes the whole body and is not nested under a key.
        // If serialization or parsing throws, the empty object created first is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject requestParam = new JSONObject(JSON.toJSONString(req));
            jsonObject = requestParam;
        } catch (Exception ignore) {

        }

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getPublishOrderForQuoteList(getRequestBody(jsonObject)));
    }

    /**
     * 报价
     *
     * @param entity 报价参数
     */
    public Observable<Object> saveComplexQuote(QuoteRequestBean entity) {
        // jsonObject starts as null, and the catch block replaces it with an empty object, so
        // getRequestBody never receives null. A bean that fails to serialize is therefore posted
        // as {}.
        JSONObject jsonObject = null;
        try {
            JSONObject requestParam = new JSONObject(JSON.toJSONString(entity));
            jsonObject = requestParam;
        } catch (Exception ignore) {
            jsonObject = new JSONObject();
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).saveComplexQuote(getRequestBody(jsonObject)));
    }

    /**
     * 是否已经报价
     *
     * @param id 需求Id
     * @return 是否已经报价
     */
    public Observable<IsExistBean> isQuoted(String id) {
        // The requirement id is sent under the key requirementId, and the IsExistBean response
        // reports whether a quote already exists.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .isQuoted(getRequestBody(getJSONObject("requirementId", id))));
    }

    /**
     * 查询我的报价列表
     */
    public Observable<MyQuotedListBean> getMyQuoteList(String status, int currentPage, SearchEntity searchEntity) {
        // This body is built in two parts, page and queryParams. Paging here uses the key
        // currentPage, unlike currentNum in getMyPublishOrderList. For example, currentPage 1 with
        // status "s" gives
        // {"page":{"currentPage":1,"showCount":15},"queryParams":{"status":"s","reqType":"03"}}.
        JSONObject jsonObject = new JSONObject();
        JSONObject pageParamsObj = new JSONObject();
        JSONObject queryParamsObj = new JSONObject();
        try {
            pageParamsObj.put("currentPage", currentPage);
            pageParamsObj.put("showCount", 15);
            queryParamsObj.put("status", status);
            // reqType is a fixed value sent with every call. It does not depend on any argument.
            queryParamsObj.put("reqType", "03");
            // A null searchEntity leaves only status and reqType in queryParams. Each filter is
            // copied only when its value is non-empty.
            if (searchEntity != null) {
                if (StringUtil.isNotEmpty(searchEntity.getXieqi())) {
                    queryParamsObj.put("stationName", searchEntity.getXieqi());
                }
                if (StringUtil.isNotEmpty(searchEntity.getQiyuan())) {
                    queryParamsObj.put("sourceName", searchEntity.getQiyuan());
                }
                if (StringUtil.isNotEmpty(searchEntity.getId())) {
                    queryParamsObj.put("requirementNo", searchEntity.getId());
                }
                // Arrival bounds use the keys arrivalStartDate and arrivalEndDate, and the
                // create-time bounds use startTime and endTime. This endpoint uses its own key
                // names, which differ from the requirement list.
                if (StringUtil.isNotEmpty(searchEntity.getStartdate2())) {
                    queryParamsObj.put("arrivalStartDate", searchEntity.getStartdate2());
                }
                if (StringUtil.isNotEmpty(searchEntity.getEnddate2())) {
                    queryParamsObj.put("arrivalEndDate", searchEntity.getEnddate2());
                }
                if (StringUtil.isNotEmpty(searchEntity.getStartdate())) {
                    queryParamsObj.put("startTime", searchEntity.getStartdate());
                }
                if (StringUtil.isNotEmpty(searchEntity.getEnddate())) {
                    queryParamsObj.put("endTime", searchEntity.getEnddate());
                }
            }
            // page and queryParams are attached only after all the filters succeed. If any earlier
            // put throws, neither is attached and the body posted is {}.
            jsonObject.put("page", pageParamsObj);
            jsonObject.put("queryParams", queryParamsObj);
        } catch (Exception ignore) {

        }

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getMyQuoteList(getRequestBody(jsonObject)));
    }

    /**
     * 查询需求报价列表
     */
    public Observable<ReqQuoteListResopnse> getReqQuoteList(String requirementId) {
        // This sends the same requirementId body as getQuoteList, but to the
        // findQuoteListByReqIdAppInquiry endpoint, and it returns ReqQuoteListResopnse.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .getReqQuoteList(getRequestBody(getJSONObject("requirementId", requirementId))));
    }

    /**
     * 同意报价
     */
    public Observable<AgreeNoBean> agreeQuote(AgreeQuoteInfo info) {
        // This uses the same serialize-or-fall-back-to-{} pattern as saveComplexQuote. The body
        // goes to the deelQuoteByQuotationId endpoint shared with actionQuote.
        JSONObject jsonObject = null;
        try {
            JSONObject requestParam = new JSONObject(JSON.toJSONString(info));
            jsonObject = requestParam;
        } catch (Exception ignore) {
            jsonObject = new JSONObject();
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).agreeQuote(getRequestBody(jsonObject)));
    }

    /**
     * 获取分享地址
     */
    public Observable<ShareUrlBean> getShareUrl(String requirementId) {
        // The share URL is requested with the single key requirementId.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .getShareUrl(getRequestBody(getJSONObject("requirementId", requirementId))));
    }

    /**
     * 确认报价截止
     */
    public Observable<Object> quoteDeadline(String reqId) {
        // The parameter reqId is sent under the key requirementId, like the other single-id calls.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class)
                .quoteDeadline(getRequestBody(getJSONObject("requirementId", reqId))));
    }

    /**
     * 校验需求状态
     */
    public Observable<CheckStatusBean> checkStatusBeanObservable(String requirementId, String status) {
        // The endpoint takes a list of requirementId and status pairs, but this method always
        // sends a one-element array, for example {"list":[{"requirementId":"r1","status":"s"}]}.
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            object.put("requirementId", requirementId);
            object.put("status", status);
            jsonArray.put(object);
            jsonObject.put("list", jsonArray);
        } catch (Exception ignore) {

        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).checkRequirementStatus(getRequestBody(jsonObject)));
    }

    /**
     * 修改报价
     */
    public Observable<Object> modifyQuote(ModifyQuoteBean bean) {
        // This uses the same pattern as saveComplexQuote: a failed serialization posts {} instead
        // of stopping the call.
        JSONObject jsonObject = null;
        try {
            JSONObject requestParam = new JSONObject(JSON.toJSONString(bean));
            jsonObject = requestParam;
        } catch (Exception ignore) {
            jsonObject = new JSONObject();
        }
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).modifyQuote(getRequestBody(jsonObject)));
    }

    /**
     * 获取可报价资源列表
     */
    public Observable<QuoteSourceList> getQuoteSourceList(String requirementId) {
        // This is the only GET call. requirementId goes out as a URL query parameter with no body,
        // and Retrofit leaves the parameter off when the value is null.
        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).getQuoteSourceList(requirementId));
    }

    /**
     * 查询卖家是否可以对需求报价
     */
    public Observable<IsCanQuoteBean> isCanQuote(String requirementId, String sellerId) {
        // Both ids are put into the map unchanged and posted as one JSON body through the map
        // overload of getRequestBody.
        HashMap<String, Object> params = new HashMap<>();
        params.put("requirementId", requirementId);
        params.put("sellerId", sellerId);

        return MyFilterFactory.compose(com.renladex.HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, HttpServerAPi.class).isCanQuote(getRequestBody(params)));
    }

    /**
     * 需求及报价接口定义
     */
    public interface HttpServerAPi {

        /**
         * 获取筛选条件参数
         * 请求参数 String provinceCode
         *
         * @return 封装的Bean
         */
        @POST("open/api/req/getScreeningConditions")
        Observable<BaseResponse<ResultMapBean<QuoteSelectParamsBean>>> getSelectQuoteParams(@Body RequestBody requestBody);

        /**
         * 多条件分页查询用户的气源需求列表
         *
         * @return 封装的Bean
         */
        @POST("open/api/req/findComplexReqListPage")
        Observable<BaseResponse<MyPublishOrderListBean>> getMyPublishOrderList(@Body RequestBody requestBody);

        /**
         * 发布气源需求
         *
         * @return 封装的Bean
         */
        @POST("open/api/req/save")
        Observable<BaseResponse<Object>> publishOrder(@Body RequestBody requestBody);

        /**
         * 取消气源需求
         *
         * @param requestBody 参数
         * @return 取消气源需求
         */
        @POST("open/api/req/cancelReq")
        Observable<BaseResponse<Object>> cancelRequest(@Body RequestBody requestBody);

        /**
         * 获取按国家分组的气源地信息
         *
         * @param requestBody 参数
         * @return 气源地信息
         */
        @POST("open/api/stdGasSource/findAllSourceGroupByCountry")
        Observable<BaseResponse<CountryGasResourceBean>> getGasResource(@Body RequestBody requestBody);

        /**
         * 请求筛选条件下的气源需求列表
         *
         * @return 封装的Bean
         */
        @POST("open/api/req/searchByDbConditions")
        Observable<BaseResponse<PublishOrderForQuoteListMapBean>> getPublishOrderForQuoteList(@Body RequestBody requestBody);

        /**
         * 查看需求详情
         *
         * @param requestBody 参数
         * @return 查看需求详情
         */
        @POST("open/api/req/getComplexReqView")
        Observable<BaseResponse<ComplexReqInfoBean>> getRequirementDetail(@Body RequestBody requestBody);

        /**
         * 查看需求详情（未登录）
         *
         * @param requestBody 参数
         * @return 查看需求详情
         */
        @POST("open/api/req/getComplexReqViewNotLogin")
        Observable<BaseResponse<ComplexReqInfoBean>> getRequirementDetailNoLogin(@Body RequestBody requestBody);

        /**
         * 根据需求Id获取报价列表
         *
         * @param requestBody 请求参数
         * @return bean
         */
        @POST("open/api/req/findQuoteListByReqId")
        Observable<BaseResponse<QuoteListBean>> getQuoteList(@Body RequestBody requestBody);

        /**
         * 查询报价详情
         *
         * @param requestBody 请求参数
         * @return bean
         */
        @POST("open/api/quote/getQuoteDetail")
        Observable<BaseResponse<QuoteDetailBean>> getQuoteDetail(@Body RequestBody requestBody);

        /**
         * 对报价进行操作
         *
         * @param requestBody 请求参数
         * @return bean
         */
        @POST("open/api/quote/deelQuoteByQuotationId")
        Observable<BaseResponse<ActionQuoteBean>> actionQuote(@Body RequestBody requestBody);

        /**
         * 报价
         *
         * @return 报价
         */
        @POST("open/api/quote/saveComplexQuote")
        Observable<BaseResponse<Object>> saveComplexQuote(@Body RequestBody requestBody);

        /**
         * 是否已经报价
         *
         * @return 是否已经报价
         */
        @POST("open/api/quote/isQuoted")
        Observable<BaseResponse<IsExistBean>> isQuoted(@Body RequestBody requestBody);

        /**
         * 我的报价(apps版)
         *
         * @param requestBody 请求参数
         * @return bean
         */
        @POST("open/api/quote/myQuoteList")
        Observable<BaseResponse<MyQuotedListBean>> getMyQuoteList(@Body RequestBody requestBody);

        /**
         * 查询需求报价列表
         *
         * @param requestBody 请求参数
         * @return bean
         */
        @POST("open/api/req/findQuoteListByReqIdAppInquiry")
        Observable<BaseResponse<ReqQuoteListResopnse>> getReqQuoteList(@Body RequestBody requestBody);

        /**
         * 同意报价
         *
         * @param requestBody 请求参数
         * @return bean
         */
        @POST("open/api/quote/deelQuoteByQuotationId")
        Observable<BaseResponse<AgreeNoBean>> agreeQuote(@Body RequestBody requestBody);

        /**
         * 获取报价协议预览页面
         * 请求体为 {"agree": {...}}
         */
        @POST("open/api/quote/previewAgree")
        Observable<ResponseBody> getAgreeFilePage(@Body RequestBody requestBody);

        /**
         * 获取分享地址
         */
        @POST("open/api/req/shareUrl")
        Observable<BaseResponse<ShareUrlBean>> getShareUrl(@Body RequestBody requestBody);

        /**
         * 确认报价截止
         */
        @POST("open/api/req/quoteDeadline")
        Observable<BaseResponse<Object>> quoteDeadline(@Body RequestBody requestBody);

        /**
         * The body is the {"list":[...]} structure built by checkStatusBeanObservable. Its
         * response is wrapped in BaseResponse, like the other bean endpoints, and the caller sees
         * it after MyFilterFactory.compose.
         */
        @POST("open/api/req/checkStatus")
        Observable<BaseResponse<CheckStatusBean>> checkRequirementStatus(@Body RequestBody requestBody);

        /**
         * 修改报价
         */
        @POST("open/api/quote/modify/quote")
        Observable<BaseResponse<Object>> modifyQuote(@Body RequestBody requestBody);


        /**
         * This is the only query-style endpoint in the interface. The requirement id is appended
         * to the URL and no request body is sent.
         */
        @GET("open/api/req/source/list")
        Observable<BaseResponse<QuoteSourceList>> getQuoteSourceList(@Query("requirementId") String requirementId);

        /**
         * The posted body carries requirementId and sellerId, as built from the map in isCanQuote.
         */
        @POST("open/api/quote/can/quote")
        Observable<BaseResponse<IsCanQuoteBean>> isCanQuote(@Body RequestBody requestBody);
    }
}
