/*
 * Serializable holder of the menu list; it is null until set, and a filled list serializes only if
 * MenuBean is Serializable too.
 */
package com.dallelin.trade.net.bean.common;

import com.dallelin.trade.entity.homepage.MenuBean;
import java.io.Serializable;
import java.util.List;

public class AppMenuListBean implements Serializable {

    private List<MenuBean> menus;

    public List<MenuBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuBean> menus) {
        this.menus = menus;
    }
}
