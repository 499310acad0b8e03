/*
 * Serializable bean with plain getters and setters and no logic of its own, and every field starts
 * out null until it is set. Because it is serialized as a whole, each QuoteInfo4Price in
 * sourceSupplyPriceList must itself be serializable for a cell to be written, for example when it
 * is put into an Android Bundle.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One cell of the quote grid: a seller's quotation for one station, with every source price the
 * seller offered there.
 */
public class QuoteInfo4PriceWithMutiSource implements Serializable {

    private String quotationId;
    /**
     * Kept as the raw string from the data; this class does not check or map its values.
     */
    private String status;
    private String stationId;
    private String stationName;
    /**
     * One entry per source price for this station. The getter hands out the stored list itself, so
     * changes a caller makes to it show up here.
     */
    private List<QuoteInfo4Price> sourceSupplyPriceList;

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<QuoteInfo4Price> getSourceSupplyPriceList() {
        return sourceSupplyPriceList;
    }

    public void setSourceSupplyPriceList(List<QuoteInfo4Price> sourceSupplyPriceList) {
        this.sourceSupplyPriceList = sourceSupplyPriceList;
    }
}
