/*
 * Saves, removes and lists recently searched stations held in the `recent_search_station` table,
 * mapping each row to a SourceResponse. It offers only per-row deletion. The constructor prepares
 * an insert-or-replace adapter and a delete-by-id adapter over the shared RoomDatabase, and no
 * statement clears the table. Writes run through CoroutinesRoom.execute inside an explicit
 * transaction, while the read runs without one and can be cancelled along with the caller. Two
 * boolean flags are stored as 0 or 1 integers and restored with a nonzero test, while six text
 * fields pass through as nullable strings.
 */
package com.drararex.AIX.roomdb;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.drararex.AIX.model.entity.SourceResponse;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implementation of RecentSearchStationDao over the `recent_search_station` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchStationDao_Impl implements RecentSearchStationDao {
  // Handle shared by both adapters and by every query and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SourceResponse> __insertionAdapterOfSourceResponse;

  private final EntityDeletionOrUpdateAdapter<SourceResponse> __deletionAdapterOfSourceResponse;

  public RecentSearchStationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSourceResponse = new EntityInsertionAdapter<SourceResponse>(__db) {
      @Override
      public String createQuery() {
        // Nine columns, nine placeholders. nullif(?, 0) makes an id of 0 NULL so the database
        // assigns a key, and OR REPLACE lets a station with a nonzero id such as 15 overwrite a
        // conflicting row.
        return "INSERT OR REPLACE INTO `recent_search_station` (`id`,`AABFlight`,`AAIFlight`,`AirportName`,`CountryCode`,`CountryName`,`StationCode`,`StationName`,`StationOldName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SourceResponse value) {
        // Bind positions track the column list: 1 is the id, 2 and 3 are the two flags, and 4 to 9
        // are the text fields in the listed order.
        stmt.bindLong(1, value.getId());
        // The flags are primitive booleans, so there is no null branch: true binds 1 and false
        // binds 0.
        final int _tmpAABFlight = value.getAABFlight() ? 1 : 0;
        stmt.bindLong(2, _tmpAABFlight);
        final int _tmpAAIFlight = value.getAAIFlight() ? 1 : 0;
        stmt.bindLong(3, _tmpAAIFlight);
        // Text fields are nullable; each binds NULL when absent, otherwise its string.
        if (value.getAirportName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAirportName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryName());
        }
        if (value.getStationCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStationCode());
        }
        if (value.getStationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStationName());
        }
        if (value.getStationOldName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStationOldName());
        }
      }
    };
    this.__deletionAdapterOfSourceResponse = new EntityDeletionOrUpdateAdapter<SourceResponse>(__db) {
      @Override
      public String createQuery() {
        // Delete matches on id alone, so a SourceResponse needs its stored id, set on read, to
        // remove the right row.
        return "DELETE FROM `recent_search_station` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SourceResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object getAllStations(final Continuation<? super List<SourceResponse>> continuation) {
    // Returns every row with no ordering clause, so the list order is whatever the database
    // yields.
    final String _sql = "SELECT * FROM recent_search_station";
    // No placeholders, so the pooled query takes 0 arguments and is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Given to execute so cancelling the calling coroutine can interrupt the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SourceResponse>>() {
      @Override
      public List<SourceResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by column name before the loop; getColumnIndexOrThrow fails
          // immediately if a column is missing.
          final int _cursorIndexOfAABFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "AABFlight");
          final int _cursorIndexOfAAIFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "AAIFlight");
          final int _cursorIndexOfAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "AirportName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CountryName");
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StationCode");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationName");
          final int _cursorIndexOfStationOldName = CursorUtil.getColumnIndexOrThrow(_cursor, "StationOldName");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized from the cursor count; no rows gives an empty list.
          final List<SourceResponse> _result = new ArrayList<SourceResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SourceResponse _item;
            final boolean _tmpAABFlight;
            final int _tmp_AABFlight;
            // Flags are read with getInt and no null check; any nonzero value means true, e.g. 1
            // gives true and 0 gives false.
            _tmp_AABFlight = _cursor.getInt(_cursorIndexOfAABFlight);
            _tmpAABFlight = _tmp_AABFlight != 0;
            final boolean _tmpAAIFlight;
            final int _tmp_AAIFlight;
            _tmp_AAIFlight = _cursor.getInt(_cursorIndexOfAAIFlight);
            _tmpAAIFlight = _tmp_AAIFlight != 0;
            final String _tmpAirportName;
            // Text columns are null-checked so a NULL column becomes a null field.
            if (_cursor.isNull(_cursorIndexOfAirportName)) {
              _tmpAirportName = null;
            } else {
              _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpStationCode;
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            final String _tmpStationName;
            if (_cursor.isNull(_cursorIndexOfStationName)) {
              _tmpStationName = null;
            } else {
              _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            }
            final String _tmpStationOldName;
            if (_cursor.isNull(_cursorIndexOfStationOldName)) {
              _tmpStationOldName = null;
            } else {
              _tmpStationOldName = _cursor.getString(_cursorIndexOfStationOldName);
            }
            // Argument order must match the SourceResponse constructor: the two flags, then
            // airport name, country code, country name, station code, station name and old name.
            // id is not passed.
            _item = new SourceResponse(_tmpAABFlight,_tmpAAIFlight,_tmpAirportName,_tmpCountryCode,_tmpCountryName,_tmpStationCode,_tmpStationName,_tmpStationOldName);
            final int _tmpId;
            // id is read from its own column and set on the item afterwards; deleteStations later
            // binds it.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when a row fails to map.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertStations(final SourceResponse sourceResponse, final Continuation<? super Unit> continuation) {
    // true marks the write as transactional; it also begins and ends its own transaction below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // On a throw, setTransactionSuccessful is skipped and endTransaction in finally rolls
          // the insert back.
          __insertionAdapterOfSourceResponse.insert(sourceResponse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteStations(final SourceResponse sourceResponse, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id and runs the DELETE; a station not in the table leaves it
          // unchanged.
          __deletionAdapterOfSourceResponse.handle(sourceResponse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converter is needed: booleans go through integers and the rest are strings or int.
    return Collections.emptyList();
  }
}
