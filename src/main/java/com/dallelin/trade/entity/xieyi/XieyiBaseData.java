/*
 * Holds one page of results: a list of XieyiEntity items and the PageBean held beside it, both
 * exposed through plain accessors on a serializable holder.
 */
package com.dallelin.trade.entity.xieyi;

import com.dallelin.trade.entity.xieyi.XieyiEntity;
import com.dallelin.trade.net.bean.common.PageBean;
import java.io.Serializable;
import java.util.List;

public class XieyiBaseData implements Serializable {

    /**
     * Null until set; the getter returns the same list reference, not a copy.
     */
    private List<XieyiEntity> list;
    private PageBean page;

    public List<XieyiEntity> getList() {
        return list;
    }

    public void setList(List<XieyiEntity> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
