package com.galberia.lightdelight;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galberia.lightdelight.adsHelper.InterstitialAdHelper;
import com.galberia.lightdelight.adsHelper.NativeAdHelper;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.overlay.BaseOverlay;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.service.FilterService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests. Robolectric makes a new MyApplication for each test but keeps the
 * app's static singletons, which would still hold the last test's context and database: they are
 * dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void dropSingletons() throws Exception {
        RoomDb db = (RoomDb) take(RoomDb.class, "INSTANCE");
        if (db != null) db.close();
        take(AppPreferences.class, "instance");
        take(InterstitialAdHelper.class, "instance");
        take(NativeAdHelper.class, "instance");
        take(EventBus.class, "defaultInstance");
        take(LocalBroadcastManager.class, "mInstance");
        AppState.overlayShown = false;
        take(BaseOverlay.class, "shown");
        // AppCompat keeps every live activity to apply a night mode to; the next start sets one.
        ((java.util.Collection<?>) get(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    private static Object get(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static Object take(Class<?> owner, String name) throws Exception {
        Object value = get(owner, name);
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
        return value;
    }

    /** Creates and starts the FilterService that the app asked for, as Android would. */
    protected static ServiceController<FilterService> runStartedFilter() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FilterService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(FilterService.class, started).create().startCommand(0, 1);
    }

    /** Taps an item of the home screen toolbar's menu. */
    protected static void clickMenu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: Room and RxJava answer from their own threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
