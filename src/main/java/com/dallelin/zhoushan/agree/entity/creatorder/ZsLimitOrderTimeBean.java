/*
 * Holds three strings for an order-time limit: the limit time itself, and a rule for the time
 * before it and after it. Each value starts null and is kept exactly as set, with no parsing or
 * check.
 */
package com.dallelin.zhoushan.agree.entity.creatorder;

import java.io.Serializable;

public class ZsLimitOrderTimeBean implements Serializable {

    private String limitOrderTime;
    private String beforeTimeRule;
    private String afterTimeRule;


    public String getLimitOrderTime() {
        return limitOrderTime;
    }

    public void setLimitOrderTime(String limitOrderTime) {
        this.limitOrderTime = limitOrderTime;
    }

    public String getBeforeTimeRule() {
        return beforeTimeRule;
    }

    public void setBeforeTimeRule(String beforeTimeRule) {
        this.beforeTimeRule = beforeTimeRule;
    }

    public String getAfterTimeRule() {
        return afterTimeRule;
    }

    public void setAfterTimeRule(String afterTimeRule) {
        this.afterTimeRule = afterTimeRule;
    }
}
