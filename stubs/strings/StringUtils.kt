// Stands for Kotlin's StringsKt.isBlank.
package strings

object StringUtils {
    @JvmStatic fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
