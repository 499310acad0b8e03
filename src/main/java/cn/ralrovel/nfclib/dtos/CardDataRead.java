/*
 * Declares an empty class with no fields or methods.
 */
package cn.ralrovel.nfclib.dtos;

public class CardDataRead {
}
