/*
 * Wraps the app's HTTP endpoints in methods that return RxJava Observables. Each public method
 * builds its parameters: a HashMap or org.json object for POST bodies, or path and query values
 * for GETs. It then gets a Retrofit service for the nested httpServerApi interface from
 * HttpServerAPi.getApiServer, using an OkHttp configuration and a base address, and calls one
 * endpoint. Most results go through MyFilterFactory.compose, which turns
 * Observable<BaseResponse<T>> into Observable<T>; composeAll keeps the envelope, and the two
 * raw-body calls use their own transformers instead. User data such as the customer id, grant code
 * and auth headers is read from the UserManger singleton when a method is called, while the
 * parameters are being built.
 */
package com.dallelin.trade.net.api;

import com.alibaba.fastjson.JSON;
import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.common.DictBeanList;
import com.dallelin.trade.entity.gaspricehis.GasPriceHisListBase;
import com.dallelin.trade.entity.homepage.AccountStaisticBean;
import com.dallelin.trade.entity.homepage.NavigationBean;
import com.dallelin.trade.entity.local.area.AreaListBean;
import com.dallelin.trade.entity.station.GasStationList;
import com.dallelin.trade.entity.station.MainSysGasStationList;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.AppMenuListBean;
import com.dallelin.trade.net.bean.common.BooleanBean;
import com.dallelin.trade.net.bean.common.CertResultBean;
import com.dallelin.trade.net.bean.common.ConfigBean;
import com.dallelin.trade.net.bean.common.IsAnnualPopBean;
import com.dallelin.trade.net.bean.common.IsSecretScreenBean;
import com.dallelin.trade.net.bean.common.IsShowDialogBean;
import com.dallelin.trade.net.bean.common.NavigationListBean;
import com.dallelin.trade.net.bean.common.NewsListBean;
import com.dallelin.trade.net.bean.common.PopUpBean;
import com.dallelin.trade.net.bean.common.SuppInfoBean;
import com.dallelin.trade.net.bean.common.SystermBean;
import com.dallelin.trade.net.bean.common.TradeBannerListBean;
import com.dallelin.trade.net.bean.common.URLBean;
import com.dallelin.trade.net.bean.common.UploadResBean;
import com.dallelin.trade.net.bean.mall.GoodsBeanForMainPage;
import com.dallelin.trade.net.transformer.TradeDownloadFormer;
import com.dallelin.trade.net.transformer.TradeHtmlStringFormer;
import com.dallelin.trade.network.entity.AppDescribeRes;
import com.dallelin.trade.network.entity.MapListEntity;
import com.dallelin.trade.network.entity.TradeStandeCodeInfoEntity;
import com.dallelin.tradeJsBridge.bean.TmpTokenBean;
import com.dallelin.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The base class MyHttpServerApi supplies getRequestBody, getMultipartBody,
 * getMultipartBodyForDownload, getJSONObject and getRequestBodyForNoParams, which the wrappers
 * below use to turn their arguments into a RequestBody.
 */
public class CommonServerApi extends MyHttpServerApi {

    /**
     * 获取菜单信息
     */
    public Observable<AppMenuListBean> getAppMenuList(String menuModel, String menuType) {
        // Both values go into the map as given, so a null argument is handed on to getRequestBody
        // rather than being dropped here.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("menuModel", menuModel);
        map.put("menuType", menuType);
        // A service is requested from getApiServer on each call with the default OkHttp config and
        // SERVERADDRS; compose removes the BaseResponse so subscribers receive the AppMenuListBean
        // itself.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getAppMenuList(getRequestBody(map)));

    }



    /**
     * 获取是否提醒消息
     */

    public Observable<CertResultBean> getRemind() {
        // GET with no parameters; it yields the same CertResultBean type as closeRemind, so
        // callers can handle both replies the same way.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getRemind());
    }

