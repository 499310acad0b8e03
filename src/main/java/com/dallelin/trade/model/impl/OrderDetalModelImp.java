/*
 * Loads one order's detail from the order server and splits it into four parts for the listener:
 * basic order data, load data, account data and payment data. getBasicInfo first folds the task
 * block into the load block, then copies load weights and order pricing into the bill block, so
 * later steps see the merged values. The same response feeds every listener callback. orderId,
 * orderNo and identity are fixed at construction and reused for each request.
 */
package com.dallelin.trade.model.impl;

import android.content.Context;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.OrderEntity;
import com.dallelin.trade.entity.order.OrderState;
import com.dallelin.trade.entity.order.PriceBaseInfo;
import com.dallelin.trade.entity.trace.CartGasInfoEntity;
import com.dallelin.trade.entity.trace.LoadInfo;
import com.dallelin.trade.logistics.bean.WayBillListBean;
import com.dallelin.trade.model.api.OrderDetalModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.OrderDetailBean;
import com.dallelin.trade.net.bean.order.TaskInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.QueryBillInfoBean;
import com.dallelin.trade.utils.OrderUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

public class OrderDetalModelImp implements OrderDetalModel, ICallback {

    /**
     * May be null; getBasicInfo checks it before notifying.
     */
    private OrderDetalModel.OrderDetailListener listener;
    private String orderId;
    private String orderNo;
    private String identity;
    /**
     * Written by getOrderStatus.
     */
    private OrderState orderState;
    private CartGasInfoEntity cartGasInfoEntity;
    /**
     * Used to show the failure toast in getBasicInfo.
     */
    private Context cx;

