/*
 * Checks the settings database at three levels: old schema files reopened through RoomDb's
 * migrations, each DAO setter read back through its getter, the entity and LiveData, and the DAO's
 * behaviour when the KEY_ID 0 row is missing. The migration test swaps RoomDb's static instance by
 * reflection, so getInstance builds a fresh database over a file the test wrote.
 */
package com.galberia.lightdelight;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import com.galberia.lightdelight.dataBase.AppSettings;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Job 14: the settings database, its migrations and its DAO. */
public class SettingsDatabaseTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oldDatabasesOpenThroughMigrationsKeepingTheirValues() throws Exception {
        // Both old versions must reach the current schema with their values intact.
        for (int version : new int[]{2, 3}) {
            // The app has opened the version 4 database at start: close it and write an old one.
            Field instance = RoomDb.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            ((RoomDb) instance.get(null)).close();
            instance.set(null, null);
            // Dropping the file first keeps the previous pass from leaving newer tables behind.
            app.deleteDatabase("SETTINGS");
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("SETTINGS"), null);
            // The old table has no pro column, so the migration must add it and it must read false
            // afterwards.
            old.execSQL("CREATE TABLE `SETTINGS_TABLE` (`KEY_ID` INTEGER, `ON_OFF` INTEGER, `OPACITY` REAL, `COLOR_STRING` TEXT, `COLOR_INTEGER` INTEGER, `SEEK_BAR_VAL` INTEGER, `DEFAULT_SELECTED_COLOR_POS` INTEGER, `SEEK_BAR_BRIGHTNESS_VAL` INTEGER, PRIMARY KEY(`KEY_ID`))");
            old.execSQL("INSERT INTO SETTINGS_TABLE VALUES (0, 1, 0.5, 'x', -65536, 70, 3, 40)");
            // The user version tells Room which migrations to run from.
            old.setVersion(version);
            old.close();

            SettingsDao dao = RoomDb.getInstance(app).settingsDao();
            assertFalse(dao.isPro());
            AppSettings row = dao.getSettings();
            assertEquals(Boolean.FALSE, row.isPro());
            assertEquals(Boolean.TRUE, row.isOnOff());
            assertEquals(-65536, dao.getColorInteger());
            assertEquals(70, dao.getSeekBarVal());
            assertEquals(3, dao.getDefaultSelectedColorPos());
            assertEquals(40, dao.getSeekBarBrightnessVal());
            // Writing pro after the migration shows the added column is writable.
            dao.setIsPro(true);
            assertTrue(dao.isPro());
        }
    }

    @Test
    public void daoReadsBackEachColumnItWrites() throws Exception {
        SettingsDao dao = RoomDb.getInstance(app).settingsDao();
        final LiveData<AppSettings> live = dao.getSettingsLive();
        // An empty observer keeps the LiveData active so it loads the row; without one getValue
        // stays null.
        live.observeForever(settings -> { });
        dao.setOnOff(true);
        dao.setIsPro(true);
        dao.setColorInteger(0xFF123456);
        dao.setSeekBarVal(71);
        dao.setSeekBarBrightnessVal(22);
        dao.setDefaultSelectedColorPos(5);
        assertTrue(dao.isOnOff());
        assertTrue(dao.isPro());
        assertEquals(0xFF123456, dao.getColorInteger());
        assertEquals(71, dao.getSeekBarVal());
        assertEquals(22, dao.getSeekBarBrightnessVal());
        assertEquals(5, dao.getDefaultSelectedColorPos());

        // The entity's names for the same columns.
        AppSettings row = dao.getSettings();
        assertEquals(Boolean.TRUE, row.isOnOff());
        assertEquals(Boolean.TRUE, row.isPro());
        assertEquals(0xFF123456, (int) row.getColorInteger());
        assertEquals(71, (int) row.getSeekBarVal());
        assertEquals(22, (int) row.getSeekBarBrightnessVal());
        assertEquals(5, (int) row.getDefaultSelectedColorPos());
        // The LiveData catches up after the writes, so the test polls for the last seek bar value.
        waitFor(() -> live.getValue() != null && live.getValue().getSeekBarVal() == 71);

        dao.setOnOff(false);
        dao.setIsPro(false);
        assertFalse(dao.isOnOff());
        assertFalse(dao.isPro());
    }

    @Test
    public void withoutTheKeyZeroRowReadsDefaultAndInsertOnlySeeds() {
        RoomDb db = RoomDb.getInstance(app);
        SettingsDao dao = db.settingsDao();
        // Removing the only row makes every KEY_ID 0 update below touch nothing.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SETTINGS_TABLE");
        dao.setSeekBarVal(9);
        dao.setIsPro(true);
        dao.setOnOff(true);
        assertNull(dao.getSettings());
        // Without a row each primitive getter reads 0 and each flag reads false, so the sum is 0
        // and the setters above left no trace.
        assertEquals(0, dao.getSeekBarVal() + dao.getColorInteger() + dao.getSeekBarBrightnessVal() + dao.getDefaultSelectedColorPos());
        assertFalse(dao.isPro() || dao.isOnOff());

        // A row without a key gets a new rowid, which the KEY_ID=0 queries never see.
        AppSettings row = new AppSettings();
        row.setSeekBarVal(60);
        dao.insert(row);
        assertNull(dao.getSettings());

        row.setKey(0);
        // With key 0 the insert creates the row the DAO queries read, so 60 comes back.
        dao.insert(row);
        assertEquals(60, dao.getSeekBarVal());
        row.setSeekBarVal(10);
        try {
            // A second insert with key 0 hits the primary key and throws instead of replacing, so
            // the stored 60 survives.
            dao.insert(row);
            fail("overwrote the row");
        } catch (SQLiteConstraintException expected) {
        }
        assertEquals(60, dao.getSeekBarVal());
    }
}
