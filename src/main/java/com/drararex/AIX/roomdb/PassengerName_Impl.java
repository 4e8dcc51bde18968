/*
 * Reads and writes the passenger_name table through AbandonedNameTable objects that carry first,
 * last and title as nullable text and an integer id. Three holders built in the constructor on the
 * shared RoomDatabase do the SQL: insert-or-replace, delete by id, and delete all. Insert and both
 * deletes each run in a transaction that is committed only when the statement completes.
 * getPassengerName selects every row and rebuilds one object per row, always closing the cursor
 * afterwards.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameTable;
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
 * Implementation of PassengerName over the `passenger_name` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassengerName_Impl implements PassengerName {
  // Database handle every statement holder and method in this class runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedNameTable> __insertionAdapterOfAbandonedNameTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedNameTable> __deletionAdapterOfAbandonedNameTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PassengerName_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedNameTable = new EntityInsertionAdapter<AbandonedNameTable>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so a new name is written with a NULL id. A stored id such
        // as 4, if it clashes with an existing key, has OR REPLACE remove the old row 4 and write
        // the new values.
        return "INSERT OR REPLACE INTO `passenger_name` (`id`,`first`,`last`,`title`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedNameTable value) {
        stmt.bindLong(1, value.getId());
        // A null first, last or title is bound as SQL NULL; positions 2 to 4 follow the column
        // list order.
        if (value.getFirst() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirst());
        }
        if (value.getLast() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLast());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfAbandonedNameTable = new EntityDeletionOrUpdateAdapter<AbandonedNameTable>(__db) {
      @Override
      public String createQuery() {
        // Deletion is keyed on id only; first, last and title of the passed object are not
        // checked.
        return "DELETE FROM `passenger_name` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedNameTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The delete-all statement is held for reuse, so every execution must acquire it and release
    // it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from passenger_name";
        return _query;
      }
    };
  }

  @Override
  public Object insertPassengerName(final AbandonedNameTable abandonedNameTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The commit depends on setTransactionSuccessful, which an exception from insert skips,
        // leaving endTransaction to roll back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedNameTable.insert(abandonedNameTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePassengerName(final AbandonedNameTable abandonedNameTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's returned row count is discarded, so deleting an id that is not stored
          // completes quietly.
          __deletionAdapterOfAbandonedNameTable.handle(abandonedNameTable);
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
        // The statement is acquired outside the try and released after endTransaction in finally,
        // so it is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Number of rows wiped: 5 stored names give 5, and an empty table gives 0.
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
  public Object getPassengerName(final Continuation<? super List<AbandonedNameTable>> continuation) {
    final String _sql = "select * from passenger_name";
    // No parameters in the select, so the argument count is 0; released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedNameTable>>() {
      @Override
      public List<AbandonedNameTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The four column indices are found by name once; if a column is absent the call throws
          // before the loop.
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity comes from the row count; with no rows the method returns an empty list.
          final List<AbandonedNameTable> _result = new ArrayList<AbandonedNameTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedNameTable _item;
            final String _tmpFirst;
            if (_cursor.isNull(_cursorIndexOfFirst)) {
              _tmpFirst = null;
            } else {
              _tmpFirst = _cursor.getString(_cursorIndexOfFirst);
            }
            final String _tmpLast;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmpLast = null;
            } else {
              _tmpLast = _cursor.getString(_cursorIndexOfLast);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // The constructor receives first, last and title; the id is filled in separately with
            // setId.
            _item = new AbandonedNameTable(_tmpFirst,_tmpLast,_tmpTitle);
            final int _tmpId;
            // The id is taken with getInt without checking for NULL, whereas each text column is
            // checked.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Always closes the cursor and releases the query, whether reading succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty list, since no field here passes through a type converter.
    return Collections.emptyList();
  }
}
