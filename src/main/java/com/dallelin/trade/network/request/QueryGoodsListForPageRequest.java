/*
 * Queries a paged goods list through one of two endpoints, chosen by iscaigou. When it is true,
 * getUrl returns QUARYGOODSLIST and the body carries companyId and pageNumber. When it is false,
 * getUrl returns YULIUZIYUANCHI and the body carries reserveCustomerName and the same count under
 * the key pageNum. In both modes a single filter object is wrapped under the key obj and added as
 * the only array entry. Filters default to empty strings, the page size to 15 and the page index
 * to 1.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.QueryGoodsListForPageResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的群体下单
 */
public class QueryGoodsListForPageRequest extends TradePostRequest {

    private String companyId;
    /**
     * Starts false. Both getUrl and getJSONArrayParmas branch on it, so it must be set before
     * sending or the url and the body will not match.
     */
    private boolean iscaigou;

    private String reserveCustomerName ="";
    private String supplyName = "";
    private String srcName = "";
    private String playDayEnd ="";
    /**
     * Sent under the key pageNumber or pageNum, depending on iscaigou.
     */
    private int pageNumber =15;
    private int pageNo=1;
    private String isEnn="";

    public QueryGoodsListForPageRequest(String url, ICallback callback) {
        super(url, callback);
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setIscaigou(boolean iscaigou) {
        this.iscaigou = iscaigou;
    }

    public void setReserveCustomerName(String reserveCustomerName) {
        this.reserveCustomerName = reserveCustomerName;
    }

    public void setSupplyName(String supplyName) {
        this.supplyName = supplyName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public void setPlayDayEnd(String playDayEnd) {
        this.playDayEnd = playDayEnd;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    @Override
    public JSONArray getJSONArrayParmas(JSONArray jsonArray) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        // The page-size key differs by endpoint. The iscaigou branch also sends companyId, and the
        // other branch sends reserveCustomerName instead.
        if(iscaigou){
            jsonObject.put("pageNumber", pageNumber);
            jsonObject.put("companyId", companyId);
        }else{
            jsonObject.put("reserveCustomerName", reserveCustomerName);
            jsonObject.put("pageNum", pageNumber);
        }
        jsonObject.put("supplyName",supplyName);
        jsonObject.put("srcName",srcName);
        // playDayStart is always sent as an empty string; only playDayEnd can be set.
        jsonObject.put("playDayStart","");
        jsonObject.put("playDayEnd",playDayEnd);
        jsonObject.put("isEnn",isEnn);
        jsonObject.put("pageNo", pageNo);
        // With the defaults and iscaigou false, the result is
        // [{"obj":{"reserveCustomerName":"","pageNum":15,"supplyName":"",...,"pageNo":1}}].
        JSONObject jsonObjectChildren = new JSONObject();
        jsonObjectChildren.put("obj", jsonObject);
        jsonArray.put(jsonObjectChildren);

        return jsonArray;
    }

    @Override
    public String getUrl() {
        if(iscaigou)
            return TradeConstanceConfig.QUARYGOODSLIST;
        else
            return TradeConstanceConfig.YULIUZIYUANCHI;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return QueryGoodsListForPageResponse.class;
    }
}
