/*
 * Lists, deletes and adds invoice records through three POST endpoints. Each method builds a JSON
 * request body with the inherited getRequestBody helpers and creates a service for the nested
 * httpServerApi interface with com.renladex.HttpServerAPi.getApiServer. It then passes the call
 * through MyFilterFactory.compose, whose result type is the bare bean rather than the BaseResponse
 * wrapper.
 */
package com.dallelin.trade.net.api;

import com.renladex.HttpServerAPi;
import com.renladex.response.BaseResponse;
import com.dallelin.trade.entity.InvoiceInfoEntity;
import com.dallelin.trade.net.MyFilterFactory;
import com.dallelin.trade.net.MyHttpServerApi;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.OKHttpConfigUtils;
import com.dallelin.trade.net.bean.common.InvoiceBean;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class InvoiceServerAPi extends MyHttpServerApi {

    public Observable<InvoiceBean> getInvoiceList() {

        // Requests a single page, built by getPageParam(1, 99); records beyond what that one
        // request returns are not fetched by this method.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).getInvionceList(
                getRequestBody(getPageParam(1,99))
        ));
    }

    public Observable<Object> deleteInvoice(String invoiceId) {


        // The body is a one-key object holding invoiceId, and the response is typed only as
        // Object.
        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).delInvionce(
                getRequestBody(getJSONObject("invoiceId", invoiceId))
        ));
    }

    public Observable<Object> addInvoice(InvoiceInfoEntity entity) {

        // Six entity fields are copied one to one into the body under the server's key names;
        // HashMap accepts null, so an unset field is put in as a null value rather than left out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyName", entity.getCompanyName());
        map.put("taxpayerCode", entity.getTaxpayerCode());
        map.put("regAddress", entity.getRegAddress());
        map.put("regTelephone", entity.getRegTelephone());
        map.put("bankName", entity.getBankName());
        map.put("bankAccount", entity.getBankAccount());

        return MyFilterFactory.compose(HttpServerAPi.getApiServer(OKHttpConfigUtils.getOKHttpConfig(),
                NetApiConfig.SERVERADDRS, httpServerApi.class).addInvionce(
                getRequestBody(map)
        ));
    }


    /**
     * Its name differs from the imported com.renladex.HttpServerAPi, which every method above uses
     * to build a service of this type.
     */
    public interface httpServerApi {
        /**
         * 获取发票列表
         */
        @POST("open/api/invoice/findInvoiceInfoList")
        Observable<BaseResponse<InvoiceBean>> getInvionceList(@Body RequestBody body);

        /*删除发票*/
        @POST("open/api/invoice/delInvoice")
        Observable<BaseResponse<Object>> delInvionce(@Body RequestBody body);

        /*添加发票*/
        @POST("open/api/invoice/addInvoice")
        Observable<BaseResponse<Object>> addInvionce(@Body RequestBody body);
    }
}
