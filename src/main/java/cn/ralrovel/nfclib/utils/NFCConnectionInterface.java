/*
 * Connection listener; startConnect reports setup failure text through sendOrderError.
 */
package cn.ralrovel.nfclib.utils;

public interface NFCConnectionInterface {
    void getExteranlAuthentication(String randomA,String deviceId);

    void sendOrderError(String errorInfo);
}
