package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renladex.response.FailResponse;
import com.dallelin.mvp.BaseView;
import com.dallelin.trade.activity.agree.EAgreeReviewWebviewActivity;
import com.dallelin.trade.entity.mall.MallPurchaseRequestBean;
import com.dallelin.trade.entity.mall.ShopDetail;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.MallServerApi;
import com.dallelin.trade.net.bean.mall.AgreeInfo4CommitBean;
import com.dallelin.trade.net.bean.mall.PreviewAgreeForMallBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDemandPresenterImp {
    private BaseView view;
    private Context cx;
    private MallPurchaseRequestBean requestBean;
    private PreviewAgreeForMallBean previewAgreeForMallBean;

    public PurchaseDemandPresenterImp(Context cx, BaseView view) {
        this.view = view;
        this.cx = cx;
        // Both beans are made once and reused, so fields set by one call stay for later calls
        // unless overwritten.
        requestBean = new MallPurchaseRequestBean();
        previewAgreeForMallBean = new PreviewAgreeForMallBean();
    }

    public void setGoodsDeatil(ShopDetail shopDetail) {
        requestBean.setGoodsInstId(shopDetail.getGoodsInstId());
        // The goods' guiding price becomes the turnover price.
        requestBean.setTurnoverPrice(shopDetail.getGoodsGuidingPrice());
        previewAgreeForMallBean.setGoodsInstId(shopDetail.getGoodsInstId());
    }


    public void request(String goodsNum, String price, String deliveryMode, String deliveryTime,String stationId,PublishPaymendFatcorEntity publishPaymendFatcorEntity) {
        if (StringUtil.isEmpty(goodsNum)) {
            if (view != null)
                view.toDoFail("请输入采购量");
            return;
        }
        if (StringUtil.isEmpty(deliveryMode)) {
            if (view != null)
                view.toDoFail("请选择交货方式");
            return;
        }
        // Only mode "02" needs a station; for other modes no station id is checked or sent.
        if(StringUtil.isQualsStr(deliveryMode,"02")){

            if(StringUtil.isEmpty(stationId)){
                if (view != null)
                    view.toDoFail("请选择卸气点");
                return;
            }

        }
        if (StringUtil.isEmpty(deliveryTime)) {
            if (view != null)
                view.toDoFail("请输入交货时间");
            return;
        }

        // The null check comes first so the getters in the next two checks can be called.
        if (publishPaymendFatcorEntity==null) {
            if (view != null)
                view.toDoFail("没有填写支付方式");
            return;
        }
        if (publishPaymendFatcorEntity.getPaymentEntity()==null||StringUtil.isEmpty((String) publishPaymendFatcorEntity.getPaymentEntity().getValue())) {
            if (view != null)
                view.toDoFail("没有填写支付方式");
            return;
        }
        if (publishPaymendFatcorEntity.getVoiceId()==null||StringUtil.isEmpty(publishPaymendFatcorEntity.getVoiceId())) {
            if (view != null)
                view.toDoFail("没有选择发票");
            return;
        }
        //赋值
        MallPurchaseRequestBean.DeliverQuireInfo d = new MallPurchaseRequestBean.DeliverQuireInfo();
        d.setDeliveryDateTime(deliveryTime);
        d.setGoodsNum(goodsNum);
        if(StringUtil.isQualsStr(deliveryMode,"02"))
            d.setStationId(stationId);

        // The request always carries exactly one delivery entry, and the agreed supply equals the
        // purchase quantity.
        List<MallPurchaseRequestBean.DeliverQuireInfo> list = new ArrayList<>();
        list.add(d);
        requestBean.setDeliveryRequireInfos(list);
        requestBean.setAgreeSupplyNum(goodsNum);
        // The yuan price is sent in cents. For example, "35" becomes "3500" and "123.45" becomes
        // "12345".
        requestBean.setApplyPrice(Math.round(StringUtil.toDouble(price) * 100) + "");
        requestBean.setPayMethod((String) publishPaymendFatcorEntity.getPaymentEntity().getValue());
        requestBean.setVoteType((String) publishPaymendFatcorEntity.getTicketEntity().getValue());
        requestBean.setInvoiceId(publishPaymendFatcorEntity.getVoiceId());
        requestBean.setInvoiceCompanyName(publishPaymendFatcorEntity.getCompanyName());
        requestBean.setDeliveryMode(deliveryMode);

        MyRequestDispatch.excute(new MallServerApi().commit(requestBean), new TradeSubscriber<AgreeInfo4CommitBean>() {
            @Override
            public void call(AgreeInfo4CommitBean info4CommitBean) {
                if (view != null)
                    view.toDone(info4CommitBean.getAgreeNo() + "," + info4CommitBean.getAgreeId());
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (view != null)
                    view.toDoFail(failResponse.getFailMsg());
            }
        });
    }

    public void previewAgreement(String stationName, String price, String goodsNum, String deliveryMode, String payMethod, String deliveryTime) {
        // No inputs are checked here, and the price is turned into cents the same way as in
        // request.
        previewAgreeForMallBean.setDeliveryMode(deliveryMode);
        previewAgreeForMallBean.setApplyPrice(Math.round(StringUtil.toDouble(price) * 100) + "");
        previewAgreeForMallBean.setStationName(stationName);
        previewAgreeForMallBean.setGoodsNum(goodsNum);
        previewAgreeForMallBean.setPayMethod(payMethod);
        // Only the yyyy-MM-dd part of deliveryTime is kept, and it serves as both the start and
        // end date.
        previewAgreeForMallBean.setArrivalEndDate(DateUtil.getDateStringByFormat(deliveryTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        previewAgreeForMallBean.setArrivalStartDate(DateUtil.getDateStringByFormat(deliveryTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));

        Intent intent = new Intent(cx, EAgreeReviewWebviewActivity.class);
        Bundle b = new Bundle();
        // The preview bean reaches the review activity under the key "mall".
        b.putSerializable("mall", previewAgreeForMallBean);
        intent.putExtras(b);
        cx.startActivity(intent);
    }


}
