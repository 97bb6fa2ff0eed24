// Stands for Kotlin's SuspendLambda under the names that the request tasks use: create and invokeSuspend.
package suspending

import continuation.ContinuationHandle

abstract class SuspendTask(completion: ContinuationHandle?) : m3.g_2(completion), ContinuationHandle {
    abstract fun create(completion: ContinuationHandle?): ContinuationHandle

    abstract fun invokeSuspend(result: Any?): Any?

    override fun a(continuation: k3.e_2?): k3.e_2 = create(continuation as ContinuationHandle?)

    override fun h(result: Any?): Any? = invokeSuspend(result)
}
