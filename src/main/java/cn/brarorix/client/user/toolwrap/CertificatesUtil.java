/*
 * Builds TLS support from the platform's default trust store. getTrustManager takes the first
 * trust manager of the default factory, and getCertificates wraps that same manager in a TLS
 * SSLContext and returns its socket factory, so both values come from one source. Security
 * failures surface as IllegalStateException, so callers need no checked handling.
 */
package cn.brarorix.client.user.toolwrap;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS 证书：使用系统信任的证书。OkHttp 需要同时拿到 SSLSocketFactory 和它的 X509TrustManager
 */
public class CertificatesUtil {

    public static SSLSocketFactory getCertificates() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{getTrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509TrustManager getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA certificates.
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
