/*
 * Describes one delivery line of an agreement: goods, source, destination station, area, prices,
 * quantities and dates, plus a list of extra stations that each carry only a name and an address.
 * Apart from the two toString methods, which build a readable dump by string concatenation, the
 * code is plain field storage. Strings start as null except areaTownName, and the int and double
 * fields start at 0, so a value that was never set reads the same as a real zero.
 */
package com.dallelin.trade.net.bean.agree;

import java.io.Serializable;
import java.util.List;

public class AgreeDetailInfoBean implements Serializable {

    private String agreeDelId;
    private String agreeId;
    /**
     * agreeSupplyNum and supplyNum are separate ints; nothing here derives one from the other or
     * keeps them equal.
     */
    private int agreeSupplyNum;
    private String areaProvince;
    private String areaProvinceName;
    private String areaTown;
    /**
     * The only field with a default: a fresh object returns "" from getAreaTownName instead of
     * null, but setAreaTownName(null) still stores null.
     */
    private String areaTownName = "";
    /**
     * A double, so binary floating-point rounding applies; AgreeDetailListBean keeps a field of
     * the same name as text, and CommitPlanRequest keeps one as an int.
     */
    private double cifcost;
    /**
     * Ratio kept as text, so no numeric range is enforced here.
     */
    private String gasifRatio;
    private String goodsId;
    private String goodsName;
    private double listingPrice;
    private String sourceId;
    private String sourceName;
    private String stationAddr;
    private String stationId;
    private String stationName;
    private String stationPerson;
    private String stationTel;
    /**
     * Date kept as a String; no parsing or format check is done, and the same holds for the
     * arrival and delivery fields below.
     */
    private String suppDate;
    private int supplyNum;
    private String transportStandard;
    private String remark;
    //配送到站日期下限
    private String arrivalStartDate;
    //配送到站日期上限
    private String arrivalEndDate;
    //配送时间
    private String deliveryTime;
    //配送时间
    private String deliveryTimeStr;
    //运输里程
    private String transportMileageText;

    /**
     * Null until set. toString prints it through List.toString, which calls
     * StationMapListBean.toString on each element, and a null list prints as null.
     */
    private List<StationMapListBean> stationMapList;

    /**
     * Mileage is stored as text, not as a number, so it cannot be summed without parsing.
     */
    public String getTransportMileageText() {
        return transportMileageText;
    }

    public void setTransportMileageText(String transportMileageText) {
        this.transportMileageText = transportMileageText;
    }

    /**
     * Declared after some methods but is an ordinary instance field like the rest; toString leaves
     * it and contactTel out.
     */
    private String contact;
    private String contactTel;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getArrivalStartDate() {
        return arrivalStartDate;
    }

    public void setArrivalStartDate(String arrivalStartDate) {
        this.arrivalStartDate = arrivalStartDate;
    }

    public String getArrivalEndDate() {
        return arrivalEndDate;
    }

    public void setArrivalEndDate(String arrivalEndDate) {
        this.arrivalEndDate = arrivalEndDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeStr() {
        return deliveryTimeStr;
    }

    public void setDeliveryTimeStr(String deliveryTimeStr) {
        this.deliveryTimeStr = deliveryTimeStr;
    }

    public String getAgreeDelId() {
        return agreeDelId;
    }

    public void setAgreeDelId(String agreeDelId) {
        this.agreeDelId = agreeDelId;
    }

    public String getAgreeId() {
        return agreeId;
    }

    public void setAgreeId(String agreeId) {
        this.agreeId = agreeId;
    }

    public int getAgreeSupplyNum() {
        return agreeSupplyNum;
    }

    public void setAgreeSupplyNum(int agreeSupplyNum) {
        this.agreeSupplyNum = agreeSupplyNum;
    }

    public String getAreaProvince() {
        return areaProvince;
    }

    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getAreaTown() {
        return areaTown;
    }

    public void setAreaTown(String areaTown) {
        this.areaTown = areaTown;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public double getCifcost() {
        return cifcost;
    }

    public void setCifcost(double cifcost) {
        this.cifcost = cifcost;
    }

    public String getGasifRatio() {
        return gasifRatio;
    }

    public void setGasifRatio(String gasifRatio) {
        this.gasifRatio = gasifRatio;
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

    public double getListingPrice() {
        return listingPrice;
    }

    public void setListingPrice(double listingPrice) {
        this.listingPrice = listingPrice;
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

    public String getStationAddr() {
        return stationAddr;
    }

    public void setStationAddr(String stationAddr) {
        this.stationAddr = stationAddr;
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

    public String getStationPerson() {
        return stationPerson;
    }

    public void setStationPerson(String stationPerson) {
        this.stationPerson = stationPerson;
    }

    public String getStationTel() {
        return stationTel;
    }

    public void setStationTel(String stationTel) {
        this.stationTel = stationTel;
    }

    public String getSuppDate() {
        return suppDate;
    }

    public void setSuppDate(String suppDate) {
        this.suppDate = suppDate;
    }

    public int getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(int supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getTransportStandard() {
        return transportStandard;
    }

    public void setTransportStandard(String transportStandard) {
        this.transportStandard = transportStandard;
    }


    public List<StationMapListBean> getStationMapList() {
        return stationMapList;
    }

    public void setStationMapList(List<StationMapListBean> stationMapList) {
        this.stationMapList = stationMapList;
    }

    /**
     * Static nested type, so an instance needs no enclosing AgreeDetailInfoBean; each entry holds
     * just a station name and address.
     */
    public static class StationMapListBean{

        private String stationName;
        private String stationAddr;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationAddr() {
            return stationAddr;
        }

        public void setStationAddr(String stationAddr) {
            this.stationAddr = stationAddr;
        }

        @Override
        public String toString() {
            return "StationMapListBean{" +
                    "stationName='" + stationName + '\'' +
                    ", stationAddr='" + stationAddr + '\'' +
                    '}';
        }
    }

    /**
     * Covers the fields from agreeDelId to stationMapList but leaves out remark, contact,
     * contactTel, the arrival and delivery fields and transportMileageText, so those never appear
     * in text built from it. For example, agreeId "7" and agreeSupplyNum 3 give ..., agreeId='7',
     * agreeSupplyNum=3, ..., and any unset String shows as 'null'.
     */
    @Override
    public String toString() {
        return "AgreeDetailInfoBean{" +
                "agreeDelId='" + agreeDelId + '\'' +
                ", agreeId='" + agreeId + '\'' +
                ", agreeSupplyNum=" + agreeSupplyNum +
                ", areaProvince='" + areaProvince + '\'' +
                ", areaProvinceName='" + areaProvinceName + '\'' +
                ", areaTown='" + areaTown + '\'' +
                ", areaTownName='" + areaTownName + '\'' +
                ", cifcost=" + cifcost +
                ", gasifRatio='" + gasifRatio + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", listingPrice=" + listingPrice +
                ", sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", stationAddr='" + stationAddr + '\'' +
                ", stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stationPerson='" + stationPerson + '\'' +
                ", stationTel='" + stationTel + '\'' +
                ", suppDate='" + suppDate + '\'' +
                ", supplyNum=" + supplyNum +
                ", transportStandard='" + transportStandard + '\'' +
                ", stationMapList=" + stationMapList +
                '}';
    }
}
