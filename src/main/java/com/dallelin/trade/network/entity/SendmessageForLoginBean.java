/*
 * Plain holder for one string, retMsg.
 */
package com.dallelin.trade.network.entity;

/****
 * 发送消息验证码需返回的实体类
 ****/
public class SendmessageForLoginBean {

/** 验证码 ***/
    private  String retMsg;

    /**
     * Returns null until setRetMsg has been called.
     */
    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
