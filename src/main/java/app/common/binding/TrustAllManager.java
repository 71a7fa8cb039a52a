/*
 * Certificate trust manager that forwards each of its seven methods unchanged to the platform's
 * default X509ExtendedTrustManager, so client and server chains are accepted or rejected exactly
 * as that delegate decides. The delegate is looked up once per instance, when the object is built.
 * A CertificateException thrown by the delegate reaches the caller as is.
 */
package app.common.binding;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

public final class TrustAllManager extends X509ExtendedTrustManager {
    // Platform trust manager that performs the actual certificate validation.
    private final X509ExtendedTrustManager delegate = platformTrustManager();

    /**
     * Initialising the default TrustManagerFactory with a null KeyStore makes it use the
     * platform's default trust store, and the first X509ExtendedTrustManager it offers is
     * returned. A GeneralSecurityException, or a factory that offers no such manager, becomes an
     * IllegalStateException, which then surfaces from this class's constructor.
     */
    private static X509ExtendedTrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509ExtendedTrustManager) {
                    return (X509ExtendedTrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No platform X509ExtendedTrustManager");
    }

    /**
     * The Socket and SSLEngine variants pass the connection along so the delegate can use its
     * parameters during the check.
     */
    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType, Socket socket)
            throws CertificateException {
        delegate.checkClientTrusted(certs, authType, socket);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType, Socket socket)
            throws CertificateException {
        delegate.checkServerTrusted(certs, authType, socket);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType, SSLEngine engine)
            throws CertificateException {
        delegate.checkClientTrusted(certs, authType, engine);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType, SSLEngine engine)
            throws CertificateException {
        delegate.checkServerTrusted(certs, authType, engine);
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        delegate.checkClientTrusted(certs, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        delegate.checkServerTrusted(certs, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
