/*
 * HynBaseResponse plus a list of Boolean flags. The elements are boxed and can be null, so
 * unboxing them needs a check.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply holding a list of flags (small/gasplan/getNewCustomer).
 */
public class BoolListResponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    private List<Boolean> data;

    public List<Boolean> getData() {
        return data;
    }

    public void setData(List<Boolean> data) {
        this.data = data;
    }
}
