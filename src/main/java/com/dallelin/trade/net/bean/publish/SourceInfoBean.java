/*
 * Serializable description of one gas source offer. It holds the cost both as a double and as
 * display text, an integer supply amount, and the ids and names of the goods and the source.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class SourceInfoBean implements Serializable {

    private double cifcost;
    /**
     * This text form is kept beside cifcost, and nothing here computes one from the other, so the
     * two can differ if they are set separately.
     */
    private String cifcostText;
    /**
     * An int that is zero when absent; QuoteItemBean holds its supplyNum as a string instead.
     */
    private int supplyNum;
    private String goodsId;
    private String goodsName;
    private String sourceId;
    private String sourceName;

    public double getCifcost() {
        return cifcost;
    }

    public void setCifcost(double cifcost) {
        this.cifcost = cifcost;
    }

    public String getCifcostText() {
        return cifcostText;
    }

    public void setCifcostText(String cifcostText) {
        this.cifcostText = cifcostText;
    }

    public int getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(int supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
