/*
 * Carries one record of text properties as a mutable bean, such as goods, sale window, gas source,
 * delivery address and contact details. Every field is a String with a public getter and setter
 * that read or replace it directly, with no validation, conversion or cross-field checks. A field
 * is null until its setter runs, so readers must allow for null on any property. Numbers, dates,
 * flags and coordinates are all kept as text, so the code that fills or reads the object has to
 * parse and check them. ShopDetailBase groups these records into a list.
 */
package com.dallelin.trade.entity.mall;

import java.io.Serializable;

/**
 * All fields are String, which is Serializable, so default Java serialization writes each of them
 * without custom readObject or writeObject logic. There is no equals or hashCode override, so two
 * instances with the same values are still different keys in a set or map.
 */
public class ShopDetail implements Serializable {
    /**
     * No constructor is declared, so the implicit no-arg constructor leaves this and every other
     * field null until a setter assigns it.
     */
    private String companyName;

    private String customerId;

    private String customerMobile;

    private String customerName;

    /**
     * The upper-case ending gives the derived bean property name truckNO, matching getTruckNO and
     * setTruckNO, so a consistent rename must change the field and both accessors.
     */
    private String truckNO;

    private String goodsInstCode;

    /**
     * The quantity fields goodsQuantity, goodsSurplyQuantity, remainQuantity and minPurchase are
     * independent strings, and nothing here keeps any ordering between them, so a remaining amount
     * larger than the total is stored as given.
     */
    private String goodsQuantity;

    /**
     * goodsRestrictedArea and goodsRestrictedAreaStr are separate fields, and setting one never
     * updates the other, so whoever fills the object must keep them consistent.
     */
    private String goodsRestrictedArea;

    private String paytype;

    /**
     * Numeric-looking values such as this one stay text, and String comparison is lexicographic:
     * "10".compareTo("9") is negative, so "9" sorts after "10" unless callers parse the values to
     * numbers first.
     */
    private String density;

    private String goodsRestrictedAreaStr;

    private String remark;

    private String preSaleBail;

    private String methaneContent;

    private String transportStandard;

    private String neededDeal;

    /**
     * Price values are held as plain strings, so their scale and currency are whatever the caller
     * supplied, with no rounding or format applied here.
     */
    private String cifPrice;

    private String gasReportExp;

    private String goodsInstId;

    private String gasLtempValue;

    private String gasHeadDeal;

    private String gasSourcesReport;

    private String goodsComments;

    private String goodsGuidingPrice;

    /**
     * billType and billTypeName are stored separately, with no lookup linking the code to its
     * name, so changing only one leaves them out of step.
     */
    private String billType;

    private String contractDeal;

    /**
     * gasSourcesType and gasSourcesTypeName follow the same pattern as billType: two independent
     * strings that the filling code must set together.
     */
    private String gasSourcesType;

    private String goodsSurplyQuantity;

    private String priceType;

    private String telNo;

    private String trusteeship;

    /**
     * goodsDeliveryBegdate and goodsDeliveryEnddate are free text with no parsing or ordering
     * check, so an end date before the start date is kept unchanged.
     */
    private String goodsDeliveryEnddate;

    private String remainQuantity;

    private String poorGasHead;

    private String gasSourcesName;

    private String goodsDeliveAddr;

    /**
     * salesStartdatetime and salesEnddatetime, like the delivery dates, are not compared or parsed
     * here, so any date format or order the caller supplies is preserved.
     */
    private String salesStartdatetime;

    private String disburseType;

    /**
     * deliveAddrLatitude and deliveAddrLongitude are set independently, with no range check, so
     * one may be set while the other stays null.
     */
    private String deliveAddrLatitude;

    private String deliveAddrLongitude;

    private String goodsPubTime;

    private String isAgent;

    private String goodsVisitViews;

    private String goodsState;

    private String salesEnddatetime;

    private String minPurchase;

    /**
     * gasHeatValue carries no unit of its own, and the matching unit lives in gasHeatValueUnit, so
     * both must be read together to interpret the number.
     */
    private String gasHeatValue;

    private String driverMobile;

    private String gasSourcesRatio;

    private String goodsId;

    /**
     * Kept as one string, so if it holds several references, splitting them is left to the reader
     * of this object.
     */
    private String attachedImgurl;

