/*
 * Serializable holder of one discount group: a code string, a title string and the list of
 * PromotionInfoLines under it, set and read through plain accessors with no checks.
 */
package com.dallelin.zhoushan.agree.ui.entity;

import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;
import java.io.Serializable;
import java.util.List;

/**
 * A discount group shown in the discount detail: policy type code, title and its lines.
 */
public class PromotionInfoViewItem implements Serializable {
    private String code;
    private String titleName;
    /**
     * The list is stored and returned as the same reference the setter got, so callers share it,
     * and it stays null until setItems runs.
     */
    private List<PromotionInfoLines> items;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<PromotionInfoLines> getItems() {
        return items;
    }

    public void setItems(List<PromotionInfoLines> items) {
        this.items = items;
    }
}
