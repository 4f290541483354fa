/*
 * Saves, reads and deletes pickup consignment rows in a Room database, where each row holds a
 * reference number, a task id and a metadata string. Writes go through an upsert insertion adapter
 * or one of three delete statements built once in the constructor. Each write runs in its own
 * transaction, which is marked successful only after the statement returns, so a failed statement
 * is rolled back when endTransaction runs. Reads bind their arguments into a pooled query and copy
 * each cursor row into a new entity. A shared statement must be acquired before use and released
 * in a finally block so later calls can reuse it.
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

import com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PickupConsignmentDao_Impl implements PickupConsignmentDao {
  /**
   * Every method runs on this database, and every write is wrapped in its own begin/end
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds the entity's three getters to placeholders 1 to 3 in column order. With SQLite's OR
   * REPLACE, a row that conflicts on a unique or primary key is deleted before the insert, so
   * saving the same key twice leaves one row.
   */
  private final EntityInsertionAdapter<PickupConsignmentEntity> __insertionAdapterOfPickupConsignmentEntity;

  /**
   * Each SharedSQLiteStatement keeps one compiled statement that callers borrow with acquire and
   * return with release, which avoids recompiling the SQL on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntriesInTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEntryByReferenceNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

  public PickupConsignmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPickupConsignmentEntity = new EntityInsertionAdapter<PickupConsignmentEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indices below: referenceNumber is 1, taskId is
        // 2 and metadata is 3.
        return "INSERT OR REPLACE INTO `PickupConsignmentEntity` (`referenceNumber`,`taskId`,`pickupConsignmentMetaData`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickupConsignmentEntity value) {
        // A null field is bound as SQL NULL, because bindString does not take null. The same
        // pattern is used for each column.
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReferenceNumber());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getPickupConsignmentMetaData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPickupConsignmentMetaData());
        }
      }
    };
    this.__preparedStmtOfDeleteEntriesInTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickupConsignmentEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntryByReferenceNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickupConsignmentEntity WHERE referenceNumber =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickupConsignmentEntity WHERE taskId =?";
        return _query;
      }
    };
  }

  @Override
  public long insertTask(final PickupConsignmentEntity pickupConsignmentEntity) {
    // Room checks the calling context before any blocking database work here and in every other
    // method.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the newly written row; under REPLACE, this is the id of the
      // replacement row.
      long _result = __insertionAdapterOfPickupConsignmentEntity.insertAndReturnId(pickupConsignmentEntity);
      // If the insert throws, this line is skipped, and endTransaction in the finally block rolls
      // the insert back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntriesInTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, and it is released only after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntriesInTable.acquire();
    __db.beginTransaction();
    try {
      // The DELETE has no WHERE clause, so it empties the whole table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the finally block, so the shared statement goes back for reuse even
      // when the delete or the commit throws.
      __preparedStmtOfDeleteEntriesInTable.release(_stmt);
    }
  }

  @Override
  public void deleteEntryByReferenceNumber(final String referenceNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntryByReferenceNumber.acquire();
    int _argIndex = 1;
    // A null reference number is bound as NULL, and in SQL "referenceNumber = NULL" is never true,
    // so nothing is deleted.
    if (referenceNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, referenceNumber);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEntryByReferenceNumber.release(_stmt);
    }
  }

  @Override
  public void deleteByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
    int _argIndex = 1;
    // As with the reference number, a null taskId matches no rows and deletes nothing.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTaskId.release(_stmt);
    }
  }

  @Override
  public PickupConsignmentEntity fetchConsignmentByTaskIdAndReferenceNumber(final String taskId,
      final String referenceNumber) {
    final String _sql = "SELECT * FROM PickupConsignmentEntity WHERE taskId =? AND referenceNumber =?";
    // Takes a pooled query with two argument slots. It is handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null in either argument can match no row through "=", so the method then returns null.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    if (referenceNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceNumber);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any rows are read; a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPickupConsignmentMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupConsignmentMetaData");
      final PickupConsignmentEntity _result;
      // Only the first matching row is mapped. With no ORDER BY, which row comes first is not
      // fixed when several match. With no match, for example task "T1" with reference "R9" absent,
      // the result is null.
      if(_cursor.moveToFirst()) {
        _result = new PickupConsignmentEntity();
        final String _tmpReferenceNumber;
        // The isNull check turns a NULL column into a null field; the other two columns are read
        // the same way.
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _result.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final String _tmpPickupConsignmentMetaData;
        if (_cursor.isNull(_cursorIndexOfPickupConsignmentMetaData)) {
          _tmpPickupConsignmentMetaData = null;
        } else {
          _tmpPickupConsignmentMetaData = _cursor.getString(_cursorIndexOfPickupConsignmentMetaData);
        }
        _result.setPickupConsignmentMetaData(_tmpPickupConsignmentMetaData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PickupConsignmentEntity> fetchConsignmentsByTaskId(final String taskId) {
    final String _sql = "SELECT * FROM PickupConsignmentEntity WHERE taskId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPickupConsignmentMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupConsignmentMetaData");
      // The list is sized to the row count up front. When nothing matches, an empty list is
      // returned, not null.
      final List<PickupConsignmentEntity> _result = new ArrayList<PickupConsignmentEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each matching row exactly
      // once, in the order SQLite returns them.
      while(_cursor.moveToNext()) {
        final PickupConsignmentEntity _item;
        _item = new PickupConsignmentEntity();
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final String _tmpPickupConsignmentMetaData;
        if (_cursor.isNull(_cursorIndexOfPickupConsignmentMetaData)) {
          _tmpPickupConsignmentMetaData = null;
        } else {
          _tmpPickupConsignmentMetaData = _cursor.getString(_cursorIndexOfPickupConsignmentMetaData);
        }
        _item.setPickupConsignmentMetaData(_tmpPickupConsignmentMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PickupConsignmentEntity fetchConsignmentsByReferenceNumber(final String referenceNumber) {
    // The filter is on reference number alone; like the two-argument lookup, it maps only the
    // first row found or returns null.
    final String _sql = "SELECT * FROM PickupConsignmentEntity WHERE referenceNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (referenceNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfPickupConsignmentMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupConsignmentMetaData");
      final PickupConsignmentEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new PickupConsignmentEntity();
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _result.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final String _tmpPickupConsignmentMetaData;
        if (_cursor.isNull(_cursorIndexOfPickupConsignmentMetaData)) {
          _tmpPickupConsignmentMetaData = null;
        } else {
          _tmpPickupConsignmentMetaData = _cursor.getString(_cursorIndexOfPickupConsignmentMetaData);
        }
        _result.setPickupConsignmentMetaData(_tmpPickupConsignmentMetaData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column is stored and read as a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
