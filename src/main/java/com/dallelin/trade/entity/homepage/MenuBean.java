/*
 * Serializable record for one menu entry: name, icon URL, id, target URL, group code and channel.
 * All are strings with plain getters and setters.
 */
package com.dallelin.trade.entity.homepage;

import java.io.Serializable;

public class MenuBean implements Serializable {

    private String menuName;
    /**
     * Both URLs are plain strings, and nothing here checks that they are well formed.
     */
    private String iconUrl;
    private String id;
    private String menuUrl;
    /**
     * groupCode and menuChannel are stored as given; nothing in this class groups or filters
     * entries by them.
     */
    private String groupCode;
    private String menuChannel;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getMenuChannel() {
        return menuChannel;
    }

    public void setMenuChannel(String menuChannel) {
        this.menuChannel = menuChannel;
    }
}
