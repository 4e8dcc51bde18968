/*
 * Keeps primary-contact records in the `primary_contact` table. It inserts or replaces one,
 * deletes one by its id, clears them all and reads them all back as AbandonedPrimaryContactTable
 * objects. The constructor compiles the write statements against a shared RoomDatabase, and each
 * public method wraps its work in a Callable handed to CoroutinesRoom.execute. Writes also open,
 * mark and close a transaction themselves, so a failed statement leaves the table unchanged. The
 * four contact fields are nullable strings that pass through as SQL NULL when absent, while the
 * integer id travels separately from the constructor.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPrimaryContactTable;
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
 * Implementation of PrimaryContact over the `primary_contact` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrimaryContact_Impl implements PrimaryContact {
  // Shared handle: the adapters are bound to it at construction, and every method begins and ends
  // transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedPrimaryContactTable> __insertionAdapterOfAbandonedPrimaryContactTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedPrimaryContactTable> __deletionAdapterOfAbandonedPrimaryContactTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PrimaryContact_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedPrimaryContactTable = new EntityInsertionAdapter<AbandonedPrimaryContactTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): a contact with id 0 is written with a NULL id and the database chooses
        // one. Id 3 stays 3, and OR REPLACE overwrites a clashing row instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `primary_contact` (`id`,`countryCode`,`customerNumber`,`email`,`phoneNumber`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPrimaryContactTable value) {
        // Positions 1 to 5 must match the column list: id, countryCode, customerNumber, email,
        // phoneNumber.
        stmt.bindLong(1, value.getId());
        // Each optional string is checked for null first; missing values become SQL NULL.
        if (value.getCountryCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryCode());
        }
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
      }
    };
    this.__deletionAdapterOfAbandonedPrimaryContactTable = new EntityDeletionOrUpdateAdapter<AbandonedPrimaryContactTable>(__db) {
      @Override
      public String createQuery() {
        // Binds only the id, so the row to delete is chosen by key; the rest of the entity does
        // not affect which row goes.
        return "DELETE FROM `primary_contact` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPrimaryContactTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole table; delete() takes this statement for one call and gives it back
        // afterwards.
        final String _query = "delete from primary_contact";
        return _query;
      }
    };
  }

  @Override
  public Object insertPrimaryContact(final AbandonedPrimaryContactTable abandonedPrimaryContactTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The success mark comes only after insert returns; a throw skips it and the finally block
        // rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedPrimaryContactTable.insert(abandonedPrimaryContactTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePrimaryContact(final AbandonedPrimaryContactTable abandonedPrimaryContactTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the row whose id equals the entity's id; no matching row means no change.
          __deletionAdapterOfAbandonedPrimaryContactTable.handle(abandonedPrimaryContactTable);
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
        // Taken before the transaction opens and given back after it closes, in that order, even
        // on error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Count of deleted rows, passed back as the Integer result; e.g. one stored contact
          // yields 1, none yields 0.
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
  public Object getPrimaryContact(final Continuation<? super List<AbandonedPrimaryContactTable>> continuation) {
    final String _sql = "select * from primary_contact";
    // Pooled query with no arguments; its release sits in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to execute so a cancelled caller can abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read path: false means no transaction is opened for the select.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedPrimaryContactTable>>() {
      @Override
      public List<AbandonedPrimaryContactTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once, so column order in the table does not matter; a
          // missing column throws here.
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the cursor's row count; an empty table returns an empty list.
          final List<AbandonedPrimaryContactTable> _result = new ArrayList<AbandonedPrimaryContactTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedPrimaryContactTable _item;
            final String _tmpCountryCode;
            // Null checks keep NULL columns as null fields rather than calling getString on them.
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCustomerNumber;
            if (_cursor.isNull(_cursorIndexOfCustomerNumber)) {
              _tmpCustomerNumber = null;
            } else {
              _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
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
            // Argument order must follow the constructor: countryCode, customerNumber, email,
            // phoneNumber. id is not among them.
            _item = new AbandonedPrimaryContactTable(_tmpCountryCode,_tmpCustomerNumber,_tmpEmail,_tmpPhoneNumber);
            final int _tmpId;
            // id comes from its own column and is set after construction, so later delete calls
            // can find the row by it.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes and the query returns to its pool whether or not mapping a row
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty: only strings and an int are stored, so no type converter is needed.
    return Collections.emptyList();
  }
}
