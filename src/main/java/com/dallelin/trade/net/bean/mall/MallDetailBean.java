/*
 * Combines two boolean flags and one ShopDetail object into a serializable holder. The flags
 * default to false until set; their fields are named isLogin and isBuyer, while the setters are
 * setLogin and setBuyer.
 */
package com.dallelin.trade.net.bean.mall;

import com.dallelin.trade.entity.mall.ShopDetail;

import java.io.Serializable;

public class MallDetailBean implements Serializable {
    private boolean isLogin;
    private ShopDetail resultMap;
    private boolean isBuyer;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public ShopDetail getResultMap() {
        return resultMap;
    }

    public void setResultMap(ShopDetail resultMap) {
        this.resultMap = resultMap;
    }

    public boolean isBuyer() {
        return isBuyer;
    }

    public void setBuyer(boolean buyer) {
        isBuyer = buyer;
    }
}
