// Stands for Kotlin's Function0 under its short name.
package r3;

@FunctionalInterface
public interface a_2 {
    Object a();
}
