// Stands for Kotlin's Intrinsics under the names that the app's Java files call.
package checks

import kotlin.jvm.internal.Intrinsics

object NullCheck {
    @JvmStatic fun checkNotNullValue(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun requireValue(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
    @JvmStatic fun requireNotNull(value: Any?) = Intrinsics.checkNotNull(value)
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun requireParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun areEqual(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)
    @JvmStatic fun throwUninitialized(name: String): Unit = Intrinsics.throwUninitializedPropertyAccessException(name)
}
