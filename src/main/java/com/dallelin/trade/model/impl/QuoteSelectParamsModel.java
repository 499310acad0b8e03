/*
 * An empty class: it holds no fields and defines no methods.
 */
package com.dallelin.trade.model.impl;

public class QuoteSelectParamsModel {
}
