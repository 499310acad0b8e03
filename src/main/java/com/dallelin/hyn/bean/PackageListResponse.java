/*
 * Not a HynBaseResponse subclass; it holds only the package list that PackageListAdapter shows.
 */
package com.dallelin.hyn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Energy packages ("results" of goodsInst/combo/list).
 */
public class PackageListResponse implements Serializable {
    private List<PackageBean> list;

    public List<PackageBean> getList() {
        return list;
    }

    public void setList(List<PackageBean> list) {
        this.list = list;
    }
}
