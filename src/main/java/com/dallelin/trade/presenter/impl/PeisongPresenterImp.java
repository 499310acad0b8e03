/*
 * Fetches the distribution plan list for an order and passes it to a PeisongListView, calling
 * closed() on the view before delivering either the result or the failure message. The class also
 * implements ICallback, so it can report a request from the older http layer; that fail path
 * likewise calls closed() and then passes the message on.
 */
package com.dallelin.trade.presenter.impl;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.DistributionPlanResponse;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.response.PeisongListResponse;
import com.dallelin.trade.presenter.api.PeisongPresenter;

public class PeisongPresenterImp extends PeisongPresenter implements ICallback {

    /**
     * The screen contract: closed() is called first on every reply, then either refreshUI or
     * doFail.
     */
    public interface PeisongListView {
        void notData();
        void refreshUI(DistributionPlanResponse result);
        void doFail(String msg);

        void closed();
    }

    private PeisongListView view;

    public PeisongPresenterImp(PeisongListView view){
        this.view = view;
    }

    @Override
    public void getData(String orderId) {
       MyRequestDispatch.excute(new AgreeServerApi().findDistributionPlanList(orderId), new TradeSubscriber<DistributionPlanResponse>() {
           @Override
           public void call(DistributionPlanResponse distributionPlanList) {
               // closed() runs before the data is handed over, on success and failure alike.
               view.closed();
               view. refreshUI(distributionPlanList);
           }

           @Override
           public void fail(FailResponse error) {
               view.closed();

               view.doFail(error.getFailMsg());
           }
       });
    }

    @Override
    public void success(BaseRes base) {
        view.closed();

        PeisongListResponse listResponse = (PeisongListResponse) base;
    }

    @Override
    public void fail(FailMessageRes base) {
        view.closed();

        view.doFail(base.getMessage());
    }
}
