/*
 * Carries one agreement record through the app as a plain mutable bean: every field starts at
 * Java's default (null, 0.0 or false) and changes only through its own setter, with no validation,
 * parsing or cross-field logic. Many settings come as a pair of a machine code and its display
 * text, such as deliveryMode with deliveryModeText, and the two halves are stored independently.
 * Per-line detail is held as a list of AgreeDetailInfoBean, and toString prints a fixed subset of
 * the fields for logging.
 */
package com.dallelin.trade.entity.xieyi;

import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no custom serialization methods, so default Java serialization
 * writes every non-transient field. Serializing a non-empty detailList therefore needs
 * AgreeDetailInfoBean elements that are themselves serializable, or it throws
 * NotSerializableException.
 */
public class XieyiEntity implements Serializable {

    /**
     * A primitive boolean, so it reads false until setExtralSpotAgree(true) is called. Its getter
     * is isExtralSpotAgree, the bean form for boolean properties.
     */
    private boolean extralSpotAgree;

    /**
     * The pickup arrival window is kept as two raw strings. Nothing here parses them or checks
     * that the start is not after the end, so callers comparing dates must parse them first.
     */
    private String pickupArrivalStartDate;
    private String pickupArrivalEndDate;

    /**
     * The double quantities in this class default to 0.0, so an unset value looks the same as a
     * real zero. After arithmetic on them, == comparisons are subject to floating-point rounding.
     */
    private double remainExtractQuantity; //当前可提气量

    private double transportStandard; //运输标准

    /**
     * The accessors are getsCustomerParentId and setsCustomerParentId, with a lowercase s. Under
     * the JavaBeans naming rule this keeps the derived property name equal to the field name,
     * whereas getSCustomerParentId would yield the property SCustomerParentId for any tool that
     * maps by accessor names.
     */
    private String sCustomerParentId;  //供货方父id

    /**
     * Held as text, so any arithmetic on it needs parsing by the caller, and a null, blank or
     * non-numeric value has to be handled there.
     */
    private String tjContractDemur; //滞纳金 延迟罚金

    private String intermediary;//中介证明

    /**
     * Uses the same lowercase-prefix accessor naming as sCustomerParentId (getbCustomerParentId),
     * which keeps the bean property name bCustomerParentId.
     */
    private String bCustomerParentId;

    private String warnTips;

    private String refundApplyStatus;

    /**
     * The class never checks this user-chosen amount against remainingQuantity or
     * remainExtractQuantity. Any upper bound has to be enforced by whoever sets it.
     */
    private double userDefinedCarryGasNumber; //用户自定义提气量
    private double remainingQuantity;  //剩余可提气量

    private String reqNo;  //整改后的求购编号

    /**
     * getgClsId, and getgCustomerName further down, follow the same lowercase-prefix naming as
     * getsCustomerParentId, so the property names stay gClsId and gCustomerName.
     */
    private String gClsId;

    /**
     * These are the display texts for agreeSource and agreeType. Setting a code does not update
     * its text, so callers must set both together.
     */
    private String agreeSourceText;// "长链协议",
    private String agreeTypeText;// "正常",

    private String clsCode;// : "DL",
    private String agreeFrom;

    private String gCustomerName;

    /**
     * Status values are free strings rather than enums, so an unexpected value passes through
     * unchecked. Compare with equals, with the constant on the left, since the field may be null.
     */
    private String esignStatus;//":"init",
    private String agreeDeposit;//":"",
    private String payApplyStatus;//":"",
    private double orderedQuantity; //可下单量
    private String pricingExplain; //价格说明
    private String proTitle;//采购方式名称

    /**
     * Unlike orderedQuantity, this count is a String. It is null when unset and needs parsing, for
     * example "12.5" to 12.5 via Double.parseDouble, before it can be used alongside the double
     * quantities.
     */
    private String sureOrderNum;  //已下达订单量

    /**
     * remainingNum is a String, while remainingQuantity above is a double. The class keeps no link
     * between them, so one can change without the other.
     */
    private String remainingNum;

    private String purchaseType;//":"single",
    private String agreeType;//":"general",

    /**
     * The getter is isHasWaitConfrimDistributionPlan, the bean form for a boolean field. The
     * field's exact spelling is part of the property name, so renaming it changes what name-based
     * mapping sees.
     */
    private boolean hasWaitConfrimDistributionPlan;//":true,

