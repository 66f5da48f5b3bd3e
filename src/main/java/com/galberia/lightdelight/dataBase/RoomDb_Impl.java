/*
 * Supplies the concrete database for RoomDb. It builds the SQLite open helper whose delegate
 * creates, drops and validates SETTINGS_TABLE at schema version 4, registers that table with the
 * invalidation tracker, and lazily creates one SettingsDaoImpl. Room calls createOpenHelper with
 * the configuration built in RoomDb.getInstance. onOpen stores the opened database and starts the
 * tracker, and getSettingsLive depends on that tracker to hear about writes.
 */
package com.galberia.lightdelight.dataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class RoomDb_Impl extends RoomDb {
  private volatile SettingsDao cachedSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 passed to the Delegate is the schema version. createAllTables writes the first hash
    // string into room_master_table, and the two strings passed at the end of this constructor go
    // to RoomOpenHelper.
    RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fresh installs get IS_PRO here directly, and upgrades get it from MIGRATION_3_4. validateMigration()
        // below checks that both paths end in the same table shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SETTINGS_TABLE` (`KEY_ID` INTEGER, `ON_OFF` INTEGER, `OPACITY` REAL, `COLOR_STRING` TEXT, `COLOR_INTEGER` INTEGER, `SEEK_BAR_VAL` INTEGER, `DEFAULT_SELECTED_COLOR_POS` INTEGER, `SEEK_BAR_BRIGHTNESS_VAL` INTEGER, `IS_PRO` INTEGER, PRIMARY KEY(`KEY_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7747b9f8f806ea1c92409d6e2a2aaa65\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only SETTINGS_TABLE is dropped. room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `SETTINGS_TABLE`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (RoomDb_Impl.this.mCallbacks != null) {
          // mCallbacks is null when no callbacks were registered, and the loop is then skipped.
          for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = RoomDb_Impl.this.mCallbacks.get(_i);
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and internalInitInvalidationTracker run before any callback's onOpen sees it.
        RoomDb_Impl.this.mDatabase = _db;
        RoomDb_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase.Callback _callback = RoomDb_Impl.this.mCallbacks.get(_i);
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape is nine columns, all nullable (the third argument is false). KEY_ID
        // is primary-key position 1 and every other column is 0, with no foreign keys and no
        // indexes. TableInfo.read builds the same description from the actual file.
        final HashMap<String, TableInfo.Column> _columnsSETTINGSTABLE = new HashMap<String, TableInfo.Column>(9);
        _columnsSETTINGSTABLE.put("KEY_ID", new TableInfo.Column("KEY_ID", "INTEGER", false, 1));
        _columnsSETTINGSTABLE.put("ON_OFF", new TableInfo.Column("ON_OFF", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("OPACITY", new TableInfo.Column("OPACITY", "REAL", false, 0));
        _columnsSETTINGSTABLE.put("COLOR_STRING", new TableInfo.Column("COLOR_STRING", "TEXT", false, 0));
        _columnsSETTINGSTABLE.put("COLOR_INTEGER", new TableInfo.Column("COLOR_INTEGER", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("SEEK_BAR_VAL", new TableInfo.Column("SEEK_BAR_VAL", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("DEFAULT_SELECTED_COLOR_POS", new TableInfo.Column("DEFAULT_SELECTED_COLOR_POS", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("SEEK_BAR_BRIGHTNESS_VAL", new TableInfo.Column("SEEK_BAR_BRIGHTNESS_VAL", "INTEGER", false, 0));
        _columnsSETTINGSTABLE.put("IS_PRO", new TableInfo.Column("IS_PRO", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSETTINGSTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSETTINGSTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSETTINGSTABLE = new TableInfo("SETTINGS_TABLE", _columnsSETTINGSTABLE, _foreignKeysSETTINGSTABLE, _indicesSETTINGSTABLE);
        final TableInfo _existingSETTINGSTABLE = TableInfo.read(_db, "SETTINGS_TABLE");
        // On a mismatch, such as IS_PRO missing because a migration skipped it, opening fails with
        // both shapes in the message rather than running queries against the wrong columns.
        if (! _infoSETTINGSTABLE.equals(_existingSETTINGSTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle SETTINGS_TABLE(com.galberia.lightdelight.dataBase.SettingsEntity).\n"
                  + " Expected:\n" + _infoSETTINGSTABLE + "\n"
                  + " Found:\n" + _existingSETTINGSTABLE);
        }
      }
    }, "7747b9f8f806ea1c92409d6e2a2aaa65", "149052bb4d9a26b1bec0f6d96d424a1b");
    // Wraps _openHelper as the callback of the platform helper from the configured factory, under
    // the file name from config.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only SETTINGS_TABLE is tracked. The observer in getSettingsLive listens on this name.
    return new InvalidationTracker(this, "SETTINGS_TABLE");
  }

  @Override
  public void clearAllTables() {
    // The assertion rejects main-thread calls here, even though the builder allows other queries
    // on that thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SETTINGS_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint is run, and VACUUM runs only when no
      // enclosing transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SettingsDao settingsDao() {
    // Double-checked locking on the volatile field gives each database exactly one DAO, and after
    // the first call no lock is taken.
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
