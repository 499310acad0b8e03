/*
 * Serializable type with no fields, carrying no data of its own.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class MyQuoteListEntity implements Serializable {

}
