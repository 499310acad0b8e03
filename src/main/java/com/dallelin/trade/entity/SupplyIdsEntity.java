/*
 * Serializable type with no fields or methods, so its instances hold nothing.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class SupplyIdsEntity implements Serializable {

}
