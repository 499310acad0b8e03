/*
 * Serializable promotion line with a remark, a policy type and a discount amount, all stored as
 * strings with no parsing. Lines nest through aPromotionInfoLines, which holds child lines of the
 * same type, so code walking the tree must handle a null list at each level.
 */
package com.dallelin.trade.net.bean.agree.promotion;

import java.io.Serializable;
import java.util.List;

public class PromotionInfoLines implements Serializable {

    private String remark;
    private String policyType;
    private List<PromotionInfoLines> aPromotionInfoLines;
    /**
     * Kept as text, so any arithmetic needs the caller to parse it first.
     */
    private String discountAmount;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public List<PromotionInfoLines> getaPromotionInfoLines() {
        return aPromotionInfoLines;
    }

    public void setaPromotionInfoLines(List<PromotionInfoLines> aPromotionInfoLines) {
        this.aPromotionInfoLines = aPromotionInfoLines;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