    /**
     * Numeric content held in a String, so parse it before comparing: "0.0" and "0" are unequal as
     * strings, though both parse to 0.0.
     */
    private String deelAndBeDeeledNum;//":"0.0"

    private String agreeStatusText;//生效

    /**
     * agreeId and agreeNo are the first values toString prints, so they are the quickest way to
     * spot a record in log output.
     */
    private String agreeId;//  协议id
    private String agreeNo;//  协议编号
    private String agreeSource;// : "daohang",  协议来源
    private String agreeStatus;// : "effect",  协议状态
    private double agreeSupplyNum;// : -1,  供应量（与单个供应企业下的订货单协议配对时使用）
    /**
     * The order window dates are also unparsed strings with no range check. toString prints the
     * end before the start, following declaration order.
     */
    private String arrivalEndDate;//  订货到站时间
    private String arrivalStartDate;//  订货起始时间
    private String buyerFirmName;//  采购商单位名称
    private String buyerId;//  采购商id
    private String buyerName;//  采购商名称
    private String createTime;

    /**
     * This is the code half of the pair with deliveryModeText, declared further down. The text is
     * not derived from this value.
     */
    private String deliveryMode;//送气方式  "liquid" "self";
    private String goodsNames;//  订货量
    private String sellerFirmName;//  供应企业名称
    private String sellerId;//  供应企业id
    private String sellerName;//  供应企业买气商
    private String sourceNames;//  供应气源场站名称

    private String stationNames;

    private String updateTime;

    /**
     * Null until setDetailList runs, so iterate only after a null check. A null list and an empty
     * list are distinct states here.
     */
    private List<AgreeDetailInfoBean> detailList; //具体信息
    private String buyerCompanyAddr;
    private String buyerTelNo;
    private String companyAddr;

    /**
     * A double money value, so amounts such as 0.1 are held as the nearest binary value. Format
     * with a fixed number of decimals when displaying it.
     */
    private double delayPrice;
    private String deliveryModeText;//":"长途拉运"
    private String disbursetype;//":"postpaid",
    private String disbursetypeText;//":"后结算",

    /**
     * Each standard is a comparison string plus a range string, each with a display twin. Checking
     * a reading against it means parsing gasheadStdRange first, for example "1000" to 1000.0, and
     * applying the comparison given in gasheadStdGap.
     */
    private String gasheadStdGap;//":"&lt;=",
    private String gasheadStdGapText;//":"&lt;=",
    private String gasheadStdRange;//":"1000",
    private String gasheadStdRangeText;//":"1000",

    private String invoiceCode;//":"003",
    private String invoiceCompanyName;
    private String invoiceTitle;//":"3",

    /**
     * Uses the same comparison-plus-range layout as the gashead fields above, with its own code
     * and text strings.
     */
    private String oilheadStdGap;//":"&lt;=",
    private String oilheadStdGapText;//":"&lt;=",

    private String oilheadStdRange;//":"100",

    private String oilheadStdRangeText;//:"100",

    /**
     * payMethod and payMethodText are set separately; neither setter touches the other.
     */
    private String payMethod;//":"authPlan",

    private String payMethodText;//":"审批方式",

    /**
     * quoteStdTime and its text twin are kept independent, so a changed code leaves stale text
     * unless both are set.
     */
    private String quoteStdTime;//":"dailyPrice",

    private String quoteStdTimeText;//":"按日报价",

    private String remark;//":"",

    private String sellerTelNo;

    /**
     * stdDelay follows the same code/text pairing, with stdDelayText set on its own.
     */
    private String stdDelay;//":"few",

    private String stdDelayText;//":"偏少",

    /**
     * trusteeship and voteType, with their text fields, are further independent code/text pairs.
     */
    private String trusteeship;//":"selfPick",

    private String trusteeshipText;//":"自提",

    private String voteType;//":"special",

    private String voteTypeText;//":"专票"

    public boolean isExtralSpotAgree() {
        return extralSpotAgree;
    }

    public void setExtralSpotAgree(boolean extralSpotAgree) {
        this.extralSpotAgree = extralSpotAgree;
    }

    public String getPickupArrivalStartDate() {
        return pickupArrivalStartDate;
    }

