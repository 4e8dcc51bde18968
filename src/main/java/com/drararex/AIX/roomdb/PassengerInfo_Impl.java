/*
 * Maps rows of passenger_info to AbandonedInfoTable objects with three nullable text fields,
 * dateOfBirth, gender and stationCode, plus an integer id. The constructor builds an
 * insert-or-replace adapter, a delete-by-id adapter and a shared delete-all statement over one
 * RoomDatabase, which the four interface methods then use. Every write commits only if its
 * statement returns without throwing. The read copies each row of a full-table select into a fresh
 * list.
 */
package com.drararex.AIX.roomdb;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.drararex.AIX.model.entity.shoppingCart.AbandonedInfoTable;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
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
 * Implementation of PassengerInfo over the `passenger_info` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassengerInfo_Impl implements PassengerInfo {
  // Single database handle used by every adapter, statement, transaction and query in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedInfoTable> __insertionAdapterOfAbandonedInfoTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedInfoTable> __deletionAdapterOfAbandonedInfoTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PassengerInfo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedInfoTable = new EntityInsertionAdapter<AbandonedInfoTable>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 passes through nullif as NULL, so an unsaved object is written with a NULL
        // id. An id like 12 that clashes with an existing key makes OR REPLACE drop the old row 12
        // and write the new values.
        return "INSERT OR REPLACE INTO `passenger_info` (`id`,`dateOfBirth`,`gender`,`stationCode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedInfoTable value) {
        stmt.bindLong(1, value.getId());
        // Null text fields go in as SQL NULL through bindNull. Positions 2, 3 and 4 match
        // dateOfBirth, gender and stationCode in the column list.
        if (value.getDateOfBirth() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateOfBirth());
        }
        if (value.getGender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGender());
        }
        if (value.getStationCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStationCode());
        }
      }
    };
    this.__deletionAdapterOfAbandonedInfoTable = new EntityDeletionOrUpdateAdapter<AbandonedInfoTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; the passed object's other values are never compared.
        return "DELETE FROM `passenger_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedInfoTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The delete-all statement's compiled form is kept for reuse between calls, which is why
    // delete pairs acquire with release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from passenger_info";
        return _query;
      }
    };
  }

  @Override
  public Object insertPassengerInfo(final AbandonedInfoTable abandonedInfoTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs inside its own transaction. If it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedInfoTable.insert(abandonedInfoTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePassengerInfo(final AbandonedInfoTable abandonedInfoTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows handle removes is ignored, so a missing id is not reported to the
          // caller.
          __deletionAdapterOfAbandonedInfoTable.handle(abandonedInfoTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Taken before the transaction and given back in finally after endTransaction, so a
        // failing delete still returns the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // The result is the count of rows deleted, for example 2 when two passengers were
          // stored, or 0 for an empty table.
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getPassengerInfo(final Continuation<? super List<AbandonedInfoTable>> continuation) {
    final String _sql = "select * from passenger_info";
    // Zero bind arguments; the pooled query object is released in the finally block once reading
    // ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the select runs without a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedInfoTable>>() {
      @Override
      public List<AbandonedInfoTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name before iterating. A missing column throws before
          // any row is read.
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized from the cursor's row count; no rows gives an empty list.
          final List<AbandonedInfoTable> _result = new ArrayList<AbandonedInfoTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedInfoTable _item;
            final String _tmpDateOfBirth;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmpDateOfBirth = null;
            } else {
              _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpStationCode;
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            // Built from the three text values in column order; the id is not a constructor
            // argument and is set just after.
            _item = new AbandonedInfoTable(_tmpDateOfBirth,_tmpGender,_tmpStationCode);
            final int _tmpId;
            // Read with getInt and no isNull test, unlike the three text columns.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on both the normal and the exception path, closing the cursor and returning the
          // query object.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because no column here is read or written through a type converter.
    return Collections.emptyList();
  }
}
