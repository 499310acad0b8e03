/*
 * Integer codes that identify the app's pages: result, scan, gas filling, vehicle query and the
 * fill-gas record list.
 */
package com.dallelin.lngstation.model;

public class AppPageConstance {
    public static final int PAGE_RESULT = 1;//返回的结果
    public static final int PAGE_SCAN =2;//扫一扫
    public static final int PAGE_FILL_GAS =3;//加气页面
    public static final int PAGE_QUREY_CAR =4;//查询车辆
    public static final int PAGE_FILL_GAS_LIST =5;//加气记录列表
}
