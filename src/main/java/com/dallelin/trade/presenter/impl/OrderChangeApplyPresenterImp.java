/*
 * Collects the edits a user makes to an order into one change-application request and submits it
 * with a reason. getDataFormBundle must run first: it restores the order and buyer flag, creates
 * the request and the lists, and until then every update method would hit null fields. The update
 * methods write a field into the request only when it differs from the original order, so
 * untouched fields stay unset. Station and source selections are found by matching ids against the
 * order, falling back to entities built from the order itself; results reach the view held by
 * BasePresenter.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.renladex.response.FailResponse;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.entity.order.OrderChangeApplyRequestBean;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.station.OrderStationEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderChangeApplyPresenterImp extends BasePresenter {

    private OrderDetailEntity orderEntity;
    /**
     * Accumulates only the changed fields; fields the user never altered stay unset.
     */
    private OrderChangeApplyRequestBean requestBean;
    /**
     * The current selection; updateStationFactor and updateGoods compare new picks against these.
     */
    private OrderStationEntity stationEntity;
    private OrderStationEntity sourceEntity;
    private boolean isBuyer;
    private List<OrderStationEntity> sourceList;
    private List<OrderStationEntity> stationList;
    private Context cx;

    public OrderChangeApplyPresenterImp(Context cx){
        this.cx = cx;
    }

    @Override
    public void getDataFormBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            orderEntity = (OrderDetailEntity) savedInstanceState.getSerializable("order");
            // The saved bundle must contain an identity string, since equals is called on it;
            // isBuyer is true only when it equals "02".
            isBuyer = savedInstanceState.getString("identity").equals("02")?true:false;
            init(orderEntity,isBuyer);
            getStationAndSouceList(orderEntity.getAgreeId());
        }
    }

    private void init(OrderDetailEntity orderEntity,boolean isBuyer) {
        sourceList = new ArrayList<>();
        stationList = new ArrayList<>();
        requestBean = new OrderChangeApplyRequestBean();
        // Starts the application status at the false branch value "6";
        // updateOrderChangeStyle(true) switches it to "4".
        updateOrderChangeStyle(false);
        getStationAndSouceList(orderEntity.getAgreeId());
    }

    /**
     * Counts are compared as strings: with an order count of 10, input "10" records nothing and
     * "12" is stored; empty input only shows a toast.
     */
    public void updateGoodsCounts(String goodsCounts){
        if (StringUtil.isNotEmpty(goodsCounts)){
            if (!StringUtil.isQualsStr(orderEntity.getGoodsCounts()+"",goodsCounts)){
                requestBean.setOrderChangeGoodsCounts(goodsCounts);
            }
        }else {
            ToastUtils.showS(cx,"数量不能为0");
        }
    }

    public void updatePrice(String price){
        if (StringUtil.isNotEmpty(price)){
            // The order price is kept in hundredths, so a stored 12345 compares equal to input
            // "123.45" and nothing is recorded, while "130" is stored as typed.
            if (StringUtil.toDouble(orderEntity.getTurnoverPrice()+"")/100 != StringUtil.toDouble(price)) {
                requestBean.setOrderChangeGoodsPrice(price);
            }
        }else {
            ToastUtils.showS(cx,"价格不能为0");
        }
    }

    public void updateArriveTime(String time){
        // Stored unconditionally, with no comparison against the order's date.
        requestBean.setOrderChangeSupplyDatetime(time);
    }

    public void updateOrderChangeStyle(boolean flag){
        requestBean.setApplyStatus(flag?"4":"6");
    }

    /**
     * Records the new address only when a station is already selected, both ids are non-empty and
     * they differ; otherwise the request is left as it was.
     */
    public void updateStationFactor(OrderStationEntity stationEntity){
        if (this.stationEntity != null) {
            if (StringUtil.isNotEmpty(this.stationEntity.getReceiptAddrId()) && StringUtil.isNotEmpty(stationEntity.getReceiptAddrId())) {
                if (!this.stationEntity.getReceiptAddrId().equals(stationEntity.getReceiptAddrId())) {
                    requestBean.setOrderChangeReceiptAddrId(stationEntity.getReceiptAddrId());
                    requestBean.setOrderChangeReceiptAddress(stationEntity.getReceiptAddress());
                }
            }
        }
    }

    /**
     * Mirrors updateStationFactor for the delivery side, comparing delivery addresses instead of
     * receipt address ids.
     */
    public void updateGoods(OrderStationEntity soursceEntity){
        if (this.sourceEntity != null) {
            if (StringUtil.isNotEmpty(this.sourceEntity.getDeliveryAddr()) && StringUtil.isNotEmpty(soursceEntity.getDeliveryAddr())) {
                if (!this.sourceEntity.getDeliveryAddr().equals(soursceEntity.getDeliveryAddr())) {
                    requestBean.setOrderChangeDeliveryAddr(soursceEntity.getDeliveryAddr());
                    requestBean.setOrderChangeDeliveryAddress(soursceEntity.getDeliveryAddress());
                }
            }
        }
    }

    public OrderStationEntity refushStationInfo(){
        // selectXieQi calls updateStationFactor before the field is reassigned, so the chosen
        // entry is compared against the previous selection; on the first call nothing is recorded.
        stationEntity = selectXieQi(stationList);
        return stationEntity;
    }

    public OrderStationEntity refushSourceInfo(){
        sourceEntity = selectedQiyuanId(sourceList);
        return sourceEntity;
    }

    public List<OrderStationEntity> getSourceList() {
        return sourceList;
    }

    public List<OrderStationEntity> getStationList() {
        return stationList;
    }

    /**
     * Only asks an attached view to refresh; the agree id is not used here, and with no view
     * nothing happens.
     */
    private void getStationAndSouceList(String agreeId) {
        if (mView == null){
            return;
        }

        mView.torefush();
    }

    public void submit(String reason) {
        if (StringUtil.isNotEmpty(reason)){
            // The reason is required and is encoded by StringUtil.modifyEncodeUtf_8 before being
            // stored; the buyer flag and order id travel with the request.
            requestBean.setApplyReason(StringUtil.modifyEncodeUtf_8(reason));
            MyRequestDispatch.excute(new OrderServerApi().applyOrderChange(isBuyer, orderEntity.getOrderId(),requestBean), new TradeSubscriber<Object>() {
                @Override
                public void call(Object o) {
                    if (mView!= null) {
                        mView.toDone("申请成功");
                    }
                }

                @Override
                public void fail(FailResponse response) {
                    if (mView!= null) {
                        mView.toDoFail(response.getFailMsg());
                    }
                }
            });
        }else {
            // An empty reason reports failure to the view without sending any request.
            if (mView!= null) {
                mView.toDoFail("请输入变更原因");
            }
        }

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * The first entry whose goods template id matches the order's wins; without a match, an entity
     * carrying the order's own delivery address is returned instead.
     */
    private OrderStationEntity selectedQiyuanId(List<OrderStationEntity> sourceList) {
        if (sourceList !=null && sourceList.size()>0){
            for (OrderStationEntity entity : sourceList){
                if (StringUtil.isNotEmpty(entity.getGoosTempId()) && StringUtil.isNotEmpty(orderEntity.getGoosTempId()) ){
                    if (entity.getGoosTempId().equals(orderEntity.getGoosTempId())){
                        updateGoods(entity);
                        return entity;
                    }
                }
            }
        }
        OrderStationEntity orderStationEntity = new OrderStationEntity();
        orderStationEntity.setDeliveryAddr(orderEntity.getDeliveryAddr());
        orderStationEntity.setDeliveryAddress(orderEntity.getDeliveryAddress());
        updateGoods(orderStationEntity);
        return orderStationEntity;
    }

    private OrderStationEntity selectXieQi(List<OrderStationEntity> stationList) {
        if (stationList !=null && stationList.size()>0){
            for (OrderStationEntity entity : stationList){
                if (StringUtil.isNotEmpty(entity.getReceiptAddrId()) && StringUtil.isNotEmpty(orderEntity.getReceiptAddrId()) ) {
                    if (entity.getReceiptAddrId().equals(orderEntity.getReceiptAddrId())) {
                        updateStationFactor(entity);
                        return entity;
                    }
                }
            }
        }
        // The built entity copies the order's receipt id, so comparing it against a selection with
        // that same id records no change.
        OrderStationEntity orderStationEntity = new OrderStationEntity();
        orderStationEntity.setReceiptCustomerName(orderEntity.getReceiptCustomerName());
        orderStationEntity.setReceiptAddrDetail(orderEntity.getReceiptAddrDetail());
        orderStationEntity.setReceiptAddress(orderEntity.getReceiptAddress());
        orderStationEntity.setReceiptTel(orderEntity.getReceiptTel());
        orderStationEntity.setReceiptAddrId(orderEntity.getReceiptAddrId());
        updateStationFactor(orderStationEntity);
        return orderStationEntity;
    }

}
