/*
 * Adds to HynBaseResponse a list of CompanyCodeBean entries, each holding one companyCode string.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of hqw/authority/getNewVersionOfProjectProgressCompanyCodeList.
 */
public class ProgressCompanyCodeListBean extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    /**
     * Null until set, and an empty list means no company codes came back.
     */
    private List<CompanyCodeBean> data;

    public List<CompanyCodeBean> getData() {
        return data;
    }

    public void setData(List<CompanyCodeBean> data) {
        this.data = data;
    }

    /**
     * Company code of an old-version project account.
     */
    public static class CompanyCodeBean implements Serializable {
        /**
         * The entry's only field, kept as a string.
         */
        private String companyCode;

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }
    }
}
