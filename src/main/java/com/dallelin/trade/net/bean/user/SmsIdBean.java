/*
 * Serializable type that declares no fields and carries no data.
 */
package com.dallelin.trade.net.bean.user;

import java.io.Serializable;

public class SmsIdBean implements Serializable {

}
