// Stands for NotificationCompat's API 16 helpers.
package notifications;

import android.app.Notification;

public final class NotificationBuilderHelper {
    private NotificationBuilderHelper() {
    }

    public static Notification.Builder setSubText(Notification.Builder builder, CharSequence text) {
        return builder.setSubText(text);
    }

    public static Notification.Builder setUsesChronometer(Notification.Builder builder, boolean uses) {
        return builder.setUsesChronometer(uses);
    }

    public static Notification.Builder setPriority(Notification.Builder builder, int priority) {
        return builder.setPriority(priority);
    }

    public static Notification build(Notification.Builder builder) {
        return builder.build();
    }
}
