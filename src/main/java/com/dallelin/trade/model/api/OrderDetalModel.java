/*
 * Contract for an order detail page: the four request methods return nothing, so their results
 * arrive through OrderDetailListener, each callback giving a success flag with its data.
 * getOrderState alone returns its value directly, and getTaskTrackInfo delivers a waybill item.
 */
package com.dallelin.trade.model.api;

import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.OrderState;
import com.dallelin.trade.entity.trace.LoadInfo;
import com.dallelin.trade.logistics.bean.WayBillItemBean;
import com.dallelin.trade.entity.order.PayDetailedResBean;
import com.dallelin.trade.network.entity.QueryBillInfoBean;

/**
 * 订单详情：基本信息、物流、账单、结算
 */
public interface OrderDetalModel {

    void getBasicInfo();

    void getLogisticInfo();

    void getAccountInfo();

    void getBillInfo();

    OrderState getOrderState();

    interface OrderDetailListener {
        void getBasicinfo(boolean flag, OrderDetailEntity result);

        void getLogisticInfo(boolean flag, LoadInfo loadInfo);

        void getBillInfo(boolean flag, PayDetailedResBean result);

        void getAccountInfo(boolean flag, QueryBillInfoBean result);

        void getTaskTrackInfo(boolean success, WayBillItemBean res);
    }
}
