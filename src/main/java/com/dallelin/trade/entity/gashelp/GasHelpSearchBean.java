/*
 * Holds a help request's type, remark and finance flag, and getString turns them into one display
 * text.
 */
package com.dallelin.trade.entity.gashelp;

import com.dallelin.utils.StringUtil;

import java.io.Serializable;

public class GasHelpSearchBean implements Serializable {
    private String type;
    private String remark;
    private boolean isFinance = false;

    public boolean isFinance() {
        return isFinance;
    }

    public void setFinance(boolean finance) {
        isFinance = finance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Empty type always gives empty text. With type set and remark empty, isFinance picks a fixed
     * finance text or the prefix plus type. With both set, the result is type, a suffix, a newline
     * and remark, and isFinance is ignored.
     */
    public String getString() {
        StringBuffer sb = new StringBuffer("");
        if (StringUtil.isEmpty(type)) {
            return sb.toString();
        }
        if (StringUtil.isEmpty(remark)) {
            if (isFinance) {
                sb.append("金融需求");
            } else {
                sb.append("我要" + type);
            }
            return sb.toString();
        }
        sb.append(type + "需求：" + "\n" + remark);
        return sb.toString();
    }
}
