/*
 * Holds the order status shown to a user: two display texts and a set of boolean flags, each
 * saying whether one action is open. Every flag starts false and both texts start empty, not null,
 * so an unfilled bean offers no action and shows blank text. Nothing here keeps the flags
 * consistent with each other; whoever fills the bean decides the combination.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class OrderStatusBean implements Serializable{


    /**
     * The field is isCanQiChaApply but this accessor pair defines the bean property canQiChaApply,
     * so a mapper that reads fields and one that reads getters expect different keys; the same
     * holds for every is-prefixed flag below.
     */
    public boolean isCanQiChaApply() {
        return isCanQiChaApply;
    }

    public void setCanQiChaApply(boolean canQiChaApply) {
        isCanQiChaApply = canQiChaApply;
    }

    /**
     * Defaults to false, so this apply action stays off until a caller sets it.
     */
    private boolean isCanQiChaApply = false;//切茶申请

    public boolean isCanYaCheApply() {
        return isCanYaCheApply;
    }

    public void setCanYaCheApply(boolean canYaCheApply) {
        isCanYaCheApply = canYaCheApply;
    }

    private boolean isCanYaCheApply = false;//压车申请


    public boolean isCanPressApply() {
        return isCanPressApply;
    }

    public void setCanPressApply(boolean canPressApply) {
        isCanPressApply = canPressApply;
    }

    private boolean isCanPressApply = false;//施压申请

    public boolean isCanModifyCarInfo() {
        return isCanModifyCarInfo;
    }

    public void setCanModifyCarInfo(boolean canModifyCarInfo) {
        isCanModifyCarInfo = canModifyCarInfo;
    }

    private boolean isCanModifyCarInfo = false;//修改车辆信息

    public boolean isCanConfirmDelivey4Seller() {
        return isCanConfirmDelivey4Seller;
    }

    public void setCanConfirmDelivey4Seller(boolean canConfirmDelivey4Seller) {
        isCanConfirmDelivey4Seller = canConfirmDelivey4Seller;
    }

    private boolean isCanConfirmDelivey4Seller = false;//确认已到达装货港

    public boolean isAllActionCancel() {
        return isAllActionCancel;
    }

    public void setAllActionCancel(boolean allActionCancel) {
        isAllActionCancel = allActionCancel;
    }

    /**
     * Stored apart from the per-action flags; setting it true does not clear them, so readers must
     * check it themselves.
     */
    private boolean isAllActionCancel = false;

    /**
     * The setter assigns whatever it gets, so null can still replace the empty default.
     */
    private String statusText = "";

    private String detailStatusText = "";

    /**
     * These three have no is prefix, so field name and property name match.
     */
    private boolean confirmBill = false;

    private boolean confirmChange = false;

    private boolean reviseChange = false;

    /**
     * The accessors reuse the Btan spelling, so a rename must change the field, both methods and
     * any mapped key together.
     */
    private boolean isCanSendChangeBtan = false;

    /**
     * Buyer and seller delivery are separate flags, so both can be true at once.
     */
    private boolean isCanDeliveryForBuyer = false;

    private boolean isCanDeliveryForSeller = false;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDetailStatusText() {
        return detailStatusText;
    }

    public void setDetailStatusText(String detailStatusText) {
        this.detailStatusText = detailStatusText;
    }

    public boolean isConfirmBill() {
        return confirmBill;
    }

    public void setConfirmBill(boolean confirmBill) {
        this.confirmBill = confirmBill;
    }

    public boolean isConfirmChange() {
        return confirmChange;
    }

    public void setConfirmChange(boolean confirmChange) {
        this.confirmChange = confirmChange;
    }

    public boolean isReviseChange() {
        return reviseChange;
    }

    public void setReviseChange(boolean reviseChange) {
        this.reviseChange = reviseChange;
    }

    public boolean isCanSendChangeBtan() {
        return isCanSendChangeBtan;
    }

    public void setCanSendChangeBtan(boolean canSendChangeBtan) {
        isCanSendChangeBtan = canSendChangeBtan;
    }

    public boolean isCanDeliveryForBuyer() {
        return isCanDeliveryForBuyer;
    }

    public void setCanDeliveryForBuyer(boolean canDeliveryForBuyer) {
        isCanDeliveryForBuyer = canDeliveryForBuyer;
    }

    public boolean isCanDeliveryForSeller() {
        return isCanDeliveryForSeller;
    }

    public void setCanDeliveryForSeller(boolean canDeliveryForSeller) {
        isCanDeliveryForSeller = canDeliveryForSeller;
    }




}
