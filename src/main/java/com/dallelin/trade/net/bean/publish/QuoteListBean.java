/*
 * Carries a list of QuoteItemBean entries. getQuoteList returns the stored list itself, which is
 * null until set.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;
import java.util.List;

public class QuoteListBean implements Serializable {

    private List<QuoteItemBean> quoteList;

    public List<QuoteItemBean> getQuoteList() {
        return quoteList;
    }

    public void setQuoteList(List<QuoteItemBean> quoteList) {
        this.quoteList = quoteList;
    }
}
