// Stands for Kotlin's Function2, under the name that the request tasks use.
package functions

interface BinaryFunction : (Any?, Any?) -> Any?
