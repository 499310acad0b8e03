/*
 * Reports whether a quote may be made, in the quote flag, together with a toPage string. When
 * unset, quote is false and toPage is null.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class IsCanQuoteBean implements Serializable {

    private boolean quote;
    private String toPage;

    public boolean isQuote() {
        return quote;
    }

    public void setQuote(boolean quote) {
        this.quote = quote;
    }

    public String getToPage() {
        return toPage;
    }

    public void setToPage(String toPage) {
        this.toPage = toPage;
    }
}
