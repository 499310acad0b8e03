/*
 * A serializable type that declares no fields or methods.
 */
package com.dallelin.trade.entity.user;

import java.io.Serializable;

public class CustomerAndTokenBean implements Serializable {

}
