// Stands for Kotlin's CollectionsKt.firstOrNull.
package collections

object CollectionUtils {
    @JvmStatic fun firstOrNull(items: Iterable<*>): Any? = items.firstOrNull()
}
