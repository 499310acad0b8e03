/*
 * Fetches a page of system messages for one customer. The body holds
 * {"pagination":{"pageSize":..,"currentPage":..}} followed by a customerId entry. artemisToken
 * does not go in the JSON body; it is added to the SYSMSGAPP url as a query parameter through
 * UrlDecorator. Replies parse as SysMsgResResponse.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.util.UrlDecorator;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.SysMsgResResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysMsgResRequest extends TradePostRequest {

    private String artemisToken;

    /**
     * Both paging fields are primitive ints that start at 0, so a page size or page that is never
     * set goes out as 0.
     */
    private int pageSize;

    private int currentPage;

    private String customerId;
    public void setArtemisToken(String artemisToken) {
        this.artemisToken = artemisToken;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public SysMsgResRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * Nests the two paging numbers inside a pagination object rather than sending them as separate
     * top-level entries, with customerId added after it.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray vaules) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("currentPage", currentPage);
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("pagination", jsonObject);
        vaules.put(jsonObject3);
        vaules.put(getJSONObject("customerId", customerId));
        return vaules;
    }


    @Override
    public String getUrl() {
        // The token is added from the current field on every getUrl call, so setArtemisToken must
        // be called before the request is sent.
        UrlDecorator urlDecorator = new UrlDecorator(TradeConstanceConfig.GETSYSMSGAPP);
        urlDecorator.add("artemisToken", artemisToken);
        return urlDecorator.toString();
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return SysMsgResResponse.class;
    }

}
