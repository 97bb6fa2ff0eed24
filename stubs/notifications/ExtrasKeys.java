// Stands for NotificationCompatJellybean's lock around its action bundles.
package notifications;

public final class ExtrasKeys {
    public static final Object lock = new Object();

    private ExtrasKeys() {
    }
}
