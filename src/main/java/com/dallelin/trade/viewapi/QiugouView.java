/*
 * View contract receiving a page of quote list items and a total line count; isAppend chooses
 * between adding the page and replacing the list.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListItemBean;

import java.util.List;

public interface QiugouView extends BaseView {
    void refushUI(List<PublishOrderForQuoteListItemBean> listBeans,int totalLine,boolean isAppend);
}
