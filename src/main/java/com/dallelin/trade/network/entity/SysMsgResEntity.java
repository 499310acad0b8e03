/*
 * Serializable type with no fields, so it holds no data itself.
 */
package com.dallelin.trade.network.entity;

import java.io.Serializable;

public class SysMsgResEntity implements Serializable {

}
