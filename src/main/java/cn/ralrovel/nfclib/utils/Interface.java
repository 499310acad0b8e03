package cn.ralrovel.nfclib.utils;

import android.content.Intent;

/**
 * 主要接口，用于返回特定指令
 */
public interface Interface {

    /**
     * 获取卡片信息
     */
    void getCardData(NfcCallBack nfcCallBack);

    /**
     * 发送指令
     *
     * @param cmd 指令
     * @param pin pin
     */
    void sendCommand(String cmd, String pin, NfcCallBack nfcCallBack);


    /**
     * 指令
     *
     * @param cmd 指令
     * @param pin pin
     */
    void sendCommand(String cmd, String pin, String p, String hex, NfcCallBack nfcCallBack);

    /**
     * 发送顺序指令
     */
    void sendCommand(String cmd, NfcCallBack nfcCallBack);

    /**
     * pin校验
     */
    void checkPin(String pin, String h, NfcCallBack nfcCallBack);

    /**
     * The type sets the step of the three-step sequence that onNext then runs.
     */
    NfcResult onSafeValueData(String type, String data);

    /**
     * Each call runs the current step and advances to the next one.
     */
    NfcResult onNext(String data);

    /**
     * 建立连接
     */
    void startConnect(Intent intent, NFCConnectionInterface nfcConnectionInterface);

    /**
     * 更新PIN
     *
     * @param old 旧密码
     * @param n   新密码
     */
    void updatePin(String old, String n, NfcCallBack nfcCallBack);

    /**
     * 是否已连接
     */
    boolean checkNfcIsConnect();

    /**
     * 创建连接
     */
    void createConnect(String cmd, NfcCallBack nfcCallBack);

}
