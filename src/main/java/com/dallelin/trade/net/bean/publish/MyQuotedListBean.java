/*
 * Serializable page of MyQuoteItemEntity entries with a PageBean total count; the page and the
 * list are independent fields that remain null until set.
 */
package com.dallelin.trade.net.bean.publish;

import com.dallelin.trade.entity.quote.MyQuoteItemEntity;
import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

public class MyQuotedListBean implements Serializable {

    private PageBean page;
    private List<MyQuoteItemEntity> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<MyQuoteItemEntity> getList() {
        return list;
    }

    public void setList(List<MyQuoteItemEntity> list) {
        this.list = list;
    }
}
