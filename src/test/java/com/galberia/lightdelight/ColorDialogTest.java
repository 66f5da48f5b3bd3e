/*
 * Opens ColorPickerDialog from the home screen over a created FilterService. It checks that the
 * hex field, the three RGB bars and the RGB label follow each other, and that each edit reaches
 * the overlay at once. It also checks what Cancel and OK leave in the overlay and in SettingsDao.
 * hexRules tests ColorUtils directly.
 */
package com.galberia.lightdelight;

import android.app.Dialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.dialog.ColorPickerDialog;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.utils.ColorUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: the colour dialog opened from the home screen, over a running filter. */
public class ColorDialogTest extends AppTest {
    private MainActivity activity;
    private SettingsDao dao;
    private Dialog dialog;

    @Before
    public void openDialog() {
        // Permission is granted before the activity and the service are built, so the filter can
        // add the overlay whose state the tests read.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao = RoomDb.getInstance(activity).settingsDao();
        // Only created, not started: OverlayTest.state needs an overlay to read.
        Robolectric.buildService(FilterService.class).create();
        open();
    }

    private void open() {
        activity.findViewById(R.id.pick_color_button).performClick();
        // Takes the newest dialog, so after a reopen every helper reads the new dialog's views.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog && dialog.isShowing());
    }

    private SeekBar bar(int id) {
        return dialog.findViewById(id);
    }

    private EditText hex() {
        return dialog.findViewById(R.id.edit_text_hex);
    }

    private void assertControls(String hex, int red, int green, int blue) {
        assertEquals(hex, hex().getText().toString());
        assertEquals(red, bar(R.id.seek_bar_red).getProgress());
        assertEquals(green, bar(R.id.seek_bar_green).getProgress());
        assertEquals(blue, bar(R.id.seek_bar_blue).getProgress());
        // The label shows the three channels in decimal, comma-separated, in parentheses.
        assertEquals("(" + red + "," + green + "," + blue + ")", ((TextView) dialog.findViewById(R.id.text_view_rgb)).getText().toString());
    }

    @Test
    public void controlsFollowEachOtherAndCancelRestores() throws Exception {
        assertControls("000000", 0, 0, 0);
        hex().setText("3366CC");
        // 0x33, 0x66 and 0xCC are 51, 102 and 204.
        assertControls("3366CC", 51, 102, 204);
        // The overlay takes the colour while the user types, before OK.
        assertEquals(0xFF3366CC, OverlayTest.state("color"));
        // A user's step of 13 on the red bar.
        bar(R.id.seek_bar_red).setKeyProgressIncrement(13);
        // One DPAD_RIGHT press moves red by the set increment: 51 + 13 = 64 = 0x40. The hex field
        // and the label follow.
        bar(R.id.seek_bar_red).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertControls("4066CC", 64, 102, 204);
        assertEquals(0xFF4066CC, OverlayTest.state("color"));
        // A colour edit also sets the overlay brightness, which Cancel puts back to 0.
        assertEquals(30 / 125f, OverlayTest.state("brightness"));

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel restores the colour and brightness from when the dialog opened and saves nothing
        // to the database.
        assertEquals(Color.BLACK, OverlayTest.state("color"));
        assertEquals(0f, OverlayTest.state("brightness"));
        assertEquals(Color.BLACK, dao.getColorInteger());
    }

    @Test
    public void okSavesAndWrongHexGivesBlack() throws Exception {
        hex().setText("12AB9F");
        hex().setText("");
        // An empty field parses to black and zeroes the bars, but the field itself stays empty
        // instead of being rewritten.
        assertControls("", 0, 0, 0);
        assertEquals(Color.BLACK, OverlayTest.state("color"));
        hex().setText("12AB9F");
        // OK saves the opaque colour. A fresh open reads it back into every control.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF12AB9F, dao.getColorInteger());
        open();
        assertControls("12AB9F", 0x12, 0xAB, 0x9F);
    }

    @Test
    public void hexRules() {
        // Only the low 24 bits are printed, zero-padded to six digits, so alpha 0x80 is dropped.
        assertEquals("#00000A", ColorUtils.toHexString(0x0000000A));
        assertEquals("#123456", ColorUtils.toHexString(0x80123456));
        assertEquals(0xFF3366CC, ColorUtils.parseHexColor(" 3366cc "));
        // A short entry is read as a number, so "3" is 0x000003 with full alpha.
        assertEquals(0xFF000003, ColorUtils.parseHexColor("3"));
        // Eight digits parse, but only the low six are kept, so alpha 0x12 is replaced by 0xFF.
        assertEquals(0xFF345678, ColorUtils.parseHexColor("12345678"));
        assertEquals(Color.BLACK, ColorUtils.parseHexColor("zz"));
        // A leading # is not a hex digit, so the parse fails and gives black.
        assertEquals(Color.BLACK, ColorUtils.parseHexColor("#3366CC"));
        // Seventeen hex digits overflow Long.parseLong, which throws, and the result is black.
        assertEquals(Color.BLACK, ColorUtils.parseHexColor("FFFFFFFFFFFFFFFFF"));
    }
}
