// Stands for kotlin.Unit under its short name.
package h3

object g_2 {
    @JvmField val a: Unit = Unit
}
