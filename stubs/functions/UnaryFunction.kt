// Stands for Kotlin's Function1: the service's status listener.
package functions

fun interface UnaryFunction {
    fun invoke(value: Any?): Any?
}
