/*
 * Presenter contract for publishing a purchase demand: setGoodsDeatil takes the goods detail, and
 * request and previewAgreement share one parameter list.
 */
package com.dallelin.trade.presenter.api;

import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.mall.ShopDetail;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;

import java.util.List;

/**
 * 求购单发布
 */
public interface PurchaseDemandPresenter {

    void setGoodsDeatil(ShopDetail shopDetail);

    void request(PublishPaymendFatcorEntity entity ,String amount ,String price ,String address ,String invoiceRequire ,List<BigBillGasStationEntity> gasStations);

    /**
     * Takes exactly the same arguments as request: the payment entity, amount, price, address,
     * invoice requirement and gas stations.
     */
    void previewAgreement(PublishPaymendFatcorEntity entity ,String amount ,String price ,String address ,String invoiceRequire ,List<BigBillGasStationEntity> gasStations);
}
