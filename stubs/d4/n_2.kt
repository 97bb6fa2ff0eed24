// Stands for kotlinx.coroutines' holder of the main dispatcher.
package d4

object n_2 {
    @JvmField val a_3 = z3.z0_2()
}
