/*
 * Implements SettingsDao on Room. Inserts bind all nine columns through an insertion adapter. Each
 * setter runs a reusable prepared UPDATE inside a transaction, and each scalar getter falls back
 * to 0 or false when row 0 is absent. getSettings maps nullable columns to boxed AppSettings
 * fields and returns null when there is no row. getSettingsLive uses the same mapping, recomputed
 * whenever the invalidation tracker reports a write to SETTINGS_TABLE.
 */
package com.galberia.lightdelight.dataBase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

@SuppressWarnings("unchecked")
public final class SettingsDaoImpl implements SettingsDao {
  /**
   * The database supplied by RoomDb_Impl. It provides the transactions, the queries and the
   * invalidation tracker for every method here.
   */
  private final RoomDatabase __db;

  /**
   * Owns the INSERT statement and the bind() that fills its nine placeholders from an AppSettings.
   */
  private final EntityInsertionAdapter<AppSettings> __insertionAdapterOfAppSettings;

  /**
   * Each SharedSQLiteStatement compiles its UPDATE once and lends it out through acquire/release,
   * so repeated setter calls reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDefaultSelectedColorPos;

  private final SharedSQLiteStatement __preparedStmtOfSetSeekBarVal;

  private final SharedSQLiteStatement __preparedStmtOfSetIsPro;

  private final SharedSQLiteStatement __preparedStmtOfSetOnOff;

  private final SharedSQLiteStatement __preparedStmtOfSetColorInteger;

  private final SharedSQLiteStatement __preparedStmtOfSetSeekBarBrightnessVal;

  public SettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSettings = new EntityInsertionAdapter<AppSettings>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second insert with an existing KEY_ID fail with a constraint error
        // instead of replacing the row. The column order here fixes the 1-based indexes used in
        // bind().
        return "INSERT OR ABORT INTO `SETTINGS_TABLE`(`KEY_ID`,`ON_OFF`,`OPACITY`,`COLOR_STRING`,`COLOR_INTEGER`,`SEEK_BAR_VAL`,`DEFAULT_SELECTED_COLOR_POS`,`SEEK_BAR_BRIGHTNESS_VAL`,`IS_PRO`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettings value) {
        // Each boxed field is bound as SQL NULL when it is null and as its value otherwise, so a
        // null in memory round-trips through getSettings as null.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getKey());
        }
        final Integer _tmp;
        // Booleans are stored as 1, 0 or NULL. The seed's setOnOff(false) binds 0 at index 2.
        _tmp = value.isOnOff() == null ? null : (value.isOnOff() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The Float brightness goes to the OPACITY column as a double. The seed value 0.5f is
        // stored as 0.5.
        if (value.getBrightness() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getBrightness());
        }
        // The name field is stored in the COLOR_STRING column.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getColorInteger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getColorInteger());
        }
        if (value.getSeekBarVal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSeekBarVal());
        }
        if (value.getDefaultSelectedColorPos() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDefaultSelectedColorPos());
        }
        if (value.getSeekBarBrightnessVal() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSeekBarBrightnessVal());
        }
        final Integer _tmp_1;
        // IS_PRO is encoded like ON_OFF. The seed's setPro(false) stores 0, the same value that
        // MIGRATION_3_4 gives upgraded rows.
        _tmp_1 = value.isPro() == null ? null : (value.isPro() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfSetDefaultSelectedColorPos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every UPDATE touches only the row with KEY_ID 0. If that row is missing, the statement
        // changes zero rows and raises no error.
        final String _query = "UPDATE SETTINGS_TABLE SET DEFAULT_SELECTED_COLOR_POS = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    this.__preparedStmtOfSetSeekBarVal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET SEEK_BAR_VAL = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    this.__preparedStmtOfSetIsPro = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET IS_PRO = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    this.__preparedStmtOfSetOnOff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET ON_OFF = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    // The OPACITY and COLOR_STRING update statements are created but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET OPACITY = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET COLOR_STRING = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    this.__preparedStmtOfSetColorInteger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET COLOR_INTEGER = ? WHERE KEY_ID =0";
        return _query;
      }
    };
    this.__preparedStmtOfSetSeekBarBrightnessVal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SETTINGS_TABLE SET SEEK_BAR_BRIGHTNESS_VAL = ? WHERE KEY_ID =0";
        return _query;
      }
    };
  }

  @Override
  public void insert(AppSettings appSettings) {
    // endTransaction runs in finally whether or not the insert throws, and setTransactionSuccessful is reached only when insert returns
    // normally.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, fills it through bind() and executes it.
      __insertionAdapterOfAppSettings.insert(appSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setDefaultSelectedColorPos(int val) {
    // The only placeholder is index 1. Both endTransaction and release calls sit in finally, so they run on success and on
    // failure, the database's first.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDefaultSelectedColorPos.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, val);
      // The count of affected rows is discarded, so callers cannot tell whether row 0 existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDefaultSelectedColorPos.release(_stmt);
    }
  }

  @Override
  public int getDefaultSelectedColorPos() {
    // The column is read without an isNull check, unlike getSettings, and an absent row yields 0.
    // The first-run seed stores 0 here through setDefaultSelectedColorPos(0).
    final String _sql = "SELECT DEFAULT_SELECTED_COLOR_POS FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setSeekBarVal(int val) {
    // Same acquire, transaction and release sequence as setDefaultSelectedColorPos, with the value
    // going to SEEK_BAR_VAL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSeekBarVal.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, val);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSeekBarVal.release(_stmt);
    }
  }

  @Override
  public int getSeekBarVal() {
    // After the first-run seed this returns 50, from setSeekBarVal(50), until setSeekBarVal changes
    // it.
    final String _sql = "SELECT SEEK_BAR_VAL FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setIsPro(boolean val) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsPro.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // SQLite has no boolean type, so true is bound as 1 and false as 0.
      _tmp = val ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetIsPro.release(_stmt);
    }
  }

  @Override
  public void setOnOff(boolean val) {
    // Same 1/0 encoding as setIsPro, applied to ON_OFF. Any LiveData from getSettingsLive
    // recomputes after this commits.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetOnOff.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = val ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetOnOff.release(_stmt);
    }
  }

  @Override
  public boolean isPro() {
    // Any nonzero IS_PRO reads as true, 0 as false, and a missing row as false. For example, a
    // stored 1 returns true.
    final String _sql = "SELECT IS_PRO FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isOnOff() {
    // The seed stores false (0) here through setOnOff.
    final String _sql = "SELECT ON_OFF FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Nonzero means on, so a stored 1 returns true and a missing row returns false.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setColorInteger(int val) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetColorInteger.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // bindLong widens the int. A negative ARGB color is stored as that negative number and
      // getInt returns it unchanged.
      _stmt.bindLong(_argIndex, val);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetColorInteger.release(_stmt);
    }
  }

  @Override
  public int getColorInteger() {
    // The seed stores Color.BLACK here through setColorInteger, which reads back as the int
    // -16777216.
    final String _sql = "SELECT COLOR_INTEGER FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setSeekBarBrightnessVal(int val) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSeekBarBrightnessVal.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Same update pattern as setSeekBarVal, with the value going to SEEK_BAR_BRIGHTNESS_VAL.
      _stmt.bindLong(_argIndex, val);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSeekBarBrightnessVal.release(_stmt);
    }
  }

  @Override
  public int getSeekBarBrightnessVal() {
    // After the first-run seed this returns 30, from setSeekBarBrightnessVal(30).
    final String _sql = "SELECT SEEK_BAR_BRIGHTNESS_VAL FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppSettings getSettings() {
    // Unlike the scalar getters, this returns null when row 0 is absent, so callers must check for
    // null.
    final String _sql = "SELECT * FROM SETTINGS_TABLE where KEY_ID=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter.
      // getColumnIndexOrThrow throws if a column is missing, and validateMigration already rejects
      // that shape when the database opens.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("KEY_ID");
      final int _cursorIndexOfLightTheme = _cursor.getColumnIndexOrThrow("ON_OFF");
      final int _cursorIndexOfBrightness = _cursor.getColumnIndexOrThrow("OPACITY");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("COLOR_STRING");
      final int _cursorIndexOfSelectedPosition = _cursor.getColumnIndexOrThrow("COLOR_INTEGER");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("SEEK_BAR_VAL");
      final int _cursorIndexOfFontSize = _cursor.getColumnIndexOrThrow("DEFAULT_SELECTED_COLOR_POS");
      final int _cursorIndexOfSelectedColor = _cursor.getColumnIndexOrThrow("SEEK_BAR_BRIGHTNESS_VAL");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("IS_PRO");
      final AppSettings _result;
      // Only the first row is read. KEY_ID is the primary key and the WHERE clause fixes it to 0,
      // so there is at most one row.
      if(_cursor.moveToFirst()) {
        _result = new AppSettings();
        final Integer _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLightTheme)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLightTheme);
        }
        final Boolean _tmpLightTheme;
        // A stored 0 becomes false, any nonzero value true, and NULL stays null.
        _tmpLightTheme = _tmp == null ? null : _tmp != 0;
        _result.setOnOff(_tmpLightTheme);
        final Float _tmpBrightness;
        if (_cursor.isNull(_cursorIndexOfBrightness)) {
          _tmpBrightness = null;
        } else {
          _tmpBrightness = _cursor.getFloat(_cursorIndexOfBrightness);
        }
        _result.setBrightness(_tmpBrightness);
        final String _tmpName;
        // COLOR_STRING is read with getString directly. It is the only column mapped without an
        // isNull branch.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final Integer _tmpSelectedPosition;
        if (_cursor.isNull(_cursorIndexOfSelectedPosition)) {
          _tmpSelectedPosition = null;
        } else {
          _tmpSelectedPosition = _cursor.getInt(_cursorIndexOfSelectedPosition);
        }
        _result.setColorInteger(_tmpSelectedPosition);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        _result.setSeekBarVal(_tmpSortOrder);
        final Integer _tmpFontSize;
        if (_cursor.isNull(_cursorIndexOfFontSize)) {
          _tmpFontSize = null;
        } else {
          _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
        }
        _result.setDefaultSelectedColorPos(_tmpFontSize);
        final Integer _tmpSelectedColor;
        if (_cursor.isNull(_cursorIndexOfSelectedColor)) {
          _tmpSelectedColor = null;
        } else {
          _tmpSelectedColor = _cursor.getInt(_cursorIndexOfSelectedColor);
        }
        _result.setSeekBarBrightnessVal(_tmpSelectedColor);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Boolean _tmpEnabled;
        // IS_PRO is decoded like ON_OFF, keeping the null case. isPro() instead folds NULL and
        // absence into false.
        _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setPro(_tmpEnabled);
      } else {
        // No row yields null rather than an AppSettings with default values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<AppSettings> getSettingsLive() {
    final String _sql = "SELECT * FROM SETTINGS_TABLE where KEY_ID=0";
    // The query object is acquired once for this LiveData and reused by every recomputation. It is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The observer is created and registered only on the first call to compute(). It is kept in
    // _observer so later calls don't register another.
    return new androidx.lifecycle.ComputableLiveData<AppSettings>(__db.getQueryExecutor()) {

      private androidx.room.InvalidationTracker.Observer _observer;

      @Override
      protected AppSettings compute() {
        if (_observer == null) {
          _observer = new androidx.room.InvalidationTracker.Observer("SETTINGS_TABLE") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() schedules another compute, so a commit to SETTINGS_TABLE from insert
              // or any setter above pushes a fresh AppSettings to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        // Maps exactly as getSettings does. Each emission is a new AppSettings, or null while row
        // 0 is absent.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("KEY_ID");
          final int _cursorIndexOfLightTheme = _cursor.getColumnIndexOrThrow("ON_OFF");
          final int _cursorIndexOfBrightness = _cursor.getColumnIndexOrThrow("OPACITY");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("COLOR_STRING");
          final int _cursorIndexOfSelectedPosition = _cursor.getColumnIndexOrThrow("COLOR_INTEGER");
          final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("SEEK_BAR_VAL");
          final int _cursorIndexOfFontSize = _cursor.getColumnIndexOrThrow("DEFAULT_SELECTED_COLOR_POS");
          final int _cursorIndexOfSelectedColor = _cursor.getColumnIndexOrThrow("SEEK_BAR_BRIGHTNESS_VAL");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("IS_PRO");
          final AppSettings _result;
          if(_cursor.moveToFirst()) {
            _result = new AppSettings();
            final Integer _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            }
            _result.setKey(_tmpKey);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLightTheme)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLightTheme);
            }
            final Boolean _tmpLightTheme;
            _tmpLightTheme = _tmp == null ? null : _tmp != 0;
            _result.setOnOff(_tmpLightTheme);
            final Float _tmpBrightness;
            if (_cursor.isNull(_cursorIndexOfBrightness)) {
              _tmpBrightness = null;
            } else {
              _tmpBrightness = _cursor.getFloat(_cursorIndexOfBrightness);
            }
            _result.setBrightness(_tmpBrightness);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final Integer _tmpSelectedPosition;
            if (_cursor.isNull(_cursorIndexOfSelectedPosition)) {
              _tmpSelectedPosition = null;
            } else {
              _tmpSelectedPosition = _cursor.getInt(_cursorIndexOfSelectedPosition);
            }
            _result.setColorInteger(_tmpSelectedPosition);
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _result.setSeekBarVal(_tmpSortOrder);
            final Integer _tmpFontSize;
            if (_cursor.isNull(_cursorIndexOfFontSize)) {
              _tmpFontSize = null;
            } else {
              _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
            }
            _result.setDefaultSelectedColorPos(_tmpFontSize);
            final Integer _tmpSelectedColor;
            if (_cursor.isNull(_cursorIndexOfSelectedColor)) {
              _tmpSelectedColor = null;
            } else {
              _tmpSelectedColor = _cursor.getInt(_cursorIndexOfSelectedColor);
            }
            _result.setSeekBarBrightnessVal(_tmpSelectedColor);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final Boolean _tmpEnabled;
            _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.setPro(_tmpEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive for the next
          // recomputation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to Room's pool once this LiveData source is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
