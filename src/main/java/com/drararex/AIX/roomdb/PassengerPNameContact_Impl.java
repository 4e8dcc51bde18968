/*
 * Persists AbandonedNameContactTable objects in the passenger_name_contact table, one row each,
 * with five nullable text columns and an integer id. On the shared RoomDatabase the constructor
 * sets up an insert-or-replace adapter, a delete-by-id adapter and a reusable delete-all
 * statement. The insert, delete and delete-all methods each commit only when their statement
 * finishes without throwing. getPNameContacts returns a freshly built list covering every row,
 * with the cursor and query released in finally.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedNameContactTable;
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
 * Implementation of PassengerPNameContact over the `passenger_name_contact` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassengerPNameContact_Impl implements PassengerPNameContact {
  // Database handle on which all three statement holders are built and through which each method's
  // transaction or query runs.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedNameContactTable> __insertionAdapterOfAbandonedNameContactTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedNameContactTable> __deletionAdapterOfAbandonedNameContactTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PassengerPNameContact_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter that writes one entity per insert call by binding it into the statement below.
    this.__insertionAdapterOfAbandonedNameContactTable = new EntityInsertionAdapter<AbandonedNameContactTable>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder goes through nullif(?, 0), so an id of 0 is stored as NULL. An
        // existing id such as 9 that clashes with a key makes OR REPLACE overwrite that row
        // instead of raising a conflict.
        return "INSERT OR REPLACE INTO `passenger_name_contact` (`id`,`first`,`last`,`middle`,`suffix`,`title`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedNameContactTable value) {
        stmt.bindLong(1, value.getId());
        // Absent text values are bound through bindNull, storing SQL NULL. Indices 2 to 6 line up
        // with first, last, middle, suffix and title in the column list.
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
        if (value.getMiddle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMiddle());
        }
        if (value.getSuffix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSuffix());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfAbandonedNameContactTable = new EntityDeletionOrUpdateAdapter<AbandonedNameContactTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any row with that id is deleted whatever its name fields hold.
        // An object whose id is still 0 deletes nothing unless a row has id 0.
        return "DELETE FROM `passenger_name_contact` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedNameContactTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Held as a SharedSQLiteStatement so the compiled delete-all can be reused; each caller must
    // acquire and later release it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from passenger_name_contact";
        return _query;
      }
    };
  }

  @Override
  public Object insertPNameContacts(final AbandonedNameContactTable abandonedNameContactTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is committed only if setTransactionSuccessful is reached. An exception skips
        // it, and endTransaction in finally rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedNameContactTable.insert(abandonedNameContactTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePNameContacts(final AbandonedNameContactTable abandonedNameContactTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is not used, so removing an id that is not present
          // raises nothing.
          __deletionAdapterOfAbandonedNameContactTable.handle(abandonedNameContactTable);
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
        // Acquired before beginTransaction and released after endTransaction in finally, keeping
        // the shared statement available after a failed delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows went: 4 stored contacts give 4, and an empty
          // table gives 0.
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
  public Object getPNameContacts(final Continuation<? super List<AbandonedNameContactTable>> continuation) {
    final String _sql = "select * from passenger_name_contact";
    // The select has no placeholders, so 0 arguments are declared; the finally block below
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction, whereas all three writes open one.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedNameContactTable>>() {
      @Override
      public List<AbandonedNameContactTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once before iteration. A column missing from the
          // result makes getColumnIndexOrThrow throw immediately.
          final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "middle");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Initial capacity equals the row count; an empty table produces an empty list, never
          // null.
          final List<AbandonedNameContactTable> _result = new ArrayList<AbandonedNameContactTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedNameContactTable _item;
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
            final String _tmpMiddle;
            if (_cursor.isNull(_cursorIndexOfMiddle)) {
              _tmpMiddle = null;
            } else {
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
            }
            final String _tmpSuffix;
            if (_cursor.isNull(_cursorIndexOfSuffix)) {
              _tmpSuffix = null;
            } else {
              _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // The five text values are passed in column order; the id is not a constructor
            // argument and is assigned just below.
            _item = new AbandonedNameContactTable(_tmpFirst,_tmpLast,_tmpMiddle,_tmpSuffix,_tmpTitle);
            final int _tmpId;
            // The id uses getInt directly, with no isNull branch like the text fields have.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released on every exit from the try, normal
          // or exceptional.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty list, as nothing stored or read here needs a type converter.
    return Collections.emptyList();
  }
}
