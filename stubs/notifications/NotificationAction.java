// Stands for NotificationCompat.Action: the notification's "Disconnect" action and its parts.
package notifications;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public IconCompat icon;
    public int iconRes;
    /**
     * Fixed title here; NotificationCompat.Action's constructor takes the title.
     */
    public CharSequence title = "Disconnect";
    public final PendingIntent actionIntent;
    public Bundle extras;
    public boolean allowGeneratedReplies = true;
    public boolean showsUserInterface = true;

    public NotificationAction(PendingIntent actionIntent) {
        this.actionIntent = actionIntent;
    }
}
