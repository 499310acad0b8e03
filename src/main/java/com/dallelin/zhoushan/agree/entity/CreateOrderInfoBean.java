/*
 * Carries the data a create-order screen needs: the order info, a general member station list and
 * two further lists distinguished by the suffixes 4Ps and 4Zt, delivery choices, a list of balance
 * statistic items with a summary bean, a tip string, extraction demand text, and two
 * ZsLimitOrderTimeBean values, one for delivery and one for ship. Only accessors exist; lists and
 * nested beans are stored and returned by reference, and any field the producer omits stays null.
 * Java serialization of an instance requires every referenced type to be serializable as well.
 */
package com.dallelin.zhoushan.agree.entity;

import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.net.bean.agree.balance.OrderBalanceStatisticItem;
import com.dallelin.trade.net.bean.agree.balance.OrderBalanceStatisticsInfoVoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.ZsLimitOrderTimeBean;

import java.io.Serializable;
import java.util.List;

public class CreateOrderInfoBean implements Serializable {
    /**
     * Declared first but accessed through the getter and setter at the end of the class.
     */
    private OrderInfoBean orderInfo;

    public String getExtractDemand() {
        return extractDemand;
    }

    public void setExtractDemand(String extractDemand) {
        this.extractDemand = extractDemand;
    }

    public List<OrderBalanceStatisticItem> getOrderBalanceStatistics() {
        return orderBalanceStatistics;
    }

    public void setOrderBalanceStatistics(List<OrderBalanceStatisticItem> orderBalanceStatistics) {
        this.orderBalanceStatistics = orderBalanceStatistics;
    }

    private String extractDemand;

    /**
     * Per-item statistics; the summary in orderBalanceStatisticsInfoVo is a separate object, and
     * nothing here recalculates one from the other.
     */
    private List<OrderBalanceStatisticItem> orderBalanceStatistics;

    public OrderBalanceStatisticsInfoVoBean getOrderBalanceStatisticsInfoVo() {
        return orderBalanceStatisticsInfoVo;
    }

    public void setOrderBalanceStatisticsInfoVo(OrderBalanceStatisticsInfoVoBean orderBalanceStatisticsInfoVo) {
        this.orderBalanceStatisticsInfoVo = orderBalanceStatisticsInfoVo;
    }

    private OrderBalanceStatisticsInfoVoBean orderBalanceStatisticsInfoVo;


    public String getOrderAgreeTip() {
        return orderAgreeTip;
    }

    public void setOrderAgreeTip(String orderAgreeTip) {
        this.orderAgreeTip = orderAgreeTip;
    }

    private String orderAgreeTip;

    public ZsLimitOrderTimeBean getZsLimitOrderTimeDelivery() {
        return zsLimitOrderTimeDelivery;
    }

    public void setZsLimitOrderTimeDelivery(ZsLimitOrderTimeBean zsLimitOrderTimeDelivery) {
        this.zsLimitOrderTimeDelivery = zsLimitOrderTimeDelivery;
    }

    /**
     * Delivery and ship time limits are two separate instances of the same type; setting one
     * leaves the other null.
     */
    private ZsLimitOrderTimeBean zsLimitOrderTimeDelivery;

    public ZsLimitOrderTimeBean getZsLimitOrderTimeShip() {
        return zsLimitOrderTimeShip;
    }

    public void setZsLimitOrderTimeShip(ZsLimitOrderTimeBean zsLimitOrderTimeShip) {
        this.zsLimitOrderTimeShip = zsLimitOrderTimeShip;
    }

    private ZsLimitOrderTimeBean zsLimitOrderTimeShip;

    public List<StationInfoBean> getMemberStationList4Ps() {
        return memberStationList4Ps;
    }

    public void setMemberStationList4Ps(List<StationInfoBean> memberStationList4Ps) {
        this.memberStationList4Ps = memberStationList4Ps;
    }

    public List<StationInfoBean> getMemberStationList4Zt() {
        return memberStationList4Zt;
    }

    public void setMemberStationList4Zt(List<StationInfoBean> memberStationList4Zt) {
        this.memberStationList4Zt = memberStationList4Zt;
    }

    /**
     * The three station lists are independent; a station can appear in more than one and none is
     * derived from another.
     */
    private List<StationInfoBean> memberStationList4Ps;
    private List<StationInfoBean> memberStationList4Zt;



    public List<SelectShowEntity> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<SelectShowEntity> deliveryList) {
        this.deliveryList = deliveryList;
    }

    /**
     * Delivery options as select entries; null and empty are distinct states for callers to check.
     */
    private List<SelectShowEntity> deliveryList;

    public List<StationInfoBean> getMemberStationList() {
        return memberStationList;
    }

    public void setMemberStationList(List<StationInfoBean> memberStationList) {
        this.memberStationList = memberStationList;
    }

    private List<StationInfoBean> memberStationList;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }
}
