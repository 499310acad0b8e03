/*
 * Result sink: NfcApiAdapter sends 9000 replies to success, all others to error.
 */
package cn.ralrovel.nfclib.utils;

public abstract class NfcCallBack {

    public abstract void sendOrderSuccess(NfcResult nfcResult);

    public abstract void sendOrderError(NfcResult nfcResult);
}
