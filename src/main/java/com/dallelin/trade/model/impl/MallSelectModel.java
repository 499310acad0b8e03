/*
 * Requests the mall selection parameters from a new MallServerApi and sends the result to the
 * caller's subscriber.
 */
package com.dallelin.trade.model.impl;

import com.dallelin.trade.net.api.MallServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

public class MallSelectModel {

    public void getDataFormServer(TradeSubscriber tradeSubscriber){
        MallServerApi mallServerApi=new MallServerApi();
        mallServerApi.getSelectParams().subscribe(tradeSubscriber);
    }

}
