package androidx.lifecycle

import f.f_2
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class j0_2(
    @JvmField val b: Int,
    @JvmField val c: Any
) : s3.g_2(0), r3.a_2 {

    override fun a(): Any? {
        // b picks the behaviour: 0 builds the l0_2, and every other value goes through b().
        when (b) {
            0 -> {
                val c = this.c as q0_2
                return f_2(c, n0_2()).i(l0_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as l0_2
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
                    (c as r3.a_2).a() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
                return list
            }
            else -> {
                // Throws NullPointerException when e is null; each element must be an
                // X509Certificate or the cast fails.
                val e = (c as j4.k_2).e!!
                return e.a().map { it as X509Certificate }
            }
        }
    }
}
