/*
 * Sends the launcher broadcasts that add or remove a home-screen shortcut to WidgetActivity. Both
 * broadcasts are built by one helper, so they carry the same target, name and icon. The class also
 * opens this app's store page with a web fallback, turns a Unicode code point into a String, and
 * converts dp to pixels by the system density.
 */
package com.galberia.lightdelight.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.activity.WidgetActivity;

public class AdSizeUtils {

    /**
     * The launcher's shortcut broadcasts, used below API 26.
     */
    public static void addHomeShortcut(Context context) {
        context.sendBroadcast(shortcutBroadcast(context, "com.android.launcher.action.INSTALL_SHORTCUT"));
    }

    public static void removeHomeShortcut(Context context) {
        context.sendBroadcast(shortcutBroadcast(context, "com.android.launcher.action.UNINSTALL_SHORTCUT"));
    }

    private static Intent shortcutBroadcast(Context context, String action) {
        // The shortcut starts WidgetActivity with ACTION_MAIN, and the same kind of intent is put
        // into both the add and the remove broadcast.
        Intent shortcutIntent = new Intent(context, WidgetActivity.class).setAction(Intent.ACTION_MAIN);
        Intent intent = new Intent(action);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.notification_icon));
        return intent;
    }

    /**
     * Opens this app's store page: the store app if there is one, the web page otherwise.
     */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Android throws when an activity is started from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent, flags included, is retried with the web URL. If nothing handles
            // that either, the second ActivityNotFoundException reaches the caller.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    public static String getEmoji(int codePoint) {
        // Code points up to 0xFFFF give one char, and higher ones give a surrogate pair: 0x1F600
        // gives a String of length 2. An invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(codePoint));
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's. For example, 16 dp at density 2.75
        // gives 44.0, so 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
