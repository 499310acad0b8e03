/*
 * Fans order-detail data out to any number of registered views: requests go through a model
 * created in init, and each model callback is cached on success and forwarded to every view with
 * an index naming the section. init must be called before any of the FromServer methods, because
 * the model is null until then. Confirming receipt and confirming a bill bypass the model, send
 * their own requests and report through an OrderUiCallBack.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.order.PayDetailedResBean;
import com.dallelin.trade.entity.trace.LoadInfo;
import com.dallelin.trade.logistics.bean.WayBillItemBean;
import com.dallelin.trade.model.api.OrderDetalModel;
import com.dallelin.trade.model.impl.OrderDetalModelImp;
import com.dallelin.trade.network.BaseResult;
import com.dallelin.trade.network.entity.QueryBillInfoBean;
import com.dallelin.trade.network.request.ConfirmBillRequest;
import com.dallelin.trade.network.request.ConfirmGetRequest;
import com.dallelin.trade.viewapi.OrderDetaiView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenterImp implements OrderDetalModel.OrderDetailListener{

    public final int BASIC_INDEX = 0;//获取基本信息
    public final int RECIVE_INDEX = 1;//收货信息
    public final int ACCOUNT_INDEX = 2;//账单信息
    public final int BILL_INDEX = 3;//支付流水
    private OrderDetailEntity basicInfo;
    private LoadInfo loadInfo;
    private QueryBillInfoBean accountInfoBean;

    /**
     * Views in registration order; nothing stops duplicates, and a view added twice receives every
     * update twice.
     */
    private List<OrderDetaiView> orderDetaiViewList = new ArrayList<>();

    private OrderDetalModelImp dataModel;
    private OrderDetailEntity orderinfoFormList;
    private String identity;

    public OrderDetailPresenterImp(){

    }

    public void init(Context context,String orderId,String agreeId,String identity){

        this.identity = identity;
        // The presenter passes itself as the listener, so model results come back through the
        // overridden callbacks below.
        dataModel = new OrderDetalModelImp(context,orderId,agreeId,identity,this);

    }

    public void addOrderDetaiView(OrderDetaiView view){
        orderDetaiViewList.add(view);
    }

    public void removeDetailView(OrderDetaiView view){
        if (orderDetaiViewList.contains(view)){
            orderDetaiViewList.remove(view);
        }
    }

    public void removeAllView() {
        orderDetaiViewList.clear();
    }
    /**
     * 获取基本信息
     */
    public void getBasicInfoFromServer(){
        dataModel.getBasicInfo();
    }

    /**
     * 获取收货信息
     */
    public void getReceiveInfoFromServer(){
        dataModel.getLogisticInfo();
    }

    /**
     * 获取账单信息
     */
    public void getAccountInfoFromServer(){
        dataModel.getBillInfo();
    }

    /**
     * 获取支付流水
     */
    public void getBillInfoFromServer(){
        dataModel.getAccountInfo();
    }


    public String getIdentity() {
        return identity;
    }

    @Override
    public void getBasicinfo(boolean flag, OrderDetailEntity result) {
        // Only a successful result is cached, but the result is forwarded either way, so views
        // also receive whatever the model supplied on failure.
        if (flag){
            this.basicInfo = result;
        }
        callBack(BASIC_INDEX,result);
    }

    @Override
    public void getLogisticInfo(boolean flag, LoadInfo loadInfo) {
        if (flag){
            this.loadInfo = loadInfo;
        }
        callBack(RECIVE_INDEX,loadInfo);
    }

    @Override
    public void getBillInfo(boolean flag, PayDetailedResBean result) {
        // Unlike the other sections, this result is forwarded under BILL_INDEX without being
        // cached.
        callBack(BILL_INDEX,result);
    }

    @Override
    public void getAccountInfo(boolean flag, QueryBillInfoBean result) {
        if (flag){
            this.accountInfoBean = result;
        }
        callBack(ACCOUNT_INDEX,result);
    }

    /**
     * 确认收货接口调用
     */
    public void confrimGet(String billNum, String deliveryMode, String isEnn, OrderUiCallBack requestCallBack){
        // Success is reported only when the cast result and its results list are non-null;
        // otherwise neither callback method is invoked.
        ConfirmGetRequest request = new ConfirmGetRequest("ConfirmGetRequest", new ICallback() {
            @Override
            public void success(BaseRes base) {
                BaseResult results  = (BaseResult) base;
                if (results != null && results.getResults()!= null){
                    if (requestCallBack != null) {
                        requestCallBack.success("确认收货成功");
                    }
                }
            }

            @Override
            public void fail(FailMessageRes base) {
                if (requestCallBack != null) {
                    requestCallBack.fail(base.getMessage());
                }
            }
        });
        request.settOrderNum(billNum);
        request.setDeliveryMode(deliveryMode);
        request.setIsEnn(isEnn);
        // The request is sent only after its fields are filled in, since they are set after
        // construction.
        request.requestUIcallBack();
    }

    /**
     * 确认账单接口
     */
    public void confirmBill(String orderNum, String deliveryMode, String isEnn, String ennAmount, String payAmount, String account, String payType, OrderUiCallBack requestCallBack){
        ConfirmBillRequest request = new ConfirmBillRequest("ConfirmBillRequest", new ICallback() {
            @Override
            public void success(BaseRes base) {
                BaseResult results  = (BaseResult) base;
                // The results list is serialised with fastjson and parsed back to read the
                // confirmBill key of its first element; only "succeed" counts as success, and an
                // empty list produces no callback at all.
                if (results.getResults() != null &&  results.getResults().size() > 0){
                    String json = JSON.toJSONString(results.getResults());
                    JSONArray array = JSON.parseArray(json);
                    JSONObject jsonObject = (JSONObject) array.get(0);
                    String confirmBill = jsonObject.getString("confirmBill");

                    if ("succeed".equals(confirmBill)){ //确认成功
                        if (requestCallBack!= null) {
                            requestCallBack.success("确认账单成功!");
                        }
                    }else {
                        if (requestCallBack!= null) {
                            requestCallBack.fail("确认账单失败!");
                        }
                    }
                }
            }

            @Override
            public void fail(FailMessageRes base) {
                if (requestCallBack != null) {
                    requestCallBack.fail(base.getMessage());
                }

            }
        });
        request.setOrderNum(orderNum);
        request.requestUIcallBack();
    }

    @Override
    public void getTaskTrackInfo(boolean success, WayBillItemBean res) {
        // Track info goes out under BASIC_INDEX, the same index as basic info, with a
        // WayBillItemBean as the result.
        callBack(BASIC_INDEX, res);
    }

    private void callBack(int index,Object result){
        // A view that adds or removes views from inside refushUI would change the ArrayList during
        // this loop and make its iterator throw ConcurrentModificationException.
        for (OrderDetaiView view : orderDetaiViewList){
            view.refushUI(index, result);
        }
    }


    /**
     * Receives a fixed text on success, and on failure either the server's message or a fixed
     * text.
     */
    public interface OrderUiCallBack{
        void success(String msg);
        void fail(String msg);
    }


}