    public void setPickupArrivalStartDate(String pickupArrivalStartDate) {
        this.pickupArrivalStartDate = pickupArrivalStartDate;
    }

    public String getPickupArrivalEndDate() {
        return pickupArrivalEndDate;
    }

    public void setPickupArrivalEndDate(String pickupArrivalEndDate) {
        this.pickupArrivalEndDate = pickupArrivalEndDate;
    }

    public double getRemainExtractQuantity() {
        return remainExtractQuantity;
    }

    public void setRemainExtractQuantity(double remainExtractQuantity) {
        this.remainExtractQuantity = remainExtractQuantity;
    }

    public double getTransportStandard() {
        return transportStandard;
    }

    public void setTransportStandard(double transportStandard) {
        this.transportStandard = transportStandard;
    }

    public String getsCustomerParentId() {
        return sCustomerParentId;
    }

    public void setsCustomerParentId(String sCustomerParentId) {
        this.sCustomerParentId = sCustomerParentId;
    }

    public String getTjContractDemur() {
        return tjContractDemur;
    }

    public void setTjContractDemur(String tjContractDemur) {
        this.tjContractDemur = tjContractDemur;
    }

    public String getIntermediary() {
        return intermediary;
    }

    public void setIntermediary(String intermediary) {
        this.intermediary = intermediary;
    }

    public String getbCustomerParentId() {
        return bCustomerParentId;
    }

    public void setbCustomerParentId(String bCustomerParentId) {
        this.bCustomerParentId = bCustomerParentId;
    }

    public String getWarnTips() {
        return warnTips;
    }

    public void setWarnTips(String warnTips) {
        this.warnTips = warnTips;
    }

    public String getRefundApplyStatus() {
        return refundApplyStatus;
    }

    public void setRefundApplyStatus(String refundApplyStatus) {
        this.refundApplyStatus = refundApplyStatus;
    }

    public double getUserDefinedCarryGasNumber() {
        return userDefinedCarryGasNumber;
    }

    public void setUserDefinedCarryGasNumber(double userDefinedCarryGasNumber) {
        this.userDefinedCarryGasNumber = userDefinedCarryGasNumber;
    }

