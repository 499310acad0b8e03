/*
 * Serializable paging info that holds only the total item count, which defaults to zero when
 * absent.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class PageBean implements Serializable {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
