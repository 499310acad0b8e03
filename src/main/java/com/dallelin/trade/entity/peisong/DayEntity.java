/*
 * Declares a class with no fields or methods, only the implicit no-argument constructor.
 */
package com.dallelin.trade.entity.peisong;

public class DayEntity {

}
