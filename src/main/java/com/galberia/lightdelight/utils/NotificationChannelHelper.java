/*
 * Creates the app's one notification channel on API 26 and later. It also asks the launcher,
 * through ShortcutManagerCompat, to pin a home-screen shortcut to WidgetActivity with the same
 * label and icon as AdSizeUtils' broadcast shortcut.
 */
package com.galberia.lightdelight.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.activity.WidgetActivity;

public class NotificationChannelHelper {

    /**
     * The channel that FilterService and MyAccessibilityService post to.
     */
    @TargetApi(26)
    public static void createNotificationChannels(Context context) {
        // @TargetApi only quiets lint, so callers must check for API 26 themselves, since
        // NotificationChannel does not exist earlier. Creating a channel whose id already exists
        // does not add a second one. The id must equal the one the services post with.
        NotificationChannel channel = new NotificationChannel("DEFAULT_CHANNEL_ID",
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public static boolean isShortcutPinSupported(Context context) {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    /**
     * Asks the launcher to pin a home-screen shortcut that opens WidgetActivity.
     */
    public static void requestShortcutPin(Context context) {
        Intent intent = new Intent(context, WidgetActivity.class).setAction(Intent.ACTION_MAIN);
        // The shortcut has the id "widget" and the same target intent as the broadcast shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "widget")
                .setIntent(intent)
                .setShortLabel(context.getString(R.string.app_name))
                .setIcon(IconCompat.createWithResource(context, R.drawable.notification_icon))
                .build();
        // The boolean result is ignored here, so callers should check isShortcutPinSupported
        // first. Passing no callback means no confirmation comes back.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
