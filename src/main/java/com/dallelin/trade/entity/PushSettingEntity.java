/*
 * Carries one push-notification setting row: plain fields with a getter and setter each. The flags
 * mobilePhoneSend and ifSend are strings, and isPhoneSend and isPushSend turn them into booleans.
 * Each of those two checks treats only the exact text "1" as on. Nothing in the class enforces
 * links between fields; callers set and read each one on its own.
 */
package com.dallelin.trade.entity;

public class PushSettingEntity {
    /**
     * A primitive boolean, so it reads false until it is set, unlike the String fields, which
     * start as null.
     */
    private boolean disabledMobile;
    private boolean disabledSms;
    private String isSwitch;
    private String customerId;
    private String noteServiceCode;
    private String noteServiceName;
    /**
     * A string flag read by isPhoneSend; only "1" makes it count as on.
     */
    private String mobilePhoneSend;
    /**
     * A string flag read by isPushSend, with the same "1" rule.
     */
    private String ifSend;
    private String business;
    private String setId;


    public boolean isDisabledMobile() {
        return disabledMobile;
    }

    public void setDisabledMobile(boolean disabledMobile) {
        this.disabledMobile = disabledMobile;
    }

    public boolean isDisabledSms() {
        return disabledSms;
    }

    public void setDisabledSms(boolean disabledSms) {
        this.disabledSms = disabledSms;
    }

    public String getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(String isSwitch) {
        this.isSwitch = isSwitch;
    }

    public String getNoteServiceCode() {
        return noteServiceCode;
    }

    public void setNoteServiceCode(String noteServiceCode) {
        this.noteServiceCode = noteServiceCode;
    }

    public String getNoteServiceName() {
        return noteServiceName;
    }

    public void setNoteServiceName(String noteServiceName) {
        this.noteServiceName = noteServiceName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMobilePhoneSend() {
        return mobilePhoneSend;
    }

    public void setMobilePhoneSend(String mobilePhoneSend) {
        this.mobilePhoneSend = mobilePhoneSend;
    }

    public String getIfSend() {
        return ifSend;
    }

    public void setIfSend(String ifSend) {
        this.ifSend = ifSend;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    /**
     * Returns true only when mobilePhoneSend equals "1". A null value, "0", " 1" or any other text
     * gives false. The null test comes first, so equals is never called on null.
     */
    public boolean isPhoneSend(){
        if(mobilePhoneSend!=null && getMobilePhoneSend().equals("1")){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Same rule as isPhoneSend, applied to ifSend: only "1" gives true, and null gives false.
     */
    public boolean isPushSend(){
        if(ifSend!=null && getIfSend().equals("1")){
            return true;
        }else{
            return false;
        }
    }

}
