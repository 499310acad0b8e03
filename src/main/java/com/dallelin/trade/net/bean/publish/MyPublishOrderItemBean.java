/*
 * Holds one order the current user published. It extends PublishConditionsEntity with status,
 * contact, time, price, count and display fields. Almost every value, counts included, is kept as
 * a String, so callers parse numbers themselves and must allow for null on anything never set.
 * Per-line detail sits in delList as PublishOrderItemBean rows. The plural station and source name
 * fields are single Strings. Only getStationNames does any work beyond returning its field.
 */
package com.dallelin.trade.net.bean.publish;

import com.dallelin.trade.entity.publish.PublishConditionsEntity;
import com.dallelin.utils.StringUtil;

import java.util.List;

//我发布的订单 我的订单信息
public class MyPublishOrderItemBean extends PublishConditionsEntity {
    /**
     * This is compared as text, so a check must test the string "1" rather than a number or a
     * boolean.
     */
    private String isFromDispatch ;// 是否调度单：0非调度单，1调度单


    /**
     * In this group, the note under each field describes the field above it, not the one that
     * follows.
     */
    private String status ;
    // 需求状态
    private String buyerTelNo ;
    //收货人联系电话
    private String displayMode ;
    // 粗略细略模式

    private String loadEndDateTime ;
    // 装货时间
    private String unloadArriveDateTime ;
    // 到货时间

    private String countdown ;

    public String getIsFromDispatch() {
        return isFromDispatch;
    }

    public void setIsFromDispatch(String isFromDispatch) {
        this.isFromDispatch = isFromDispatch;
    }

    /**
     * 紧急联系人（限价与一口价）
     */
    private String emergenContact;
    /**
     * 紧急电话（限价与一口价）
     */
    private String emergenContactPhone;
    /**
     * 需求价格 (限价与一口价)
     */
    private String goodsPrice;
    /**
     * 减量卖家数(限价与一口价)
     */
    private String confirmQuoteNum;
    /**
     * This field has no note of its own, because the note above it belongs to confirmQuoteNum.
     * Like the other counts it is a String, so a value such as "3" must be parsed before any
     * arithmetic.
     */
    private String rejectQuoteNum;
    /**
     * 投标类型分行(独标与联合竞价)
     */
    private List<PublishOrderItemBean> delList;
    /**
     * 是否包含卸货 0否 1是
     */
    private String ifUnloading;

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getLoadEndDateTime() {
        return loadEndDateTime;
    }

    public void setLoadEndDateTime(String loadEndDateTime) {
        this.loadEndDateTime = loadEndDateTime;
    }

    public String getUnloadArriveDateTime() {
        return unloadArriveDateTime;
    }

    public void setUnloadArriveDateTime(String unloadArriveDateTime) {
        this.unloadArriveDateTime = unloadArriveDateTime;
    }

    /**
     * The name is all lower case, so its accessors are getTransportstandard and
     * setTransportstandard. It is declared among the accessors rather than with the other fields.
     */
    private String  transportstandard ;

    public String getTransportstandard() {
        return transportstandard;
    }

    public void setTransportstandard(String transportstandard) {
        this.transportstandard = transportstandard;
    }

    public String getIfUnloading() {
        return ifUnloading;
    }

    public void setIfUnloading(String ifUnloading) {
        this.ifUnloading = ifUnloading;
    }

    public String getConfirmQuoteNum() {
        return confirmQuoteNum;
    }

    public void setConfirmQuoteNum(String confirmQuoteNum) {
        this.confirmQuoteNum = confirmQuoteNum;
    }

    public String getRejectQuoteNum() {
        return rejectQuoteNum;
    }

    public void setRejectQuoteNum(String rejectQuoteNum) {
        this.rejectQuoteNum = rejectQuoteNum;
    }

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * 需求车辆数
     */
    private String requirementVehicleNum;

    public String getRequirementVehicleNum() {
        return requirementVehicleNum;
    }

    public void setRequirementVehicleNum(String requirementVehicleNum) {
        this.requirementVehicleNum = requirementVehicleNum;
    }

    //指定投标
    private String wantSeller;

    /**
     * This is a list of names, while wantSeller is a single String. The class does not keep the
     * two in step, so each must be set on its own.
     */
    private List<String> wantSellerName;

