/*
 * Lazily creates one shared instance that asks the server whether the annual account pop-up should
 * show and, if so, opens AnnualAccountDialog with the caller's context.
 */
package com.dallelin.trade.model;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.trade.activity.dialog.AnnualAccountDialog;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.IsAnnualPopBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

public class AnnualAccountModel {

	private static AnnualAccountModel instance;
	
	/**
	 * Synchronized so that concurrent first calls still create just one instance.
	 */
	public synchronized static AnnualAccountModel getInstatnce(){
		if(instance == null){
			instance = new AnnualAccountModel();
		}
		return instance;
	}
	
	//是否显示弹框
	public synchronized void isShowAnnualAccount(final Context context){
		MyRequestDispatch.excute(new CommonServerApi().isShowAnnulAccount(), new TradeSubscriber<IsAnnualPopBean>() {

			@Override
			public void call(IsAnnualPopBean data) {
				// The dialog opens only when the response's pop-up flag is true; a failed request
				// is ignored, so nothing shows.
				if(data.getPopUpData().isPopUpFlag()){
					AnnualAccountDialog.enterAnnualAccountDialog(context);
				}
			}

			@Override
			public void fail(FailResponse response) {
				
			}
		});
	}
}
