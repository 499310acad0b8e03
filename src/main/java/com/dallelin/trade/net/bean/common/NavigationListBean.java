/*
 * Serializable container for three separate menu lists of NavigationBean: a general list, one for
 * ordering customers and one for recommendation menus. Each list is null until its setter runs.
 * The three are never merged or compared with each other.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.homepage.NavigationBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户所属角色、角色下用户与角色下菜单串连信息(用户菜单党总部，分子公司，供应商，登陆前界面)
 */
public class NavigationListBean implements Serializable {

    /**
     * 国集分集团用户
     */
    private List<NavigationBean> list;
    /**
     * 下单客户
     */
    private List<NavigationBean> custNavigationList;
    /**
     * 推荐相关的菜单
     */
    private List<NavigationBean> recoNavigationList;

    /**
     * Backs the field named list directly; the getter returns the same reference the setter
     * stored.
     */
    public List<NavigationBean> getList() {
        return list;
    }

    public void setList(List<NavigationBean> list) {
        this.list = list;
    }

    /**
     * Customer and recommendation menus are kept apart from the general list and can be set in any
     * order.
     */
    public List<NavigationBean> getCustNavigationList() {
        return custNavigationList;
    }

    public void setCustNavigationList(List<NavigationBean> custNavigationList) {
        this.custNavigationList = custNavigationList;
    }

    public List<NavigationBean> getRecoNavigationList() {
        return recoNavigationList;
    }

    public void setRecoNavigationList(List<NavigationBean> recoNavigationList) {
        this.recoNavigationList = recoNavigationList;
    }
}