    /**
     * 关闭提醒
     */
    public Observable<CertResultBean> closeRemind() {

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).closeRemind());
    }

    /**
     * 获取当前系统时间
     */
    public Observable<SystermBean> getSystermTime() {

        // POST sent without any body, since the interface method declares no parameter.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getSystermTime());
    }

    /**
     * 获取webview PDF文件流
     *
     * @param htmlUrl
     * @return
     */
    public Observable<String> getPdfFile(String htmlUrl) {

        // getFile takes the page URL as its full address, so the request goes to htmlUrl
        // unchanged. The raw body goes through TradeHtmlStringFormer instead of MyFilterFactory,
        // because it is not a BaseResponse envelope.
        return HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class)
                .getFile(htmlUrl).compose(new TradeHtmlStringFormer());

    }

    /**
     * 下载附件至本地
     *
     * @param fileUrl
     * @return
     */
    public Observable<String> downloadFile(String fileUrl, String savePath) {
        // Uses the upload OkHttp config and a multipart body built from fileUrl. The raw
        // ResponseBody goes to TradeDownloadFormer with savePath, which produces the String
        // result; MyFilterFactory is not used because this endpoint returns no BaseResponse
        // envelope.
        return HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfigForUpload(), NetApiConfig.SERVERADDRS, httpServerApi.class)
                .dowloadFile(getMultipartBodyForDownload(fileUrl)).compose(new TradeDownloadFormer(savePath));

    }

    /**
     * 上传文件（带水印）
     */
    public Observable<UploadResBean> uploadFile(String filePath) {
        // Same multipart body and upload config as uploadFileNormal; only the endpoint differs
        // (uploadWatermark instead of upload).
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfigForUpload(), NetApiConfig.SERVERADDRS, httpServerApi.class).uploadFile(getMultipartBody(filePath)));
    }

    /**
     * 上传文件
     */
    public Observable<UploadResBean> uploadFileNormal(String filePath) {
        // Builds a multipart body from filePath under the upload OkHttp config; compose unwraps
        // the resulting UploadResBean.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfigForUpload(), NetApiConfig.SERVERADDRS, httpServerApi.class).uploadFileNormal(getMultipartBody(filePath)));
    }

    public Observable<TradeBannerListBean> getBannerList() {
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getBannerList());
    }

    /**
     * Uses composeAll rather than compose, so subscribers get the whole BaseResponse and not just
     * the BooleanBean.
     */
    public Observable<BaseResponse<BooleanBean>> getBannerListPermission() {
        // Both header values are read when this method is called. getAuthenticationBean() is
        // dereferenced directly, so it must be non-null here, or a NullPointerException is thrown
        // before any Observable exists.
        return MyFilterFactory.composeAll(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class)
                .getBannerPermission(UserManger.getInstance().getAuthenticationBean().getEnnUnifiedAuthorization(),
                        UserManger.getInstance().getAuthenticationBean().getEnnUnifiedCsrfToken()));
    }

    public Observable<GoodsBeanForMainPage> getRecommendPreGoodsList() {
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).recommendPreGoods());
    }

    public Observable<AccountStaisticBean> getCompanyOrderNum() {
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getCompanyOrderNum());
    }

    /**
     * Retrofit service interface. Relative paths resolve against whatever base address
     * getApiServer receives, so one interface serves SERVERADDRS, VESIONADDRSS and
     * SIGNSERVERADDRS. Every method returns a BaseResponse-wrapped type except getFile and
     * dowloadFile, which return a raw ResponseBody.
     */
    public interface httpServerApi {


        /**
         * Body is the JSON that getAppMenuList builds from menuModel and menuType.
         */
        @POST("open/ws/app/menu/list")
        Observable<BaseResponse<AppMenuListBean>> getAppMenuList(@Body RequestBody requestBody);

        @GET("open/api/v1/enterprise/certificate/getRemind")
        Observable<BaseResponse<CertResultBean>> getRemind();

        @GET("open/api/v1/enterprise/certificate/closeRemind")
        Observable<BaseResponse<CertResultBean>> closeRemind();

        @POST("open/ws/goodsInst/systemTime")
        Observable<BaseResponse<SystermBean>> getSystermTime();

        /**
         * The full file URL is passed as fileUrl and replaces the base address.
         */
        @GET
        Observable<ResponseBody> getFile(@Url String fileUrl);

        /**
         * Returns the raw ResponseBody, which downloadFile hands to TradeDownloadFormer instead of
         * a BaseResponse filter.
         */
        @POST("open/api/dataInput/quoteDetailExport")
        Observable<ResponseBody> dowloadFile(@Body RequestBody requestBody);


        /**
         * Multipart upload; the caller supplies the body and uses the upload OkHttp config.
         */
        @POST("open/api/fileInfo/upload")
        Observable<BaseResponse<UploadResBean>> uploadFileNormal(@Body RequestBody requestBody);


        @POST("open/api/fileInfo/uploadWatermark")
        Observable<BaseResponse<UploadResBean>> uploadFile(@Body RequestBody requestBody);

        @POST("open/api/advert/bannerList")
        Observable<BaseResponse<TradeBannerListBean>> getBannerList();

        /**
         * 判断权限
         *
         * @return
         */
        @GET("open/ws/customer/gpt-Imodel/is-inner")
        Observable<BaseResponse<BooleanBean>> getBannerPermission(@Header("ennUnifiedAuthorization") String token, @Header("ennUnifiedCsrfToken") String xsrf);

        @POST("open/ws/goodsInst/recommendPreGoods")
        Observable<BaseResponse<GoodsBeanForMainPage>> recommendPreGoods();

        @POST("open/api/count/companyOrderNum")
        Observable<BaseResponse<AccountStaisticBean>> getCompanyOrderNum();


        /**
         * 查询国标码
         *
         * @param requestBody
         * @return
         */
        @POST("open/api/standard/codes")
        Observable<BaseResponse<TradeStandeCodeInfoEntity>> getStandCode(@Body RequestBody requestBody);


        /**
         * 获取菜单信息
         *
         * @return
         */
        @POST("open/api/navigation/zhoushanAppInfo")
        Observable<BaseResponse<NavigationListBean>> getNavigationList(@Body RequestBody requestBody);

        /**
         * 保存菜单信息
         *
         * @return
         */
        @POST("open/api/navigation/zhoushanAppSave")
        Observable<BaseResponse<Object>> saveNavigation(@Body RequestBody requestBody);

        /**
         * 资讯列表
         *
         * @return
         */
        @POST("open/api/suppInfo/findNewsListPage")
        Observable<BaseResponse<NewsListBean>> getNewsList(@Body RequestBody requestBody);

        /**
         * 资讯详情内容
         *
         * @return
         */
        @POST("open/api/suppInfo/newsContent")
        Observable<BaseResponse<SuppInfoBean>> getNewsDetail(@Body RequestBody requestBody);


        /**
         * 获取应用新版本信息
         *
         * @param requestBody
         * @return
         */
        @POST("mng/open/ws/version/selectByAppName")
        Observable<BaseResponse<AppDescribeRes>> checkVersion(@Body RequestBody requestBody);

        /**
         * 获取配置信息
         *
         * @return
         */
        @GET("center/base/config/info/{confModule}/{confKey}")
        Observable<BaseResponse<ConfigBean>> getConfigInfo(@Path("confModule") String confModule, @Path("confKey") String confKey, @Query("access_token") String access_token);

        /**
         * 生成短信分享链接
         *
         * @return
         */
        @GET("center/base/url/short/{shortUrlCode}")
        Observable<BaseResponse<URLBean>> getShareSmsUrl(@Path("shortUrlCode") String shortUrlCode, @Query("access_token") String access_token);


        /**
         * Body carries sourceName and intervalType, as built by getFactoryPriceList.
         */
        @POST("open/api/shop/price/getFactoryHisForApp")
        Observable<BaseResponse<GasPriceHisListBase>> getFactoryPriceList(@Body RequestBody requestBody);

        /**
         * Body carries cityName and intervalType, as built by getArrFactoryPriceList.
         */
        @POST("open/api/shop/price/getArrFactoryHisForApp")
        Observable<BaseResponse<GasPriceHisListBase>> getArrFactoryPriceList(@Body RequestBody requestBody);


        /**
         * Body holds only the coordinates that getFactoryPriceForApp found non-empty, so it may be
         * an empty object.
         */
        @POST("open/api/shop/price/getFactoryPriceForApp")
        Observable<BaseResponse<MapListEntity>> getFactoryPriceForApp(@Body RequestBody requestBody);

        @POST("open/api/shop/price/getArrFactoryInfoForApp")
        Observable<BaseResponse<MapListEntity>> getArrFactoryInfoForApp(@Body RequestBody requestBody);


        @GET("center/base/area/all")
        Observable<BaseResponse<AreaListBean>> getAllAreaCode(@Query("lastUpdateTime") String lastUpdateTime, @Query("access_token") String access_token);


        /**
         * Body carries stationName, stationLongitude and stationLatitude.
         */
        @POST("open/api/station/findNearbyGasStations")
        Observable<BaseResponse<GasStationList>> getNearByStation(@Body RequestBody requestBody);


        /**
         * 查寻主体加气站
         */
        @POST("open/api/station/getMainSysGasStation")
        Observable<BaseResponse<MainSysGasStationList>> getMainSysGasStation(@Body RequestBody requestBody);


        /**
         * Body carries a fixed appId and the requested dictModule.
         */
        @POST("open/ws/sysDict/findDictListByDictModule")
        Observable<BaseResponse<DictBeanList>> getListByModule(@Body RequestBody requestBody);


        /**
         * 获取弹窗规则
         */
        @POST("open/ws/portal/getPopUpRule")
        Observable<BaseResponse<PopUpBean>> getPopUpRule(@Body RequestBody requestBody);


        /**
         * 服务端更新弹窗时间
         */
        @POST("open/ws/portal/addOrUpdatePopupDetail")
        Observable<BaseResponse<Object>> updatePopUpTime(@Body RequestBody requestBody);


        /**
         * 是否弹出年度对账单
         */
        @POST("open/ws/annual/statement/popUp")
        Observable<BaseResponse<IsAnnualPopBean>> isShowAnnulAccount(@Body RequestBody requestBody);


        /**
         * 获取临时令牌
         *
         * @return
         */
        @POST("open/ws/auth/customer/getTmpToken")
        Observable<BaseResponse<TmpTokenBean>> getTmpToken(@Body RequestBody requestBody);

        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base
         * address and drop any path segment that address has, unlike the relative paths elsewhere
         * in this interface.
         */
        @GET("/trad/info/struc/ennAuth/user/screen/setting")
        Observable<BaseResponse<IsSecretScreenBean>> isSecretScreen(@Query("access_token") String access_token);


        /**
         * 判断是否显示H5弹窗
         *
         * @return
         */
        @GET("open/api/questionnaireManager/isShow/3/1")
        Observable<BaseResponse<IsShowDialogBean>> isShowDialog();


        /**
         * 统计H5登录来源
         *
         * @param requestBody
         * @return
         */
        @POST("open/ws/auth/customer/takeNotesForLoginSource")
        Observable<BaseResponse<Object>> takeNotesForLoginSource(@Body RequestBody requestBody);


        /**
         * 获取新菜单信息
         *
         * @param requestBody
         * @return
         */
        @POST("open/ws/newIndex/app/menu/list")
        Observable<BaseResponse<NavigationListBean>> getMenuList(@Body RequestBody requestBody);


    }


    /**
     * Reads the customer id with the flag false and returns "" whenever StringUtil.isEmpty reports
     * it empty. Only getNavigationList uses this; the popup and annual-statement calls read the id
     * directly without this substitution.
     */
    private String getCustomerId() {
        String customerId = UserManger.getInstance().getCustomerId(false);
        if (StringUtil.isEmpty(customerId)) {
            return "";
        } else {
            return customerId;
        }


    }

    /**
     * Coordinates are sent as strings under station-prefixed keys, and all three keys are put even
     * when their values are null.
     */
    public Observable<GasStationList> getNearByStation(String name, String longitude, String latitude) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stationName", name);
        map.put("stationLongitude", longitude);
        map.put("stationLatitude", latitude);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getNearByStation(getRequestBody(map)));
    }

    /**
     * 查寻主体加气站
     */
    public Observable<MainSysGasStationList> getMainSysGasStation(String longitude, String latitude) {
        // Page size and page number are fixed, so only the first page of 20 stations is requested.
        // Coordinates go under plain longitude and latitude keys, unlike in getNearByStation.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("showCount", 20);
        map.put("currentPage", 1);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getMainSysGasStation(getRequestBody(map)));
    }


    public Observable<DictBeanList> getListByModule(String dictModule) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appId", "YOUR_APP_ID");
        map.put("dictModule", dictModule);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getListByModule(getRequestBody(map)));
    }


    /**
     * Sent to VESIONADDRSS with lastUpdateTime and a fixed access_token, both as query parameters.
     */
    public Observable<AreaListBean> getAreaCode(String lastUpdateTime) {

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.VESIONADDRSS, httpServerApi.class).getAllAreaCode(lastUpdateTime, "YOUR_ACCESS_TOKEN"));
    }

    /**
     * Mind the parameter order: locationY comes first and locationX second, matching
     * getArrFactoryInfoForApp.
     */
    public Observable<MapListEntity> getFactoryPriceForApp(String locationY, String locationX) {

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // Each coordinate is added only when StringUtil.isNotEmpty holds, so an empty string
            // leaves its key out entirely; when both are empty the object stays empty.
            if (StringUtil.isNotEmpty(locationX)) {
                jsonObject.put("locationX", locationX);
            }
            if (StringUtil.isNotEmpty(locationY)) {
                jsonObject.put("locationY", locationY);
            }

        } catch (Exception e) {
        }

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getFactoryPriceForApp(getRequestBody(jsonObject)));
    }

    public Observable<MapListEntity> getArrFactoryInfoForApp(String locationY, String locationX) {

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // Unlike getFactoryPriceForApp, a coordinate is added whenever it is non-null, so an
            // empty string is still sent as a value.
            if (null != locationX) {
                jsonObject.put("locationX", locationX);
            }
            if (null != locationY) {
                jsonObject.put("locationY", locationY);
            }
            // size depends only on locationY. For example, locationX "120.1" with locationY ""
            // sends both coordinate keys but no size, while locationY "30.2" also adds size "5",
            // sent as a string, not a number.
            if (StringUtil.isNotEmpty(locationY)) {
                jsonObject.put("size", "5");
            }

        } catch (Exception e) {
        }

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getArrFactoryInfoForApp(getRequestBody(jsonObject)));
    }


    public Observable<GasPriceHisListBase> getFactoryPriceList(String factoryName, String type) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // factoryName goes out under the key sourceName and type under intervalType.
        map.put("sourceName", factoryName);
        map.put("intervalType", type);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getFactoryPriceList(getRequestBody(map)));
    }

    public Observable<GasPriceHisListBase> getArrFactoryPriceList(String cityName, String type) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Same body shape as getFactoryPriceList, with cityName taking the place of sourceName.
        map.put("cityName", cityName);
        map.put("intervalType", type);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getArrFactoryPriceList(getRequestBody(map)));
    }


    public Observable<AppDescribeRes> checkUpdata(String version) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Posted to VESIONADDRSS with a fixed appName; the caller's version is sent as
        // appVersionNo.
        map.put("appName", "android_trade");
        map.put("appVersionNo", version);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.VESIONADDRSS, httpServerApi.class).checkVersion(getRequestBody(map)));
    }


    public Observable<ConfigBean> getConfigInfoForYuntu() {
        // The fixed module and key fill the two path segments, giving
        // center/base/config/info/domain/yuntuyun on VESIONADDRSS.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.VESIONADDRSS, httpServerApi.class).getConfigInfo("domain", "yuntuyun", "YOUR_ACCESS_TOKEN"));
    }

    public Observable<URLBean> getShareSmsUrl(String shortUrlCode) {
        // shortUrlCode fills the {shortUrlCode} path segment, which Retrofit URL-encodes by
        // default; the access_token goes in the query string.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.VESIONADDRSS, httpServerApi.class).getShareSmsUrl(shortUrlCode, "YOUR_ACCESS_TOKEN"));
    }

    /**
     * 从配置中心获取配置
     */
    public Observable<ConfigBean> getConfigInfoFromCenter(String dictModule, String dictKey) {
        // General form of getConfigInfoForYuntu: the caller's module and key become the two path
        // segments.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.VESIONADDRSS, httpServerApi.class).getConfigInfo(dictModule, dictKey, "YOUR_ACCESS_TOKEN"));
    }


    public Observable<TradeStandeCodeInfoEntity> getStandCode(String code) {

        // The code is passed to the inherited getJSONObject helper under the key version.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getStandCode(getRequestBody(getJSONObject("version", code))));
    }

    public Observable<NavigationListBean> getNavigationList(String buyOrSale) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // buyOrSale is sent as role, and userId comes from getCustomerId, so an id that
        // StringUtil.isEmpty treats as empty goes out as "".
        map.put("role", buyOrSale);
        map.put("userId", getCustomerId());
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getNavigationList(getRequestBody(map)));

    }

    /**
     * Converts each NavigationBean to an org.json JSONObject by serializing it with fastjson and
     * parsing the text again, so the field names follow fastjson's output. A null list gives an
     * empty array, and a parse failure throws JSONException to the caller.
     */
    private JSONArray getArrayParam(List<NavigationBean> param) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (param != null) {
            for (NavigationBean bean : param) {
                jsonArray.put(new JSONObject(JSON.toJSONString(bean)));
            }
        }
        return jsonArray;
    }

    public Observable<Object> saveNavigationList(String buyOrSale, List<NavigationBean> list) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The list goes under navicationList and the role under roleType; these keys differ
            // from the role key that getNavigationList sends.
            jsonObject.put("navicationList", getArrayParam(list));
            jsonObject.put("roleType", buyOrSale);
        } catch (Exception e) {
        }
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).saveNavigation(getRequestBody(jsonObject)));

    }


    public Observable<NewsListBean> getNewslist(int page, String infoCategoryId) {
        JSONObject jsonObject = new JSONObject();
        JSONObject pageParams = new JSONObject();
        JSONObject queryParams = new JSONObject();
        // Builds a nested body. For page 2 and category "7" its content is
        // {"page":{"showCount":15,"currentPage":2},"queryParams":{"infoCategoryId":"7"}}; the page
        // size is fixed at 15.
        try {
            pageParams.put("showCount", 15);
            pageParams.put("currentPage", page);
            queryParams.put("infoCategoryId", infoCategoryId);
            jsonObject.put("page", pageParams);
            jsonObject.put("queryParams", queryParams);

        } catch (Exception e) {

        }

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getNewsList(getRequestBody(jsonObject)));

    }

    public Observable<SuppInfoBean> getNewsDetail(String infoId) {
        // infoId is wrapped by the inherited getJSONObject helper to form the body.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getNewsDetail(getRequestBody(getJSONObject("infoId", infoId))));

    }


    /**
     * 获取弹窗规则
     */
    public Observable<PopUpBean> getPopUpRule() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The customer id is put as returned, without the empty-string substitution that
        // getCustomerId applies.
        map.put("customerId", UserManger.getInstance().getCustomerId(false));
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getPopUpRule(getRequestBody(map)));
    }


    /**
     * 服务端更新弹窗时间
     */
    public Observable<Object> updatePopUpTime() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends the same customerId body as getPopUpRule, read the same direct way.
        map.put("customerId", UserManger.getInstance().getCustomerId(false));
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).updatePopUpTime(getRequestBody(map)));
    }


    /**
     * 是否弹出年度对账单（签名请求）
     */
    public Observable<IsAnnualPopBean> isShowAnnulAccount() {

        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // Nests the id so the body reads {"params":{"customerId":...}}.
            params.put("customerId", UserManger.getInstance().getCustomerId(false));
            data.put("params", params);
        } catch (Exception e) {
        }
        // The body is rendered to a string once, and that same string goes to both
        // getOKHttpConfigForSign and getRequestBodyForNoParams, so the signing config and the sent
        // request see identical text. Building the two separately could let them disagree.
        String body = data.toString();
        // This is the only call here that uses SIGNSERVERADDRS and the signing OkHttp config.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfigForSign(body), NetApiConfig.SIGNSERVERADDRS, httpServerApi.class).isShowAnnulAccount(getRequestBodyForNoParams(body)));
    }


    /**
     * 获取新菜单信息
     */
    public Observable<NavigationListBean> getMenuList() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Only the fixed appId is sent; unlike getNavigationList, no role or user id is included.
        map.put("appId", "YOUR_APP_ID");
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getMenuList(getRequestBody(map)));
    }


    /**
     * 获取临时令牌
     *
     * @return
     */

    public Observable<TmpTokenBean> getTmpTokenBean() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appId", "YOUR_APP_ID");
        // grantCode is read from the authentication bean when this method is called; as in
        // getBannerListPermission, the bean must be non-null.
        map.put("grantCode", UserManger.getInstance().getAuthenticationBean().getGrantCode());
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).getTmpToken(getRequestBody(map)));
    }


    public Observable<IsSecretScreenBean> isSecretScreen() {

        // access_token is sent as a query parameter; the root-relative path of isSecretScreen
        // applies to SERVERADDRS here.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).isSecretScreen("YOUR_ACCESS_TOKEN"));

    }


    /**
     * 判断是否显示H5弹窗
     *
     * @return
     */
    public Observable<IsShowDialogBean> isShowH5Dialog() {
        // The endpoint path already has its parameters fixed in it, so the app sends nothing
        // beyond the GET itself.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).isShowDialog());
    }


    public Observable<Object> takeNotesForLoginSource(String grantCode, String fromApiUrl, String sourceType, String sourceApp, String siegerCenterSessionId) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appId", "YOUR_APP_ID");
        map.put("grantCode", grantCode);
        map.put("fromApiUrl", fromApiUrl);
        // sourceType is sent under the key fromPagePath, not sourceType; the other arguments keep
        // their own names as keys.
        map.put("fromPagePath", sourceType);
        map.put("sourceApp", sourceApp);
        map.put("siegerCenterSessionId", siegerCenterSessionId);
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(), NetApiConfig.SERVERADDRS, httpServerApi.class).takeNotesForLoginSource(getRequestBody(map)));
    }


}
