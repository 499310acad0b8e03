/*
 * Serializable page of NoticeBean items with a PageBean that holds the total count, so callers can
 * compare the loaded size with the total.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.homepage.NoticeBean;
import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

public class NewsListBean implements Serializable {

    private PageBean page;
    private List<NoticeBean> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }
}
