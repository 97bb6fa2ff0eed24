// Stands for kotlinx.coroutines' SupervisorJob() under the short name that the app's Java files call.
@file:JvmName("p_2")
package n2

/** A new SupervisorJob. */
fun d() = z3.t0_2()
