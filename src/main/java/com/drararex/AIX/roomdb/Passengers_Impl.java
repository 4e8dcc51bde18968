/*
 * Persists, removes and reads passenger rows of the `passengers` table, each mapped to an
 * AbandonedPassengerTable. All work goes through one RoomDatabase handle. The constructor prepares
 * an insert-or-replace statement, a delete-by-id statement and a delete-all statement that later
 * calls reuse. Each write runs a Callable via CoroutinesRoom.execute inside an explicit
 * transaction, and the read builds a list from a cursor. The nullable isInfantRequired flag is
 * stored in an integer column and turned back into a Boolean on the way out, keeping three states:
 * true, false and absent.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTable;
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
 * Implementation of Passengers over the `passengers` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Passengers_Impl implements Passengers {
  // The one handle that every adapter, statement and transaction in this class uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedPassengerTable> __insertionAdapterOfAbandonedPassengerTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedPassengerTable> __deletionAdapterOfAbandonedPassengerTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public Passengers_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedPassengerTable = new EntityInsertionAdapter<AbandonedPassengerTable>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is written as NULL through nullif, letting the database assign the key. A
        // nonzero id such as 12 is kept and, under OR REPLACE, replaces a conflicting row.
        return "INSERT OR REPLACE INTO `passengers` (`id`,`isInfantRequired`,`passengerKey`,`passengerTypeCode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerTable value) {
        stmt.bindLong(1, value.getId());
        // Three-way mapping: null stays null, true becomes 1 and false becomes 0. isInfantRequired
        // is read twice, once for the null test and once for its value.
        final Integer _tmpIsInfantRequired = value.isInfantRequired() == null ? null : (value.isInfantRequired() ? 1 : 0);
        // A null flag binds SQL NULL, so "unknown" survives the round trip instead of collapsing
        // to false.
        if (_tmpIsInfantRequired == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmpIsInfantRequired);
        }
        // Key and type code are optional strings; each is stored as NULL when missing.
        if (value.getPassengerKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassengerKey());
        }
        if (value.getPassengerTypeCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassengerTypeCode());
        }
      }
    };
    this.__deletionAdapterOfAbandonedPassengerTable = new EntityDeletionOrUpdateAdapter<AbandonedPassengerTable>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; an entity whose id has no row removes nothing and raises no error.
        return "DELETE FROM `passengers` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement is reused across calls to delete() and must be acquired and released
        // around each use.
        final String _query = "delete from passengers";
        return _query;
      }
    };
  }

  @Override
  public Object insertPassengers(final AbandonedPassengerTable abandonedPassengerTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end: if the insert throws, the success mark is skipped and
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedPassengerTable.insert(abandonedPassengerTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePassengers(final AbandonedPassengerTable abandonedPassengerTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds getId() and runs the DELETE inside this transaction.
          __deletionAdapterOfAbandonedPassengerTable.handle(abandonedPassengerTable);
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
        // acquire hands out the shared compiled statement. Its release sits after endTransaction
        // in finally, so it is returned whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Count of rows removed: 4 existing passengers give 4, and an empty table gives 0.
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
  public Object getPassengers(final Continuation<? super List<AbandonedPassengerTable>> continuation) {
    final String _sql = "select * from passengers";
    // The SQL has no placeholders, hence 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so the query can stop when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedPassengerTable>>() {
      @Override
      public List<AbandonedPassengerTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once by column name; a missing column throws before any row is
          // read.
          final int _cursorIndexOfIsInfantRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isInfantRequired");
          final int _cursorIndexOfPassengerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerKey");
          final int _cursorIndexOfPassengerTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerTypeCode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity comes from the row count; with no rows the caller gets an empty list.
          final List<AbandonedPassengerTable> _result = new ArrayList<AbandonedPassengerTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedPassengerTable _item;
            final Boolean _tmpIsInfantRequired;
            final Integer _tmp_isInfantRequired;
            // NULL is checked first because getInt returns a primitive and cannot report a missing
            // value.
            if (_cursor.isNull(_cursorIndexOfIsInfantRequired)) {
              _tmp_isInfantRequired = null;
            } else {
              _tmp_isInfantRequired = _cursor.getInt(_cursorIndexOfIsInfantRequired);
            }
            // Any nonzero stored value reads as true, so 1 and 2 both give true; 0 gives false and
            // NULL gives null.
            _tmpIsInfantRequired = _tmp_isInfantRequired == null ? null : _tmp_isInfantRequired != 0;
            final String _tmpPassengerKey;
            if (_cursor.isNull(_cursorIndexOfPassengerKey)) {
              _tmpPassengerKey = null;
            } else {
              _tmpPassengerKey = _cursor.getString(_cursorIndexOfPassengerKey);
            }
            final String _tmpPassengerTypeCode;
            if (_cursor.isNull(_cursorIndexOfPassengerTypeCode)) {
              _tmpPassengerTypeCode = null;
            } else {
              _tmpPassengerTypeCode = _cursor.getString(_cursorIndexOfPassengerTypeCode);
            }
            // The constructor takes the three data columns; the id is applied afterwards with
            // setId.
            _item = new AbandonedPassengerTable(_tmpIsInfantRequired,_tmpPassengerKey,_tmpPassengerTypeCode);
            final int _tmpId;
            // id is read as an int with no null branch, unlike the other columns.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even on an exception: the cursor closes first, then the query goes back to its
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No column needs a type converter: the Boolean maps through an integer and the rest are
    // strings or int.
    return Collections.emptyList();
  }
}
