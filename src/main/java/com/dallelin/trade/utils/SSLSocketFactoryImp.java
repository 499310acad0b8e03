/*
 * Apache HttpClient SSL socket factory whose sockets come from a TLS SSLContext set up with the
 * platform default key and trust managers, while the truststore argument only goes to the
 * superclass constructor. Each layered socket is hostname-checked before it is returned.
 */
package com.dallelin.trade.utils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryImp extends SSLSocketFactory {
    final SSLContext sslContext = SSLContext.getInstance("TLS");

    public SSLSocketFactoryImp(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        //使用系统默认的信任证书管理器
        sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host,
                               int port, boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // The Apache verifier throws an IOException when the host doesn't match the certificate,
        // so a mismatched socket is never handed back.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
