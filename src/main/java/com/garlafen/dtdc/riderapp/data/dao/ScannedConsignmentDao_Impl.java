/*
 * Keeps scanned picked-up consignments in a Room table, where each row holds a reference number, a
 * customer id, a pickup id and a saved metadata string. Inserts use an upsert adapter, and three
 * reusable delete statements clear the whole table, one reference number or one pickup. Each write
 * runs in its own transaction that commits only if the statement succeeds. The single read returns
 * every row matching both a pickup and a customer. Shared statements are acquired per call and
 * released in a finally block.
 */
package com.garlafen.dtdc.riderapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ScannedConsignmentDao_Impl implements ScannedConsignmentDao {
  private final RoomDatabase __db;

  /**
   * The upsert binds four columns; a row that conflicts on a unique or primary key is replaced
   * rather than raising an error.
   */
  private final EntityInsertionAdapter<ScannedPickedUpConsignment> __insertionAdapterOfScannedPickedUpConsignment;

  /**
   * These three compiled deletes are shared across calls, so each use pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPickup;

  public ScannedConsignmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScannedPickedUpConsignment = new EntityInsertionAdapter<ScannedPickedUpConsignment>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order must match the bind indices: refnumber is 1, customerId 2,
        // pickupId 3 and the metadata 4.
        return "INSERT OR REPLACE INTO `ScannedPickedUpConsignment` (`refnumber`,`customerId`,`pickupId`,`savedConsignmentMetaDataObject`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannedPickedUpConsignment value) {
        // Null fields are bound as SQL NULL, because bindString does not take null.
        if (value.getRefnumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRefnumber());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomerId());
        }
        if (value.getPickupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPickupId());
        }
        if (value.getSavedConsignmentMetaDataObject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSavedConsignmentMetaDataObject());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedPickedUpConsignment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedPickedUpConsignment WHERE refnumber =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPickup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedPickedUpConsignment WHERE pickupId =?";
        return _query;
      }
    };
  }

  @Override
  public long insertTask(final ScannedPickedUpConsignment scannedPickedUpConsignment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the stored row. Without setTransactionSuccessful, endTransaction
      // rolls the insert back.
      long _result = __insertionAdapterOfScannedPickedUpConsignment.insertAndReturnId(scannedPickedUpConsignment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The DELETE has no filter, so every scanned row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction closes, in finally, so it can be reused
      // even after an exception.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void deleteEntry(final String refnumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
    int _argIndex = 1;
    // Binding NULL makes "refnumber = NULL" false for every row, so a null argument deletes
    // nothing.
    if (refnumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, refnumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEntry.release(_stmt);
    }
  }

  @Override
  public void deleteByPickup(final String pickupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPickup.acquire();
    int _argIndex = 1;
    // A null pickupId likewise matches no rows.
    if (pickupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pickupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPickup.release(_stmt);
    }
  }

  @Override
  public List<ScannedPickedUpConsignment> fetchAllTasksBasedOnPickup(final String pickupId,
      final String customerId) {
    // A row must match both the pickup and the customer. A null in either argument yields an empty
    // list.
    final String _sql = "SELECT * FROM ScannedPickedUpConsignment WHERE pickupId =? AND customerId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pickupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pickupId);
    }
    _argIndex = 2;
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without copying, and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRefnumber = CursorUtil.getColumnIndexOrThrow(_cursor, "refnumber");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfPickupId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupId");
      final int _cursorIndexOfSavedConsignmentMetaDataObject = CursorUtil.getColumnIndexOrThrow(_cursor, "savedConsignmentMetaDataObject");
      // The list is presized from the row count and is empty, never null, when no rows match.
      final List<ScannedPickedUpConsignment> _result = new ArrayList<ScannedPickedUpConsignment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScannedPickedUpConsignment _item;
        _item = new ScannedPickedUpConsignment();
        final String _tmpRefnumber;
        // A NULL column becomes a null field, and the same is done for each of the four columns.
        if (_cursor.isNull(_cursorIndexOfRefnumber)) {
          _tmpRefnumber = null;
        } else {
          _tmpRefnumber = _cursor.getString(_cursorIndexOfRefnumber);
        }
        _item.setRefnumber(_tmpRefnumber);
        final String _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
        }
        _item.setCustomerId(_tmpCustomerId);
        final String _tmpPickupId;
        if (_cursor.isNull(_cursorIndexOfPickupId)) {
          _tmpPickupId = null;
        } else {
          _tmpPickupId = _cursor.getString(_cursorIndexOfPickupId);
        }
        _item.setPickupId(_tmpPickupId);
        final String _tmpSavedConsignmentMetaDataObject;
        if (_cursor.isNull(_cursorIndexOfSavedConsignmentMetaDataObject)) {
          _tmpSavedConsignmentMetaDataObject = null;
        } else {
          _tmpSavedConsignmentMetaDataObject = _cursor.getString(_cursorIndexOfSavedConsignmentMetaDataObject);
        }
        _item.setSavedConsignmentMetaDataObject(_tmpSavedConsignmentMetaDataObject);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required, because all four columns are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
