/*
 * Maps `AbandonedCompanyTable` objects to rows of `company_table` and back. One Room database
 * handle is shared by three statements set up in the constructor. The insert, single-row delete
 * and delete-all methods each hand a write-transaction callable to CoroutinesRoom, which suspends
 * the caller until the callable finishes. The read method builds a pooled query, walks its cursor
 * into a fresh list and releases both in a finally block. Writes identify rows only by `id`, so an
 * entity read back from `getCompanyDetail` carries the key that `deleteCompanyDetail` needs.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCompanyTable;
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
 * Implementation of CompanyDetails over the `company_table` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDetails_Impl implements CompanyDetails {
  // Shared by every adapter and callable below; all transactions and queries run against it.
  private final RoomDatabase __db;

  // Upsert statement filled from an entity's getters; used only by insertCompanyDetail.
  private final EntityInsertionAdapter<AbandonedCompanyTable> __insertionAdapterOfAbandonedCompanyTable;

  // Deletes by primary key only; the other fields of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<AbandonedCompanyTable> __deletionAdapterOfAbandonedCompanyTable;

  // Compiled once and reused across calls to `delete`; each `acquire` must be paired with a
  // `release`, and the finally block in `delete` keeps that pairing.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CompanyDetails_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedCompanyTable = new EntityInsertionAdapter<AbandonedCompanyTable>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes and rewrites a row with the same `id` instead of raising a
        // constraint error. `nullif(?, 0)` binds an id of 0 as NULL, so a new object with id 0
        // gets a rowid chosen by SQLite when `id` is an INTEGER PRIMARY KEY, while id 5 replaces
        // row 5.
        return "INSERT OR REPLACE INTO `company_table` (`id`,`city`,`companyName`,`email`,`gstNumber`,`name`,`phoneNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedCompanyTable value) {
        // Placeholder indexes follow the column list in the query: 1 is id, and 2 to 7 are city
        // through phoneNumber. Reordering either side without the other shifts values into the
        // wrong columns.
        stmt.bindLong(1, value.getId());
        // Each text field takes this null branch, so a missing value is stored as SQL NULL rather
        // than passed to bindString.
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getGstNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGstNumber());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
      }
    };
    this.__deletionAdapterOfAbandonedCompanyTable = new EntityDeletionOrUpdateAdapter<AbandonedCompanyTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `company_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedCompanyTable value) {
        // Binds only the key for the WHERE clause; an entity whose id matches no row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this clears every row of the table.
        final String _query = "delete from company_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertCompanyDetail(final AbandonedCompanyTable abandonedCompanyTable, final Continuation<? super Unit> continuation) {
    // `true` marks the work as a write, so CoroutinesRoom runs it on Room's transaction
    // dispatcher; the call suspends until the callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedCompanyTable.insert(abandonedCompanyTable);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the result the suspending caller sees for a call with no value.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCompanyDetail(final AbandonedCompanyTable abandonedCompanyTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, but the count is dropped here, so callers
          // cannot tell whether the id existed.
          __deletionAdapterOfAbandonedCompanyTable.handle(abandonedCompanyTable);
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
        // Acquired before the transaction opens and released after it closes, so the shared
        // statement is never handed back to Room while still in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows the DELETE removed: 3 for a table holding
          // three companies, 0 for an empty table. That count becomes the suspended caller's
          // result.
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
  public Object getCompanyDetail(final Continuation<? super List<AbandonedCompanyTable>> continuation) {
    // Zero bind arguments, so the pooled query is acquired with size 0. It must be released
    // exactly once, which the inner finally does after the cursor closes.
    final String _sql = "select * from company_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to CoroutinesRoom so that cancelling the calling coroutine can abort the running
    // query; the `false` flag means the read runs without a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedCompanyTable>>() {
      @Override
      public List<AbandonedCompanyTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the column order of
          // `select *` does not matter. A missing column throws here instead of reading the wrong
          // one.
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfGstNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gstNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized from the row count; an empty table yields an empty list, never null.
          final List<AbandonedCompanyTable> _result = new ArrayList<AbandonedCompanyTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedCompanyTable _item;
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpGstNumber;
            if (_cursor.isNull(_cursorIndexOfGstNumber)) {
              _tmpGstNumber = null;
            } else {
              _tmpGstNumber = _cursor.getString(_cursorIndexOfGstNumber);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            // The constructor takes only the six text fields, so the key is read separately and
            // applied with setId. Without that step the returned objects would not carry their
            // row's id, which deleteCompanyDetail binds.
            _item = new AbandonedCompanyTable(_tmpCity,_tmpCompanyName,_tmpEmail,_tmpGstNumber,_tmpName,_tmpPhoneNumber);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because every column is read and bound as a String or number directly, with no type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
