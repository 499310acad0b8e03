/*
 * Serializable wrapper around a single ReqQuoteListDetailBean. The query data sits one level down,
 * so callers go through getReqQuoteListDetail and must handle null when the bean was never set.
 */
package com.dallelin.trade.requirement.entity;

import java.io.Serializable;

/**
 * Result of the requirement quote list query: the requirement with its quotations and stations.
 */
public class ReqQuoteListResopnse implements Serializable {

    private ReqQuoteListDetailBean reqQuoteListDetail;

    public ReqQuoteListDetailBean getReqQuoteListDetail() {
        return reqQuoteListDetail;
    }

    public void setReqQuoteListDetail(ReqQuoteListDetailBean reqQuoteListDetail) {
        this.reqQuoteListDetail = reqQuoteListDetail;
    }
}
