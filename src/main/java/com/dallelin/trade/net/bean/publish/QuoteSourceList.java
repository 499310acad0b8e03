/*
 * Wraps a list of QuoteSourceItemBean and can also return the same items typed as
 * SelectShowEntity.
 */
package com.dallelin.trade.net.bean.publish;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuoteSourceList implements Serializable {

    private List<QuoteSourceItemBean> list;

    public List<QuoteSourceItemBean> getList() {
        return list;
    }

    public void setList(List<QuoteSourceItemBean> list) {
        this.list = list;
    }

    /**
     * Builds a fresh list on every call and adds each item in iteration order, which compiles only
     * because QuoteSourceItemBean is a SelectShowEntity. A null or empty list gives an empty
     * result, never null.
     */
    public List<SelectShowEntity> getSelectList() {
        List<SelectShowEntity> selectList = new ArrayList<>();
        if (list !=null && list.size() > 0){
            for (QuoteSourceItemBean item:list) {
                selectList.add(item);
            }
        }
        return selectList;
    }
}
