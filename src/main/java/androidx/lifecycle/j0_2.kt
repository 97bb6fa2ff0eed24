/*
 * Runs a zero-argument action picked by mode b on payload c. Mode 0 gets a view model of class
 * l0_2 from c as a ViewModelStoreOwner. Other modes return b(): c as a list (1), the list c
 * returns when called (2, empty on peer verification failure), or c's handshake peer certificates,
 * with c taken as a RealConnection.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Lambda
import okhttp3.internal.connection.RealConnection
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class j0_2(
    @JvmField val b: Int,
    @JvmField val c: Any
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (b) {
            0 -> {
                val c = this.c as ViewModelStoreOwner
                // Under this fixed key, repeat calls on one owner return the instance already
                // stored there instead of creating another.
                return ViewModelProvider(c, ViewModelProvider.NewInstanceFactory()).get("androidx.lifecycle.internal.SavedStateHandlesVM", l0_2::class.java)
            }
            1 -> return b()
            2 -> return b()
            else -> return b()
        }
    }

    fun b(): List<*>? {
        val b = this.b
        val c = this.c
        when (b) {
            1 -> return c as List<*>
            2 -> {
                val list: List<*>? = try {
                    (c as () -> Any?)() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
                return list
            }
            else -> {
                // Throws NullPointerException when the handshake is null; each element must be an
                // X509Certificate or the cast fails.
                val e = (c as RealConnection).handshake()!!
                return e.peerCertificates.map { it as X509Certificate }
            }
        }
    }
}
