// Stands for kotlin.Result's box, which Java can't make: a Result held as an object, as Java receives it
// (the value, or the failure that Result keeps for an exception).
package results

class ApiResult(@JvmField val value: Any?) {
    /** Kotlin's Result.success of the raw value boxes it back exactly: a raw failure stays a failure. */
    @Suppress("UNCHECKED_CAST")
    fun <T> unbox(): Result<T> = Result.success(value) as Result<T>
}
