/*
 * Serializable holder of two separate NoticeBean lists, noticeList and list, each with its own
 * accessors; nothing here copies one into the other.
 */
package com.dallelin.trade.net.bean.notice;

import com.dallelin.trade.entity.homepage.NoticeBean;
import java.io.Serializable;
import java.util.List;

public class NoticeBeanListBean implements Serializable {

    private List<NoticeBean> noticeList;
    /**
     * This list is independent of noticeList, so the one that was not filled stays null.
     */
    private List<NoticeBean> list;

    public List<NoticeBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeBean> noticeList) {
        this.noticeList = noticeList;
    }

    public List<NoticeBean> getList() {
        return list;
    }

    public void setList(List<NoticeBean> list) {
        this.list = list;
    }
}
