package com.dallelin.trade.net.bean.publish;

/**
 * A gas source of the quote's source list: the same fields as QuoteSelectParamsBean.GoodsGasSource.
 */
public class QuoteSourceItemBean extends QuoteSelectParamsBean.GoodsGasSource {
}
