package com.galberia.lightdelight;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.dataBase.RoomDb;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends AppTest {
    @Test
    public void seedsSettings() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(50, RoomDb.getInstance(activity).settingsDao().getSeekBarVal());
    }

    @Test
    public void seedsSettingsAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoomDb.getInstance(activity).settingsDao().setSeekBarVal(7);
        assertEquals(7, RoomDb.getInstance(activity).settingsDao().getSeekBarVal());
    }
}
