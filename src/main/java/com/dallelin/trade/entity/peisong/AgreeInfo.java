/*
 * Serializable bean holding one agreement record: agreement IDs, number, status and source, buyer,
 * seller and supplier IDs and names, station details, goods, supply and executed quantities,
 * delivery and arrival dates, prices, payment method and several flags. Every field is a String,
 * stored exactly as set with no parsing, defaults or checks. Each getter and setter touches only
 * its own field and the accessors are not in field order, so no field is derived from another and
 * no call order is needed.
 */
package com.dallelin.trade.entity.peisong;

import java.io.Serializable;

public class AgreeInfo implements Serializable{

    /**
     * Because the class implements Serializable with default serialization, renaming, adding or
     * removing any of these fields changes the serialized form, and the default serial version
     * computed from the class changes with it.
     */
    private String cifcost;
    private String agreeDelId;//跟箱子
    private String deliveryForecastDay;//跟箱子
    private String voteType;
    private String bCustomerParentId;
    private String stationId;
    private String goodsId;//跟箱子
    private String buyerId;
    private String sCustomerParentId;
    private String stationName;
    private String sellerName;
    private String agreeId;
    /**
     * Ratios, prices, gaps and ranges such as gasifRatio, delayPrice and turnoverPrice are held as
     * text, so callers must parse them before any arithmetic and cope with null or empty values.
     */
    private String gasifRatio;
    /**
     * arrivalStartDateAll is separate from arrivalStartDate and arrivalEndDate; setting one never
     * updates the others, so code that changes the arrival window must set each field it relies
     * on.
     */
    private String arrivalStartDateAll;
    private String delayPrice;
    /**
     * updateTime and createTime are plain Strings; no format is enforced and nothing in this class
     * stamps them automatically.
     */
    private String updateTime;
    private String quoteStdTime;
    /**
     * oilheadStdGap and oilheadStdRange mirror gasheadStdGap and gasheadStdRange below; the four
     * values are stored independently and never checked against one another.
     */
    private String oilheadStdGap;
    private String agreeNo;
    private String dispensing;
    private String isEnn;//跟箱子
    private String companyNameApp;
    private String agreeStatus;
    private String stationAddr;
    private String gasheadStdGap;
    private String agreeSource;
    private String stdDelay;
    /**
     * agreeSupplyNum, supplyNum, dayMaxNum and executedNum are independent Strings; this class
     * keeps no relation among them, so it never rejects an executedNum larger than the supply
     * figures.
     */
    private String agreeSupplyNum;
    private String buyerName;
    private String invoiceIdApp;
    private String sourceId;
    private String gasheadStdRange;
    private String arrivalStartDate;
    private String trusteeship;
    private String goodsName;
    /**
     * ifAdjust, like isEnn, trusteeship and dispensing, is a String rather than a boolean, so its
     * allowed values are whatever callers agree on and an unset flag reads as null.
     */
    private String ifAdjust;
    private String disbursetype;
    private String sellerId;
    private String dayMaxNum;
    private String arrivalEndDate;
    private String supplyDate;
    private String turnoverPrice;
    private String oilheadStdRange;
    private String deliveryMode;
    private String supplyNum;
    /**
     * payMethod, disbursetype, deliveryMode and voteType hold codes or labels as free text; no set
     * of allowed values is enforced by this class.
     */
    private String payMethod;
    private String sellerFirmName;
    private String requirementId;
    private String executedNum;
    private String sourceName;
    private String buyerFirmName;
    /**
     * delIdF, supCustomerId and sourceId are further identifiers held as text; none is checked for
     * format or cross-referenced with agreeId or agreeDelId here.
     */
    private String supCustomerId;
    private String delIdF;
    private String supplierFirmName;
    private String createTime;
    /**
     * Accessors appear in a different order from the fields; each simply returns or replaces one
     * field, so their order carries no meaning.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getArrivalStartDateAll() {
        return arrivalStartDateAll;
    }

    public void setArrivalStartDateAll(String arrivalStartDateAll) {
        this.arrivalStartDateAll = arrivalStartDateAll;
    }

    public String getSupplierFirmName() {
        return supplierFirmName;
    }

    public void setSupplierFirmName(String supplierFirmName) {
        this.supplierFirmName = supplierFirmName;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getSupplyDate() {
        return supplyDate;
    }

    public void setSupplyDate(String supplyDate) {
        this.supplyDate = supplyDate;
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

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getInvoiceIdApp() {
        return invoiceIdApp;
    }

    public void setInvoiceIdApp(String invoiceIdApp) {
        this.invoiceIdApp = invoiceIdApp;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getAgreeDelId() {
        return agreeDelId;
    }

    public void setAgreeDelId(String agreeDelId) {
        this.agreeDelId = agreeDelId;
    }

    public String getDeliveryForecastDay() {
        return deliveryForecastDay;
    }

    public void setDeliveryForecastDay(String deliveryForecastDay) {
        this.deliveryForecastDay = deliveryForecastDay;
    }

    public String getCifcost() {
        return cifcost;
    }

    public void setCifcost(String cifcost) {
        this.cifcost = cifcost;
    }

    public String getDelIdF() {
        return delIdF;
    }

    public void setDelIdF(String delIdF) {
        this.delIdF = delIdF;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    /**
     * The lowercase s after get and set keeps the accessor matching the field name
     * sCustomerParentId; under JavaBeans naming, getSCustomerParentId would instead yield the
     * property name SCustomerParentId, so renaming it can change how tools map this value.
     */
    public String getsCustomerParentId() {
        return sCustomerParentId;
    }

