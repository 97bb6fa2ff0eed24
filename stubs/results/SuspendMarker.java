// Stands for kotlin.Unit: the value a suspend block is first resumed with.
package results;

public final class SuspendMarker {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private SuspendMarker() {
    }
}
