/*
 * Stores and reloads `AbandonedEContactTable` entities in the `emergency_contacts` table through
 * one shared Room database handle. The constructor prepares an upsert, a delete-by-id and a
 * delete-all statement. The three write methods wrap these in a transaction inside a
 * CoroutinesRoom callable, while the read method maps a `select *` cursor into a list. Three text
 * columns may be NULL, while `relationShip` is always written and read as an integer.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable;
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
 * Implementation of EContactDetails over the `emergency_contacts` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EContactDetails_Impl implements EContactDetails {
  // Passed in by the caller and used for every statement, transaction and query in this class.
  private final RoomDatabase __db;

  // Upsert adapter; its statement is compiled on first use and reused for later inserts.
  private final EntityInsertionAdapter<AbandonedEContactTable> __insertionAdapterOfAbandonedEContactTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedEContactTable> __deletionAdapterOfAbandonedEContactTable;

  // Backs `delete`, which clears the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public EContactDetails_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedEContactTable = new EntityInsertionAdapter<AbandonedEContactTable>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 feeds `nullif(?, 0)`. An id of 0 becomes NULL, so the row gets a new key
        // when `id` is an INTEGER PRIMARY KEY, while a nonzero id such as 7 replaces the row
        // already stored under 7.
        return "INSERT OR REPLACE INTO `emergency_contacts` (`id`,`countryCode`,`email`,`phoneNumber`,`relationShip`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedEContactTable value) {
        // Placeholder order must match the column list above: 1 id, 2 countryCode, 3 email, 4
        // phoneNumber, 5 relationShip.
        stmt.bindLong(1, value.getId());
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        // relationShip is bound as a number with no null branch, so every row gets a value; on
        // read it comes back through getInt.
        stmt.bindLong(5, value.getRelationShip());
      }
    };
    this.__deletionAdapterOfAbandonedEContactTable = new EntityDeletionOrUpdateAdapter<AbandonedEContactTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `emergency_contacts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedEContactTable value) {
        // Only the key is bound; other fields of the entity do not affect which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from emergency_contacts";
        return _query;
      }
    };
  }

  @Override
  public Object insertEContactDetails(final AbandonedEContactTable abandonedEContactTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
          // so the failed write leaves the table unchanged.
          __insertionAdapterOfAbandonedEContactTable.insert(abandonedEContactTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEContactDetails(final AbandonedEContactTable abandonedEContactTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns normally even when no row has this id, since the affected-row count from
          // handle is ignored.
          __deletionAdapterOfAbandonedEContactTable.handle(abandonedEContactTable);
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed, for example 2 when two contacts were stored. It is boxed and
          // becomes the result of the suspending call.
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs before release, so the statement is handed back only after the
          // transaction it ran in has finished.
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getEContactDetails(final Continuation<? super List<AbandonedEContactTable>> continuation) {
    final String _sql = "select * from emergency_contacts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read path: no transaction wraps it, and the cancellation signal lets coroutine cancellation
    // stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedEContactTable>>() {
      @Override
      public List<AbandonedEContactTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          // Looked up like the other columns, but below it is read directly with getInt and never
          // mapped to null.
          final int _cursorIndexOfRelationShip = CursorUtil.getColumnIndexOrThrow(_cursor, "relationShip");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity comes from the row count; no rows gives an empty list.
          final List<AbandonedEContactTable> _result = new ArrayList<AbandonedEContactTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedEContactTable _item;
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final int _tmpRelationShip;
            _tmpRelationShip = _cursor.getInt(_cursorIndexOfRelationShip);
            // The id is not a constructor argument, so it is copied in afterwards with setId. This
            // gives the returned objects the key that deleteEContactDetails binds.
            _item = new AbandonedEContactTable(_tmpCountryCode,_tmpEmail,_tmpPhoneNumber,_tmpRelationShip);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run even if mapping throws, so the cursor is closed and the pooled query
          // returned on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converters are listed because all fields are plain strings and ints.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
