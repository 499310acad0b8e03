/*
 * A serializable type that declares no fields or methods.
 */
package com.dallelin.trade.entity.qiugou;

import java.io.Serializable;

public class QiugouEntity implements Serializable {

}
