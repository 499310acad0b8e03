/*
 * Extends HynResponse rather than HynBaseResponse like the other replies here, and carries the
 * bound companies as a list of CompanyBean.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of crmgas/portal/user/customerList.
 */
public class HynCompanyListResponse extends com.dallelin.hyn.net.base.HynResponse implements Serializable {
    private List<CompanyBean> data;

    public List<CompanyBean> getData() {
        return data;
    }

    public void setData(List<CompanyBean> data) {
        this.data = data;
    }
}
