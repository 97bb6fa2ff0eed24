// Stands for Kotlin's ArraysKt.asList and the collection-size helper under their short names.
@file:JvmName("i_2")
package i3

fun k1(items: Array<Any?>): List<Any?> = items.asList()

fun l1(items: Iterable<*>): Int = collections.CollectionSizes.sizeOrDefault(items)
