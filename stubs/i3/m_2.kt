// Stands for Kotlin's CollectionsKt (toList, toSet) under its short names.
@file:JvmName("m_2")
package i3

fun z1(items: Iterable<*>): List<*> = items.toList()

fun A1(items: Iterable<*>): Set<*> = items.toSet()
