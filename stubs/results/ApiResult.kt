// Stands for kotlin.Result's box, under the name that the request tasks use.
package results

class ApiResult(value: Any?) : h3.c_2(value)
