/*
 * Stores and reads AbandonedBundlesTable rows in the SQLite table bundles. The constructor
 * prepares three statements once against the database: an insert adapter, a delete-by-id adapter
 * and a shared delete-all statement, which the methods reuse. Each write runs inside a
 * transaction, so a throw rolls the change back. The query builds one AbandonedBundlesTable per
 * row and sets the id after construction.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedBundlesTable;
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
 * Implementation of BundleInfo over the `bundles` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BundleInfo_Impl implements BundleInfo {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AbandonedBundlesTable> __insertionAdapterOfAbandonedBundlesTable;

  private final EntityDeletionOrUpdateAdapter<AbandonedBundlesTable> __deletionAdapterOfAbandonedBundlesTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BundleInfo_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbandonedBundlesTable = new EntityInsertionAdapter<AbandonedBundlesTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite picks the key for a new record. OR
        // REPLACE makes an insert whose key already exists overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `bundles` (`id`,`bundleCode`,`journeyKey`,`operation`,`passengerKeys`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedBundlesTable value) {
        // Parameters are 1-based and follow the column order in the query, with id first as a
        // long.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable text column is bound through bindNull
        // instead.
        if (value.getBundleCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBundleCode());
        }
        if (value.getJourneyKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJourneyKey());
        }
        if (value.getOperation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperation());
        }
        if (value.getPassengerKeys() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassengerKeys());
        }
      }
    };
    this.__deletionAdapterOfAbandonedBundlesTable = new EntityDeletionOrUpdateAdapter<AbandonedBundlesTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a record whose id matches no stored row deletes nothing.
        return "DELETE FROM `bundles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedBundlesTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from bundles";
        return _query;
      }
    };
  }

  @Override
  public Object insertBundles(final AbandonedBundlesTable abandonedBundlesTable, final Continuation<? super Unit> continuation) {
    // The true flag runs the work on the database's transaction context. The Continuation
    // parameter and the Object result are the Java form of the suspend function declared in
    // BundleInfo.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAbandonedBundlesTable.insert(abandonedBundlesTable);
          // The transaction is marked successful only after the insert returns; if the insert
          // throws, endTransaction in the finally rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBundles(final AbandonedBundlesTable abandonedBundlesTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle removes the row whose id matches; finding no match is not an error.
          __deletionAdapterOfAbandonedBundlesTable.handle(abandonedBundlesTable);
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
        // The shared statement is compiled once and handed out again. Each acquire here must pair
        // with the release in the finally, after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // This is the number of rows removed: 3 for a table of three bundles, 0 when the table
          // was already empty.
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
  public Object getBundles(final Continuation<? super List<AbandonedBundlesTable>> continuation) {
    final String _sql = "select * from bundles";
    // The query takes no bind arguments, and the pooled query object is released in the finally
    // once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read, run without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbandonedBundlesTable>>() {
      @Override
      public List<AbandonedBundlesTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop, so the column order that select *
          // returns does not matter; a missing column throws.
          final int _cursorIndexOfBundleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleCode");
          final int _cursorIndexOfJourneyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyKey");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfPassengerKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "passengerKeys");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the row count, so an empty table returns an empty list, never
          // null.
          final List<AbandonedBundlesTable> _result = new ArrayList<AbandonedBundlesTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbandonedBundlesTable _item;
            final String _tmpBundleCode;
            if (_cursor.isNull(_cursorIndexOfBundleCode)) {
              _tmpBundleCode = null;
            } else {
              _tmpBundleCode = _cursor.getString(_cursorIndexOfBundleCode);
            }
            final String _tmpJourneyKey;
            if (_cursor.isNull(_cursorIndexOfJourneyKey)) {
              _tmpJourneyKey = null;
            } else {
              _tmpJourneyKey = _cursor.getString(_cursorIndexOfJourneyKey);
            }
            final String _tmpOperation;
            if (_cursor.isNull(_cursorIndexOfOperation)) {
              _tmpOperation = null;
            } else {
              _tmpOperation = _cursor.getString(_cursorIndexOfOperation);
            }
            final String _tmpPassengerKeys;
            if (_cursor.isNull(_cursorIndexOfPassengerKeys)) {
              _tmpPassengerKeys = null;
            } else {
              _tmpPassengerKeys = _cursor.getString(_cursorIndexOfPassengerKeys);
            }
            // id is not a constructor parameter, so it is read and set after the record is built.
            _item = new AbandonedBundlesTable(_tmpBundleCode,_tmpJourneyKey,_tmpOperation,_tmpPassengerKeys);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, as every column is a plain string or integer.
    return Collections.emptyList();
  }
}
