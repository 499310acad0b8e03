/*
 * Collects the fields of a quote request as plain properties, with no logic or validation. Several
 * single-value fields (delIdF, cifcost, goodsId, goodsName, sourceId, sourceName) have a plural
 * counterpart held as one String, and nothing here keeps the two in step. Every field is a String
 * except supplyNum, which is an int.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class QuoteRequestBean implements Serializable {

    private String remark;//备注

    private String delayPrice;//滞纳金
    private String requirementId;//订单id
    /**
     * The only int field, so it defaults to 0 rather than null, and an unset value cannot be told
     * apart from zero.
     */
    private int supplyNum;//供应单数
    /**
     * There is no text field for this here, unlike QuoteBean, which pairs stdDelay with
     * stdDelayText.
     */
    private String stdDelay;
    private String quoteStdTime;//供气小时
    private String requirementNum;//订单供应量

    private String delIdF;//出站站点
    private String goodsId;//气种
    private String sourceId;//气源
    private String isAllowQuotePart;//允许分供
    private String quoteEndTime;//报价过期
    /**
     * goodsName and sourceName sit beside goodsId and sourceId. Setting an id does not fill its
     * name, so both must be set.
     */
    private String goodsName;//气种
    private String sourceName;//气源
    /**
     * A String here, while QuoteBean stores the same-named value as a double. Converting between
     * the two is left to the caller.
     */
    private String cifcost;//价格


    private String gasheadStdGap;//首气偏差比例
    private String gasheadStdRange;//首气偏差量
    private String oilheadStdRange;//尾气偏差量

    /**
     * These plural fields are single Strings, not lists. This class neither splits nor joins them,
     * so the caller decides how several values are packed, and nothing checks that the fields hold
     * the same number of entries.
     */
    private String delIdFs;
    private String cifcosts;
    private String goodsIds;
    private String goodsNames;
    private String sourceIds;
    private String sourceNames;

    public String getGasheadStdGap() {
        return gasheadStdGap;
    }

    public void setGasheadStdGap(String gasheadStdGap) {
        this.gasheadStdGap = gasheadStdGap;
    }

    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    public String getStdDelay() {
        return stdDelay;
    }

    public void setStdDelay(String stdDelay) {
        this.stdDelay = stdDelay;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getDelIdF() {
        return delIdF;
    }

    public void setDelIdF(String delIdF) {
        this.delIdF = delIdF;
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

    public String getCifcost() {
        return cifcost;
    }

    /**
     * Stores the text unchanged, with no check that it holds a number.
     */
    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getIsAllowQuotePart() {
        return isAllowQuotePart;
    }

    public void setIsAllowQuotePart(String isAllowQuotePart) {
        this.isAllowQuotePart = isAllowQuotePart;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDelIdFs() {
        return delIdFs;
    }

    public void setDelIdFs(String delIdFs) {
        this.delIdFs = delIdFs;
    }

    public String getCifcosts() {
        return cifcosts;
    }

    public void setCifcosts(String cifcosts) {
        this.cifcosts = cifcosts;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(String sourceIds) {
        this.sourceIds = sourceIds;
    }

    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }

    public int getSupplyNum() {
        return supplyNum;
    }

    /**
     * Accepts any int, including zero or a negative value, since no range check is made.
     */
    public void setSupplyNum(int supplyNum) {
        this.supplyNum = supplyNum;
    }
}
