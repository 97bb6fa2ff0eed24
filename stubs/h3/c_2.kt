// Stands for kotlin.Result's box: a Result held as an object, as Java receives it (the value, or the
// failure that Result keeps for an exception).
package h3

open class c_2(@JvmField val a: Any?) {
    /** Kotlin's Result.success of the raw value boxes it back exactly: a raw failure stays a failure. */
    @Suppress("UNCHECKED_CAST")
    fun <T> unbox(): Result<T> = Result.success(a) as Result<T>
}
