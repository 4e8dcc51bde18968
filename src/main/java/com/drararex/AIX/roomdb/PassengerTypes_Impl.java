/*
 * Stores, removes and lists passenger-type rows in the `passenger_types` table through one
 * RoomDatabase handle that every member shares. The constructor builds the insert, delete-by-id
 * and delete-all statements once, and each public method reuses them inside its own Callable.
 * Writes pass that Callable to CoroutinesRoom.execute with the transaction flag set. They also
 * wrap the work in begin, success and end calls, so a throw leaves nothing half written. The read
 * maps each cursor row to an AbandonedPassengerTypeTable and sets the id after construction,
 * because the constructor takes only count, discount code and type.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerTypeTable;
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
 * Implementation of PassengerTypes over the `passenger_types` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassengerTypes_Impl implements PassengerTypes {
  // Database handle shared by the three statements below and by every query; all transactions
  // start and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedPassengerTypeTable> __insertionAdapterOfAbandonedPassengerTypeTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedPassengerTypeTable> __deletionAdapterOfAbandonedPassengerTypeTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PassengerTypes_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedPassengerTypeTable = new EntityInsertionAdapter<AbandonedPassengerTypeTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key. An entity with
        // id 0 gets a fresh key, while id 7 is written as 7 and, with OR REPLACE, overwrites a row
        // that clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `passenger_types` (`id`,`count`,`discountCode`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerTypeTable value) {
        // Bind positions follow the column order in the INSERT text: 1 id, 2 count, 3
        // discountCode, 4 type. Reordering either side without the other shifts values into the
        // wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL when absent, so bindString is only called with
        // a non-null value.
        if (value.getCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCount());
        }
        if (value.getDiscountCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiscountCode());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
      }
    };
    this.__deletionAdapterOfAbandonedPassengerTypeTable = new EntityDeletionOrUpdateAdapter<AbandonedPassengerTypeTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deletion matches the row by id alone. The other fields of the
        // passed entity are ignored, and an id with no row deletes nothing without error.
        return "DELETE FROM `passenger_types` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerTypeTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table; delete() acquires it for one call and releases it afterwards so
        // the compiled statement can be reused.
        final String _query = "delete from passenger_types";
        return _query;
      }
    };
  }

  @Override
  public Object insertPassengerTypes(final AbandonedPassengerTypeTable abandonedPassengerTypeTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedPassengerTypeTable.insert(abandonedPassengerTypeTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePassengerTypes(final AbandonedPassengerTypeTable abandonedPassengerTypeTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's id and runs the DELETE inside this transaction.
          __deletionAdapterOfAbandonedPassengerTypeTable.handle(abandonedPassengerTypeTable);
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
        // Acquired before the transaction and released only after endTransaction in finally, so
        // the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, e.g. 3 for a table of three
          // rows and 0 when it is already empty. This is the Integer the caller receives.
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
  public Object getPassengerTypes(final Continuation<? super List<AbandonedPassengerTypeTable>> continuation) {
    final String _sql = "select * from passenger_types";
    // Zero bind arguments; the pooled query object is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom.execute so cancelling the calling coroutine can cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read, so execute opens no transaction for it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedPassengerTypeTable>>() {
      @Override
      public List<AbandonedPassengerTypeTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. getColumnIndexOrThrow
          // throws if the table lacks a column, so a renamed column fails here rather than reading
          // wrong data.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfDiscountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<AbandonedPassengerTypeTable> _result = new ArrayList<AbandonedPassengerTypeTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedPassengerTypeTable _item;
            final String _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getString(_cursorIndexOfCount);
            }
            final String _tmpDiscountCode;
            if (_cursor.isNull(_cursorIndexOfDiscountCode)) {
              _tmpDiscountCode = null;
            } else {
              _tmpDiscountCode = _cursor.getString(_cursorIndexOfDiscountCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // id is not a constructor argument, so it is read separately and set on the built
            // item. Without setId the item would lack its stored key, and deletePassengerTypes
            // binds getId to find the row.
            _item = new AbandonedPassengerTypeTable(_tmpCount,_tmpDiscountCode,_tmpType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query returns to its pool, and both steps run even
          // when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty list: every column here maps straight to a String or int, so no type converter is
    // required.
    return Collections.emptyList();
  }
}
