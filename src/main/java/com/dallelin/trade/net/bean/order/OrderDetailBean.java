/*
 * Aggregates the data for one order: the order entity, a waybill monitor item, change data,
 * contract monitoring settings, the appeal count, and task, load, price, press and payment
 * information, plus two texts. It has no logic; each field is set and read on its own, and any
 * object field stays null until something sets it.
 */
package com.dallelin.trade.net.bean.order;

import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.PayDetailedResBean;
import com.dallelin.trade.entity.order.PressBaseInfo;
import com.dallelin.trade.entity.order.PriceBaseInfo;
import com.dallelin.trade.entity.trace.LoadInfo;
import com.dallelin.trade.logistics.bean.WayBillItemBean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    private OrderDetailEntity order;
    private WayBillItemBean monitor;
    /**
     * orderChange is typed Object, so callers get no type checking and must cast it to whatever
     * type the source stored; a wrong cast throws ClassCastException where the value is used.
     */
    private Object orderChange;
    /**
     * enableContractMonitoring is a String, not a boolean, and it is set separately from
     * torderRelatedContractMonitoring, so one may be filled while the other is null.
     */
    private String enableContractMonitoring;
    private ContractMonitoringBean torderRelatedContractMonitoring;
    /**
     * appealCount is an int, so an unset value reads as 0.
     */
    private int appealCount;
    private TaskInfoBean task;
    private LoadInfo load;
    /**
     * The field names differ from their types: billDetail holds a PriceBaseInfo and loadDetail
     * holds a PressBaseInfo.
     */
    private PriceBaseInfo billDetail;
    private PressBaseInfo loadDetail;
    /**
     * These two texts are stored as given and are not derived from any other field.
     */
    private String agreePressTimeText;
    private String agreePoorGasText;
    private PayDetailedResBean payInfo;

    public String getEnableContractMonitoring() {
        return enableContractMonitoring;
    }

    public void setEnableContractMonitoring(String enableContractMonitoring) {
        this.enableContractMonitoring = enableContractMonitoring;
    }

    public ContractMonitoringBean getTorderRelatedContractMonitoring() {
        return torderRelatedContractMonitoring;
    }

    public void setTorderRelatedContractMonitoring(ContractMonitoringBean torderRelatedContractMonitoring) {
        this.torderRelatedContractMonitoring = torderRelatedContractMonitoring;
    }

    public int getAppealCount() {
        return appealCount;
    }

    public void setAppealCount(int appealCount) {
        this.appealCount = appealCount;
    }

    public WayBillItemBean getMonitor() {
        return monitor;
    }

    public void setMonitor(WayBillItemBean monitor) {
        this.monitor = monitor;
    }

    public Object getOrderChange() {
        return orderChange;
    }

    public void setOrderChange(Object orderChange) {
        this.orderChange = orderChange;
    }

    public OrderDetailEntity getOrder() {
        return order;
    }

    public void setOrder(OrderDetailEntity order) {
        this.order = order;
    }

    public TaskInfoBean getTask() {
        return task;
    }

    public void setTask(TaskInfoBean task) {
        this.task = task;
    }

    public LoadInfo getLoad() {
        return load;
    }

    public void setLoad(LoadInfo load) {
        this.load = load;
    }

    public PriceBaseInfo getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(PriceBaseInfo billDetail) {
        this.billDetail = billDetail;
    }

    public PressBaseInfo getLoadDetail() {
        return loadDetail;
    }

    public void setLoadDetail(PressBaseInfo loadDetail) {
        this.loadDetail = loadDetail;
    }

    public String getAgreePoorGasText() {
        return agreePoorGasText;
    }

    public void setAgreePoorGasText(String agreePoorGasText) {
        this.agreePoorGasText = agreePoorGasText;
    }

    public String getAgreePressTimeText() {
        return agreePressTimeText;
    }

    public void setAgreePressTimeText(String agreePressTimeText) {
        this.agreePressTimeText = agreePressTimeText;
    }

    public PayDetailedResBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayDetailedResBean payInfo) {
        this.payInfo = payInfo;
    }
}
