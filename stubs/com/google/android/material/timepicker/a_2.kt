// Stands for kotlinx.coroutines' builders under their short names: launch a block on a scope, make and
// cancel scopes, join contexts, and Kotlin's throwOnFailure.
@file:JvmName("a_2")
package com.google.android.material.timepicker

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Launches the block on the scope; the block gets the scope and the coroutine's continuation. */
fun k0(scope: CoroutineScope, block: r3.p_2): Job = scope.launch {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> block.c(this, continuation) }
}

fun d(context: CoroutineContext) = d4.c_2(context)

fun F0(first: CoroutineContext, second: CoroutineContext) = first + second

fun m(scope: CoroutineScope) = scope.cancel()

/** Throws the exception that a failed raw Result holds. */
fun W0(result: Any?) {
    Result.success(result).exceptionOrNull()?.let { throw it }
}
