package com.torlalia.net.exception;

/**
 * Client-side codes are 1001-1005; the server codes listed below share this int space, so values
 * must stay distinct.
 */
public interface ErrorType {

    int SUCCESS = 0; //成功
    int PARSE_ERROR = 1001; //解析错误
    int NETWORK_ERROR = 1002; //网络错误
    int HTTP_ERROR = 1003; //http错误
    int UNKNOWN = 1004; //未知错误
    int NET_WORK_UN_UNITED = 1005;//无网络

    /*
     *服务器错误
     */
    int COMMENT_CONTAINT_NO_LEGAL = 1000; //评论存在违规词汇
    int NOT_LOGIN = 10200; //未登录
    int PHONE_NUM_NOT_PERFECT = 10202; //手机号未完善
    int LOGIN_Dialog = 10207;//已经在别的设备登录
    int No_JOINED_PLAN = 20301;//未加入合租计划


}
