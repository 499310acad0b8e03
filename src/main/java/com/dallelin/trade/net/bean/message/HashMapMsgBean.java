/*
 * Serializable page of SysMsgEntity messages plus a PageBean with the total count; the page and
 * the list are independent fields, and either may be null.
 */
package com.dallelin.trade.net.bean.message;

import com.dallelin.trade.entity.SysMsgEntity;
import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

public class HashMapMsgBean implements Serializable {

    private PageBean page;
    private List<SysMsgEntity> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<SysMsgEntity> getList() {
        return list;
    }

    public void setList(List<SysMsgEntity> list) {
        this.list = list;
    }
}
