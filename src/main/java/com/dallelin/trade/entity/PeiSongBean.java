/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.dallelin.trade.entity;

import java.io.Serializable;

public class PeiSongBean implements Serializable {

}
