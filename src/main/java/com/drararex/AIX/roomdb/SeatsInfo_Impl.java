/*
 * Stores, lists and removes rows of the `seats` table as AbandonedSeatTable objects for suspend
 * callers. The constructor prepares an insert adapter, a delete-by-id adapter and a delete-all
 * statement on the shared RoomDatabase. The four operations run their SQL through these
 * statements. Each operation runs inside a transaction that commits only if its work finishes
 * without throwing. The nullable Boolean fields ignoreSeatSsrs and waiveFee are kept as integers:
 * the insert writes 1, 0 or NULL, and the read turns a stored number back into true, false or
 * null.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSeatTable;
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
 * Implementation of SeatsInfo over the `seats` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeatsInfo_Impl implements SeatsInfo {
  // Used by the adapters and by each operation to begin and end its transaction.
  private final RoomDatabase __db;

  // Deletes a row matched only by id; the other fields are ignored, and an unknown id removes
  // nothing without raising an error.
  private final EntityDeletionOrUpdateAdapter<AbandonedSeatTable> __deletionAdapterOfAbandonedSeatTable;

  private final EntityInsertionAdapter<AbandonedSeatTable> __insertionAdapterOfAbandonedSeatTable;

  // Empties the whole table; delete() acquires it and releases it again, so repeated calls reuse
  // one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SeatsInfo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfAbandonedSeatTable = new EntityDeletionOrUpdateAdapter<AbandonedSeatTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `seats` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedSeatTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfAbandonedSeatTable = new EntityInsertionAdapter<AbandonedSeatTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL and writes any other id as given; OR IGNORE skips
        // a row that breaks a constraint, such as a reused id, without throwing.
        return "INSERT OR IGNORE INTO `seats` (`id`,`collectedCurrencyCode`,`ignoreSeatSsrs`,`journeyKey`,`passengerKey`,`unitKey`,`waiveFee`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedSeatTable value) {
        // Bind positions follow the column list: 1 id, 2 collectedCurrencyCode, 3 ignoreSeatSsrs,
        // 4 journeyKey, 5 passengerKey, 6 unitKey, 7 waiveFee.
        stmt.bindLong(1, value.getId());
        if (value.getCollectedCurrencyCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCollectedCurrencyCode());
        }
        // Boolean to integer: true becomes 1, false 0, and null stays null, so the three states
        // stay apart in the column.
        final Integer _tmpIgnoreSeatSsrs = value.getIgnoreSeatSsrs() == null ? null : (value.getIgnoreSeatSsrs() ? 1 : 0);
        if (_tmpIgnoreSeatSsrs == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmpIgnoreSeatSsrs);
        }
        if (value.getJourneyKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJourneyKey());
        }
        if (value.getPassengerKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassengerKey());
        }
        if (value.getUnitKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnitKey());
        }
        // Same three-way mapping as ignoreSeatSsrs: TRUE binds 1, FALSE binds 0, null binds SQL
        // NULL.
        final Integer _tmpWaiveFee = value.getWaiveFee() == null ? null : (value.getWaiveFee() ? 1 : 0);
        if (_tmpWaiveFee == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmpWaiveFee);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM seats";
        return _query;
      }
    };
  }

  @Override
  public Object getSeats(final Continuation<? super List<AbandonedSeatTable>> continuation) {
    final String _sql = "SELECT * FROM seats";
    // No arguments, as the query has no placeholders; the statement is released in the inner
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AbandonedSeatTable>>() {
      @Override
      public List<AbandonedSeatTable> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name, so their order in SELECT * does not matter; a missing
            // column makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfCollectedCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collectedCurrencyCode");
            final int _cursorIndexOfIgnoreSeatSsrs = CursorUtil.getColumnIndexOrThrow(_cursor, "ignoreSeatSsrs");
            final int _cursorIndexOfJourneyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyKey");
            final int _cursorIndexOfPassengerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerKey");
            final int _cursorIndexOfUnitKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unitKey");
            final int _cursorIndexOfWaiveFee = CursorUtil.getColumnIndexOrThrow(_cursor, "waiveFee");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count; an empty table yields an empty list.
            final List<AbandonedSeatTable> _result = new ArrayList<AbandonedSeatTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AbandonedSeatTable _item;
              final String _tmpCollectedCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCollectedCurrencyCode)) {
                _tmpCollectedCurrencyCode = null;
              } else {
                _tmpCollectedCurrencyCode = _cursor.getString(_cursorIndexOfCollectedCurrencyCode);
              }
              final Boolean _tmpIgnoreSeatSsrs;
              final Integer _tmp_ignoreSeatSsrs;
              // isNull must be checked before getInt, which would give 0 for a NULL cell and lose
              // the difference between false and absent.
              if (_cursor.isNull(_cursorIndexOfIgnoreSeatSsrs)) {
                _tmp_ignoreSeatSsrs = null;
              } else {
                _tmp_ignoreSeatSsrs = _cursor.getInt(_cursorIndexOfIgnoreSeatSsrs);
              }
              // Any nonzero integer reads as true: a stored 1, or even 2, gives TRUE; 0 gives
              // FALSE; NULL gives null.
              _tmpIgnoreSeatSsrs = _tmp_ignoreSeatSsrs == null ? null : _tmp_ignoreSeatSsrs != 0;
              final String _tmpJourneyKey;
              if (_cursor.isNull(_cursorIndexOfJourneyKey)) {
                _tmpJourneyKey = null;
              } else {
                _tmpJourneyKey = _cursor.getString(_cursorIndexOfJourneyKey);
              }
              final String _tmpPassengerKey;
              if (_cursor.isNull(_cursorIndexOfPassengerKey)) {
                _tmpPassengerKey = null;
              } else {
                _tmpPassengerKey = _cursor.getString(_cursorIndexOfPassengerKey);
              }
              final String _tmpUnitKey;
              if (_cursor.isNull(_cursorIndexOfUnitKey)) {
                _tmpUnitKey = null;
              } else {
                _tmpUnitKey = _cursor.getString(_cursorIndexOfUnitKey);
              }
              final Boolean _tmpWaiveFee;
              final Integer _tmp_waiveFee;
              if (_cursor.isNull(_cursorIndexOfWaiveFee)) {
                _tmp_waiveFee = null;
              } else {
                _tmp_waiveFee = _cursor.getInt(_cursorIndexOfWaiveFee);
              }
              // Same decoding as ignoreSeatSsrs: nonzero is true, 0 is false, NULL stays null.
              _tmpWaiveFee = _tmp_waiveFee == null ? null : _tmp_waiveFee != 0;
              // The id is not a constructor argument; it is read from its own column and passed to
              // setId after the object is built.
              _item = new AbandonedSeatTable(_tmpCollectedCurrencyCode,_tmpIgnoreSeatSsrs,_tmpJourneyKey,_tmpPassengerKey,_tmpUnitKey,_tmpWaiveFee);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            // Reached only once every row is mapped, so an exception midway ends the transaction
            // without marking it successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closing the cursor and releasing the statement run even when mapping throws, before
            // the outer finally ends the transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSeats(final AbandonedSeatTable abandonedSeatTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows from handle is dropped; callers get Unit whether or not a
          // row matched.
          __deletionAdapterOfAbandonedSeatTable.handle(abandonedSeatTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSeats(final AbandonedSeatTable abandonedSeatTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An insert that OR IGNORE skips also completes normally with Unit.
          __insertionAdapterOfAbandonedSeatTable.insert(abandonedSeatTable);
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
        // Held for the whole transaction and released only in the finally after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Returns the number of rows removed, e.g. 4 when the table held four rows and 0 when it
          // was empty.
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

  // Returns an empty list: strings, the int id and the Booleans stored as integers need no
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
