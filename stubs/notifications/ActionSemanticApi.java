// Stands for NotificationCompat's API 28 helper for an action's meaning.
package notifications;

import android.app.Notification;

public final class ActionSemanticApi {
    private ActionSemanticApi() {
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
