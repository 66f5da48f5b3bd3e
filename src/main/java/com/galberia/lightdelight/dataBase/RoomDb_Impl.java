package com.galberia.lightdelight.dataBase;

import b.r.e_2;
import b.r.g_2;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class RoomDb_Impl extends RoomDb {
  private volatile SettingsDao cachedSettingsDao;

  @Override
  protected b.s.a.c_2 e(b.r.a_2 config) {
    // Schema version 4 must equal the highest migration target registered in RoomDb.
    g_2 _openHelper = new g_2(config, new g_2.a_2(4) {
      @Override
      public void a(b.s.a.b_2 _db) {
        // Fresh installs get IS_PRO here directly, and upgrades get it from MIGRATION_3_4. e()
        // below checks that both paths end in the same table shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SETTINGS_TABLE` (`KEY_ID` INTEGER, `ON_OFF` INTEGER, `OPACITY` REAL, `COLOR_STRING` TEXT, `COLOR_INTEGER` INTEGER, `SEEK_BAR_VAL` INTEGER, `DEFAULT_SELECTED_COLOR_POS` INTEGER, `SEEK_BAR_BRIGHTNESS_VAL` INTEGER, `IS_PRO` INTEGER, PRIMARY KEY(`KEY_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the same string passed to the open helper at the end of this
        // method, so change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7747b9f8f806ea1c92409d6e2a2aaa65\")");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        // Drops only SETTINGS_TABLE; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `SETTINGS_TABLE`");
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (RoomDb_Impl.this.g != null) {
          // g is null when no callbacks were registered, and the loop is then skipped.
          for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
            e_2.b_2 _callback = RoomDb_Impl.this.g.get(_i);
            _callback.a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        // The database is stored and m run before any callback's b sees it.
        RoomDb_Impl.this.a = _db;
        RoomDb_Impl.this.m(_db);
        if (RoomDb_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
            e_2.b_2 _callback = RoomDb_Impl.this.g.get(_i);
            _callback.b(_db);
          }
        }
      }

      @Override
      protected void e(b.s.a.b_2 _db) {
        // Expected shape: nine nullable columns, KEY_ID the only primary key column, no foreign
        // keys or indices. A table that differs, such as one upgraded without IS_PRO, makes
        // opening throw IllegalStateException.
        final HashMap<String, b.r.k.a_2.a_3> _columnsSETTINGSTABLE = new HashMap<String, b.r.k.a_2.a_3>(9);
        _columnsSETTINGSTABLE.put("KEY_ID", new b.r.k.a_2.a_3("KEY_ID", "INTEGER", false, 1));
        _columnsSETTINGSTABLE.put("ON_OFF", new b.r.k.a_2.a_3("ON_OFF", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("OPACITY", new b.r.k.a_2.a_3("OPACITY", "REAL", false, 0));
        _columnsSETTINGSTABLE.put("COLOR_STRING", new b.r.k.a_2.a_3("COLOR_STRING", "TEXT", false, 0));
        _columnsSETTINGSTABLE.put("COLOR_INTEGER", new b.r.k.a_2.a_3("COLOR_INTEGER", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("SEEK_BAR_VAL", new b.r.k.a_2.a_3("SEEK_BAR_VAL", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("DEFAULT_SELECTED_COLOR_POS", new b.r.k.a_2.a_3("DEFAULT_SELECTED_COLOR_POS", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("SEEK_BAR_BRIGHTNESS_VAL", new b.r.k.a_2.a_3("SEEK_BAR_BRIGHTNESS_VAL", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("IS_PRO", new b.r.k.a_2.a_3("IS_PRO", "INTEGER", false, 0));
        final HashSet<b.r.k.a_2.b_2> _foreignKeysSETTINGSTABLE = new HashSet<b.r.k.a_2.b_2>(0);
        final HashSet<b.r.k.a_2.d_2> _indicesSETTINGSTABLE = new HashSet<b.r.k.a_2.d_2>(0);
        final b.r.k.a_2 _infoSETTINGSTABLE = new b.r.k.a_2("SETTINGS_TABLE", _columnsSETTINGSTABLE, _foreignKeysSETTINGSTABLE, _indicesSETTINGSTABLE);
        final b.r.k.a_2 _existingSETTINGSTABLE = b.r.k.a_2.a(_db, "SETTINGS_TABLE");
        if (! _infoSETTINGSTABLE.equals(_existingSETTINGSTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle SETTINGS_TABLE(com.galberia.lightdelight.dataBase.SettingsEntity).\n"
                  + " Expected:\n" + _infoSETTINGSTABLE + "\n"
                  + " Found:\n" + _existingSETTINGSTABLE);
        }
      }
    }, "7747b9f8f806ea1c92409d6e2a2aaa65", "149052bb4d9a26b1bec0f6d96d424a1b");
    final b.s.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.s.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openHelper);
    final b.s.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.s.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected b.r.c_2 d() {
    return new b.r.c_2(this, "SETTINGS_TABLE");
  }

  @Override
  public SettingsDao settingsDao() {
    // Double-checked lock on a volatile field gives one SettingsDaoImpl per database instance, and
    // the lock is taken only until it exists.
    if (cachedSettingsDao != null) {
      return cachedSettingsDao;
    } else {
      synchronized(this) {
        if(cachedSettingsDao == null) {
          cachedSettingsDao = new SettingsDaoImpl(this);
        }
        return cachedSettingsDao;
      }
    }
  }
}
