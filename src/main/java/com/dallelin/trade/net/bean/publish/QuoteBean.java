/*
 * Holds one quote as a set of mutable properties: identifiers of the quote and its requirement,
 * buyer and seller contacts, the oil-head and gas-head standard settings, payment and invoice
 * choices, and a list of per-item details. Each accessor of the outer class just reads or writes
 * its field, with no checks or conversion. The nested QuoteInfoDetailBean carries each item's
 * source, station and supply-quote lists, and it feeds its station list into the inherited
 * getStationMapList hook. QuoteDetailBean wraps one instance of this class through its quote
 * property.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every non-transient field, including the quoteInfoDetail list and its
 * elements, so at run time those elements must also be serializable.
 */
public class QuoteBean implements Serializable {

    /**
     * Every field except cifcost is a String, so numbers, dates and flags are kept as text, and
     * this class does no parsing.
     */
    private String remark;
    private String delayPrice;
    private String quotationId;
    private String deliveryMode;//交货方式
    private String requirementId;
    private String emergenContact;
    private String emergenContactPhone;
    private String contactPerson;
    private String contactTel;
    private String requirementNo;
    private String requirementNum;
    private String quotationNo;
    /**
     * This is the only primitive field. An instance whose setter was never called reports 0.0,
     * which cannot be told apart from an explicit zero.
     */
    private double cifcost;
    private String buyerFirmName;
    private String sellerFirmName;
    private String sellerId;
    private String buyerId;
    private String sellerName;
    private String sellerTelNo;
    private String oilheadStdRange;
    private String gasheadStdRange;
    private String oilheadStdGap;
    private String gasheadStdGap;
    private String quoteStdTime;
    private String stdDelay;
    private String arrivalStartDate;
    private String arrivalEndDate;
    private String buyerTelNo;
    private String updateTime;
    /**
     * Each ...Text field is stored apart from its coded counterpart (deliveryMode, voteType,
     * payMethod, quoteStdTime, stdDelay and the oil-head and gas-head settings). Setting one never
     * updates the other, so both must be filled when an instance is built by hand.
     */
    private String deliveryModeText;
    private String voteType;
    private String payMethod;
    private String payMethodText;
    private String requirementVehicleNum;//车次
    private String createTime;
    private String invoice;
    private String invoiceTitle;
    private String isAllowQuotePart;
    private String trusteeship;
    private String supplyNum;
    private String sCustomerParentId;
    private String voteTypeText;
    private String quoteStdTimeText;
    private String stdDelayText;
    private String oilheadStdRangeText;
    private String gasheadStdRangeText;
    private String oilheadStdGapText;
    private String gasheadStdGapText;
    private String buyerName;
    private String status;
    private String appendix;
    private String ifUnloading;

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getAppendix() {
        return appendix;
    }

    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }

    /**
     * Returns "22" for an instance whose setter was never called. Passing null to the setter
     * clears that default.
     */
    public String getTransportStandard() {
        return transportStandard;
    }

    public void setTransportStandard(String transportStandard) {
        this.transportStandard = transportStandard;
    }

    /**
     * Unlike the other fields, this one starts as "22" rather than null. The initializer runs at
     * construction even though the field is declared after methods, so a new instance reports "22"
     * until setTransportStandard replaces it.
     */
    private String transportStandard = "22";//运输标准

    public String getEmergenContact() {
        return emergenContact;
    }

    public void setEmergenContact(String emergenContact) {
        this.emergenContact = emergenContact;
    }

    public String getEmergenContactPhone() {
        return emergenContactPhone;
    }

    public void setEmergenContactPhone(String emergenContactPhone) {
        this.emergenContactPhone = emergenContactPhone;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getRequirementVehicleNum() {
        return requirementVehicleNum;
    }

    public void setRequirementVehicleNum(String requirementVehicleNum) {
        this.requirementVehicleNum = requirementVehicleNum;
    }

    /**
     * Two getter/setter pairs reach this field: getsCustomerParentId/setsCustomerParentId here and
     * getSCustomerParentId/setSCustomerParentId further down. Both pairs read and write the same
     * value.
     */
    public String getsCustomerParentId() {
        return sCustomerParentId;
    }

    public void setsCustomerParentId(String sCustomerParentId) {
        this.sCustomerParentId = sCustomerParentId;
    }

    public double getCifcost() {
        return cifcost;
    }

    /**
     * Takes a double directly, while QuoteRequestBean carries the same-named value as a String.
     */
    public void setCifcost(double cifcost) {
        this.cifcost = cifcost;
    }

    /**
     * The arrival dates, like createTime and updateTime, are kept as text as received. Start and
     * end are independent fields, and nothing checks that the start comes before the end.
     */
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

    public String getBuyerTelNo() {
        return buyerTelNo;
    }

    public void setBuyerTelNo(String buyerTelNo) {
        this.buyerTelNo = buyerTelNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDelayPrice() {
        return delayPrice;
    }

    public void setDelayPrice(String delayPrice) {
        this.delayPrice = delayPrice;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryModeText() {
        return deliveryModeText;
    }

    public void setDeliveryModeText(String deliveryModeText) {
        this.deliveryModeText = deliveryModeText;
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

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * A String rather than a boolean, so whatever flag value arrives is kept as it is. Any test of
     * it happens in the caller.
     */
    public String getIsAllowQuotePart() {
        return isAllowQuotePart;
    }

    public void setIsAllowQuotePart(String isAllowQuotePart) {
        this.isAllowQuotePart = isAllowQuotePart;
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

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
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

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getRequirementNo() {
        return requirementNo;
    }

    public void setRequirementNo(String requirementNo) {
        this.requirementNo = requirementNo;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getSCustomerParentId() {
        return sCustomerParentId;
    }

    public void setSCustomerParentId(String sCustomerParentId) {
        this.sCustomerParentId = sCustomerParentId;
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

    public String getSellerTelNo() {
        return sellerTelNo;
    }

    public void setSellerTelNo(String sellerTelNo) {
        this.sellerTelNo = sellerTelNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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
     * Declared here among the accessors, it stays null until set, so callers must check it before
     * iterating.
     */
    private List<QuoteInfoDetailBean> quoteInfoDetail;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<QuoteInfoDetailBean> getQuoteInfoDetail() {
        return quoteInfoDetail;
    }

    /**
     * Keeps the caller's list by reference. Later changes the caller makes to it show through
     * getQuoteInfoDetail.
     */
    public void setQuoteInfoDetail(List<QuoteInfoDetailBean> quoteInfoDetail) {
        this.quoteInfoDetail = quoteInfoDetail;
    }

    /**
     * Because this type is static, it holds no reference to an enclosing QuoteBean and can be
     * created on its own. It adds quote-specific lists to what PublishOrderItemBean provides.
     */
    public static class QuoteInfoDetailBean extends PublishOrderItemBean {
        private String delIdF;//出港
        /**
         * Separate from the outer QuoteBean.quotationId; nothing copies one into the other.
         */
        private String quotationId;
        private List<SourceInfoBean> sourceInfo;//气源信息
        private List<StationInfoBean> stationInfo;//站点信息
        /**
         * Uses the same element type as stationInfo but is a separate list with its own accessors.
         * Neither getStationInfo nor getStationMapList reads it.
         */
        private List<StationInfoBean> supplyQuotes;


        /**
         * Overrides the inherited hook, so code that works through PublishOrderItemBean sees this
         * item's stationInfo list as its station map list. It returns null while stationInfo is
         * unset.
         */
        @Override
        public List<StationInfoBean> getStationMapList() {
            return stationInfo;
        }

        public String getDelIdF() {
            return delIdF;
        }

        public void setDelIdF(String delIdF) {
            this.delIdF = delIdF;
        }

        public String getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(String quotationId) {
            this.quotationId = quotationId;
        }

        public List<SourceInfoBean> getSourceInfo() {
            return sourceInfo;
        }

        public void setSourceInfo(List<SourceInfoBean> sourceInfo) {
            this.sourceInfo = sourceInfo;
        }

        public List<StationInfoBean> getStationInfo() {
            // When stationInfo is null, this falls back to getStationMapList. Here that override
            // returns the same field, so the result stays null unless a subclass overrides
            // getStationMapList to supply another list.
            return stationInfo == null ? getStationMapList() : stationInfo;
        }

        /**
         * Sets the list that both getStationInfo and getStationMapList read.
         */
        public void setStationInfo(List<StationInfoBean> stationInfo) {
            this.stationInfo = stationInfo;
        }

        public List<StationInfoBean> getSupplyQuotes() {
            return supplyQuotes;
        }

        public void setSupplyQuotes(List<StationInfoBean> supplyQuotes) {
            this.supplyQuotes = supplyQuotes;
        }


    }
}
