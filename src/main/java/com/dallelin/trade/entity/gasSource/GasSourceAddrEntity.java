/*
 * Groups GasResouceEntity items under one countryCode for ExpandSelectShowEntity: getChildList
 * hands out the same list as getList, and the shown name is countryCodeName. getAreaCode and
 * getAreaName are read-only aliases of countryCode and countryCodeName.
 */
package com.dallelin.trade.entity.gasSource;

import com.dallelin.trade.entity.ExpandSelectShowEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;

import java.io.Serializable;
import java.util.List;

/****************************************
 * 气源下的具体来源Bean，气源  中包含若干具体的 来源厂
 * ***************************************
 */

public class GasSourceAddrEntity extends ExpandSelectShowEntity<GasResouceEntity> implements Serializable {

    private String countryCode;
    private String countryCodeName;
    private List<GasResouceEntity> list;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCodeName() {
        return countryCodeName;
    }

    public void setCountryCodeName(String countryCodeName) {
        this.countryCodeName = countryCodeName;
    }

    public String getAreaName() {
        return this.countryCodeName;
    }

    public String getAreaCode() {
        return this.countryCode;
    }

    public List<GasResouceEntity> getList() {
        return list;
    }

    public void setList(List<GasResouceEntity> list) {
        this.list = list;
    }

    /**
     * Returns the stored list reference itself, so it is null until setList runs, and edits made
     * through either getter change the same list.
     */
    @Override
    public List<GasResouceEntity> getChildList() {
        return this.list;
    }

    @Override
    public String getName() {
        return countryCodeName;
    }


    @Override
    public GasSourceAddrEntity getValue() {
        return this;
    }

}
