/*
 * Holds one purchase-request record as string fields and decides whether the current user may
 * submit a quote on it. isCanQuo runs three checks in order: the seller role from UserManger, then
 * ifSelfAuct to confirm the request was not published by the current account, then isBaojiaed to
 * confirm no quote exists yet. It shows a toast for the first check that fails. Record state comes
 * only from this object's fields, while the account identity is read from the UserManger singleton
 * at call time. The class is Serializable and every field is a String.
 */
package com.dallelin.trade.entity;

import android.content.Context;

import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

import java.io.Serializable;

public class MyQiugouEntity implements Serializable {

    /**
     * Every field is text, and only myAuctionNum is parsed, inside isBaojiaed. Several fields come
     * in pairs such as ifClose and ifCloseText. Each is stored independently, and no code keeps a
     * pair in step.
     */
    private String ifClose;
    private String ifCloseText;
    private String arrivalDate;
    private String areaProvinceName;
    private String trusteeship;
    private String trusteeshipText;
    private String moneyMethod;
    private String moneyMethodText;
    private String ifAdjust;
    private String ifAdjustText;
    private String voteType;
    private String voteTypeText;
    private String requirementNo;
    private String remark;
    private String requirementId;
    private String customerParentId;
    private String payMethod;
    private String payMethodTitle;
    private String payMethodText;
    private String buyerFirmName;
    private String requirementNum;
    private String endCount;
    private String endCountType;
    private String endDate;
    private String endDateType;
    private String arrivalStartDate;
    private String arrivalEndDate;
    private String deliveryForm;
    private String deliveryFormText;
    private String createTime;
    private String status;
    private String updateTime;
    private String buyerName;
    /**
     * buyerId is the value ifSelfAuct compares with the current account's id, and isCanQuo passes
     * this field in.
     */
    private String buyerId;
    private String stationNum;
    private String stationName;
    /**
     * Parsed as an int by isBaojiaed. Null is treated as no quote, but empty or non-numeric text
     * makes Integer.parseInt throw NumberFormatException.
     */
    private String myAuctionNum;
    private String quoCount;
    private String auctionNum;
    private String areaTownName;
    private String realStatus;
    private String stationAreas;
    private String sourceAreas;
    private String sourceName;

    private String isFromDispatch;

    public String getIsFromDispatch() {
        return isFromDispatch;
    }

    public void setIsFromDispatch(String isFromDispatch) {
        this.isFromDispatch = isFromDispatch;
    }

    public String getIfCloseText() {
        return ifCloseText;
    }

    public void setIfCloseText(String ifCloseText) {
        this.ifCloseText = ifCloseText;
    }

    public String getAuctionNum() {
        return auctionNum;
    }

    public void setAuctionNum(String auctionNum) {
        this.auctionNum = auctionNum;
    }

    public String getMyAuctionNum() {
        return myAuctionNum;
    }

    public void setMyAuctionNum(String myAuctionNum) {
        this.myAuctionNum = myAuctionNum;
    }

    /**
     * This is an ordinary stored field even though it sits between accessors. Nothing in this
     * class links it to myAuctionNum.
     */
    private String myQuotationId;

    public String getMyQuotationId() {
        return myQuotationId;
    }

    public void setMyQuotationId(String myQuotationId) {
        this.myQuotationId = myQuotationId;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    public String getMoneyMethodText() {
        return moneyMethodText;
    }

    public void setMoneyMethodText(String moneyMethodText) {
        this.moneyMethodText = moneyMethodText;
    }

    public String getIfAdjustText() {
        return ifAdjustText;
    }

    public void setIfAdjustText(String ifAdjustText) {
        this.ifAdjustText = ifAdjustText;
    }

    public String getVoteTypeText() {
        return voteTypeText;
    }

    public void setVoteTypeText(String voteTypeText) {
        this.voteTypeText = voteTypeText;
    }

    public String getSourceAreas() {
        return sourceAreas;
    }

    public void setSourceAreas(String sourceAreas) {
        this.sourceAreas = sourceAreas;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDeliveryFormText() {
        return deliveryFormText;
    }

    public void setDeliveryFormText(String deliveryFormText) {
        this.deliveryFormText = deliveryFormText;
    }

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getStationNum() {
        return stationNum;
    }

    public void setStationNum(String stationNum) {
        this.stationNum = stationNum;
    }

    public String getCustomerParentId() {
        return customerParentId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    public String getEndDateType() {
        return endDateType;
    }

    public void setEndDateType(String endDateType) {
        this.endDateType = endDateType;
    }

    public String getStationAreas() {
        return stationAreas;
    }

    public void setStationAreas(String stationAreas) {
        this.stationAreas = stationAreas;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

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

    public String getTrusteeship() {
        return trusteeship;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }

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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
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

    public String getPayMethodTitle() {
        return payMethodTitle;
    }

    public void setPayMethodTitle(String payMethodTitle) {
        this.payMethodTitle = payMethodTitle;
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

    public String getEndCount() {
        return endCount;
    }

    public void setEndCount(String endCount) {
        this.endCount = endCount;
    }

    public String getIfClose() {
        return ifClose;
    }

    public void setIfClose(String ifClose) {
        this.ifClose = ifClose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public String getIfAdjust() {
        return ifAdjust;
    }

    public void setIfAdjust(String ifAdjust) {
        this.ifAdjust = ifAdjust;
    }




    /**
     * Reports whether the current user has already quoted by testing whether myAuctionNum is above
     * zero. Null returns false without parsing, and "0" or a negative number also returns false,
     * while "2" returns true. Text that is not a whole number, including an empty string, throws
     * NumberFormatException.
     */
    public  boolean isBaojiaed(){
        if (myAuctionNum==null)return false;
        return Integer.parseInt(myAuctionNum)>0;
    }
    /**
     * Returns true only when all three checks pass. context is used only to show the toast for the
     * failing check. For example, a seller viewing another account's request with myAuctionNum
     * null gets true and no toast. The same seller with myAuctionNum "1" sees the repeated-quote
     * message and gets false.
     */
    public boolean isCanQuo(Context context){
        // The role check comes first, so a non-seller gets the missing-seller-permission toast
        // even on a request they published.
        if (UserManger.getInstance().isSeller()) {
            // ifSelfAuct returning true is the allowed path, and the else branch rejects the
            // user's own request.
            if (ifSelfAuct(buyerId)==true) {
                // This check runs last, so isBaojiaed and its parseInt are reached only for
                // sellers looking at another account's request.
                if (!isBaojiaed()){
                    return true;
                }else {
                    ToastUtils.showL(context,"不能对已报价的招采再次报价");
                    return false;
                }
            }else {
                ToastUtils.showL(context,"不能对自己发布的招采进行报价");
                return false;
            }
        }else {
            ToastUtils.showL(context,"您还没有卖家权限，不能报价");
            return false;
        }
    }
    // true when the current account is not the one that published the request
    private boolean ifSelfAuct(String buyerId) {
        // The parameter shadows the buyerId field, and isCanQuo passes the field itself. A
        // non-empty parent id from UserManger takes precedence and alone is compared with buyerId,
        // and the customer id is used only when the parent id is empty. For example, parent id P1
        // and buyerId P1 give false, so isCanQuo rejects the request as the user's own.
        if (StringUtil.isNotEmpty(UserManger.getInstance().getParentId())) {
            return !(UserManger.getInstance().getParentId().equals(buyerId));
        } else {
            // equals is called on the value from getCustomerId(false), so a null buyerId gives
            // inequality, and therefore true.
            return !(UserManger.getInstance().getCustomerId(false).equals(buyerId));
        }
    }

}
