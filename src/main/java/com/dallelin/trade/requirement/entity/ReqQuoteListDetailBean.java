/*
 * Serializable top-level result for a requirement's quote list. It pairs the requirement's own
 * info with one QuoteMapItem per supplier quotation and a list of stations. The fields are set and
 * returned by reference, with no checks.
 */
package com.dallelin.trade.requirement.entity;

import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.StationInfoBean;

import java.io.Serializable;
import java.util.List;

public class ReqQuoteListDetailBean implements Serializable {
    private MyPublishOrderItemBean reqInfo;
    private List<QuoteMapItem> quoteMapList;
    /**
     * Station entries of the same StationInfoBean type that ModifyQuoteInfoView takes in its
     * station-mode constructor.
     */
    private List<StationInfoBean> stationNameList;

    public List<StationInfoBean> getStationNameList() {
        return stationNameList;
    }

    public void setStationNameList(List<StationInfoBean> stationNameList) {
        this.stationNameList = stationNameList;
    }

    public MyPublishOrderItemBean getReqInfo() {
        return reqInfo;
    }

    public void setReqInfo(MyPublishOrderItemBean reqInfo) {
        this.reqInfo = reqInfo;
    }

    public List<QuoteMapItem> getQuoteMapList() {
        return quoteMapList;
    }

    public void setQuoteMapList(List<QuoteMapItem> quoteMapList) {
        this.quoteMapList = quoteMapList;
    }
}
