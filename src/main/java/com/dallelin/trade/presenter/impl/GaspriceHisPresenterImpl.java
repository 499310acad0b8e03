/*
 * Loads gas price history for a chart and passes it to the view, which is the Context cast to
 * PriceHisView. refaushView picks one of two server endpoints by tag. The arrival list subscribes
 * directly, while the factory list goes through MyRequestDispatch.excute. On failure, both show
 * the server's failure message as a toast.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.gaspricehis.GasPriceHisBean;
import com.dallelin.trade.entity.gaspricehis.GasPriceHisListBase;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.api.GasPriceHisPresenter;
import com.dallelin.trade.utils.ToastUtils;

import java.util.List;

public class GaspriceHisPresenterImpl implements GasPriceHisPresenter {

	private PriceHisView view;
	private Context context;

	public GaspriceHisPresenterImpl(Context context) {
		this.context = context;
		view = (PriceHisView) context;
	}

	@Override
	public void getArrPriceHisList(String beginDate, String endDate) {
		new CommonServerApi().getArrFactoryPriceList(beginDate, endDate)
				.subscribe(new TradeSubscriber<GasPriceHisListBase>() {
					@Override
					public void call(GasPriceHisListBase result) {
						view.setChartData(result.getData());
					}

					@Override
					public void fail(FailResponse response) {
						ToastUtils.showS(context, response.getFailMsg());
					}
				});
	}

	@Override
	public void getSouPriceHisList(String beginDate, String endDate) {
		MyRequestDispatch.excute(new CommonServerApi().getFactoryPriceList(beginDate,
				endDate), new TradeSubscriber<GasPriceHisListBase>() {

			@Override
			public void call(GasPriceHisListBase result) {
				view.setChartData(result.getData());
			}

			@Override
			public void fail(FailResponse response) {
				ToastUtils.showS(context, response.getFailMsg());
			}
		});
	}

	/**
	 * Tag 1 loads the factory list and tag 2 the arrival list; other tags do nothing. littleDate
	 * is passed as the begin date and bigDate as the end date.
	 */
	@Override
	public void refaushView(int tag, String bigDate, String littleDate) {
		if(tag==1){
			getSouPriceHisList(littleDate, bigDate);
		}else if(tag==2){
			getArrPriceHisList(littleDate, bigDate);
		}
	}

	public interface PriceHisView {
		void setChartData(List<GasPriceHisBean> result);
	}

	


}
