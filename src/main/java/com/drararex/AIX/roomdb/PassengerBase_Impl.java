/*
 * Saves, removes and lists `AbandonedPassengerBaseTable` records in `passenger_base`, whose five
 * text columns (currentSlab, customerNumber, discountCode, code, levelCode) sit beside an integer
 * id. The constructor builds three statements over a single Room database handle.
 * insertPassengerBase, deletePassengerBase and delete each run one of them in a transaction
 * through CoroutinesRoom, and getPassengerBase reads every row into a new list outside a
 * transaction. Both the upsert and the single delete key rows by id, so an object keeps its
 * identity only if its id survives the round trip through the read.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedPassengerBaseTable;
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
 * Implementation of PassengerBase over the `passenger_base` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PassengerBase_Impl implements PassengerBase {
  // Constructor argument shared by all statements, transactions and queries below.
  private final RoomDatabase __db;

  // Upsert path for insertPassengerBase.
  private final EntityInsertionAdapter<AbandonedPassengerBaseTable> __insertionAdapterOfAbandonedPassengerBaseTable;

  // Delete-by-id path for deletePassengerBase.
  private final EntityDeletionOrUpdateAdapter<AbandonedPassengerBaseTable> __deletionAdapterOfAbandonedPassengerBaseTable;

  // Table-wide delete, reused between calls.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PassengerBase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedPassengerBaseTable = new EntityInsertionAdapter<AbandonedPassengerBaseTable>(__db) {
      @Override
      public String createQuery() {
        // An object with id 0 is inserted with a NULL id through nullif, letting SQLite choose the
        // key when `id` is an INTEGER PRIMARY KEY. An object with id 12 replaces any stored row 12
        // because of OR REPLACE.
        return "INSERT OR REPLACE INTO `passenger_base` (`id`,`currentSlab`,`customerNumber`,`discountCode`,`code`,`levelCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerBaseTable value) {
        // Binding order tracks the column list: 1 id, 2 currentSlab, 3 customerNumber, 4
        // discountCode, 5 code, 6 levelCode.
        stmt.bindLong(1, value.getId());
        if (value.getCurrentSlab() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrentSlab());
        }
        if (value.getCustomerNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerNumber());
        }
        if (value.getDiscountCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiscountCode());
        }
        // Each text field takes the same null branch, so any of the five may be stored as SQL
        // NULL.
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getLevelCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevelCode());
        }
      }
    };
    this.__deletionAdapterOfAbandonedPassengerBaseTable = new EntityDeletionOrUpdateAdapter<AbandonedPassengerBaseTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `passenger_base` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedPassengerBaseTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from passenger_base";
        return _query;
      }
    };
  }

  @Override
  public Object insertPassengerBase(final AbandonedPassengerBaseTable abandonedPassengerBaseTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction makes the upsert all-or-nothing: OR REPLACE may delete an old row before
        // writing the new one, and a failure rolls both steps back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedPassengerBaseTable.insert(abandonedPassengerBaseTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deletePassengerBase(final AbandonedPassengerBaseTable abandonedPassengerBaseTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is not returned to the caller.
          __deletionAdapterOfAbandonedPassengerBaseTable.handle(abandonedPassengerBaseTable);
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
        // Acquired before the transaction and released after it; release sits in finally so an
        // exception cannot leak the statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Three stored passengers give 3 and an empty table gives 0; this count is what the
          // suspending caller gets back.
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
  public Object getPassengerBase(final Continuation<? super List<AbandonedPassengerBaseTable>> continuation) {
    // A query with no placeholders, taken from Room's pool and returned in the finally block.
    final String _sql = "select * from passenger_base";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to CoroutinesRoom so a cancelled coroutine can interrupt the query; the read
    // flag `false` means no transaction wraps it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedPassengerBaseTable>>() {
      @Override
      public List<AbandonedPassengerBaseTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Resolving all six indexes up front avoids name lookups on every row and fails at once
          // if a column is missing.
          final int _cursorIndexOfCurrentSlab = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSlab");
          final int _cursorIndexOfCustomerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNumber");
          final int _cursorIndexOfDiscountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLevelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "levelCode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count; zero rows return an empty list.
          final List<AbandonedPassengerBaseTable> _result = new ArrayList<AbandonedPassengerBaseTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedPassengerBaseTable _item;
            final String _tmpCurrentSlab;
            // The isNull check keeps NULL columns as null fields instead of reading them through
            // getString.
            if (_cursor.isNull(_cursorIndexOfCurrentSlab)) {
              _tmpCurrentSlab = null;
            } else {
              _tmpCurrentSlab = _cursor.getString(_cursorIndexOfCurrentSlab);
            }
            final String _tmpCustomerNumber;
            if (_cursor.isNull(_cursorIndexOfCustomerNumber)) {
              _tmpCustomerNumber = null;
            } else {
              _tmpCustomerNumber = _cursor.getString(_cursorIndexOfCustomerNumber);
            }
            final String _tmpDiscountCode;
            if (_cursor.isNull(_cursorIndexOfDiscountCode)) {
              _tmpDiscountCode = null;
            } else {
              _tmpDiscountCode = _cursor.getString(_cursorIndexOfDiscountCode);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpLevelCode;
            if (_cursor.isNull(_cursorIndexOfLevelCode)) {
              _tmpLevelCode = null;
            } else {
              _tmpLevelCode = _cursor.getString(_cursorIndexOfLevelCode);
            }
            // The constructor is positional (currentSlab, customerNumber, discountCode, code,
            // levelCode) and does not take the id; the argument order must match the entity's
            // constructor.
            _item = new AbandonedPassengerBaseTable(_tmpCurrentSlab,_tmpCustomerNumber,_tmpDiscountCode,_tmpCode,_tmpLevelCode);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // setId puts the stored key on the object, so it can later be passed to
            // deletePassengerBase or upserted again over the same row.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on failure, so the cursor is always closed and the pooled query
          // returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are required, since each field is read and bound as a String or number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
