/*
 * Serializable type with no fields, carrying no data of its own.
 */
package com.dallelin.trade.net.bean.notice;

import java.io.Serializable;

public class EnnInformations implements Serializable {

}
