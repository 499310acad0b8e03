/*
 * Serializable single-flag result; exist defaults to false when it is never set.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class IsExistBean implements Serializable {

    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
