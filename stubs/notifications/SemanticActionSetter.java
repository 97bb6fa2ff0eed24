// Stands for NotificationCompat's API 24 helpers.
package notifications;

import android.app.Notification;

public final class SemanticActionSetter {
    private SemanticActionSetter() {
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }

    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] history) {
        builder.setRemoteInputHistory(history);
    }
}
