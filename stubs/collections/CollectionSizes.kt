// Stands for Kotlin's collectionSizeOrDefault: a collection's size, or 10 for any other iterable.
package collections

object CollectionSizes {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
