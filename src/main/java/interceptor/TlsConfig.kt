/*
 * Builds a TLS socket factory and exposes its trust manager, both from the platform's default
 * trust store, for clients that take the two together.
 */
package interceptor

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// TLS with the platform's default trust manager
class TlsConfig {
    /**
     * Passing a null KeyStore loads the system's default trust anchors.
     */
    private val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers.first() as X509TrustManager

    fun socketFactory() = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    fun trustManager() = trustManager
}
