/*
 * Builds a paged, filtered query for the agreement list at GETXIEYILIST, with XieyiListResponse as
 * the reply class. The setters store filter values, and getJSONArrayParmas copies the non-empty
 * ones into a single object wrapped under the key "obj". The role flag isBuyer decides which
 * counterparty name filter is sent, so it must be set before the parameters are built.
 */
package com.dallelin.trade.network.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.dallelin.trade.network.TradeConstanceConfig;
import com.dallelin.trade.network.TradePostRequest;
import com.dallelin.trade.network.response.XieyiListResponse;
import com.dallelin.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XieyiListRequset extends TradePostRequest {
    private int pageIndex;//页码
    private String buyerId,agreeId,status,isBuyer,
            agreeBeginTime,
            agreeEndTime,
            buyerFirmName,
            sellerFirmName,
            stationName,
            sourceName ;

            public String getAgreeNo() {
                return agreeNo;
            }

            public void setAgreeNo(String agreeNo) {
                this.agreeNo = agreeNo;
            }

            private String agreeNo;

    public void setAgreeBeginTime(String agreeBeginTime) {
        this.agreeBeginTime = agreeBeginTime;
    }

    public void setAgreeEndTime(String agreeEndTime) {
        this.agreeEndTime = agreeEndTime;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsBuyer(String isBuyer) {
        this.isBuyer = isBuyer;
    }

    public XieyiListRequset(String url, ICallback callback) {
        super(url, callback);
    }



    @Override
    public JSONArray getJSONArrayParmas(JSONArray arr) throws JSONException {
        JSONObject obj = new JSONObject();
        addStr(obj,"buyerId",buyerId);
        addStr(obj,"agreeId",agreeId);
        addStr(obj,"status",status);
        // The page index goes out under the key pageNumber and is sent every time, as 0 when never
        // set.
        obj.put("pageNumber",this.pageIndex);
        addStr(obj,"isBuyer",isBuyer);
        addStr(obj,"agreeBeginTime",agreeBeginTime);
        addStr(obj,"agreeEndTime",agreeEndTime);
        addStr(obj,"stationName",stationName);
        addStr(obj,"sourceName",sourceName);
        addStr(obj,"agreeNo",agreeNo);
        // isBuyer must be non-null here or equals throws. "0" sends only buyerFirmName and any
        // other value sends only sellerFirmName, so the other name filter is ignored even if set.
        if(isBuyer.equals("0")){
            addStr(obj,"buyerFirmName",buyerFirmName);
        }else{
            addStr(obj,"sellerFirmName",sellerFirmName);
        }


        // The array gets exactly one element. For example, pageIndex 2, isBuyer "1",
        // sellerFirmName "X" and nothing else set gives
        // {"obj":{"pageNumber":2,"isBuyer":"1","sellerFirmName":"X"}}.
        JSONObject j = new JSONObject();
        j.put("obj",obj);

        arr.put(j);


        return arr;
    }

    @Override
    public String getUrl() {
        return TradeConstanceConfig.GETXIEYILIST;
    }

    @Override
    public Class<? extends BaseRes> getResClass() {
        return XieyiListResponse.class;
    }

    /**
     * Puts the value only when StringUtil.isNotEmpty accepts it, so unset filters are left out of
     * the request instead of being sent blank.
     */
    private void addStr(JSONObject obj,String key,String str) throws JSONException{
      if(StringUtil.isNotEmpty(str)){
          obj.put(key,str);
      }
    }
}
