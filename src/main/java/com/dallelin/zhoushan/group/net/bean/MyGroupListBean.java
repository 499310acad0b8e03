/*
 * Serializable page of group purchases: a list of GroupBuyGoods and a PageBean for paging, both
 * stored by reference, null until set, with no logic between them.
 */
package com.dallelin.zhoushan.group.net.bean;

import com.dallelin.trade.net.bean.common.PageBean;
import com.dallelin.zhoushan.group.entity.GroupBuyGoods;
import java.io.Serializable;
import java.util.List;

/**
 * One page of my group purchases.
 */
public class MyGroupListBean implements Serializable {
    private List<GroupBuyGoods> list;
    private PageBean page;

    public List<GroupBuyGoods> getList() {
        return list;
    }

    public void setList(List<GroupBuyGoods> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
