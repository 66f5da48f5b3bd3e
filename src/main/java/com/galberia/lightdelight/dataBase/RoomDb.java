package com.galberia.lightdelight.dataBase;

import android.content.Context;
import android.util.Log;

import b.r.e_2;

public abstract class RoomDb extends e_2 {
    private static RoomDb INSTANCE;

    public abstract SettingsDao settingsDao();

    /**
     * Synchronized lazy singleton built on the application context, so the database is opened once
     * per process whatever context callers pass.
     */
    public static synchronized RoomDb getInstance(Context context) {
        if (INSTANCE == null) {
            e_2.a_2 builder = b.r.d_2.a(context.getApplicationContext(), RoomDb.class, "SETTINGS");
            builder.b();
            // 2→3 changes no schema; 3→4 adds IS_PRO.
            builder.a(MIGRATION_2_3, MIGRATION_3_4);
            INSTANCE = (RoomDb) builder.c();
        }
        return INSTANCE;
    }

    private static final b.r.j.a_2 MIGRATION_2_3 = new b.r.j.a_2(2, 3) {
        @Override
        public void a(final b.s.a.b_2 database) {
            Log.d("RoomDb", "MIGRATION_2_3");
        }
    };
    private static final b.r.j.a_2 MIGRATION_3_4 = new b.r.j.a_2(3, 4) {
        @Override
        public void a(final b.s.a.b_2 database) {
            Log.d("RoomDb", "MIGRATION_3_4");
            // Existing rows get IS_PRO 0, so isPro reads false after upgrading. The added column
            // must match what RoomDb_Impl validates: INTEGER, nullable, not part of the key.
            database.execSQL("ALTER TABLE SETTINGS_TABLE ADD COLUMN IS_PRO INTEGER DEFAULT 0");
        }
    };
}
