/*
 * Holds login failure codes as strings; LOGIN_FAIL_PWD_WEAK equals TradeConstance.PWD_WEAK.
 */
package com.dallelin.trade.manger;

public class TradeHttpStatus {
    public static String LOGIN_FAIL_PWD_OVERDUE = "401008";//用户密码失效
    public static String LOGIN_FAIL_PWD_WEAK = "401009";
    public static String LOGIN_FAIL_TX04 = "TX04";//账号停用
    public static String LOGIN_FAIL_TX06 = "TX06";//区域停用

}
