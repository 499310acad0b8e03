/*
 * Wraps the station's server calls: today's gas price, truck lookup, order cancellation, order
 * submission and the fill history. Each method builds a request through LngHttpServerApi and
 * subscribes a TradeSubscriber. The subscriber turns either the response or the failure into a
 * single callback call. Every callback is null-checked, so callers may pass null. The customer id
 * and title come from the UserManger singleton.
 */
package com.dallelin.lngstation.model;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.entity.TruckInfoBean;
import com.dallelin.lngstation.net.request.LngHttpServerApi;
import com.dallelin.lngstation.net.request.fillgasList.GetFillGasListBean;
import com.dallelin.lngstation.net.request.price.GasPriceBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LngActionModel {
    /**
     * Reports success only when today's price string is non-empty, and passes that string as the
     * result object.
     */
    public void getPrice(Context cot, LngActionCallBack priceCallBack) {
        new LngHttpServerApi().getPriceRequest(UserManger.getInstance().getUserMessage().getCustomer().getCustomerTitle()).subscribe(new TradeSubscriber<GasPriceBean>() {
            @Override
            public void call(GasPriceBean gasPriceBean) {
                if (gasPriceBean != null && StringUtil.isNotEmpty(gasPriceBean.getTodayPrice())) {
                    if (priceCallBack != null)
                        priceCallBack.callBack(true, gasPriceBean.getTodayPrice(), null);
                } else {
                    // A null response, or one with an empty price, counts as failure with a fixed
                    // message.
                    if (priceCallBack != null)
                        priceCallBack.callBack(false, null, "未查询到该加气站的今日气价");
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (priceCallBack != null)
                    priceCallBack.callBack(false, null, response.getFailMsg());
            }
        });
    }

    /**
     * Reports the truck inside a list of zero or one entries; a null response still counts as
     * success, with an empty list.
     */
    public void qureyCar(String truckNo, LngActionCallBack callBack) {
        new LngHttpServerApi().qureyCarRequest(truckNo).subscribe(new TradeSubscriber<TruckInfoBean>() {
            @Override
            public void call(TruckInfoBean truckInfoBean) {
                List<TruckInfoBean> beans = new ArrayList<TruckInfoBean>();
                if (truckInfoBean != null)
                    beans.add(truckInfoBean);
                if (callBack != null)
                    callBack.callBack(true, beans, null);
            }

            @Override
            public void fail(FailResponse response) {
                if (callBack != null)
                    callBack.callBack(false, null, isModidyMessage(response.getFailMsg()));

            }
        });
    }

    /**
     * Swaps an empty message, or one containing "fail", for the fixed unregistered-vehicle text.
     * For example, "request fail" becomes that text, while any other server message passes through
     * unchanged.
     */
    private String isModidyMessage(String msg) {
        if (StringUtil.isEmpty(msg) || (msg != null && msg.contains("fail"))) {
            return "非系统登记车辆";
        }
        return msg;
    }

    public void cancelOrder(FillGasHistoryEntity fillGasHistoryEntity, LngActionCallBack callBack) {
        // The entity's station id fills both of the first two arguments. The remaining fields are
        // copied from the record being cancelled.
        new LngHttpServerApi().truckUnGasRequest(fillGasHistoryEntity.getGasStationId(), fillGasHistoryEntity.getGasStationId(), fillGasHistoryEntity.getOrderNo(), fillGasHistoryEntity.getGasAmount(), fillGasHistoryEntity.getGasWeight(), fillGasHistoryEntity.getTodayPrice(), fillGasHistoryEntity.getEnterprise(), fillGasHistoryEntity.getTruckDriverName(), fillGasHistoryEntity.getStationName()).subscribe(new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                if (callBack != null) {
                    // Success carries no result object; callers only learn that the cancellation
                    // went through.
                    callBack.callBack(true, null, null);
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (callBack != null) {
                    callBack.callBack(false, null, response.getFailMsg());
                }
            }
        });
    }

    /**
     * Takes the values in the order LngScanActivity collects them; the scanned net-weight number is
     * sent as the voucher. The tare numbers have no field in the request, and no driver or
     * enterprise is known here, so those optional fields are left out.
     */
    public void submitOrder(Context cot, String truckNo, String netWeightNo, String todatyPrice, String gasAmount, String gasWeight, String frontTareNo, String endTareNo, LngActionCallBack callBack) {
        // The customer id is passed as both the station id and the station operator id.
        new LngHttpServerApi().submitOrder(netWeightNo, todatyPrice, gasWeight, gasAmount, UserManger.getInstance().getCustomerId(false), UserManger.getInstance().getCustomerId(false), UserManger.getInstance().getUserMessage().getCustomer().getCustomerTitle(), truckNo, null, null).subscribe(new TradeSubscriber<FillGasHistoryEntity>() {
            @Override
            public void call(FillGasHistoryEntity fillgasHistoryBean) {
                if (fillgasHistoryBean != null) {
                    if (callBack != null) {
                        callBack.callBack(true, fillgasHistoryBean, null);
                    }
                } else {
                    // A null response body is reported as failure with no message.
                    if (callBack != null) {
                        callBack.callBack(false, null, null);
                    }
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (callBack != null) {
                    callBack.callBack(false, null, response.getFailMsg());
                }
            }
        });
    }

    /**
     * Sends only the customer id and the keyword, so the whole list comes back at once. Its own
     * size is reported as loadSize, and -1 is reported on failure.
     */
    public void getGasHistoryList(String keyWords, int pageIndex, LngGasFillListCallBack fillgasHistoryCallBack) {
        new LngHttpServerApi().getFillGasListRequest(UserManger.getInstance().getCustomerId(false), keyWords).subscribe(new TradeSubscriber<GetFillGasListBean>() {
            @Override
            public void call(GetFillGasListBean getFillGasListBean) {
                if (getFillGasListBean != null && getFillGasListBean.getList() != null) {
                    if (fillgasHistoryCallBack != null) {
                        fillgasHistoryCallBack.callBack(true, getFillGasListBean.getList(), getFillGasListBean.getList().size(), null);
                    }
                } else {
                    if (fillgasHistoryCallBack != null) {
                        fillgasHistoryCallBack.callBack(false, null, -1, null);
                    }
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (fillgasHistoryCallBack != null) {
                    fillgasHistoryCallBack.callBack(false, null, -1, response.getFailMsg());
                }
            }
        });
    }
}
