/*
 * Serializable holder for one list of AccountStaisticBean items.
 */
package com.dallelin.trade.network.entity;

import com.dallelin.trade.entity.homepage.AccountStaisticBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页我的账户的实体类
 */

public class AccountStaisticResBean implements Serializable{

    /**
     * Stays null until setRes runs; getRes hands back the same list reference the setter stored.
     */
    private List<AccountStaisticBean> res;


    public List<AccountStaisticBean> getRes() {
        return res;
    }

    public void setRes(List<AccountStaisticBean> res) {
        this.res = res;
    }


}
