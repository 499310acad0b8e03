/*
 * Wraps a single GroupDetailBean in its result field; GroupServer's detail request returns this
 * type inside BaseResponse.
 */
package com.dallelin.zhoushan.group.entity;

import java.io.Serializable;

public class GroupDetailResultBean implements Serializable {
    private GroupDetailBean result;

    public GroupDetailBean getResult() {
        return result;
    }

    public void setResult(GroupDetailBean result) {
        this.result = result;
    }
}
