/*
 * Groups one goods entry's quantity and location (province and town ids plus their display names)
 * with lists of stations and goods entities. All members are plain getters and setters, and count
 * is kept as a string.
 */
package com.dallelin.trade.entity.xieyi;

import com.dallelin.trade.entity.GoodsEntity;
import com.dallelin.trade.entity.baojia.StationInfo;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo  implements Serializable {
    private String count;//商品数量
    private String areaProvince;//商品省份
    /**
     * Town id; the matching display name is areaTownName, set separately.
     */
    private String areaTown;//商品城市id
    private String areaProvinceName;//商品省份
    private String areaTownName;//商品城市
    public String getAreaProvinceName() {
        return areaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        this.areaProvinceName = areaProvinceName;
    }

    public String getAreaProvince() {
        return areaProvince;
    }

    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAreaTown() {
        return areaTown;
    }

    public void setAreaTown(String areaTown) {
        this.areaTown = areaTown;
    }

    public String getAreaTownName() {
        return areaTownName;
    }

    public void setAreaTownName(String areaTownName) {
        this.areaTownName = areaTownName;
    }

    /**
     * sList and gList have no access modifier, so code in the same package can read and assign
     * them directly, bypassing getsList/setsList and getgList/setgList.
     */
    List<StationInfo> sList;
    List<GoodsEntity> gList;

    public List<StationInfo> getsList() {
        return sList;
    }

    public void setsList(List<StationInfo> sList) {
        this.sList = sList;
    }

    public List<GoodsEntity> getgList() {
        return gList;
    }

    public void setgList(List<GoodsEntity> gList) {
        this.gList = gList;
    }
}
