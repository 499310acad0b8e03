/*
 * Carries one quote record as a flat set of bean properties; a BaojiaEntityBase lists these
 * records and a BaojiaDetailRes holds one as its main quote. Every property is a String except
 * money, an int, so dates, counts, prices and page numbers arrive and leave as text, and nothing
 * here parses, checks or relates them. Each setter stores its argument as given and each getter
 * returns it unchanged, with one exception: getRemark passes the stored remark through
 * StringUtil.getDecodeUtf_8 on every read. No method depends on another being called first.
 */
package com.dallelin.trade.entity.baojia;

import com.dallelin.utils.StringUtil;

import java.io.Serializable;

/**
 * Description: <报价><br>
 *
 */

public class BaojiaEntity implements Serializable {

    /**
     * Every String property starts as null and stays null until its setter runs, so a reader of an
     * unset property gets null rather than an empty string.
     */
    private String areaName;
    private String type;
    private String buyerName;
    private String gasheadStdRange;
    private String arrivalEndDate;
    /**
     * ifAdjust and ifClose are Strings rather than booleans, so any text is accepted and no value
     * is checked.
     */
    private String ifAdjust;
    private String endCount;
    private String delIdF;
    private String ifClose;
    /**
     * createTime and createTimeVal are independent fields, and setting one never fills the other,
     * so a second form of the time only exists if the caller sets it too.
     */
    private String createTime;
    private String requirementNum;
    private String startTime;
    private String stationName;
    /**
     * sourceMainId, sourceId and qSourceId are three separate fields with no link in this class;
     * writing one leaves the others as they were.
     */
    private String sourceMainId;
    private String gasheadStdGap;
    private String trusteeship;
    private String quoteStdTime;
    private String sellerId;
    private String liquitTemperature;
    private String sellerFirmName;
    private String status;
    private String heatValue;
    private String updateTime;
    /**
     * The only non-String property: an int that reads as 0 when never set, so an unset amount
     * looks the same as a real zero, and only whole numbers can be held.
     */
    private int money;
    private String voteType;
    private String gasifRatio;
    /**
     * quoteStdTimeText is not derived from quoteStdTime; each holds whatever was last set, so the
     * two can disagree if only one is updated.
     */
    private String quoteStdTimeText;
    private String createTimeVal;
    private String arrivalStartDate;
    private String quoCount;
    private String customerParentId;
    private String payMethodTitle;
    private String backdays;
    private String remark;
    private String deliveryForm;
    private String delId;
    private String sellerName;
    private String endCountType;
    /**
     * page and pagesize are text, and nothing here checks that they are numbers or positive; a
     * caller doing paging must parse them itself.
     */
    private String page;
    private String payMethod;
    private String oilheadStdRange;
    /**
     * trusteeshipText sits beside trusteeship with no code tying them together, so a change to one
     * must be mirrored by hand if both are shown.
     */
    private String trusteeshipText;
    private String moneyMethod;
    /**
     * Each Title field (oilheadStdGapTitle, gasheadStdGapTitle, oilheadStdRangeTitle,
     * gasheadStdRangeTitle, payMethodTitle) is stored apart from the field it is named after and
     * is never computed from it.
     */
    private String oilheadStdGapTitle;
    private String cifcost;
    private String oilheadStdGap;
    private String supplyNum;
    private String gasheadStdGapTitle;
    private String sellerTel;
    private String buyerFirmName;
    private String qSourceId;
    private String arrivalEndDateVal;
    private String oilheadStdRangeTitle;
    private String buyerTel;
    private String pagesize;
    private String deliveryModeText;

    /**
     * Returns sourceId, which is declared just below; its position among the methods has no
     * effect, because field order in a class body does not limit where methods use it.
     */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    private String sourceId;

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public String getBuyerTel() {
        return buyerTel;
    }

    public void setBuyerTel(String buyerTel) {
        this.buyerTel = buyerTel;
    }

    public String getSellerTel() {
        return sellerTel;
    }

