/*
 * Stores, lists and removes rows of the `ssrs` table as AbandonedSSrsTable objects for suspend
 * callers. The constructor builds three statements over the one RoomDatabase: an insert adapter, a
 * delete-by-id adapter and a delete-all statement. The four operations use these statements. Each
 * operation wraps its SQL in a Callable that begins a transaction, marks it successful only after
 * its work completes and ends it in a finally block, so a thrown exception leaves the change
 * uncommitted. The read builds each object from four string columns and then sets its id
 * separately.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedSSrsTable;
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
 * Implementation of SSrsInfo over the `ssrs` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SSrsInfo_Impl implements SSrsInfo {
  // Used by the adapters and by each operation to begin and end its transaction.
  private final RoomDatabase __db;

  // Deletes a row matched only by id; the object's other fields play no part, and an id with no
  // matching row deletes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<AbandonedSSrsTable> __deletionAdapterOfAbandonedSSrsTable;

  private final EntityInsertionAdapter<AbandonedSSrsTable> __insertionAdapterOfAbandonedSSrsTable;

  // Empties the whole table; delete() acquires it and releases it again, so one compiled statement
  // serves repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SSrsInfo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfAbandonedSSrsTable = new EntityDeletionOrUpdateAdapter<AbandonedSSrsTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ssrs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedSSrsTable value) {
        // Only the key is bound, so two objects with the same id remove the same row whatever
        // their other fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfAbandonedSSrsTable = new EntityInsertionAdapter<AbandonedSSrsTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, while any other id, such as 7, is written as
        // given; OR IGNORE skips a row that breaks a constraint, such as one reusing an existing
        // id, instead of throwing.
        return "INSERT OR IGNORE INTO `ssrs` (`id`,`count`,`note`,`operation`,`ssrKey`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedSSrsTable value) {
        // Bind positions must follow the column list above: 1 id, 2 count, 3 note, 4 operation, 5
        // ssrKey; changing one side without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL, so the read path hands it back as null rather than as
        // text.
        if (value.getCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCount());
        }
        if (value.getNote() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote());
        }
        if (value.getOperation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperation());
        }
        if (value.getSsrKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSsrKey());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ssrs";
        return _query;
      }
    };
  }

  @Override
  public Object getSSrsInfo(final Continuation<? super List<AbandonedSSrsTable>> continuation) {
    final String _sql = "SELECT * FROM ssrs";
    // No arguments, because the query has no placeholders; the statement is released in the inner
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AbandonedSSrsTable>>() {
      @Override
      public List<AbandonedSSrsTable> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name, so their order in SELECT * does not matter; a missing
            // column makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfSsrKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ssrKey");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<AbandonedSSrsTable> _result = new ArrayList<AbandonedSSrsTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AbandonedSSrsTable _item;
              final String _tmpCount;
              if (_cursor.isNull(_cursorIndexOfCount)) {
                _tmpCount = null;
              } else {
                _tmpCount = _cursor.getString(_cursorIndexOfCount);
              }
              final String _tmpNote;
              if (_cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
              } else {
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
              }
              final String _tmpOperation;
              if (_cursor.isNull(_cursorIndexOfOperation)) {
                _tmpOperation = null;
              } else {
                _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
              }
              final String _tmpSsrKey;
              if (_cursor.isNull(_cursorIndexOfSsrKey)) {
                _tmpSsrKey = null;
              } else {
                _tmpSsrKey = _cursor.getString(_cursorIndexOfSsrKey);
              }
              // The constructor takes only the data fields; the id is read from its own column and
              // passed to setId afterwards, e.g. a row with id 5 gets setId(5).
              _item = new AbandonedSSrsTable(_tmpCount,_tmpNote,_tmpOperation,_tmpSsrKey);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            // Reached only once every row is mapped, so an exception during mapping ends the
            // transaction without marking it successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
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
  public Object deleteSSrsInfo(final AbandonedSSrsTable abandonedSSrsTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count from handle is dropped; callers get Unit whether or not any row
          // matched.
          __deletionAdapterOfAbandonedSSrsTable.handle(abandonedSSrsTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSSrsInfo(final AbandonedSSrsTable abandonedSSrsTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An insert skipped by OR IGNORE also returns Unit normally.
          __insertionAdapterOfAbandonedSSrsTable.insert(abandonedSSrsTable);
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
          // executeUpdateDelete returns the number of rows removed, e.g. 3 when the table held
          // three rows and 0 when it was empty.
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

  // Returns an empty list: each column maps to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
