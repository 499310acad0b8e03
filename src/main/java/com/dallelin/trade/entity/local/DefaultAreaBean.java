/*
 * Serializable wrapper around an ArrayList of AreaBean, typed as ArrayList rather than List; it is
 * null until setAreaList is called.
 */
package com.dallelin.trade.entity.local;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultAreaBean implements Serializable {

    private ArrayList<AreaBean> areaList;

    public ArrayList<AreaBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<AreaBean> areaList) {
        this.areaList = areaList;
    }
}
