// Stands for kotlin.coroutines.Continuation under its short name.
package k3

interface e_2 : kotlin.coroutines.Continuation<Any?>
