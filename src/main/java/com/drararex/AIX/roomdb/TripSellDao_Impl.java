/*
 * Stores, lists and removes rows of the `fares_availability` table as AbandonedFaresTable objects
 * for suspend callers. The constructor prepares an insert adapter, a delete-by-id adapter and a
 * delete-all statement on the shared RoomDatabase. getTripSell, insertTripSell, deleteTripSell and
 * deleteFares run their SQL through these statements. Each runs inside a transaction that is
 * marked successful only after its work finishes, so a thrown exception leaves the change
 * uncommitted. Apart from the int id, every stored field is a nullable string, so nulls pass
 * through in both directions. The two round-trip fields use underscored column names that differ
 * from the object's getter names.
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
import com.drararex.AIX.model.entity.shoppingCart.AbandonedFaresTable;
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
 * Implementation of TripSellDao over the `fares_availability` table, in the form room-compiler 2.4.2 generates for
 * RoomDataBase_Impl: every call runs through CoroutinesRoom off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripSellDao_Impl implements TripSellDao {
  // Used by the adapters and by each operation to begin and end its transaction.
  private final RoomDatabase __db;

  // Deletes a row matched only by id; the object's other fields are ignored, and an id with no row
  // deletes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<AbandonedFaresTable> __deletionAdapterOfAbandonedFaresTable;

  private final EntityInsertionAdapter<AbandonedFaresTable> __insertionAdapterOfAbandonedFaresTable;

  // Empties the whole table; deleteFares acquires it and releases it again, so repeated calls
  // share one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFares;

  public TripSellDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfAbandonedFaresTable = new EntityDeletionOrUpdateAdapter<AbandonedFaresTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fares_availability` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedFaresTable value) {
        // Only the key is bound, so any object carrying the same id removes the same row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__insertionAdapterOfAbandonedFaresTable = new EntityInsertionAdapter<AbandonedFaresTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL and writes any other id, such as 12, as given; OR
        // IGNORE skips a row that breaks a constraint, such as a reused id, instead of throwing.
        return "INSERT OR IGNORE INTO `fares_availability` (`id`,`journeyKey`,`fareAvailabilityKey`,`round_trip_journeyKey`,`round_trip_fareAvailabilityKey`,`type`,`discountCode`,`currencyCode`,`promotionCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbandonedFaresTable value) {
        // Bind positions must match the column list: 1 id, 2 journeyKey, 3 fareAvailabilityKey, 4
        // round_trip_journeyKey, 5 round_trip_fareAvailabilityKey, 6 type, 7 discountCode, 8
        // currencyCode, 9 promotionCode; a shift on one side stores values under the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        if (value.getJourneyKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJourneyKey());
        }
        if (value.getFareAvailabilityKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFareAvailabilityKey());
        }
        // getRoundTripJourneyKey feeds the underscored round_trip_journeyKey column, so renaming
        // either side must keep this pairing.
        if (value.getRoundTripJourneyKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRoundTripJourneyKey());
        }
        if (value.getRoundTripFareAvailabilityKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoundTripFareAvailabilityKey());
        }
        // A null field is bound as SQL NULL, so getTripSell returns it as null rather than as
        // text.
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getDiscountCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiscountCode());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrencyCode());
        }
        if (value.getPromotionCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPromotionCode());
        }
      }
    };
    this.__preparedStmtOfDeleteFares = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fares_availability";
        return _query;
      }
    };
  }

  @Override
  public Object getTripSell(final Continuation<? super List<AbandonedFaresTable>> continuation) {
    final String _sql = "SELECT * FROM fares_availability";
    // No arguments, as the query has no placeholders; the statement is released in the inner
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag asks CoroutinesRoom to run the Callable in a transaction context, and the
    // Callable still begins and ends its own transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AbandonedFaresTable>>() {
      @Override
      public List<AbandonedFaresTable> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are found by name, so their order in SELECT * does not matter; a missing
            // column makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfJourneyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyKey");
            final int _cursorIndexOfFareAvailabilityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fareAvailabilityKey");
            // Looked up by its underscored name, the same name the insert writes to.
            final int _cursorIndexOfRoundTripJourneyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "round_trip_journeyKey");
            final int _cursorIndexOfRoundTripFareAvailabilityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "round_trip_fareAvailabilityKey");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDiscountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountCode");
            final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            final int _cursorIndexOfPromotionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCode");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<AbandonedFaresTable> _result = new ArrayList<AbandonedFaresTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AbandonedFaresTable _item;
              final String _tmpJourneyKey;
              // isNull is checked first so a NULL cell becomes a Java null rather than whatever
              // getString would return.
              if (_cursor.isNull(_cursorIndexOfJourneyKey)) {
                _tmpJourneyKey = null;
              } else {
                _tmpJourneyKey = _cursor.getString(_cursorIndexOfJourneyKey);
              }
              final String _tmpFareAvailabilityKey;
              if (_cursor.isNull(_cursorIndexOfFareAvailabilityKey)) {
                _tmpFareAvailabilityKey = null;
              } else {
                _tmpFareAvailabilityKey = _cursor.getString(_cursorIndexOfFareAvailabilityKey);
              }
              final String _tmpRoundTripJourneyKey;
              if (_cursor.isNull(_cursorIndexOfRoundTripJourneyKey)) {
                _tmpRoundTripJourneyKey = null;
              } else {
                _tmpRoundTripJourneyKey = _cursor.getString(_cursorIndexOfRoundTripJourneyKey);
              }
              final String _tmpRoundTripFareAvailabilityKey;
              if (_cursor.isNull(_cursorIndexOfRoundTripFareAvailabilityKey)) {
                _tmpRoundTripFareAvailabilityKey = null;
              } else {
                _tmpRoundTripFareAvailabilityKey = _cursor.getString(_cursorIndexOfRoundTripFareAvailabilityKey);
              }
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final String _tmpDiscountCode;
              if (_cursor.isNull(_cursorIndexOfDiscountCode)) {
                _tmpDiscountCode = null;
              } else {
                _tmpDiscountCode = _cursor.getString(_cursorIndexOfDiscountCode);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
              }
              final String _tmpPromotionCode;
              if (_cursor.isNull(_cursorIndexOfPromotionCode)) {
                _tmpPromotionCode = null;
              } else {
                _tmpPromotionCode = _cursor.getString(_cursorIndexOfPromotionCode);
              }
              // Constructor arguments must follow this order, matching the columns read above; the
              // id is not among them.
              _item = new AbandonedFaresTable(_tmpJourneyKey,_tmpFareAvailabilityKey,_tmpRoundTripJourneyKey,_tmpRoundTripFareAvailabilityKey,_tmpType,_tmpDiscountCode,_tmpCurrencyCode,_tmpPromotionCode);
              final int _tmpId;
              // The id comes from its own column and is passed to setId after construction, e.g. a
              // row with id 12 gets setId(12).
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            // Reached only once every row is mapped, so an exception midway ends the transaction
            // without marking it successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the statement released even when mapping throws, before the
            // outer finally ends the transaction.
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
  public Object deleteTripSell(final AbandonedFaresTable abandonedFaresTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count from handle is dropped; callers get Unit whether or not a row
          // matched.
          __deletionAdapterOfAbandonedFaresTable.handle(abandonedFaresTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertTripSell(final AbandonedFaresTable abandonedFaresTable, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An insert skipped by OR IGNORE also finishes normally with Unit.
          __insertionAdapterOfAbandonedFaresTable.insert(abandonedFaresTable);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFares(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Held for the whole transaction and released only in the finally after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFares.acquire();
        __db.beginTransaction();
        try {
          // Returns the number of rows removed, e.g. 2 when the table held two fares and 0 when it
          // was already empty.
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFares.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns an empty list: each column maps straight to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
