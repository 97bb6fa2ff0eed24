// Stands for Kotlin's Lambda base class: a function object with its arity.
package s3

abstract class g_2(@JvmField val arity: Int)
