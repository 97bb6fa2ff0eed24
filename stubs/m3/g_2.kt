// Stands for Kotlin's SuspendLambda: a suspend block bound to its completion. a makes a copy bound to
// another completion (create), h is the block's body (invokeSuspend).
package m3

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class g_2(@JvmField val completion: k3.e_2?) : k3.e_2 {
    abstract fun a(continuation: k3.e_2?): k3.e_2

    abstract fun h(result: Any?): Any?

    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { h(result.getOrThrow()) }
        completion?.resumeWith(outcome)
    }

    /** Runs the body on the calling thread and gives back the Result that it boxed. */
    fun <T> result(): Result<T> = (h(h3.g_2.a) as h3.c_2).unbox()
}
