/*
 * Serializable query for a list of published orders, made of a list of type-value filter
 * conditions, a page number, a keyword string and an isHomePage flag kept as a string. Each
 * ConditionsBean pairs one filter type with its value, both as text.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;
import java.util.List;

public class PublishOrderForQuoteListRequestBean implements Serializable {

    private List<ConditionsBean> conditions;
    /**
     * Defaults to zero when unset, as an int field does.
     */
    private int currentPage;
    private String keywords;
    /**
     * This is held as a string rather than a boolean, so the text sent must match whatever the
     * receiver reads.
     */
    private String isHomePage;

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getIsHomePage() {
        return isHomePage;
    }

    public void setIsHomePage(String isHomePage) {
        this.isHomePage = isHomePage;
    }

    public static class ConditionsBean implements Serializable {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
