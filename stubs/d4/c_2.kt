// Stands for kotlinx.coroutines' ContextScope: a scope over a context.
package d4

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class c_2(override val coroutineContext: CoroutineContext) : CoroutineScope
