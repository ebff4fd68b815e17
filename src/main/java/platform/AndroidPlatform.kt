/*
 * Platform for Android API 29 and above that hands TLS work to per-socket adapters. init builds
 * the candidate adapters and keeps only the supported ones. For each socket,
 * configureTlsExtensions and selectProtocol use the first adapter that matches it. If none
 * matches, configuration does nothing and selectProtocol returns null. Cleartext permission comes
 * from the system NetworkSecurityPolicy.
 */
package platform

import android.os.Build
import android.security.NetworkSecurityPolicy
import adapters.AndroidSocketAdapter
import adapters.BouncyCastleSocketAdapter
import adapters.CertificateChainCleanerHolder
import adapters.ConscryptSocketAdapter
import adapters.DeferredSocketAdapter
import adapters.Jdk9SocketAdapter
import adapters.SocketAdapter
import tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/** Android 10+. */
class AndroidPlatform : Platform() {
    private val providers: List<SocketAdapter>

    init {
        // listOfNotNull drops a null from AndroidSocketAdapter.factory(). List order sets
        // priority, because the lookups below take the first match.
        val possibleProviders = listOfNotNull(
            AndroidSocketAdapter.factory(),
            DeferredSocketAdapter(ConscryptSocketAdapter.factory()),
            DeferredSocketAdapter(Jdk9SocketAdapter.factory()),
            DeferredSocketAdapter(BouncyCastleSocketAdapter.factory())
        )

        providers = possibleProviders.filter { it.isSupported() }
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Falls back to the base Platform cleaner when the holder builds none for this trust
        // manager.
        return CertificateChainCleanerHolder.buildFor(trustManager)
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        providers.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        return providers.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Evaluated once, when the companion initializes, and buildIfSupported returns null on any
         * other platform or older API level.
         */
        val isSupported = isAndroid && Build.VERSION.SDK_INT >= 29

        fun buildIfSupported(): Platform? {
            return if (isSupported) {
                AndroidPlatform()
            } else {
                null
            }
        }
    }
}
