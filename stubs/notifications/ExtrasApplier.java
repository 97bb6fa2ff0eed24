// Stands for NotificationCompat's API 19 helper.
package notifications;

import android.app.Notification;
import android.os.Bundle;

public final class ExtrasApplier {
    private ExtrasApplier() {
    }

    public static void setExtras(Notification.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
