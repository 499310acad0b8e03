/*
 * Bundles three int counters, a list of DistributionPlanBean records and one XieyiEntity into a
 * single Serializable response object. Getters and setters pass values straight through, and
 * toString prints the list by way of each element's own toString.
 */
package com.dallelin.trade.net.bean.agree;

import com.dallelin.trade.entity.xieyi.XieyiEntity;

import java.io.Serializable;
import java.util.List;

public class DistributionPlanResponse implements Serializable {
    /**
     * The three counters are independent ints defaulting to 0; nothing here ties them to the size
     * or contents of the plan list.
     */
    private int passed;
    private int waitSubmit;
    private int waitConfirm;
    /**
     * The setter stores the caller's list reference, so later changes to that list are seen
     * through the getter.
     */
    private List<DistributionPlanBean> distributionPlanList;
    private XieyiEntity agree;

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getWaitSubmit() {
        return waitSubmit;
    }

    public void setWaitSubmit(int waitSubmit) {
        this.waitSubmit = waitSubmit;
    }

    public int getWaitConfirm() {
        return waitConfirm;
    }

    public void setWaitConfirm(int waitConfirm) {
        this.waitConfirm = waitConfirm;
    }

    public List<DistributionPlanBean> getDistributionPlanList() {
        return distributionPlanList;
    }

    public void setDistributionPlanList(List<DistributionPlanBean> distributionPlanList) {
        this.distributionPlanList = distributionPlanList;
    }

    public XieyiEntity getAgree() {
        return agree;
    }

    public void setAgree(XieyiEntity agree) {
        this.agree = agree;
    }

    @Override
    public String toString() {
        // A null list prints as null; otherwise the list's toString calls
        // DistributionPlanBean.toString for each element.
        return "DistributionPlanResponse{" +
                "passed=" + passed +
                ", waitSubmit=" + waitSubmit +
                ", waitConfirm=" + waitConfirm +
                ", distributionPlanList=" + distributionPlanList +
                ", agree=" + agree +
                '}';
    }
}
