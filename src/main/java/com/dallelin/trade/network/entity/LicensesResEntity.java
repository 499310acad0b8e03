/*
 * Serializable holder for one list of LicensesEntity items, named licenses.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.auth.LicensesEntity;

import java.io.Serializable;
import java.util.List;

public class LicensesResEntity implements Serializable{

    /**
     * Null until setLicenses runs; getLicenses returns that same reference.
     */
    private List<LicensesEntity> licenses;

    public List<LicensesEntity> getLicenses() {
        return licenses;
    }

    public void setLicenses(List<LicensesEntity> licenses) {
        this.licenses = licenses;
    }

}
