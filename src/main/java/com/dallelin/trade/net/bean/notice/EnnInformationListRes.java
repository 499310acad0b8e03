/*
 * Subclass of TradeSateResponse that adds no fields or methods of its own.
 */
package com.dallelin.trade.net.bean.notice;

import com.dallelin.trade.network.TradeSateResponse;

public class EnnInformationListRes extends TradeSateResponse {

}
