/*
 * Checks the night greeting label on MainActivity. It shows only in the night hours, starts on the
 * second night greeting with its emoji, and each tap swaps between the two greetings. greetingAt()
 * fakes the hour by moving the JVM's default time zone rather than the clock. It restores the zone
 * once the activity is set up.
 */
package com.galberia.lightdelight;

import android.view.View;
import android.widget.TextView;

import com.galberia.lightdelight.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Job 13: the greeting's toggle and the hours it shows in. */
public class GreetingTest extends AppTest {

    /**
     * Launches the app with the default time zone set so that the wall clock reads hour:30 now.
     * The label is placed from Calendar.getInstance(), which follows the default zone.
     */
    private static TextView greetingAt(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int now = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        // This is the offset in minutes that makes local time read hour:30, folded into -720..719
        // so it stays within twelve hours. For example, UTC 10:00 (600) and hour 20 give
        // floorMod(1230 - 600 + 720, 1440) - 720 = 630, so UTC+10:30 reads 20:30.
        int offset = Math.floorMod(hour * 60 + 30 - now + 720, 1440) - 720;
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "test"));
            // setup() runs the activity through onResume while the fake zone is still in force, so
            // the label is placed before the finally block restores the zone.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            return activity.findViewById(R.id.textViewGreeting);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void tapSwitchesGreetingsAndLabelShowsAtNight() {
        TextView label = greetingAt(20);
        assertEquals(View.VISIBLE, label.getVisibility());
        // Character.toChars yields the surrogate pair that a code point above 0xFFFF needs, so the
        // expected string matches what the label holds.
        String second = label.getContext().getString(R.string.night_greeting_2) + " " + new String(Character.toChars(0x1F440));
        String first = label.getContext().getString(R.string.night_greeting) + " " + new String(Character.toChars(0x1F31B));
        assertEquals(second, label.getText().toString());
        label.performClick();
        assertEquals(first, label.getText().toString());
        label.performClick();
        assertEquals(second, label.getText().toString());
    }

    @Test
    public void labelHoursEndAt0559AndStartAt2000() {
        // 5:30 is still inside the night hours; 6:30 and 19:30 are not.
        assertEquals(View.VISIBLE, greetingAt(5).getVisibility());
        assertEquals(View.GONE, greetingAt(6).getVisibility());
        assertEquals(View.GONE, greetingAt(19).getVisibility());
    }
}
