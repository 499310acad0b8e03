/*
 * Wraps one QuoteBean together with invoice details, a buy end date and two flags, all as plain
 * properties with no logic. The nested quote stays null until setQuote is called, so callers must
 * check it before reading through it.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class QuoteDetailBean implements Serializable {

    private String invoiceId;
    private String invoiceCompanyName;
    private String buyEndDate;
    private String isFromDispatch;
    /**
     * Held by reference. getQuote returns this same instance, so edits made through either side
     * are shared.
     */
    private QuoteBean quote;
    private String stopQuote;

    public String getStopQuote() {
        return stopQuote;
    }

    public void setStopQuote(String stopQuote) {
        this.stopQuote = stopQuote;
    }

    public String getIsFromDispatch() {
        return isFromDispatch;
    }

    public void setIsFromDispatch(String isFromDispatch) {
        this.isFromDispatch = isFromDispatch;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(String invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    public String getBuyEndDate() {
        return buyEndDate;
    }

    public void setBuyEndDate(String buyEndDate) {
        this.buyEndDate = buyEndDate;
    }

    public QuoteBean getQuote() {
        return quote;
    }

    public void setQuote(QuoteBean quote) {
        this.quote = quote;
    }
}
