/*
 * Loads a pending change to an order from the server, merges it with the locally held order detail
 * into a view model, and sends the user's agree or reject decision back. getChangeInfoFormServer
 * has to succeed first, because only its reply sets the change id that confuse and comfirm send;
 * before that the id is null. The change fetch returns early when no order detail was given. Every
 * reply reaches the view through a TradeSubscriber callback on the dispatched request.
 */
package com.dallelin.trade.presenter.impl;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.order.OrderChangeApplyRequestBean;
import com.dallelin.trade.entity.order.OrderChangeViewBean;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.OrderChangeInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.api.OrderChangPresenter;
import com.dallelin.trade.viewapi.OrderChangView;
import com.dallelin.utils.StringUtil;

public class OrderChangPresenterImp implements OrderChangPresenter {

    private OrderChangView view;
    private OrderChangeViewBean viewBean;
    private String identity;
    private OrderDetailEntity orderDetail;
    /**
     * Set only when a fetched reply carries a change record; stays null until then and is reused
     * by both decision requests.
     */
    private String orderChangeid;

    public OrderChangPresenterImp(OrderChangView view, String identity, OrderDetailEntity orderDetailEntity){

        this.view = view;
        this.identity = identity;
        this.orderDetail = orderDetailEntity;

    }

    @Override
    public void getChangeInfoFormServer(String orderId) {
        // Without the order detail neither the request flag below nor the fallback values in
        // refushUi can be built, so nothing is requested and the view is not touched.
        if (orderDetail == null){
            return;
        }
        // The first argument is true unless the order's apply-square value equals "02" as compared
        // by StringUtil.isQualsStr.
        MyRequestDispatch.excute(new OrderServerApi().getOrderChangeInfo(!StringUtil.isQualsStr(orderDetail.getApplySquare(),"02"),orderId), new TradeSubscriber<OrderChangeInfoBean>() {
            @Override
            public void call(OrderChangeInfoBean orderChangeInfoBean) {
                // A reply with no change record leaves the view unchanged, while a failed request
                // refreshes it with null.
                if (orderChangeInfoBean!= null && orderChangeInfoBean.gettOrderChange()!= null){
                    orderChangeid = orderChangeInfoBean.gettOrderChange().getOrderChangId();
                    refushUi(orderChangeInfoBean.gettOrderChange());
                }
            }

            @Override
            public void fail(FailResponse response) {
                view.refushUi(null);
            }
        });
    }

    @Override
    public void confuse() {
        // The second argument is true only when identity equals "buyer"; the third argument, false
        // here and true in comfirm, is the only difference between the two decision requests.
        MyRequestDispatch.excute(new OrderServerApi().Action4OrderChange(orderChangeid,StringUtil.isQualsStr(identity,"buyer"),false), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                view.refushUiOnConfuse(true,"拒绝成功");
            }

            @Override
            public void fail(FailResponse response) {
                view.refushUiOnConfuse(false,"拒绝失败");
            }
        });
    }

    @Override
    public void comfirm() {
        MyRequestDispatch.excute(new OrderServerApi().Action4OrderChange(orderChangeid,StringUtil.isQualsStr(identity,"buyer"),true), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                view.refushUiOnConfuse(true,"同意成功");
            }

            @Override
            public void fail(FailResponse response) {
                view.refushUiOnConfuse(false,"同意失败");
            }
        });
    }

    private void refushUi(OrderChangeApplyRequestBean orderChangeInfoBean) {
        // Builds each displayed field as a pair: a flag telling whether the change record carries
        // a new value, and the value itself, taken from the change record when non-empty and
        // otherwise from the original order.
        viewBean = new OrderChangeViewBean();

        viewBean.setGoodsCountChange(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeGoodsCounts()));
        viewBean.setGoodsCountNum(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeGoodsCounts())?orderChangeInfoBean.getOrderChangeGoodsCounts():orderDetail.getGoodsCounts()+"");

        viewBean.setGoodPriceChange(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeGoodsPrice()));
        // Both branches divide by 100, so a stored price of 12345 is shown as "123.45" whether it
        // comes from the change or from the order's turnover price.
        viewBean.setGoodPrice(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeGoodsPrice())? StringUtil.toDouble(orderChangeInfoBean.getOrderChangeGoodsPrice())/100+"":StringUtil.toDouble(orderDetail.getTurnoverPrice()+"")/100+"");

        viewBean.setArriveDatetimeChange(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeSupplyDatetime()));
        viewBean.setArriveDatetime(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeSupplyDatetime())?orderChangeInfoBean.getOrderChangeSupplyDatetime():orderDetail.getArriveDatetimeStr());

        // Address changes are keyed on the address id; when one is present the detail line is
        // blanked, since only the change's address text is available.
        if(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeReceiptAddrId())){
            viewBean.setReceiptAddrDetailChange(true);
            viewBean.setReceiptAddressChange(true);

            viewBean.setReceiptAddrDetail("");
            viewBean.setReceiptAddress(orderChangeInfoBean.getOrderChangeReceiptAddress());

        }else {
            viewBean.setReceiptAddrDetailChange(false);
            viewBean.setReceiptAddressChange(false);
            viewBean.setReceiptAddrDetail(orderDetail.getReceiptAddrDetail());
            viewBean.setReceiptAddress(orderDetail.getReceiptAddress());
        }
        viewBean.setGoodsNameChange(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeGoodsName()));
        viewBean.setGoodsName(StringUtil.isNotEmpty(orderChangeInfoBean.getOrderChangeGoodsName()) ?orderChangeInfoBean.getOrderChangeGoodsName():orderDetail.getGoodsNameText());

        // Status "6" sets the cancel flag false and "4" sets it true; any other status leaves the
        // bean's default untouched.
        if ("6".equals(orderChangeInfoBean.getApplyStatus())){
            viewBean.setOrderCancle(false);
        }else if ("4".equals(orderChangeInfoBean.getApplyStatus())){
            viewBean.setOrderCancle(true);
        }
        viewBean.setApplyreason(orderChangeInfoBean.getApplyReason());
        view.refushUi(viewBean);
    }
}
