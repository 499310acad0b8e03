/*
 * Holds one detail line of a published requirement. It extends StationInfoBean with requirement,
 * goods and area ids and names, arrival times, applied goods and source values, an edit flag and a
 * list of stations. MyPublishOrderItemBean.delList is a list of these rows. Every field is a plain
 * property except the combined place name, which getProvinceCityName builds from the province and
 * town names when none was set.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;
import java.util.List;

//我发布的订单 可报价需求订单信息
public class PublishOrderItemBean extends StationInfoBean implements Serializable {
    //需求ID
    private String requirementId;
    //货源ID
    private String goodsId;
    //货源名称
    private String goodsName;
    //拿气省
    private String areaProvinceName;
    //拿气区
    private String areaTownName;

    /**
     * 省编码
     */
    private String areaProvince;
    /**
     * 区编码
     */
    private String areaTown;

    /**
     * The arrival start and end fields are declared below these accessors. Nothing checks their
     * order.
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

    private String arrivalEndDate;
    private String arrivalStartDate;

    /**
     * arrivalTime is a separate field from the start and end pair, and setting one never changes
     * the others.
     */
    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    private String arrivalTime;

    /**
     * This list holds StationInfoBean entries, while this class itself extends StationInfoBean. A
     * row therefore carries its own station fields plus a list of further stations, and the list
     * is null until set.
     */
    private List<StationInfoBean> stationMapList;

    //申请货源名称
    private String applyGoodsName;
    //申请货源ID
    private String applyGoodsId;


    /**
     * The field is named isEdit, with accessors isEdit and setEdit. Bean introspection therefore
     * sees a boolean property named edit, not isEdit.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    //申请供气单位ID
    private String applySourceId;
    //申请供气单位名称
    private String applySourceName;

    /**
     * The apply source and apply goods id/name pairs are kept apart from goodsId and goodsName.
     * Setting one pair leaves the other unchanged.
     */
    public String getApplySourceId() {
        return applySourceId;
    }

    public void setApplySourceId(String applySourceId) {
        this.applySourceId = applySourceId;
    }

    public String getApplySourceName() {
        return applySourceName;
    }

    public void setApplySourceName(String applySourceName) {
        this.applySourceName = applySourceName;
    }

    public String getApplyGoodsName() {
        return applyGoodsName;
    }

    public void setApplyGoodsName(String applyGoodsName) {
        this.applyGoodsName = applyGoodsName;
    }

    public String getApplyGoodsId() {
        return applyGoodsId;
    }

    public void setApplyGoodsId(String applyGoodsId) {
        this.applyGoodsId = applyGoodsId;
    }

    public List<StationInfoBean> getStationMapList() {
        return stationMapList;
    }

    public void setStationMapList(List<StationInfoBean> stationMapList) {
        this.stationMapList = stationMapList;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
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

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    /**
     * areaProvince and areaTown hold codes. The names used by getProvinceCityName come from the
     * separate areaProvinceName and areaTownName fields.
     */
    public String getAreaProvince() {
        return areaProvince;
    }

    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    public String getAreaTown() {
        return areaTown;
    }

    public void setAreaTown(String areaTown) {
        this.areaTown = areaTown;
    }

    //省.市.区
    private String provinceCityName;

    /**
     * Returns the stored value when one is set. Only a null field triggers the fallback, so an
     * empty string set on purpose comes back unchanged. The fallback joins the two names with no
     * separator: a province name "A" and a town name "B" give "AB". It is computed on every call
     * and never stored.
     */
    public String getProvinceCityName() {

        if (provinceCityName == null) {

            return areaProvinceName + areaTownName;
        }
        return provinceCityName;
    }

    /**
     * Passing null turns the fallback back on, so the getter once more builds the value from the
     * province and town names.
     */
    public void setProvinceCityName(String provinceCityName) {
        this.provinceCityName = provinceCityName;
    }
}
