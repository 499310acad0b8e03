/*
 * A serializable type that declares no fields or methods.
 */
package com.dallelin.trade.entity.pricehis;

import java.io.Serializable;

public class FactoryHisbean implements Serializable {

}
