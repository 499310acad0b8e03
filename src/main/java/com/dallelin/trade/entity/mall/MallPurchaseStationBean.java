/*
 * A serializable type with no fields or methods of its own.
 */
package com.dallelin.trade.entity.mall;

import java.io.Serializable;

public class MallPurchaseStationBean implements Serializable {

}
