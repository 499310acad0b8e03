/*
 * Carries a pop-up rule and the time of the last pop-up, both as raw strings. Nothing here parses
 * or checks their format, so the code reading them has to interpret both values.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class PopUpBean implements Serializable {
    /**
     * 弹窗规则
     */
    private String popUpRule;

    /**
     * 上次弹窗时间
     */
    private String lastPopTime;

    public String getPopUpRule() {
        return popUpRule;
    }

    public void setPopUpRule(String popUpRule) {
        this.popUpRule = popUpRule;
    }

    public String getLastPopTime() {
        return lastPopTime;
    }

    public void setLastPopTime(String lastPopTime) {
        this.lastPopTime = lastPopTime;
    }
}
