/*
 * Describes one entry in a quote detail's list: source and goods ids and names, delId, delIdF, a
 * town name, and two nested lists of StationInfo and of SourceInfo from the qiugou package.
 * Setters store references as given, so the lists are shared with the caller rather than copied.
 */
package com.dallelin.trade.entity.baojia;

import com.dallelin.trade.entity.qiugou.SourceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Description: <list主体对象><br>
 */

public class SouceAndStationList implements Serializable {
    private String sourceName;
    private String goodsId;

    private String sourceId;

    private String goodsName;
    /**
     * delId and delIdF are independent strings, as in BaojiaEntity, and nothing here keeps them
     * consistent.
     */
    private String delId;
    private String delIdF;
    private String areaTownName;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

    public String getDelIdF() {
        return delIdF;
    }

    public void setDelIdF(String delIdF) {
        this.delIdF = delIdF;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public List<StationInfo> getListStation() {
        return listStation;
    }

    public void setListStation(List<StationInfo> listStation) {
        this.listStation = listStation;
    }

    public List<SourceInfo> getListSource() {
        return listSource;
    }

    public void setListSource(List<SourceInfo> listSource) {
        this.listSource = listSource;
    }

    /**
     * Both lists read as null until set, so callers must check before iterating. They are declared
     * after their accessors, which Java permits.
     */
    private List<StationInfo> listStation;
    private List<SourceInfo> listSource;
}
