/*
 * Requests a page of information items of one type. getPostDate builds the full body itself as
 * {"arguments":[{"pagination":{"currentPage":n,"pageSize":m}},{"type":t}]} and converts the paging
 * strings to integers. getJSONArrayParmas gives a flatter form that keeps the strings and has no
 * type. Replies parse as EnnInformationListRes, and the config is a plain TradeHttpConfig with no
 * token set.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.HttpConfig;
import com.dallelin.trade.net.bean.notice.EnnInformationListRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradeHttpConfig;
import com.dallelin.trade.network.TradePostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEnnInformationListRequest extends TradePostRequest {


    private String type;
    private String currentPage;
    private String pageSize;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


    public GetEnnInformationListRequest(String url, ICallback callback) {
        super(url, callback);
    }

    /**
     * Unlike getPostDate, this keeps currentPage and pageSize as strings and leaves out type.
     */
    @Override
    public JSONArray getJSONArrayParmas(JSONArray vaules) {
        vaules.put(getJSONObject("currentPage", currentPage));
        vaules.put(getJSONObject("pageSize", pageSize));
        return vaules;
    }

    /**
     * Integer.parseInt throws NumberFormatException, not JSONException, when currentPage or
     * pageSize is null or not a number, so both must be set to digit strings first. For example,
     * "2" and "20" become 2 and 20 inside pagination.
     */
    @Override
    public JSONObject getPostDate() throws JSONException {
        JSONObject param = new JSONObject();
        JSONObject jsonObject1;
        JSONArray arguments = new JSONArray();
        JSONObject pagination = new JSONObject();
        pagination.put("currentPage", Integer.parseInt(currentPage));
        pagination.put("pageSize", Integer.parseInt(pageSize));
        jsonObject1 = new JSONObject();
        jsonObject1.put("pagination", pagination);
        JSONObject jsonObjectObtain = new JSONObject();
        // If type is null, org.json drops the key and the second argument is sent as {}.
        jsonObjectObtain.put("type", type);
        arguments.put(jsonObject1);
        arguments.put(jsonObjectObtain);
        param.put("arguments", arguments);
        return param;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETENNINFORMATIONLIST;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return EnnInformationListRes.class;
    }

    /**
     * Returns a new config with no token, unlike the requests in this package that set one from
     * UserManger.
     */
    @Override
    public HttpConfig getHttpConfig() {
        return new TradeHttpConfig();
    }
}
