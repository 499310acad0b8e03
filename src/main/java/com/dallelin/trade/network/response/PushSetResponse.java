/*
 * Adds nothing to TradeSateResponse; it only gives this call a response type of its own.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.network.TradeSateResponse;

public class PushSetResponse extends TradeSateResponse {
}