    private String countyCode;

    private String provinceCode;

    private String gasHeatValueUnit;

    private String cityCode;

    private String gasSourcesId;

    private String poorOilHead;

    private String billTypeName;

    private String gasSourcesTypeName;

    private String quoteStdTime;

    private String entranceFee;

    private String goodsName;

    private String salesStatus;

    private String goodsType;

    private String ifConsult;

    private String goodsApplyType;

    private String oilHeadDeal;

    private String proId;

    private String isOfficialAccount;

    private String customerSonId;

    /**
     * A flag held as text rather than a boolean, so the accepted values are whatever the rest of
     * the program writes, and null is possible.
     */
    private String deleteFlag;

    private String driverName;

    private String goodsDeliveryCode;

    private String goodsDeliveryBegdate;

    /**
     * The getter and setter for this field are named getgClsId and setgClsId, keeping the
     * lower-case g after get and set, so bean introspection derives the property name gClsId from
     * them.
     */
    private String gClsId;

    private String urgentCityCode;

    private String urgentProvinceCode;

    private String urgentMobile;

    private String urgentLinkman;

    private String freightTemplate;

    /**
     * Getters hand back the stored reference; because String is immutable, callers cannot alter
     * this object through the returned value.
     */
    public String getTelNo() {
        return telNo;
    }

    /**
     * Setters assign without trimming, null checks or copying, so an empty string and null remain
     * distinct states a caller may need to handle.
     */
    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getGasSourcesId() {
        return gasSourcesId;
    }

