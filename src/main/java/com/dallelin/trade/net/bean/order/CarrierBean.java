/*
 * Serializable carrier entry for a SelectShowEntity choice; it shows companyName as its label and
 * returns customerId as its value.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.entity.SelectShowEntity;
import java.io.Serializable;

public class CarrierBean extends SelectShowEntity implements Serializable {

    private String companyName;
    private String customerId;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String getName() {
        return companyName;
    }

    @Override
    public String getValue() {
        // Returns only the id string, unlike GoodInfoBean, which returns itself, so callers
        // receive customerId, or null if it is unset.
        return customerId;
    }
}
