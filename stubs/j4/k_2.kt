// Stands for OkHttp's connection record: e is its TLS handshake, whose a() gives the peer certificates.
package j4

import java.security.cert.Certificate

class k_2(@JvmField val e: Handshake?) {
    fun interface Handshake {
        fun a(): List<Certificate>
    }
}
