// Stands for Kotlin's Intrinsics (null checks, equals, compare) and kotlinx.coroutines' SupervisorJob()
// under the short names that the app's Java files call.
@file:JvmName("p_2")
package n2

import kotlin.jvm.internal.Intrinsics

/** Parameter null check. */
fun m(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

/** Expression null check. */
fun l(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

/** Read of an uninitialized lateinit property. */
fun L0(name: String): Unit = Intrinsics.throwUninitializedPropertyAccessException(name)

fun g(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)

fun q(first: Comparable<*>?, second: Comparable<*>?) = compareValues(first, second)

/** A new SupervisorJob. */
fun d() = z3.t0_2()
