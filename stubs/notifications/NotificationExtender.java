// Stands for NotificationCompat's API 17 helper.
package notifications;

import android.app.Notification;

public final class NotificationExtender {
    private NotificationExtender() {
    }

    public static void setShowWhen(Notification.Builder builder, boolean show) {
        builder.setShowWhen(show);
    }
}
