/*
 * Holds one agreement record: ids, status, parties, prices, dates, addresses, phones, an invoice
 * company, a remark and a goods list. Many terms come in pairs: a code field such as payMethod and
 * a matching ...Text field holding its display label. The two are set independently, so nothing
 * here keeps them consistent. Every field has a plain getter and setter with no conversion or
 * validation, so dates, prices and counts stay as strings. All fields start null except remark,
 * which starts as "".
 */
package com.dallelin.trade.entity.xieyi;

import java.io.Serializable;
import java.util.List;

public class DianziXieyiBean  implements Serializable {
    /**
     * agreeId and agreeNo are separate values; one does not derive the other here.
     */
    private String agreeId;//": "77719d32f2f240ccbc6f1a458874b93a",
    private String agreeNo;//": "SWL20180614342280",
    private String agreeStatus;//": "09",
    private String buyerId;//": "aedded96c12349cdbc061d2cbaad97e1",
    /**
     * Code form of the delivery mode; its display label is held separately in deliveryModeText.
     */
    private String deliveryMode;//": "06",
    private String gasheadStdRange;//": "98",
    /**
     * A flag kept as a String code rather than a boolean, so checks on it must compare string
     * values.
     */
    private String isEnn;//": "1",
    private String moneyMethod;//": "04",
    private String oilheadStdRange;//": "90",
    private String payMethod;//": "01",
    private String quoteStdTime;//": "09",
    /**
     * Seller address and phone; the matching buyer pair, buyerAddr and buyerPhone, is declared
     * further down, and all four are plain strings.
     */
    private String salerAddr;
    private String salerPhone;
    /**
     * Arrival window bounds are stored as date strings; comparing or ordering them needs parsing
     * by the caller.
     */
    private String arrivalEndDate;//": "2018-08-30",
    private String arrivalStartDate;//": "2018-08-29",
    /**
     * delayPrice and preSalePrice are strings, so a value such as "0.00" keeps its trailing zeros
     * and any arithmetic needs parsing first.
     */
    private String delayPrice;//": "0.00",
    private String supplyCustPareId; //":"ff27271279174713ab49d7866ab3b82b",
    /**
     * An ordinary instance property. Because it is lowercase, non-static and a String, Java
     * serialization does not treat it as the serialVersionUID constant, and it has no effect on
     * serialization versioning.
     */
    private String serialversionuid;// ": "4427956161399249352",
    private String preSalePrice;// ": "4427956161399249352",
    /**
     * First of the display-label fields. Each ...Text field is set on its own, apart from its code
     * field (deliveryMode, gasheadStdRange, payMethod and so on).
     */
    private String deliveryModeText;// ": "",
    private String gasheadStdRangeText;// ": "",
    private String payMethodText;// ": "",
    private String buyerFirmName;// ":  "",
    private String stationName;// ":  "",
    private String quoteStdTimeText;// ":  "",
    private String oilheadStdRangeText;// ":  "",
    /**
     * buyerCustPareId and supplyCustPareId are independent string ids for the two sides; neither
     * is derived from buyerId or sellerId here.
     */
    private String buyerCustPareId ;// ":  "",
    /**
     * Only the label form exists for the std delay term; this class has no stdDelay code field.
     */
    private String stdDelayText;// ":  "",
    private String gasheadStdGap;// ":  "",
    private String updateTime;// ":  "",
    private String gasheadStdGapText;// ":  "",
    private String oilheadStdGap;// ":  "",
    private String voteType;// ":  "",
    private String trusteeship;// ":  "",
    private String buyerAddr;// ":  "",
    private String buyerPhone;// ":  "",
    /**
     * Supply quantity kept as text, so it is not checked to be numeric.
     */
    private String agreeSupplyNum;// ":  "",
    private String sellerFirmName;// ":  "",
    private String sellerId;// ":  "",
    private String oilheadStdGapText;// ":  "",
    private String moneyMethodText;// ":  ""

