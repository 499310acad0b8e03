/*
 * Wraps one EnnInformationDetail as noticeDetail, so the text is reached via
 * getNoticeDetail().getInfoText(), which throws if noticeDetail is null.
 */
package com.dallelin.trade.net.bean.notice;

import java.io.Serializable;

public class NoticeDetailBean implements Serializable {

    private EnnInformationDetail noticeDetail;

    public EnnInformationDetail getNoticeDetail() {
        return noticeDetail;
    }

    public void setNoticeDetail(EnnInformationDetail noticeDetail) {
        this.noticeDetail = noticeDetail;
    }
}
