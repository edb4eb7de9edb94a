package interceptor

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// TLS with the platform's default trust manager
class TlsConfig {
    private val trustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    private val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }

    fun socketFactory(): SSLSocketFactory = sslContext.socketFactory

    fun trustManager(): X509TrustManager = trustManager
}
