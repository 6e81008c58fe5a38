/*
 * Builds one shared TLS socket factory from an SSLContext set up with the platform's default key
 * and trust managers, and sets that factory on HTTPS connections. init must run before apply; if
 * init never ran or threw, apply leaves the connection's own factory in place.
 */
package com.sylarix.androidframe.common.ssl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * https 下载连接的 SSL 设置：init() 建立 TLS 上下文（系统默认的证书校验），apply() 把它用到连接上。
 */
public class SslUtils {

    private static SSLSocketFactory socketFactory;

    public static synchronized void init() {
        // Repeated calls keep the first factory that was built.
        if (socketFactory != null) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            socketFactory = context.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    public static void apply(HttpsURLConnection connection) {
        if (socketFactory != null) {
            connection.setSSLSocketFactory(socketFactory);
        }
    }
}
