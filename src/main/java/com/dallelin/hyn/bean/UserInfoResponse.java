/*
 * Pairs the resultCode and resultDesc of HynResponse with the user record in data, which stays
 * null when the reply has none.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynResponse;
import java.io.Serializable;

/**
 * Reply of crmgas/portal/user/userInfo.
 */
public class UserInfoResponse extends com.dallelin.hyn.net.base.HynResponse implements Serializable {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
