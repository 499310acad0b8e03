/*
 * Searches buyer companies by name, one page at a time. The name, page number and page size are
 * appended in that order through getJSONObject to GETBUYERINFO, and replies parse as
 * SelectBuyerCompanyListResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.SelectBuyerCompanyListResponse;
import com.dallelin.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取买方客户信息（模糊筛选）
 */
public class SelectBuyerCompanyListResquest extends TradePostRequest {

    private  String companyName;
    // 分页的页码
    private  String pageNo;
    // 每页多少条
    private  String pageNumber;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public SelectBuyerCompanyListResquest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * Only the name gets a fallback. pageNo and pageNumber are strings with no default, so if left
     * unset they reach getJSONObject as null.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {

        // When no usable name was set, an empty string is sent instead, so the companyName entry
        // never carries null and an empty name runs an unfiltered search.
        if(StringUtil.isNotEmpty(companyName))
            jsonArray.put(getJSONObject("companyName",companyName));
        else
            jsonArray.put(getJSONObject("companyName",""));


        jsonArray.put(getJSONObject("pageNo",pageNo));

        jsonArray.put(getJSONObject("pageNumber",pageNumber));

        return jsonArray;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETBUYERINFO;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return SelectBuyerCompanyListResponse.class;
    }
}
