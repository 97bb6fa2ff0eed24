// Stands for NotificationCompat's API 31 helper.
package notifications;

import android.app.Notification;

public final class ActionApi31 {
    private ActionApi31() {
    }

    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
