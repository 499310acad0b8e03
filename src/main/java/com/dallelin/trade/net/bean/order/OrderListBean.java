/*
 * Serializable page of OrderDetailEntity items with a PageBean that carries the total count; both
 * fields stay null until set, so callers should check them before use.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

public class OrderListBean implements Serializable {

    private PageBean page;
    private List<OrderDetailEntity> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<OrderDetailEntity> getList() {
        return list;
    }

    public void setList(List<OrderDetailEntity> list) {
        this.list = list;
    }
}
