/*
 * Holds one Room database instance for the settings table, file name "SETTINGS". It is built
 * lazily with main-thread queries allowed and with migrations that bring version 2 or 3 files up
 * to version 4.
 */
package com.galberia.lightdelight.dataBase;

import android.content.Context;
import android.util.Log;

import androidx.room.RoomDatabase;

public abstract class RoomDb extends RoomDatabase {
    private static RoomDb INSTANCE;

    public abstract SettingsDao settingsDao();

    /**
     * synchronized, so concurrent first callers build only one instance. Passing the application
     * context means no Activity is held by the static field.
     */
    public static synchronized RoomDb getInstance(Context context) {
        if (INSTANCE == null) {
            RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, "SETTINGS");
            builder.allowMainThreadQueries();
            // MIGRATION_2_3 only logs, so the schema is left as it was. MIGRATION_3_4 adds IS_PRO
            // with default 0, so existing rows read as not pro through isPro().
            builder.addMigrations(MIGRATION_2_3, MIGRATION_3_4);
            INSTANCE = (RoomDb) builder.build();
        }
        return INSTANCE;
    }

    private static final androidx.room.migration.Migration MIGRATION_2_3 = new androidx.room.migration.Migration(2, 3) {
        @Override
        public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
            Log.d("RoomDb", "MIGRATION_2_3");
        }
    };
    private static final androidx.room.migration.Migration MIGRATION_3_4 = new androidx.room.migration.Migration(3, 4) {
        @Override
        public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase database) {
            Log.d("RoomDb", "MIGRATION_3_4");
            database.execSQL("ALTER TABLE SETTINGS_TABLE ADD COLUMN IS_PRO INTEGER DEFAULT 0");
        }
    };
}
