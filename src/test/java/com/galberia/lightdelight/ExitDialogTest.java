/*
 * Drives MainActivity under Robolectric to check what the back key does on the home screen. On the
 * home screen it opens a dialog fragment tagged "ExitDialog", whose No button dismisses it and
 * whose Yes button finishes the activity. Each back press goes through back(), which idles the
 * main looper so the transaction and the dialog have run before exitDialogView() looks the dialog
 * up by its tag and reads a view from its window. The ad slot shows by default and is gone and
 * empty once the stored pro flag is set. With settings on the back stack, back first returns home.
 */
package com.galberia.lightdelight;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.settings.HomeFragment;
import com.galberia.lightdelight.settings.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: Back on the home screen and the exit dialog. */
public class ExitDialogTest extends AppTest {

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        // Idling runs the work the back press posted, such as the transaction that shows the
        // dialog; without it the lookup that follows would find no fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View exitDialogView(MainActivity activity, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        // A missing fragment yields null, which the tests read as "no dialog". requireDialog
        // throws if the fragment exists but holds no dialog.
        return dialog == null ? null : dialog.requireDialog().findViewById(id);
    }

    @Test
    public void backOpensExitDialogWithAdNoKeepsYesCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(activity);
        View ad = exitDialogView(activity, R.id.native_ad_view);
        assertEquals(View.VISIBLE, ad.getVisibility());

        exitDialogView(activity, R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After No and an idle, the fragment is gone, so the lookup returns null.
        assertNull(exitDialogView(activity, R.id.btn_no));
        assertFalse(activity.isFinishing());

        back(activity);
        exitDialogView(activity, R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFreeExitDialogHasNoAd() {
        // The pro flag is written to the app's Room singleton before launch, so the activity reads
        // it when it builds the dialog.
        RoomDb.getInstance(RuntimeEnvironment.getApplication()).settingsDao().setIsPro(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(activity);
        ViewGroup ad = (ViewGroup) exitDialogView(activity, R.id.native_ad_view);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void backWithSettingsOnTheStackReturnsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickMenu(activity, R.id.settings_button);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);

        back(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        // The first back only pops settings and shows no dialog.
        assertNull(exitDialogView(activity, R.id.btn_yes));

        back(activity);
        assertNotNull(exitDialogView(activity, R.id.btn_yes));
    }
}