    public void setsCustomerParentId(String sCustomerParentId) {
        this.sCustomerParentId = sCustomerParentId;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getDayMaxNum() {
        return dayMaxNum;
    }

    public void setDayMaxNum(String dayMaxNum) {
        this.dayMaxNum = dayMaxNum;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDispensing() {
        return dispensing;
    }

    public void setDispensing(String dispensing) {
        this.dispensing = dispensing;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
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

    /**
     * Returns a String, not a boolean, so the value is read through getIsEnn and setIsEnn rather
     * than an is-prefixed boolean getter.
     */
    public String getIsEnn() {
        return isEnn;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public String getExecutedNum() {
        return executedNum;
    }

    public void setExecutedNum(String executedNum) {
        this.executedNum = executedNum;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    /**
     * Spelled with a lowercase b for the same reason as getsCustomerParentId: it keeps the derived
     * property name equal to the field bCustomerParentId.
     */
    public String getbCustomerParentId() {
        return bCustomerParentId;
    }

    public void setbCustomerParentId(String bCustomerParentId) {
        this.bCustomerParentId = bCustomerParentId;
    }

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getOilheadStdGap() {
        return oilheadStdGap;
    }

    public void setOilheadStdGap(String oilheadStdGap) {
        this.oilheadStdGap = oilheadStdGap;
    }

    public String getDisbursetype() {
        return disbursetype;
    }

    public void setDisbursetype(String disbursetype) {
        this.disbursetype = disbursetype;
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

    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
    }

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
    }

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    public String getCompanyNameApp() {
        return companyNameApp;
    }

    public void setCompanyNameApp(String companyNameApp) {
        this.companyNameApp = companyNameApp;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSupCustomerId() {
        return supCustomerId;
    }

    public void setSupCustomerId(String supCustomerId) {
        this.supCustomerId = supCustomerId;
    }

    public String getTurnoverPrice() {
        return turnoverPrice;
    }

    public void setTurnoverPrice(String turnoverPrice) {
        this.turnoverPrice = turnoverPrice;
    }

    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    /**
     * Like the other setters, this replaces the field outright; passing null clears
     * gasheadStdRange.
     */
    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }
}
