/*
 * Holds a list of PushSettingEntity items. The getter and setter store and return the same list
 * object, not a copy.
 */
package com.dallelin.trade.entity;

import java.util.List;

/**
 *  消息 接受方式
 */
public class PushSettingBase {
    private List<PushSettingEntity> listNoted;

    public List<PushSettingEntity> getListNoted() {
        return listNoted;
    }

    public void setListNoted(List<PushSettingEntity> listNoted) {
        this.listNoted = listNoted;
    }
}
