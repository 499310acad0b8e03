/*
 * Holds string error codes for network failures, one per exception kind, plus 999999 for other
 * errors and 999998 for unknown ones.
 */
package com.dallelin.trade.net;

/**
 * 网络错误常量
 */
public class TradeErrorConstance {
    public static String UnknownHost = "0000001";//UnknownHostException
    public static String socketTimeOut = "0000002";//SocketTimeOutException
    public static String connectException = "0000003";//ConnectException
    public static String httpException = "0000004";//HttpException

    public static String otherException = "999999";//其他异常
    public static String unknownException = "999998";//未知异常
}
