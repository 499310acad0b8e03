/*
 * Declares an empty class with no fields or methods.
 */
package com.dallelin.trade.entity.qiugou;

public class QiugouDataEntity {
}