    public void setGasSourcesId(String gasSourcesId) {
        this.gasSourcesId = gasSourcesId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGasSourcesRatio() {
        return gasSourcesRatio;
    }

    public void setGasSourcesRatio(String gasSourcesRatio) {
        this.gasSourcesRatio = gasSourcesRatio;
    }

    public String getDeliveAddrLongitude() {
        return deliveAddrLongitude;
    }

    public void setDeliveAddrLongitude(String deliveAddrLongitude) {
        this.deliveAddrLongitude = deliveAddrLongitude;
    }

    public String getIsOfficialAccount() {
        return isOfficialAccount;
    }

    public void setIsOfficialAccount(String isOfficialAccount) {
        this.isOfficialAccount = isOfficialAccount;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPoorOilHead() {
        return poorOilHead;
    }

    public void setPoorOilHead(String poorOilHead) {
        this.poorOilHead = poorOilHead;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public String getGoodsDeliveryBegdate() {
        return goodsDeliveryBegdate;
    }

    public void setGoodsDeliveryBegdate(String goodsDeliveryBegdate) {
        this.goodsDeliveryBegdate = goodsDeliveryBegdate;
    }

    public String getGasSourcesType() {
        return gasSourcesType;
    }

    public void setGasSourcesType(String gasSourcesType) {
        this.gasSourcesType = gasSourcesType;
    }

    public String getGoodsDeliveAddr() {
        return goodsDeliveAddr;
    }

    public void setGoodsDeliveAddr(String goodsDeliveAddr) {
        this.goodsDeliveAddr = goodsDeliveAddr;
    }

    public String getDisburseType() {
        return disburseType;
    }

    public void setDisburseType(String disburseType) {
        this.disburseType = disburseType;
    }

    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    public void setGoodsQuantity(String goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getGasReportExp() {
        return gasReportExp;
    }

    public void setGasReportExp(String gasReportExp) {
        this.gasReportExp = gasReportExp;
    }

    public String getGoodsInstId() {
        return goodsInstId;
    }

    public void setGoodsInstId(String goodsInstId) {
        this.goodsInstId = goodsInstId;
    }

    public String getFreightTemplate() {
        return freightTemplate;
    }

    public void setFreightTemplate(String freightTemplate) {
        this.freightTemplate = freightTemplate;
    }

    public String getGasLtempValue() {
        return gasLtempValue;
    }

    public void setGasLtempValue(String gasLtempValue) {
        this.gasLtempValue = gasLtempValue;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getOilHeadDeal() {
        return oilHeadDeal;
    }

    public void setOilHeadDeal(String oilHeadDeal) {
        this.oilHeadDeal = oilHeadDeal;
    }

    public String getGoodsDeliveryEnddate() {
        return goodsDeliveryEnddate;
    }

    public void setGoodsDeliveryEnddate(String goodsDeliveryEnddate) {
        this.goodsDeliveryEnddate = goodsDeliveryEnddate;
    }

    /**
     * Returns the value stored under the property name truckNO, which keeps the upper-case NO.
     */
    public String getTruckNO() {
        return truckNO;
    }

    public void setTruckNO(String truckNO) {
        this.truckNO = truckNO;
    }

    public String getGasHeatValue() {
        return gasHeatValue;
    }

    public void setGasHeatValue(String gasHeatValue) {
        this.gasHeatValue = gasHeatValue;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getGoodsPubTime() {
        return goodsPubTime;
    }

    public void setGoodsPubTime(String goodsPubTime) {
        this.goodsPubTime = goodsPubTime;
    }

    public String getUrgentMobile() {
        return urgentMobile;
    }

    public void setUrgentMobile(String urgentMobile) {
        this.urgentMobile = urgentMobile;
    }

    public String getCustomerSonId() {
        return customerSonId;
    }

    public void setCustomerSonId(String customerSonId) {
        this.customerSonId = customerSonId;
    }

    public String getQuoteStdTime() {
        return quoteStdTime;
    }

    public void setQuoteStdTime(String quoteStdTime) {
        this.quoteStdTime = quoteStdTime;
    }

    public String getGoodsInstCode() {
        return goodsInstCode;
    }

    public void setGoodsInstCode(String goodsInstCode) {
        this.goodsInstCode = goodsInstCode;
    }

    public String getDeliveAddrLatitude() {
        return deliveAddrLatitude;
    }

    public void setDeliveAddrLatitude(String deliveAddrLatitude) {
        this.deliveAddrLatitude = deliveAddrLatitude;
    }

    public String getUrgentCityCode() {
        return urgentCityCode;
    }

    public void setUrgentCityCode(String urgentCityCode) {
        this.urgentCityCode = urgentCityCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getGoodsDeliveryCode() {
        return goodsDeliveryCode;
    }

    public void setGoodsDeliveryCode(String goodsDeliveryCode) {
        this.goodsDeliveryCode = goodsDeliveryCode;
    }

    public String getUrgentLinkman() {
        return urgentLinkman;
    }

    public void setUrgentLinkman(String urgentLinkman) {
        this.urgentLinkman = urgentLinkman;
    }

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

    public String getGasHeadDeal() {
        return gasHeadDeal;
    }

    public void setGasHeadDeal(String gasHeadDeal) {
        this.gasHeadDeal = gasHeadDeal;
    }

    public String getGoodsVisitViews() {
        return goodsVisitViews;
    }

    public void setGoodsVisitViews(String goodsVisitViews) {
        this.goodsVisitViews = goodsVisitViews;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getGoodsComments() {
        return goodsComments;
    }

    public void setGoodsComments(String goodsComments) {
        this.goodsComments = goodsComments;
    }

    /**
     * Renaming this accessor to getGClsId would change the property name that bean-based mapping
     * derives, breaking any binding that relies on gClsId.
     */
    public String getgClsId() {
        return gClsId;
    }

    /**
     * Must keep the same lower-case spelling as getgClsId so the getter and setter pair up as one
     * bean property.
     */
    public void setgClsId(String gClsId) {
        this.gClsId = gClsId;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getIfConsult() {
        return ifConsult;
    }

    public void setIfConsult(String ifConsult) {
        this.ifConsult = ifConsult;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getCifPrice() {
        return cifPrice;
    }

    public void setCifPrice(String cifPrice) {
        this.cifPrice = cifPrice;
    }

    /**
     * Returns the spelling goodsSurplyQuantity as declared, so any code binding by property name
     * has to use this exact name.
     */
    public String getGoodsSurplyQuantity() {
        return goodsSurplyQuantity;
    }

    public void setGoodsSurplyQuantity(String goodsSurplyQuantity) {
        this.goodsSurplyQuantity = goodsSurplyQuantity;
    }

    public String getPoorGasHead() {
        return poorGasHead;
    }

    public void setPoorGasHead(String poorGasHead) {
        this.poorGasHead = poorGasHead;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getEntranceFee() {
        return entranceFee;
    }

    public void setEntranceFee(String entranceFee) {
        this.entranceFee = entranceFee;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getSalesEnddatetime() {
        return salesEnddatetime;
    }

    public void setSalesEnddatetime(String salesEnddatetime) {
        this.salesEnddatetime = salesEnddatetime;
    }

    public String getGoodsGuidingPrice() {
        return goodsGuidingPrice;
    }

    public void setGoodsGuidingPrice(String goodsGuidingPrice) {
        this.goodsGuidingPrice = goodsGuidingPrice;
    }

    public String getGasSourcesName() {
        return gasSourcesName;
    }

    public void setGasSourcesName(String gasSourcesName) {
        this.gasSourcesName = gasSourcesName;
    }

    public String getUrgentProvinceCode() {
        return urgentProvinceCode;
    }

    public void setUrgentProvinceCode(String urgentProvinceCode) {
        this.urgentProvinceCode = urgentProvinceCode;
    }

    public String getGoodsRestrictedArea() {
        return goodsRestrictedArea;
    }

    public void setGoodsRestrictedArea(String goodsRestrictedArea) {
        this.goodsRestrictedArea = goodsRestrictedArea;
    }

    public String getNeededDeal() {
        return neededDeal;
    }

    public void setNeededDeal(String neededDeal) {
        this.neededDeal = neededDeal;
    }

    public String getGasSourcesReport() {
        return gasSourcesReport;
    }

    public void setGasSourcesReport(String gasSourcesReport) {
        this.gasSourcesReport = gasSourcesReport;
    }

    public String getGoodsApplyType() {
        return goodsApplyType;
    }

    public void setGoodsApplyType(String goodsApplyType) {
        this.goodsApplyType = goodsApplyType;
    }

    public String getContractDeal() {
        return contractDeal;
    }

    public void setContractDeal(String contractDeal) {
        this.contractDeal = contractDeal;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public String getGasSourcesTypeName() {
        return gasSourcesTypeName;
    }

    public void setGasSourcesTypeName(String gasSourcesTypeName) {
        this.gasSourcesTypeName = gasSourcesTypeName;
    }

    public String getMethaneContent() {
        return methaneContent;
    }

    public void setMethaneContent(String methaneContent) {
        this.methaneContent = methaneContent;
    }

    public String getGasHeatValueUnit() {
        return gasHeatValueUnit;
    }

    public void setGasHeatValueUnit(String gasHeatValueUnit) {
        this.gasHeatValueUnit = gasHeatValueUnit;
    }

    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    /**
     * Returns the stored text without reconciling it against goodsQuantity or goodsSurplyQuantity.
     */
    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    public String getPreSaleBail() {
        return preSaleBail;
    }

    public void setPreSaleBail(String preSaleBail) {
        this.preSaleBail = preSaleBail;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalesStartdatetime() {
        return salesStartdatetime;
    }

    public void setSalesStartdatetime(String salesStartdatetime) {
        this.salesStartdatetime = salesStartdatetime;
    }

    /**
     * Reads only the Str field, never deriving it from goodsRestrictedArea, so it is null unless
     * setGoodsRestrictedAreaStr was called.
     */
    public String getGoodsRestrictedAreaStr() {
        return goodsRestrictedAreaStr;
    }

    public void setGoodsRestrictedAreaStr(String goodsRestrictedAreaStr) {
        this.goodsRestrictedAreaStr = goodsRestrictedAreaStr;
    }

    /**
     * The minimum is returned as text, so a check such as quantity >= minimum needs both values
     * parsed to numbers first, since string comparison would give wrong results.
     */
    public String getMinPurchase() {
        return minPurchase;
    }

    public void setMinPurchase(String minPurchase) {
        this.minPurchase = minPurchase;
    }

    public String getAttachedImgurl() {
        return attachedImgurl;
    }

    public void setAttachedImgurl(String attachedImgurl) {
        this.attachedImgurl = attachedImgurl;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getTransportStandard() {
        return transportStandard;
    }

    public void setTransportStandard(String transportStandard) {
        this.transportStandard = transportStandard;
    }

    /**
     * Returns whatever value the last setProId call stored, or null if it was never set.
     */
    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
