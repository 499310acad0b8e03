/*
 * Fail codes that SimpleSubscriber puts into FailResponse, one for each kind of failure it tells
 * apart.
 */
package com.renladex.example;

public class ErrorCodeConstance {
    public static String UnknownHost="0000001";
    public static String socketTimeOut="0000002";
    public static String connectException="0000003";
    public static String httpException="0000004";
    public static String otherException="999999";
}
