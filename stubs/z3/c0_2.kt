// Stands for kotlinx.coroutines' Dispatchers holder: a is the default dispatcher.
package z3

object c0_2 {
    @JvmField val a = e4.d_2()
}
