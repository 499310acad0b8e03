/*
 * Holds a status string, eight boolean flags and one int count as plain fields, each read and
 * written through its own getter and setter, with no logic between them. Because it is
 * Serializable without a declared serialVersionUID, the default UID is computed from the class
 * shape, so adding, removing or renaming a field stops previously serialized instances from being
 * read back.
 */
package com.dallelin.trade.agree.bean;

import java.io.Serializable;

public class AgreeActionBean implements Serializable {
    private boolean isCanEsign;
    private String statusStr;

    private boolean isFactory;
    private boolean isGuanXiang;
    private boolean isCanConfirmAgree;
    private boolean isCanCancelAgree;
    private boolean isCanCreateSubAgree;
    /**
     * This value is a count rather than a flag; left unset it reads as 0.
     */
    private int canConfirmSubAgreeNum;
    private boolean isCanCreateSubPlan;
    private boolean isCanSeeSubPlan;



    /**
     * The getters and setters drop the is prefix of the field, so the bean property is canEsign
     * while the field stays isCanEsign; the same holds for every other boolean here.
     */
    public boolean isCanEsign() {
        return isCanEsign;
    }

    public void setCanEsign(boolean canEsign) {
        isCanEsign = canEsign;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public boolean isFactory() {
        return isFactory;
    }

    public void setFactory(boolean factory) {
        isFactory = factory;
    }

    public boolean isGuanXiang() {
        return isGuanXiang;
    }

    public void setGuanXiang(boolean guanXiang) {
        isGuanXiang = guanXiang;
    }

    public boolean isCanConfirmAgree() {
        return isCanConfirmAgree;
    }

    public void setCanConfirmAgree(boolean canConfirmAgree) {
        isCanConfirmAgree = canConfirmAgree;
    }

    public boolean isCanCancelAgree() {
        return isCanCancelAgree;
    }

    public void setCanCancelAgree(boolean canCancelAgree) {
        isCanCancelAgree = canCancelAgree;
    }

    public boolean isCanCreateSubAgree() {
        return isCanCreateSubAgree;
    }

    public void setCanCreateSubAgree(boolean canCreateSubAgree) {
        isCanCreateSubAgree = canCreateSubAgree;
    }

    public int getCanConfirmSubAgreeNum() {
        return canConfirmSubAgreeNum;
    }

    public void setCanConfirmSubAgreeNum(int canConfirmSubAgreeNum) {
        this.canConfirmSubAgreeNum = canConfirmSubAgreeNum;
    }

    public boolean isCanCreateSubPlan() {
        return isCanCreateSubPlan;
    }

    public void setCanCreateSubPlan(boolean canCreateSubPlan) {
        isCanCreateSubPlan = canCreateSubPlan;
    }

    public boolean isCanSeeSubPlan() {
        return isCanSeeSubPlan;
    }

    public void setCanSeeSubPlan(boolean canSeeSubPlan) {
        isCanSeeSubPlan = canSeeSubPlan;
    }
}
