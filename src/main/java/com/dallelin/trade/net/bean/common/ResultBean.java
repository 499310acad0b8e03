/*
 * Serializable type with no fields, so it carries no data itself.
 */
package com.dallelin.trade.net.bean.common;

import java.io.Serializable;

public class ResultBean implements Serializable {

}