    public void setSellerTel(String sellerTel) {
        this.sellerTel = sellerTel;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Takes an int, so any conversion from text or from a fractional amount has to happen in the
     * caller before this point.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * stdDelayId is declared far below, next to stdDelay; the two are set independently and
     * neither is checked against the other.
     */
    public String getStdDelayId() {
        return stdDelayId;
    }

    public void setStdDelayId(String stdDelayId) {
        this.stdDelayId = stdDelayId;
    }

    public String getSourceMainId() {
        return sourceMainId;
    }

    public void setSourceMainId(String sourceMainId) {
        this.sourceMainId = sourceMainId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSourcesType() {
        return sourcesType;
    }

    public void setSourcesType(String sourcesType) {
        this.sourcesType = sourcesType;
    }

    /**
     * sourcesType is one of several separate type fields, alongside type, voteType, reqType and
     * endCountType; none is derived from another here.
     */
    private String sourcesType;


    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getAgreeSupply() {
        return agreeSupply;
    }

    public void setAgreeSupply(String agreeSupply) {
        this.agreeSupply = agreeSupply;
    }

    private String agreeSupply;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    /**
     * surplusNum is not computed from allNum, supplyNum or requirementNum; it only holds the text
     * last passed to setSurplusNum.
     */
    private String surplusNum;

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * The lowercase q after get matches how JavaBeans introspection names properties: getqSourceId
     * maps to the property qSourceId. A getter named getQSourceId would map to QSourceId, because
     * a name that starts with two capitals is not decapitalised.
     */
    public String getqSourceId() {
        return qSourceId;
    }

    public void setqSourceId(String qSourceId) {
        this.qSourceId = qSourceId;
    }

    private String quotationId;
    private String quotationNo;
    private String sourceName;
    /**
     * subPrice, squareCost, cifcost and delayPrice are all text, and no arithmetic is done on them
     * here, so any total or comparison needs parsing by the caller.
     */
    private String subPrice;

    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public String getSquareCost() {
        return squareCost;
    }

    public void setSquareCost(String squareCost) {
        this.squareCost = squareCost;
    }

    private String squareCost;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    private String allNum;

    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDelIdF() {
        return delIdF;
    }

    public void setDelIdF(String delIdF) {
        this.delIdF = delIdF;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(String heatValue) {
        this.heatValue = heatValue;
    }

    public String getSupply_num() {
        return supply_num;
    }

    public void setSupply_num(String supply_num) {
        this.supply_num = supply_num;
    }

    /**
     * supply_num is a field of its own, distinct from supplyNum and supplyNumSource; its accessors
     * getSupply_num and setSupply_num keep the underscore, so introspection reports the property
     * as supply_num.
     */
    private String supply_num;

    public String getLiquitTemperature() {
        return liquitTemperature;
    }

    public void setLiquitTemperature(String liquitTemperature) {
        this.liquitTemperature = liquitTemperature;
    }

    /**
     * Unlike every other getter, this one does not return the field as stored: it passes remark
     * through StringUtil.getDecodeUtf_8 on each call. The field itself is never overwritten, so
     * repeated reads work on the same stored text, but a value read back may differ from the one
     * given to setRemark.
     */
    public String getRemark() {
        return StringUtil.getDecodeUtf_8(remark);
    }

    /**
     * Stores the text as given and leaves decoding to getRemark, so anything that reads the field
     * directly, such as Java serialization of this object, sees the undecoded value.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getEndCountType() {
        return endCountType;
    }

    public void setEndCountType(String endCountType) {
        this.endCountType = endCountType;
    }

    /**
     * requirementNo, requirementNum, requirementNumSource and requirementId are four independent
     * fields; filling one does not fill the others.
     */
    public String getRequirementNo() {
        return requirementNo;
    }

    public void setRequirementNo(String requirementNo) {
        this.requirementNo = requirementNo;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    /**
     * endDate and endTime are declared further down and are separate from arrivalEndDate; no
     * ordering between start and end values is checked anywhere in this class.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * arrivalEndDateVal, like arrivalStartDateVal, is kept apart from its plain counterpart and
     * can hold different text.
     */
    public String getArrivalEndDateVal() {
        return arrivalEndDateVal;
    }

    public void setArrivalEndDateVal(String arrivalEndDateVal) {
        this.arrivalEndDateVal = arrivalEndDateVal;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateTimeVal() {
        return createTimeVal;
    }

    public void setCreateTimeVal(String createTimeVal) {
        this.createTimeVal = createTimeVal;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(String moneyMethod) {
        this.moneyMethod = moneyMethod;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getQuoCount() {
        return quoCount;
    }

    public void setQuoCount(String quoCount) {
        this.quoCount = quoCount;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(String deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    /**
     * endCount is text and is not checked against endCountType or against any other count.
     */
    public String getEndCount() {
        return endCount;
    }

    public void setEndCount(String endCount) {
        this.endCount = endCount;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getGasheadStdGapTitle() {
        return gasheadStdGapTitle;
    }

    public void setGasheadStdGapTitle(String gasheadStdGapTitle) {
        this.gasheadStdGapTitle = gasheadStdGapTitle;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getTrusteeshipText() {
        return trusteeshipText;
    }

    public void setTrusteeshipText(String trusteeshipText) {
        this.trusteeshipText = trusteeshipText;
    }

    private String endDate;
    private String endTime;

    public String getStatusCount() {
        return statusCount;
    }

    public void setStatusCount(String statusCount) {
        this.statusCount = statusCount;
    }

    /**
     * statusCount has no tie in code to status; each keeps its own last-set value.
     */
    private String statusCount;

    public String getIfAdjust() {
        return ifAdjust;
    }

    public void setIfAdjust(String ifAdjust) {
        this.ifAdjust = ifAdjust;
    }

    public String getStdDelay() {
        return stdDelay;
    }

    public void setStdDelay(String stdDelay) {
        this.stdDelay = stdDelay;
    }

    private String stdDelay;
    private String stdDelayId;

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getOilheadStdGapTitle() {
        return oilheadStdGapTitle;
    }

    public void setOilheadStdGapTitle(String oilheadStdGapTitle) {
        this.oilheadStdGapTitle = oilheadStdGapTitle;
    }

    public String getArrivalStartDateVal() {
        return arrivalStartDateVal;
    }

    public void setArrivalStartDateVal(String arrivalStartDateVal) {
        this.arrivalStartDateVal = arrivalStartDateVal;
    }

    public String getSourceNameRequire() {
        return sourceNameRequire;
    }

    public void setSourceNameRequire(String sourceNameRequire) {
        this.sourceNameRequire = sourceNameRequire;
    }

    /**
     * Returned exactly as stored; only getRemark runs its value through StringUtil.getDecodeUtf_8,
     * so detilRemark and remark behave differently for the same input.
     */
    public String getDetilRemark() {
        return detilRemark;
    }

    public void setDetilRemark(String detilRemark) {
        this.detilRemark = detilRemark;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    private String detilRemark;
    private String delayPrice;
    private String requirementId;
    private String requirementNo;


    public String getPayMethodTitle() {
        return payMethodTitle;
    }

    public void setPayMethodTitle(String payMethodTitle) {
        this.payMethodTitle = payMethodTitle;
    }

    private String sourceNameRequire;
    private String arrivalStartDateVal;

    public String getStationNameRequire() {
        return stationNameRequire;
    }

    public void setStationNameRequire(String stationNameRequire) {
        this.stationNameRequire = stationNameRequire;
    }

    /**
     * stationNameRequire and sourceNameRequire are held apart from stationName and sourceName, so
     * the field a caller reads decides which value it gets.
     */
    private String stationNameRequire;

    public String getIfClose() {
        return ifClose;
    }

    public void setIfClose(String ifClose) {
        this.ifClose = ifClose;
    }

    public String getOilheadStdGap() {
        return oilheadStdGap;
    }

    public void setOilheadStdGap(String oilheadStdGap) {
        this.oilheadStdGap = oilheadStdGap;
    }

    public String getSupplyNumSource() {
        return supplyNumSource;
    }

    public void setSupplyNumSource(String supplyNumSource) {
        this.supplyNumSource = supplyNumSource;
    }

    public String getQuoteStdTimeText() {
        return quoteStdTimeText;
    }

    public void setQuoteStdTimeText(String quoteStdTimeText) {
        this.quoteStdTimeText = quoteStdTimeText;
    }

    public String getGasheadStdGap() {
        return gasheadStdGap;
    }

    public void setGasheadStdGap(String gasheadStdGap) {
        this.gasheadStdGap = gasheadStdGap;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getGasheadStdRangeTitle() {
        return gasheadStdRangeTitle;
    }

    public void setGasheadStdRangeTitle(String gasheadStdRangeTitle) {
        this.gasheadStdRangeTitle = gasheadStdRangeTitle;
    }

    private String supplyNumSource;
    /**
     * buyerId has no link to buyerName, buyerFirmName or buyerTel here, and the seller fields
     * follow the same pattern.
     */
    private String buyerId;
    public String getRequirementNumSource() {
        return requirementNumSource;
    }

    public void setRequirementNumSource(String requirementNumSource) {
        this.requirementNumSource = requirementNumSource;
    }

    private String requirementNumSource;
    private String gasheadStdRangeTitle;

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    private String reqType;

    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }

    public String getOilheadStdRangeTitle() {
        return oilheadStdRangeTitle;
    }

    public void setOilheadStdRangeTitle(String oilheadStdRangeTitle) {
        this.oilheadStdRangeTitle = oilheadStdRangeTitle;
    }

    /**
     * backdays is text like the other counts, and nothing here checks that it is a number.
     */
    public String getBackdays() {
        return backdays;
    }

    public void setBackdays(String backdays) {
        this.backdays = backdays;
    }

}
