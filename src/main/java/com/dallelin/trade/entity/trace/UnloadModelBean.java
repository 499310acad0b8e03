/*
 * Serializable class that declares no fields or methods of its own.
 */
package com.dallelin.trade.entity.trace;

import java.io.Serializable;

public class UnloadModelBean implements Serializable {
}
