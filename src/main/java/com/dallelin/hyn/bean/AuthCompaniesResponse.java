/*
 * Adds to HynBaseResponse a list of Data entries, each wrapping a list of CompanyTaxBean items.
 * Matches are therefore read as data first, then each entry's items.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of sale/enterprise/name/no/list.
 */
public class AuthCompaniesResponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    /**
     * Stays null until set, so readers check it before iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Matched companies.
     */
    public static class Data implements Serializable {
        private List<CompanyTaxBean> items;

        public List<CompanyTaxBean> getItems() {
            return items;
        }

        public void setItems(List<CompanyTaxBean> items) {
            this.items = items;
        }
    }
}