    //协议操作记录 04(现金) 05(票据) 06(能源卡) 07(银行转帐)
    private String invoiceCompanyName;
    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }



    /**
     * Initialised to "" so getRemark does not return null for a record whose remark was never set.
     * setRemark(null) still stores null.
     */
    private String remark = "";

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalerAddr() {
        return salerAddr;
    }

    public void setSalerAddr(String salerAddr) {
        this.salerAddr = salerAddr;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getBuyerAddr() {
        return buyerAddr;
    }

    public void setBuyerAddr(String buyerAddr) {
        this.buyerAddr = buyerAddr;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public String getPreSalePrice() {
        return preSalePrice;
    }

    public void setPreSalePrice(String preSalePrice) {
        this.preSalePrice = preSalePrice;
    }

    /**
     * Returns the label exactly as stored; it is not looked up from deliveryMode.
     */
    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public String getGasheadStdRangeText() {
        return gasheadStdRangeText;
    }

    public void setGasheadStdRangeText(String gasheadStdRangeText) {
        this.gasheadStdRangeText = gasheadStdRangeText;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getQuoteStdTimeText() {
        return quoteStdTimeText;
    }

    public void setQuoteStdTimeText(String quoteStdTimeText) {
        this.quoteStdTimeText = quoteStdTimeText;
    }

    public String getOilheadStdRangeText() {
        return oilheadStdRangeText;
    }

    public void setOilheadStdRangeText(String oilheadStdRangeText) {
        this.oilheadStdRangeText = oilheadStdRangeText;
    }

    public String getBuyerCustPareId() {
        return buyerCustPareId;
    }

    public void setBuyerCustPareId(String buyerCustPareId) {
        this.buyerCustPareId = buyerCustPareId;
    }

    public String getStdDelayText() {
        return stdDelayText;
    }

    public void setStdDelayText(String stdDelayText) {
        this.stdDelayText = stdDelayText;
    }



    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getMoneyMethod() {
        return moneyMethod;
    }

    public void setMoneyMethod(String moneyMethod) {
        this.moneyMethod = moneyMethod;
    }



    public String getGasheadStdGapText() {
        return gasheadStdGapText;
    }

    public void setGasheadStdGapText(String gasheadStdGapText) {
        this.gasheadStdGapText = gasheadStdGapText;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getMoneyMethodText() {
        return moneyMethodText;
    }

    public void setMoneyMethodText(String moneyMethodText) {
        this.moneyMethodText = moneyMethodText;
    }


    public String getSupplyCustPareId() {
        return supplyCustPareId;
    }

    public void setSupplyCustPareId(String supplyCustPareId) {
        this.supplyCustPareId = supplyCustPareId;
    }


    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getOilheadStdGap() {
        return oilheadStdGap;
    }

    public void setOilheadStdGap(String oilheadStdGap) {
        this.oilheadStdGap = oilheadStdGap;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }



    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(String agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getIsEnn() {
        return isEnn;
    }

    public void setIsEnn(String isEnn) {
        this.isEnn = isEnn;
    }

    public String getGasheadStdGap() {
        return gasheadStdGap;
    }

    public void setGasheadStdGap(String gasheadStdGap) {
        this.gasheadStdGap = gasheadStdGap;
    }

    /**
     * Returns the stored string as plain data; see the field for why it does not affect
     * serialization.
     */
    public String getSerialversionuid() {
        return serialversionuid;
    }

    public void setSerialversionuid(String serialversionuid) {
        this.serialversionuid = serialversionuid;
    }

    /**
     * Returns the status code exactly as stored; this class does not interpret or map it.
     */
    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getOilheadStdGapText() {
        return oilheadStdGapText;
    }

    public void setOilheadStdGapText(String oilheadStdGapText) {
        this.oilheadStdGapText = oilheadStdGapText;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    /**
     * Timestamp kept as the string it was given; no parsing or time zone handling happens here.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Goods lines of the agreement. The setter stores the given list reference. Serializing this
     * bean also serializes the list and each XieyiGoods in it, so those objects must be
     * serializable at that time.
     */
    private List<XieyiGoods> goodsList;

    public List<XieyiGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<XieyiGoods> goodsList) {
        this.goodsList = goodsList;
    }
}
