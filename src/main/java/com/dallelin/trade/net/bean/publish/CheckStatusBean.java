/*
 * Carries one boolean change flag, which is false until setChange is called and is read back
 * through isChange.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;

public class CheckStatusBean implements Serializable {
    private boolean change ;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
