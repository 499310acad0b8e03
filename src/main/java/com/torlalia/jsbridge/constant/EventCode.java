/*
 * Integer codes for Bluetooth connection and data-read outcomes, numbered 0 to 4, with no logic
 * attached.
 */
package com.torlalia.jsbridge.constant;

public class EventCode {
    public static final int KEY_BLE_CONNECT_FAILED = 0;//蓝牙连接失败
    public static final int KEY_BLE_CONNECT_SUCCESS = 1;//蓝牙连接成功
    public static final int KEY_BLE_CONNECTED = 2;//蓝牙已连接
    public static final int KEY_BLE_GET_DATA_SUCCESS = 3;//获取数据成功
    public static final int KEY_BLE_GET_DATA_FAILED = 4;//获取数据失败
}
