/*
 * Serializable data holder for one group-purchase detail, read and written only through plain
 * accessors with no logic or checks. All scalar fields are Strings, including dates, totals,
 * weight and the type and mode values, so no format or unit is enforced and callers parse them as
 * needed. The per-line data sits in groupDetailInfoArray, a list of GroupDetailInfoBean kept by
 * reference.
 */
package com.dallelin.zhoushan.group.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a group purchase I joined.
 */
public class GroupDetailBean implements Serializable {
    /**
     * groupStatus is a free string; this class maps none of its values to anything.
     */
    private String groupStatus;
    private String proTitle;
    private String groupNo;
    /**
     * Start and end dates are separate strings with no ordering check, so an end before the start
     * is accepted as is.
     */
    private String proStartDate;
    private String proEndDate;
    /**
     * The list is null when never set, so callers guard before iterating.
     */
    private List<GroupDetailInfoBean> groupDetailInfoArray;
    /**
     * totalWeight and totalPrice are not computed from the list; they hold whatever was set and
     * can disagree with the sum of its entries.
     */
    private String totalWeight;
    private String totalPrice;
    private String deliveryMode;
    private String deliveryTime;
    private String disburseType;
    /**
     * These string fields from voteType down are set and returned unchanged; their values carry no
     * meaning inside this class.
     */
    private String voteType;
    private String contractDeal;
    private String neededDeal;
    private String poorGasHead;
    private String oilHeadDeal;

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getProStartDate() {
        return proStartDate;
    }

    public void setProStartDate(String proStartDate) {
        this.proStartDate = proStartDate;
    }

    public String getProEndDate() {
        return proEndDate;
    }

    public void setProEndDate(String proEndDate) {
        this.proEndDate = proEndDate;
    }

    public List<GroupDetailInfoBean> getGroupDetailInfoArray() {
        return groupDetailInfoArray;
    }

    public void setGroupDetailInfoArray(List<GroupDetailInfoBean> groupDetailInfoArray) {
        this.groupDetailInfoArray = groupDetailInfoArray;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDisburseType() {
        return disburseType;
    }

    public void setDisburseType(String disburseType) {
        this.disburseType = disburseType;
    }

    public String getVoteType() {
        return voteType;
    }

    public void setVoteType(String voteType) {
        this.voteType = voteType;
    }

    public String getContractDeal() {
        return contractDeal;
    }

    public void setContractDeal(String contractDeal) {
        this.contractDeal = contractDeal;
    }

    public String getNeededDeal() {
        return neededDeal;
    }

    public void setNeededDeal(String neededDeal) {
        this.neededDeal = neededDeal;
    }

    public String getPoorGasHead() {
        return poorGasHead;
    }

    public void setPoorGasHead(String poorGasHead) {
        this.poorGasHead = poorGasHead;
    }

    public String getOilHeadDeal() {
        return oilHeadDeal;
    }

    public void setOilHeadDeal(String oilHeadDeal) {
        this.oilHeadDeal = oilHeadDeal;
    }
}
