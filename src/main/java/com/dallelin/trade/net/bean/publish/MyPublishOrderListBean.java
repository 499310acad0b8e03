/*
 * Serializable page of MyPublishOrderItemBean entries paired with a PageBean total count. The list
 * holds the current items, while the page total is a separate number that is zero if absent.
 */
package com.dallelin.trade.net.bean.publish;

import com.dallelin.trade.net.bean.common.PageBean;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import java.io.Serializable;
import java.util.List;

public class MyPublishOrderListBean implements Serializable {

    private PageBean page;
    private List<MyPublishOrderItemBean> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<MyPublishOrderItemBean> getList() {
        return list;
    }

    public void setList(List<MyPublishOrderItemBean> list) {
        this.list = list;
    }
}
