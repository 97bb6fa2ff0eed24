// Stands for Kotlin's StringsKt (trim, split) under its short names.
@file:JvmName("h_2")
package y3

fun J1(text: String): CharSequence = text.trim()

fun E1(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
