/*
 * Wraps a single infoText string; NoticeDetailBean holds one of these as its noticeDetail.
 */
package com.dallelin.trade.net.bean.notice;

import java.io.Serializable;

public class EnnInformationDetail  implements Serializable {

    private String infoText;

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }
}
