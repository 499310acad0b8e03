/*
 * Serializable wrapper of one promotion entry's lines, the middle level between AgreePromotionBean
 * and PromotionInfoLines; its list is null until set.
 */
package com.dallelin.trade.net.bean.agree.promotion;

import java.io.Serializable;
import java.util.List;

public class PromotionDelListBean implements Serializable {

    private List<PromotionInfoLines> promotionLineList;

    public List<PromotionInfoLines> getPromotionLineList() {
        return promotionLineList;
    }

    public void setPromotionLineList(List<PromotionInfoLines> promotionLineList) {
        this.promotionLineList = promotionLineList;
    }
}
