/*
 * Carries the result of matching an order to places: the requirement, a town and province, the
 * chosen station and source, and lists of both. Each station and source appears three ways: as a
 * single id and name, as comma-joined ids and names, and as a list of StationInfo or SourceInfo
 * objects. The class keeps no link between these forms, so a caller that changes one must update
 * the others itself. All accessors store and return values unchanged.
 */
package com.dallelin.trade.entity.qiugou;

import com.dallelin.trade.entity.baojia.StationInfo;

import java.io.Serializable;
import java.util.List;

/*下单 自动匹配的信息 下单地址和推荐卸气点*/
public class XieQidianEntity implements Serializable {
    /**
     * Both the requirement id and its quantity are text; a quantity such as "5" is not checked or
     * parsed here.
     */
    private String requirementId; //需求id
    private String requirementNum; //需求数量
    private String areaTown;  //乡镇id
    private String areaTownName; //乡镇名字
    private String stationId; //站点id
    /**
     * A joined string such as "a,b,c"; nothing here splits it or compares it with stationId or
     * stationInfo.
     */
    private String stationIds; //站点Ids 用逗号隔开
    private String stationName; //站点名字
    private String stationNames; //站点名字 用逗号隔开
    private List<StationInfo> stationInfo;//站点信息
    private String sourceId; //来源id
    /**
     * Comma-joined like stationIds; it is not derived from sourceInfo, so the two can list
     * different sources if only one is set.
     */
    private String sourceIds; //来源id 用逗号隔开
    private String sourceName; //来源名称
    private String sourceNames; //来源名称 用逗号隔开
    private List<SourceInfo> sourceInfo;//来源信息
    private String areaProvince; //地址省份id
    private String areaProvinceName; //地址省份名称
    private String delId; //母站id
    private String remark;//备注
    /**
     * remarkVal is a separate field from remark; setting one does not change the other.
     */
    private String remarkVal;

    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }

    public String getAreaProvince() {
        return areaProvince;
    }

    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getSourceIds() {
        return sourceIds;
    }

    public void setSourceIds(String sourceIds) {
        this.sourceIds = sourceIds;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getStationNames() {
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public String getDelId() {
        return delId;
    }

    public void setDelId(String delId) {
        this.delId = delId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getRequirementNum() {
        return requirementNum;
    }

    public void setRequirementNum(String requirementNum) {
        this.requirementNum = requirementNum;
    }

    public String getRemarkVal() {
        return remarkVal;
    }

    public void setRemarkVal(String remarkVal) {
        this.remarkVal = remarkVal;
    }

    public String getStationIds() {
        return stationIds;
    }

    public void setStationIds(String stationIds) {
        this.stationIds = stationIds;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAreaTown() {
        return areaTown;
    }

    public void setAreaTown(String areaTown) {
        this.areaTown = areaTown;
    }

    public List<SourceInfo> getSourceInfo() {
        return sourceInfo;
    }

    /**
     * Stores the list reference as given, not a copy, so later changes the caller makes to that
     * list show through getSourceInfo; passing null leaves the field null.
     */
    public void setSourceInfo(List<SourceInfo> sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's station list.
     */
    public List<StationInfo> getStationInfo() {
        return stationInfo;
    }

    public void setStationInfo(List<StationInfo> stationInfo) {
        this.stationInfo = stationInfo;
    }
}
