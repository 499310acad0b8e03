/*
 * View contract for the order publishing screen: the presenter pushes station items, totals and
 * payment redraws, reads back the chosen payment method and remark, then reports publish success
 * or failure with a message.
 */
package com.dallelin.trade.viewapi;

import com.dallelin.mvp.BaseView;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;

import java.util.List;

public interface PublishOrderView extends BaseView {
    void refushStationListView(List<PublishOrderItemBean> stationList);

    void refushTotalNum(int totalnum);

    void refushPaymentView();

    PublishPaymendFatcorEntity getPaymethod();

    String getRemark();

    void publishSuccess();

    void publishFail(String msg);

}
