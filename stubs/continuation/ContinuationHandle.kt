// Stands for kotlin.coroutines.Continuation, under the name that the request tasks use.
package continuation

interface ContinuationHandle : k3.e_2
