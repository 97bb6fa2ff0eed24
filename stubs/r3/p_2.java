// Stands for Kotlin's Function2 under its short name: a block invoked with a scope and a continuation.
package r3;

@FunctionalInterface
public interface p_2 {
    Object c(Object scope, Object continuation);
}
