package com.torlalia.jsbridge.constant;

/**
 * description Jsbridge错误码
 */
public class ErrorCode {
    //执行成功
    public static final int SUCCESS = 0;
    //无权限
    public static final int NOT_PERMISSION = -1;
    //未选择文件
    public static final int NOT_SELECT_FILE = -2;
    //错误的参数
    public static final int ERROR_PARAMS = -3;
    //未知的参数
    public static final int UNKOUN_PARAMS = -4;
}
