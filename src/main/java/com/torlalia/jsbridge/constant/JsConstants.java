package com.torlalia.jsbridge.constant;

/**
 * js交互常量
 */
public class JsConstants {
    /**
     * 异步结果（NFC、蓝牙）回调给H5的方法名
     */
    public static String callBackHtmlName;
}
