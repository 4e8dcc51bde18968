/*
 * Persists `AbandonedPassengerAddressTable` rows (emailAddress, phone, stationCode plus an id) in
 * `passenger_address` and reads them all back. One Room database handle is shared by an upsert
 * adapter, a delete-by-id adapter and a delete-all statement, each created once in the
 * constructor. Each write runs inside its own transaction on a CoroutinesRoom callable, so callers
 * suspend instead of blocking. The read path borrows a pooled query, maps the cursor row by row
 * and returns both resources in a finally block.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerAddressTable;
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
 * Implementation of PassengerAddress over the `passenger_address` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassengerAddress_Impl implements PassengerAddress {
  // Every adapter here is built from this same handle, so they share its connection and
  // transactions.
  private final RoomDatabase __db;

  // Writes the full row; because of OR REPLACE, saving an object whose id is already stored
  // overwrites that row.
  private final EntityInsertionAdapter<AbandonedPassengerAddressTable> __insertionAdapterOfAbandonedPassengerAddressTable;

  // Matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<AbandonedPassengerAddressTable> __deletionAdapterOfAbandonedPassengerAddressTable;

  // Statement with no arguments, reused by every `delete` call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PassengerAddress_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedPassengerAddressTable = new EntityInsertionAdapter<AbandonedPassengerAddressTable>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders in column order. `nullif(?, 0)` turns an unsaved id of 0 into NULL, so
        // SQLite can assign the key when `id` is an INTEGER PRIMARY KEY, whereas id 4 would
        // replace the stored row 4.
        return "INSERT OR REPLACE INTO `passenger_address` (`id`,`emailAddress`,`phone`,`stationCode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerAddressTable value) {
        // The id always binds as a number. Each of the three text fields below chooses bindNull or
        // bindString, so a missing phone is stored as NULL rather than as text.
        stmt.bindLong(1, value.getId());
        if (value.getEmailAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmailAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getStationCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStationCode());
        }
      }
    };
    this.__deletionAdapterOfAbandonedPassengerAddressTable = new EntityDeletionOrUpdateAdapter<AbandonedPassengerAddressTable>(__db) {
      @Override
      public String createQuery() {
        // Used by deletePassengerAddress; an id that matches nothing leaves the table as it was.
        return "DELETE FROM `passenger_address` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerAddressTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all addresses in one statement.
        final String _query = "delete from passenger_address";
        return _query;
      }
    };
  }

  @Override
  public Object insertPassengerAddress(final AbandonedPassengerAddressTable abandonedPassengerAddressTable, final Continuation<? super Unit> continuation) {
    // The write flag sends this callable to Room's transaction dispatcher; the method returns
    // whatever CoroutinesRoom.execute produces for the suspending call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The sequence is begin, mark successful, then end in finally, so the commit happens only
        // when insert returned without throwing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedPassengerAddressTable.insert(abandonedPassengerAddressTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePassengerAddress(final AbandonedPassengerAddressTable abandonedPassengerAddressTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows from handle is discarded; the caller only learns that the
          // call completed.
          __deletionAdapterOfAbandonedPassengerAddressTable.handle(abandonedPassengerAddressTable);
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
        // acquire hands out the shared compiled statement, which is given back in finally even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Number of addresses removed, 0 on an empty table; this is the Integer the suspending
          // caller receives.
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
  public Object getPassengerAddress(final Continuation<? super List<AbandonedPassengerAddressTable>> continuation) {
    // A whole-table read with no bind arguments, hence size 0 for the pooled query.
    final String _sql = "select * from passenger_address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedPassengerAddressTable>>() {
      @Override
      public List<AbandonedPassengerAddressTable> call() throws Exception {
        // With the copy flag `false`, the cursor is used directly rather than copied, and the
        // cancellation signal goes to CoroutinesRoom instead of to this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fetched by column name, so the mapping survives any column order in
          // `select *`; a renamed or dropped column throws here.
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AbandonedPassengerAddressTable> _result = new ArrayList<AbandonedPassengerAddressTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedPassengerAddressTable _item;
            final String _tmpEmailAddress;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _tmpEmailAddress = null;
            } else {
              _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpStationCode;
            if (_cursor.isNull(_cursorIndexOfStationCode)) {
              _tmpStationCode = null;
            } else {
              _tmpStationCode = _cursor.getString(_cursorIndexOfStationCode);
            }
            // Constructor arguments are positional: emailAddress, phone, stationCode. Swapping two
            // String arguments would still compile and silently swap the stored values.
            _item = new AbandonedPassengerAddressTable(_tmpEmailAddress,_tmpPhone,_tmpStationCode);
            final int _tmpId;
            // The id column is read as an int and set afterwards, because the constructor does not
            // take it.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the query keeps the pooled statement from being
          // reused while still being read.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because nothing in this entity needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
