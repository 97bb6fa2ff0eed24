// Stands for kotlinx.coroutines' CoroutineScope, under the name that the request tasks use.
package scope

interface CoroutineResult : kotlinx.coroutines.CoroutineScope
