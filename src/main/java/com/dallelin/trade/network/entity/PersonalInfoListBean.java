/*
 * Serializable holder for one list of PersonalInfoBean entries with a readable toString.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.user.PersonalInfoBean;

import java.io.Serializable;
import java.util.List;

public class PersonalInfoListBean implements Serializable {

    private List<PersonalInfoBean> personalInfo;

    public List<PersonalInfoBean> getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(List<PersonalInfoBean> personalInfo) {
        this.personalInfo = personalInfo;
    }

    /**
     * Each element's text comes from PersonalInfoBean.toString through the list's own toString; a
     * null list prints as personalInfo=null.
     */
    @Override
    public String toString() {
        return "PersonalInfoListBean{" +"personalInfo=" +personalInfo+'}';
    }
}
