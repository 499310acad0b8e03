/*
 * Groups three parts of one response: a list of SourceInfoForPlan, one AgreeDetailMap and a list
 * of CustGasStationForPlan. Plain accessors store and return the references unchanged, and
 * toString joins the three parts through string concatenation.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;
import java.util.List;

/**
 * <p>title: 站点到站调运返回数据</p>
 * <p>Package: com.dallelin.trade.net.bean.agree</p>
 */

public class ToDeelDistributionResponse implements Serializable {
    /**
     * Defaults to null until set, so iterating the returned list without a check throws
     * NullPointerException; the same holds for the station list.
     */
    private List<SourceInfoForPlan> sourceInfoList;
    private AgreeDetailMap agreeDetailMap;
    private List<CustGasStationForPlan> custGasStationList;

    public List<SourceInfoForPlan> getSourceInfoList() {
        return sourceInfoList;
    }

    public void setSourceInfoList(List<SourceInfoForPlan> sourceInfoList) {
        this.sourceInfoList = sourceInfoList;
    }

    public AgreeDetailMap getAgreeDetailMap() {
        return agreeDetailMap;
    }

    public void setAgreeDetailMap(AgreeDetailMap agreeDetailMap) {
        this.agreeDetailMap = agreeDetailMap;
    }

    public List<CustGasStationForPlan> getCustGasStationList() {
        return custGasStationList;
    }

    public void setCustGasStationList(List<CustGasStationForPlan> custGasStationList) {
        this.custGasStationList = custGasStationList;
    }

    @Override
    public String toString() {
        // Concatenation prints null for any part that was never set instead of failing.
        return "ToDeelDistributionResponse{" +
                "sourceInfoList=" + sourceInfoList +
                ", agreeDetailMap=" + agreeDetailMap +
                ", custGasStationList=" + custGasStationList +
                '}';
    }
}
