/*
 * Serializable holder of an agreement's promotion detail list; the list is null until set, and the
 * getter returns the same stored instance.
 */
package com.dallelin.trade.net.bean.agree.promotion;

import java.io.Serializable;
import java.util.List;

public class AgreePromotionBean implements Serializable {

    private List<PromotionDelListBean> promotionDelList;

    public List<PromotionDelListBean> getPromotionDelList() {
        return promotionDelList;
    }

    public void setPromotionDelList(List<PromotionDelListBean> promotionDelList) {
        this.promotionDelList = promotionDelList;
    }
}