    public double getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setRemainingQuantity(double remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getgClsId() {
        return gClsId;
    }

    public void setgClsId(String gClsId) {
        this.gClsId = gClsId;
    }

    public String getAgreeSourceText() {
        return agreeSourceText;
    }

    public void setAgreeSourceText(String agreeSourceText) {
        this.agreeSourceText = agreeSourceText;
    }

    public String getAgreeTypeText() {
        return agreeTypeText;
    }

    public void setAgreeTypeText(String agreeTypeText) {
        this.agreeTypeText = agreeTypeText;
    }

    public String getClsCode() {
        return clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getAgreeFrom() {
        return agreeFrom;
    }

    public void setAgreeFrom(String agreeFrom) {
        this.agreeFrom = agreeFrom;
    }

    public String getgCustomerName() {
        return gCustomerName;
    }

    public void setgCustomerName(String gCustomerName) {
        this.gCustomerName = gCustomerName;
    }

    public String getEsignStatus() {
        return esignStatus;
    }

    public void setEsignStatus(String esignStatus) {
        this.esignStatus = esignStatus;
    }

    public String getAgreeDeposit() {
        return agreeDeposit;
    }

    public void setAgreeDeposit(String agreeDeposit) {
        this.agreeDeposit = agreeDeposit;
    }

    public String getPayApplyStatus() {
        return payApplyStatus;
    }

    public void setPayApplyStatus(String payApplyStatus) {
        this.payApplyStatus = payApplyStatus;
    }

    public double getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(double orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public String getPricingExplain() {
        return pricingExplain;
    }

    public void setPricingExplain(String pricingExplain) {
        this.pricingExplain = pricingExplain;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getSureOrderNum() {
        return sureOrderNum;
    }

    public void setSureOrderNum(String sureOrderNum) {
        this.sureOrderNum = sureOrderNum;
    }

    public String getRemainingNum() {
        return remainingNum;
    }

    public void setRemainingNum(String remainingNum) {
        this.remainingNum = remainingNum;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getAgreeType() {
        return agreeType;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    public boolean isHasWaitConfrimDistributionPlan() {
        return hasWaitConfrimDistributionPlan;
    }

    public void setHasWaitConfrimDistributionPlan(boolean hasWaitConfrimDistributionPlan) {
        this.hasWaitConfrimDistributionPlan = hasWaitConfrimDistributionPlan;
    }

    public String getDeelAndBeDeeledNum() {
        return deelAndBeDeeledNum;
    }

    public void setDeelAndBeDeeledNum(String deelAndBeDeeledNum) {
        this.deelAndBeDeeledNum = deelAndBeDeeledNum;
    }

    public String getAgreeStatusText() {
        return agreeStatusText;
    }

    public void setAgreeStatusText(String agreeStatusText) {
        this.agreeStatusText = agreeStatusText;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public String getAgreeNo() {
        return agreeNo;
    }

    public void setAgreeNo(String agreeNo) {
        this.agreeNo = agreeNo;
    }

    public String getAgreeSource() {
        return agreeSource;
    }

    public void setAgreeSource(String agreeSource) {
        this.agreeSource = agreeSource;
    }

    public String getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(String agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public double getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(double agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getBuyerFirmName() {
        return buyerFirmName;
    }

    public void setBuyerFirmName(String buyerFirmName) {
        this.buyerFirmName = buyerFirmName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getSellerFirmName() {
        return sellerFirmName;
    }

    public void setSellerFirmName(String sellerFirmName) {
        this.sellerFirmName = sellerFirmName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing elements through the result
     * changes this entity.
     */
    public List<AgreeDetailInfoBean> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's reference without copying or null-checking it, so later edits to the
     * passed list also show up here.
     */
    public void setDetailList(List<AgreeDetailInfoBean> detailList) {
        this.detailList = detailList;
    }

    public String getBuyerCompanyAddr() {
        return buyerCompanyAddr;
    }

    public void setBuyerCompanyAddr(String buyerCompanyAddr) {
        this.buyerCompanyAddr = buyerCompanyAddr;
    }

    public String getBuyerTelNo() {
        return buyerTelNo;
    }

    public void setBuyerTelNo(String buyerTelNo) {
        this.buyerTelNo = buyerTelNo;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public double getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(double delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
    }

    public String getDisbursetype() {
        return disbursetype;
    }

    public void setDisbursetype(String disbursetype) {
        this.disbursetype = disbursetype;
    }

    public String getDisbursetypeText() {
        return disbursetypeText;
    }

    public void setDisbursetypeText(String disbursetypeText) {
        this.disbursetypeText = disbursetypeText;
    }

    public String getGasheadStdGap() {
        return gasheadStdGap;
    }

    public void setGasheadStdGap(String gasheadStdGap) {
        this.gasheadStdGap = gasheadStdGap;
    }

    public String getGasheadStdGapText() {
        return gasheadStdGapText;
    }

    public void setGasheadStdGapText(String gasheadStdGapText) {
        this.gasheadStdGapText = gasheadStdGapText;
    }

    public String getGasheadStdRange() {
        return gasheadStdRange;
    }

    public void setGasheadStdRange(String gasheadStdRange) {
        this.gasheadStdRange = gasheadStdRange;
    }

    public String getGasheadStdRangeText() {
        return gasheadStdRangeText;
    }

    public void setGasheadStdRangeText(String gasheadStdRangeText) {
        this.gasheadStdRangeText = gasheadStdRangeText;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getOilheadStdGap() {
        return oilheadStdGap;
    }

    public void setOilheadStdGap(String oilheadStdGap) {
        this.oilheadStdGap = oilheadStdGap;
    }

    public String getOilheadStdGapText() {
        return oilheadStdGapText;
    }

    public void setOilheadStdGapText(String oilheadStdGapText) {
        this.oilheadStdGapText = oilheadStdGapText;
    }

    public String getOilheadStdRange() {
        return oilheadStdRange;
    }

    public void setOilheadStdRange(String oilheadStdRange) {
        this.oilheadStdRange = oilheadStdRange;
    }

    public String getOilheadStdRangeText() {
        return oilheadStdRangeText;
    }

    public void setOilheadStdRangeText(String oilheadStdRangeText) {
        this.oilheadStdRangeText = oilheadStdRangeText;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getQuoteStdTimeText() {
        return quoteStdTimeText;
    }

    public void setQuoteStdTimeText(String quoteStdTimeText) {
        this.quoteStdTimeText = quoteStdTimeText;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSellerTelNo() {
        return sellerTelNo;
    }

    public void setSellerTelNo(String sellerTelNo) {
        this.sellerTelNo = sellerTelNo;
    }

    public String getStdDelay() {
        return stdDelay;
    }

    public void setStdDelay(String stdDelay) {
        this.stdDelay = stdDelay;
    }

    public String getStdDelayText() {
        return stdDelayText;
    }

    public void setStdDelayText(String stdDelayText) {
        this.stdDelayText = stdDelayText;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getTrusteeshipText() {
        return trusteeshipText;
    }

    public void setTrusteeshipText(String trusteeshipText) {
        this.trusteeshipText = trusteeshipText;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getVoteTypeText() {
        return voteTypeText;
    }

    public void setVoteTypeText(String voteTypeText) {
        this.voteTypeText = voteTypeText;
    }

    /**
     * Builds the text by concatenation in a fixed order. String fields print inside single quotes,
     * and a null one prints as 'null'. Numbers and booleans print bare, so a delayPrice of 5
     * appears as delayPrice=5.0. detailList prints through the list's own toString, and so through
     * each AgreeDetailInfoBean's.
     */
    @Override
    public String toString() {
        return "XieyiEntity{" +
                "agreeId='" + agreeId + '\'' +
                ", agreeNo='" + agreeNo + '\'' +
                ", agreeSource='" + agreeSource + '\'' +
                ", agreeStatus='" + agreeStatus + '\'' +
                ", agreeSupplyNum=" + agreeSupplyNum +
                ", arrivalEndDate='" + arrivalEndDate + '\'' +
                ", arrivalStartDate='" + arrivalStartDate + '\'' +
                ", buyerFirmName='" + buyerFirmName + '\'' +
                ", buyerId='" + buyerId + '\'' +
                ", buyerName='" + buyerName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deliveryMode='" + deliveryMode + '\'' +
                ", goodsNames='" + goodsNames + '\'' +
                ", sellerFirmName='" + sellerFirmName + '\'' +
                ", sellerId='" + sellerId + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", sourceNames='" + sourceNames + '\'' +
                ", stationNames='" + stationNames + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", detailList=" + detailList +
                ", deelAndBeDeeledNum='" + deelAndBeDeeledNum + '\'' +
                ", hasWaitConfrimDistributionPlan=" + hasWaitConfrimDistributionPlan +
                ", buyerCompanyAddr='" + buyerCompanyAddr + '\'' +
                ", buyerTelNo='" + buyerTelNo + '\'' +
                ", companyAddr='" + companyAddr + '\'' +
                ", delayPrice=" + delayPrice +
                ", deliveryModeText='" + deliveryModeText + '\'' +
                ", disbursetype='" + disbursetype + '\'' +
                ", disbursetypeText='" + disbursetypeText + '\'' +
                ", gasheadStdGap='" + gasheadStdGap + '\'' +
                ", gasheadStdGapText='" + gasheadStdGapText + '\'' +
                ", gasheadStdRange='" + gasheadStdRange + '\'' +
                ", gasheadStdRangeText='" + gasheadStdRangeText + '\'' +
                ", invoiceCode='" + invoiceCode + '\'' +
                ", invoiceCompanyName='" + invoiceCompanyName + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", oilheadStdGap='" + oilheadStdGap + '\'' +
                ", oilheadStdGapText='" + oilheadStdGapText + '\'' +
                ", oilheadStdRange='" + oilheadStdRange + '\'' +
                ", oilheadStdRangeText='" + oilheadStdRangeText + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payMethodText='" + payMethodText + '\'' +
                ", quoteStdTime='" + quoteStdTime + '\'' +
                ", quoteStdTimeText='" + quoteStdTimeText + '\'' +
                ", remark='" + remark + '\'' +
                ", sellerTelNo='" + sellerTelNo + '\'' +
                ", stdDelay='" + stdDelay + '\'' +
                ", stdDelayText='" + stdDelayText + '\'' +
                ", trusteeship='" + trusteeship + '\'' +
                ", trusteeshipText='" + trusteeshipText + '\'' +
                ", voteType='" + voteType + '\'' +
                ", voteTypeText='" + voteTypeText + '\'' +
                ", agreeStatusText='" + agreeStatusText + '\'' +
                '}';
    }
}
