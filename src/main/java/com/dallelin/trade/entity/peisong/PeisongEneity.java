/*
 * A serializable type that declares no fields or methods.
 */
package com.dallelin.trade.entity.peisong;

import java.io.Serializable;

public class PeisongEneity implements Serializable {

}