  public String getWantSeller() {
        return wantSeller;
    }

    public void setWantSeller(String wantSeller) {
        this.wantSeller = wantSeller;
    }

    public List<String> getWantSellerName() {
        return wantSellerName;
    }

    public void setWantSellerName(List<String> wantSellerName) {
        this.wantSellerName = wantSellerName;
    }

    /**
     * reqType is held as free text with no check on its value. PublishOrderForQuoteListItemBean
     * carries a field of the same name.
     */
    private String reqType ;

    /**
     * areaTownNames is one String, unlike the single areaTownName carried on each
     * PublishOrderItemBean row.
     */
    private String areaTownNames;
    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    public String getAreaTownNames() {
        return areaTownNames;
    }

    public void setAreaTownNames(String areaTownNames) {
        this.areaTownNames = areaTownNames;
    }

    private String deliveryTime ;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Returns this same list object, so callers that add or remove rows change this bean. It is
     * null until setDelList runs.
     */
    public List<PublishOrderItemBean> getDelList() {
        return delList;
    }

    public void setDelList(List<PublishOrderItemBean> delList) {
        this.delList = delList;
    }

    /**
     * 拿气站名称
     */
    private String stationNames ;

    /**
     * 供气单位
     */
    private String sourceNames ;

    /**
     * Unlike getStationNames, this getter does no empty-value handling, so it returns null when
     * nothing was set.
     */
    public String getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(String sourceNames) {
        this.sourceNames = sourceNames;
    }

    /**
     * This getter normalizes its value. When StringUtil.isEmpty judges the stored value empty, it
     * returns "". Otherwise it returns the value unchanged. The setter does no normalizing, so the
     * field itself can still hold whatever was passed in.
     */
    public String getStationNames() {
        if( StringUtil.isEmpty(stationNames)){
            return "";
        }
        return stationNames;
    }

    public void setStationNames(String stationNames) {
        this.stationNames = stationNames;
    }

    public String getBuyerTelNo() {
        return buyerTelNo;
    }

    public void setBuyerTelNo(String buyerTelNo) {
        this.buyerTelNo = buyerTelNo;
    }

    /**
     * 报价类型
     */
    private String voteTypeText ;

    public String getVoteTypeText() {
        return voteTypeText;
    }

    public void setVoteTypeText(String voteTypeText) {
        this.voteTypeText = voteTypeText;
    }

    /**
     *结算方式
     */
    private String payMethodText ;

    public String getPayMethodText() {
        return payMethodText;
    }

    public void setPayMethodText(String payMethodText) {
        this.payMethodText = payMethodText;
    }

    /**
     *交货方式
     */
    private String deliveryFormText ;


    public String getDeliveryFormText() {
        return deliveryFormText;
    }

    public void setDeliveryFormText(String deliveryFormText) {
        this.deliveryFormText = deliveryFormText;
    }
    /**
     *发票抬头
     */
    private String invoiceTitle ;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }
    /**
     * 1 独标确认（供确认）
     */
    private String endDateType ;

    /**
     * The note above names only the value 1. Any other value set here is passed through unchanged.
     */
    public String getEndDateType() {
        return endDateType;
    }

    public void setEndDateType(String endDateType) {
        this.endDateType = endDateType;
    }

    /**
     * 待报价供应商数
     */
    private String waitQuoteNum ;

    /**
     * waitQuoteNum and quoteNum are separate String counts. Nothing here checks that they add up
     * to any total.
     */
    public String getWaitQuoteNum() {
        return waitQuoteNum;
    }

    public void setWaitQuoteNum(String waitQuoteNum) {
        this.waitQuoteNum = waitQuoteNum;
    }

    /**
     * 已报价供应商数
     */
    private String quoteNum ;

    public String getQuoteNum() {
        return quoteNum;
    }

    public void setQuoteNum(String quoteNum) {
        this.quoteNum = quoteNum;
    }

    /**
     * 发布时间
     */
    private String createTime ;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 用户组ID
     */
    private String customerParentId ;

    public String getCustomerParentId() {
        return customerParentId;
    }

    public void setCustomerParentId(String customerParentId) {
        this.customerParentId = customerParentId;
    }

    /**
     * 截止时间
     */
    private String endDate ;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * status is declared at the top of the class, while its accessors sit last.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