    public OrderDetalModelImp(Context cx, String orderId, String orderNo, String identity, OrderDetalModel.OrderDetailListener listener) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.identity = identity;
        this.listener = listener;
        this.cx = cx;
    }

    @Override
    public void getBasicInfo() {
        OrderServerApi api = new OrderServerApi();
        MyRequestDispatch.excute(api.getOrderDetail(orderId, orderNo, identity), new TradeSubscriber<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean res) {
                // When a task block is present, its truck and driver details are copied into the
                // load block. An empty LoadInfo is created first if the response had none, so the
                // setters have a target.
                TaskInfoBean taskInfoBean = res.getTask();
                if (taskInfoBean != null) {
                    if (res.getLoad() == null) {
                        res.setLoad(new LoadInfo());
                    }
                    res.getLoad().setTruckNo(taskInfoBean.getTruckNo());
                    res.getLoad().setVehicleType(taskInfoBean.getVehicleType());
                    res.getLoad().setTankerNo(taskInfoBean.getTankerNo());
                    res.getLoad().setDriverMobile(taskInfoBean.getTelNo());
                    res.getLoad().setDriverName(taskInfoBean.getDriver());
                    res.getLoad().setCoDriverName(taskInfoBean.getCoDriverName());
                    res.getLoad().setCoDriverTel(taskInfoBean.getCoDriverTel());
                    res.getLoad().setRemark(taskInfoBean.getRemark());
                    res.getLoad().setPlanArrivalTime(taskInfoBean.getPlanArrivalTime());
                    res.getLoad().setPassIslandType(taskInfoBean.getPassIslandType());
                    res.getLoad().setCarrier(taskInfoBean.getCarrier());
                    res.getLoad().setCoDriverIdCard(taskInfoBean.getCoDriverIdCard());
                    res.getLoad().setDriverIdCard(taskInfoBean.getDriverIdCard());
                    res.getLoad().setPressureRegisterNo(taskInfoBean.getPressureRegisterNo());
                    res.getLoad().setLoadPlan(taskInfoBean.getLoadPlan());
                    // This value is computed from the order by OrderUtils rather than taken from
                    // the task.
                    res.getLoad().setZhoushan(OrderUtils.isZhouShan(res.getOrder()));
                    // A non-empty app-entered pound number overrides the out or arrive pound
                    // number; an empty app value keeps the existing one.
                    if (StringUtil.isNotEmpty(res.getLoad().getOutPoundNoApp())) {
                        res.getLoad().setOutPoundNo(res.getLoad().getOutPoundNoApp());
                    }
                    if (StringUtil.isNotEmpty(res.getLoad().getArrivePoundNoApp())) {
                        res.getLoad().setArrivePoundNo(res.getLoad().getArrivePoundNoApp());
                    }
                    // The order also keeps the whole task and its task number, so the basic-info
                    // listener can read them.
                    res.getOrder().setTaskInfoBean(taskInfoBean);
                    res.getOrder().setTaskNo(taskInfoBean.getTaskNo());
                }
                // This runs whenever a load block exists, whether it came from the server or was
                // created above from the task. So a response that has a task always ends up with a
                // bill block too.
                if (res.getLoad() != null) {
                    if (res.getBillDetail() == null) {
                        res.setBillDetail(new PriceBaseInfo());
                    }
                    // Net weights at load and unload feed the bill's suttle fields, next to the
                    // order's limit-load settings and freight, so the account data carries them
                    // together.
                    res.getBillDetail().setLoadSuttle(res.getLoad().getLoadNet());
                    res.getBillDetail().setUnloadSuttle(res.getLoad().getUnloadNet());
                    res.getOrder().setLoadEndTime(res.getLoad().getLoadEndTime());
                    res.getBillDetail().setLimitLoad(res.getOrder().isLimitLoad());
                    res.getBillDetail().setLimitLoadResult(res.getOrder().getLimitLoadResult());
                    res.getBillDetail().setLimitLoadFloatPrice(res.getOrder().getLimitLoadFloatPrice());
                    res.getBillDetail().setFreight(res.getOrder().getFreight());
                }
                // Account data is a new wrapper pairing the load detail with the bill detail,
                // which may have just been created. It is built even when both are null.
                QueryBillInfoBean queryBillInfoBean = new QueryBillInfoBean();
                queryBillInfoBean.setPressBaseInfo(res.getLoadDetail());
                queryBillInfoBean.setPriceBaseInfo(res.getBillDetail());
                if (res.getMonitor() != null) {
                    res.getOrder().setMonitor(res.getMonitor());
                }
                // Contract monitoring fields are copied onto the order only when the flag equals
                // "1". Any other value leaves the order's monitoring fields as they were.
                if (StringUtil.isQualsStr(res.getEnableContractMonitoring(), "1")) {
                    res.getOrder().setContractMonitoringBean(res.getTorderRelatedContractMonitoring() != null ? res.getTorderRelatedContractMonitoring() : null);
                    res.getOrder().setEnableContractMonitoring(res.getEnableContractMonitoring());
                }
                if (res.getOrderChange() != null) {
                    res.getOrder().setOrderChange(res.getOrderChange());
                }

                // Appeal count is copied unconditionally, so the order always carries the
                // response's value.
                res.getOrder().setAppealCount(res.getAppealCount());
                // All four callbacks fire from this one response, in the order basic, logistics,
                // account, bill.
                if (listener != null) {
                    listener.getBasicinfo(true, res.getOrder());
                    listener.getLogisticInfo(true, res.getLoad());
                    listener.getAccountInfo(true, queryBillInfoBean);
                    listener.getBillInfo(true, res.getPayInfo());
                }
            }

            @Override
            public void fail(FailResponse response) {
                // On failure the message is shown as a toast, and every section is told false with
                // null data, so each section still gets a result even though nothing loaded.
                ToastUtils.showS(cx, response.getFailMsg());
                if (listener != null) {
                    listener.getBasicinfo(false, null);
                    listener.getLogisticInfo(false, null);
                    listener.getAccountInfo(false, null);
                    listener.getBillInfo(false, null);
                }
            }
        });
    }

    //查询物流节点信息
    private void getCurrentLogisticsNode() {
        // Requests the waybill list for orderNo and passes only the first entry to
        // getTaskTrackInfo; a failed request reports nothing.
        OrderServerApi api = new OrderServerApi();
        MyRequestDispatch.excute(api.findWaybillList(orderNo), new TradeSubscriber<WayBillListBean>() {
            @Override
            public void call(WayBillListBean res) {
                if (res != null && res.getList() != null) {
                    listener.getTaskTrackInfo(true, res.getList().get(0));
                }
            }

            @Override
            public void fail(FailResponse response) {
            }
        });
    }

    @Override
    public OrderState getOrderState() {
        return null;
    }

    // 订单状态：06完成，07关闭，其余为执行中
    private OrderDetailEntity getOrderStatus(OrderEntity order, OrderDetailEntity resultEntity) {
        // State defaults to PROGRESS. A code other than the two matched ones, e.g. "03", leaves
        // the status text unchanged and the state in progress.
        orderState = OrderState.PROGRESS;
        if (resultEntity.getOrderStatus().equals("06")) {
            resultEntity.setOrderStatusText("已完成");
            orderState = OrderState.COMPLETE;
        } else if (resultEntity.getOrderStatus().equals("07")) {
            resultEntity.setOrderStatusText("已关闭");
            orderState = OrderState.CANCELLED;
        }
        // The same entity is returned, with its status text set in place.
        return resultEntity;
    }

    /**
     * Both ICallback methods are empty, so this model reports only through the subscriber in
     * getBasicInfo.
     */
    @Override
    public void success(BaseRes res) {

    }

    @Override
    public void fail(FailMessageRes res) {

    }

    /**
     * getLogisticInfo, getAccountInfo and getBillInfo do nothing, because their data is delivered
     * by the single request in getBasicInfo.
     */
    @Override
    public void getLogisticInfo() {

    }

    @Override
    public void getAccountInfo() {

    }

    @Override
    public void getBillInfo() {

    }
}
