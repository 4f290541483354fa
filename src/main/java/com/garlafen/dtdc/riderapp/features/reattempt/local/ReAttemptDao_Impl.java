/*
 * Stores and reads re-attempt task records in the single SQLite table ReAttemptEntity through
 * Room, using one insert-or-replace, one update matched on reAttemptId, three deletes and several
 * SELECT queries keyed by reference number, task type, both of these, or id. Each DAO method runs
 * blocking on the caller's thread after assertNotSuspendingTransaction. Writes run inside their
 * own begin/successful/end transaction, while reads open a cursor and copy every row column by
 * column into a new ReAttemptEntity. The constructor builds the database handle and the reusable
 * statement holders once, and each call acquires, binds, executes and releases one of them. The
 * same ten columns appear in the insert, the update and every SELECT * mapping, so a column change
 * must be carried into each of them.
 */
package com.garlafen.dtdc.riderapp.features.reattempt.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReAttemptDao_Impl implements ReAttemptDao {
  /**
   * Database handle that every query, statement and transaction in this class goes through; the
   * adapters and statement holders below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. It is built once in the constructor and reused
   * by every insertReAttempt call.
   */
  private final EntityInsertionAdapter<ReAttemptEntity> __insertionAdapterOfReAttemptEntity;

  /**
   * Writes whole entities with UPDATE OR ABORT, binding eleven values: the ten SET columns plus
   * reAttemptId a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ReAttemptEntity> __updateAdapterOfReAttemptEntity;

  /**
   * Reusable compiled DELETE keyed on referenceNumber alone. It is acquired before binding and
   * released after every use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntry;

  /**
   * Reusable compiled DELETE that must match both referenceNumber and taskType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEntryByReferenceNumberAndTaskType;

  /**
   * Reusable compiled DELETE with no WHERE clause, so it empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEntries;

  /**
   * Only wires up the adapters and statement holders. The SQL text is handed over through
   * createQuery when Room first needs each statement, so constructing the DAO does no database
   * work.
   */
  public ReAttemptDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReAttemptEntity = new EntityInsertionAdapter<ReAttemptEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing row over a primary-key or unique constraint, SQLite
        // removes that row and inserts this one instead of failing, so re-inserting an entity
        // overwrites rather than throws.
        return "INSERT OR REPLACE INTO `ReAttemptEntity` (`reAttemptId`,`referenceNumber`,`taskType`,`taskMetaData`,`createdTimestam`,`updatedTimestamp`,`linkReferenceNumber`,`priority`,`reAttemptCount`,`reAttemptReason`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReAttemptEntity value) {
        // Placeholder numbers follow the column list above, from 1 for reAttemptId to 10 for
        // reAttemptReason. Every slot gets a value on each call, and a null field is bound as SQL
        // NULL.
        if (value.getReAttemptId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is unboxed and widened to long because SQLite binds integers only as
          // 64-bit values.
          stmt.bindLong(1, value.getReAttemptId());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReferenceNumber());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskType());
        }
        if (value.getTaskMetaData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskMetaData());
        }
        if (value.getCreatedTimestam() == null) {
          stmt.bindNull(5);
        } else {
          // Both timestamps are bound as text, not numbers, so any SQL comparison on them would be
          // a string comparison.
          stmt.bindString(5, value.getCreatedTimestam());
        }
        if (value.getUpdatedTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedTimestamp());
        }
        if (value.getLinkReferenceNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkReferenceNumber());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(8);
        } else {
          // priority and reAttemptCount are boxed Integers, so a null field stays NULL instead of
          // turning into 0.
          stmt.bindLong(8, value.getPriority());
        }
        if (value.getReAttemptCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getReAttemptCount());
        }
        if (value.getReAttemptReason() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReAttemptReason());
        }
      }
    };
    this.__updateAdapterOfReAttemptEntity = new EntityDeletionOrUpdateAdapter<ReAttemptEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation cancels this one statement, undoes its changes and
        // reaches the caller as an exception. The key column is also rewritten with the same value
        // the WHERE clause matches.
        return "UPDATE OR ABORT `ReAttemptEntity` SET `reAttemptId` = ?,`referenceNumber` = ?,`taskType` = ?,`taskMetaData` = ?,`createdTimestam` = ?,`updatedTimestamp` = ?,`linkReferenceNumber` = ?,`priority` = ?,`reAttemptCount` = ?,`reAttemptReason` = ? WHERE `reAttemptId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReAttemptEntity value) {
        // Slots 1 to 10 mirror the insert adapter's binding, in the same column order as the SET
        // list.
        if (value.getReAttemptId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getReAttemptId());
        }
        if (value.getReferenceNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReferenceNumber());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskType());
        }
        if (value.getTaskMetaData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskMetaData());
        }
        if (value.getCreatedTimestam() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedTimestam());
        }
        if (value.getUpdatedTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedTimestamp());
        }
        if (value.getLinkReferenceNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLinkReferenceNumber());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPriority());
        }
        if (value.getReAttemptCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getReAttemptCount());
        }
        if (value.getReAttemptReason() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReAttemptReason());
        }
        // Slot 11 feeds WHERE reAttemptId = ?. With a null id it binds NULL, and because NULL =
        // NULL is never true in SQL, no row is updated.
        if (value.getReAttemptId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getReAttemptId());
        }
      }
    };
    this.__preparedStmtOfDeleteEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact equality on referenceNumber. If NULL is bound, the comparison is never true, so
        // nothing is deleted.
        final String _query = "DELETE FROM ReAttemptEntity WHERE referenceNumber =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEntryByReferenceNumberAndTaskType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. For example, referenceNumber "A" with taskType "X" leaves a
        // row with "A" and "Y" in place.
        final String _query = "DELETE FROM ReAttemptEntity WHERE referenceNumber =? and taskType=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed while the table itself stays.
        final String _query = "DELETE FROM ReAttemptEntity";
        return _query;
      }
    };
  }

  @Override
  public void insertReAttempt(final ReAttemptEntity reAttemptEntity) {
    // Room check that makes this blocking call fail when it is made from inside a coroutine-based
    // (suspending) Room transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReAttemptEntity.insert(reAttemptEntity);
      // Marks the transaction for commit. It is reached only when the insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed. It commits if marked successful and rolls
      // back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void updateReAttempt(final ReAttemptEntity reAttemptEntity) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as insertReAttempt: commit only when the update returns without
    // throwing.
    __db.beginTransaction();
    try {
      // handle executes the UPDATE and returns the number of rows changed. That count is dropped,
      // so a caller cannot tell whether any row matched.
      __updateAdapterOfReAttemptEntity.handle(reAttemptEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntry(final String referenceNumbers) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. If another caller already holds it, acquire builds a
    // separate statement for this call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntry.acquire();
    int _argIndex = 1;
    // A null reference number binds NULL, which matches no row under =.
    if (referenceNumbers == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, referenceNumbers);
    }
    // Arguments are bound before the transaction opens, since binding touches only the statement
    // object and not the database.
    __db.beginTransaction();
    try {
      // Runs the DELETE. The returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the statement goes back to the
      // holder even when execution throws.
      __preparedStmtOfDeleteEntry.release(_stmt);
    }
  }

  @Override
  public void deleteEntryByReferenceNumberAndTaskType(final String referenceNumbers,
      final String taskType) {
    __db.assertNotSuspendingTransaction();
    // Shared statement for the two-condition delete, acquired before binding.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntryByReferenceNumberAndTaskType.acquire();
    int _argIndex = 1;
    if (referenceNumbers == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, referenceNumbers);
    }
    // The second placeholder carries taskType. A null in either argument makes the WHERE clause
    // false for every row.
    _argIndex = 2;
    if (taskType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskType);
    }
    // The delete runs in its own transaction and commits only when executeUpdateDelete returns
    // normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder after the transaction has ended, on success or
      // failure.
      __preparedStmtOfDeleteEntryByReferenceNumberAndTaskType.release(_stmt);
    }
  }

  @Override
  public void deleteAllEntries() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, because the statement deletes everything.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEntries.acquire();
    __db.beginTransaction();
    try {
      // Removes all rows in one statement inside the transaction. If it fails, the rollback leaves
      // the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is free for the next call.
      __preparedStmtOfDeleteAllEntries.release(_stmt);
    }
  }

  @Override
  public List<ReAttemptEntity> fetchAllReAttemptTask() {
    // "Select *from" parses as SELECT * FROM. With no ORDER BY, list order is whatever order
    // SQLite returns.
    final String _sql = "Select *from ReAttemptEntity";
    // Takes a pooled query object with zero argument slots. It must go back through release in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor, and null passes no cancellation signal,
    // so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, for example after a rename in the table but not in this mapping.
      final int _cursorIndexOfReAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptId");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaData");
      final int _cursorIndexOfCreatedTimestam = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestam");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfLinkReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "linkReferenceNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfReAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptCount");
      final int _cursorIndexOfReAttemptReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptReason");
      // Capacity is taken from the row count. An empty table yields an empty list, never null.
      final List<ReAttemptEntity> _result = new ArrayList<ReAttemptEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and ends
      // after the last.
      while (_cursor.moveToNext()) {
        final ReAttemptEntity _item;
        _item = new ReAttemptEntity();
        final Integer _tmpReAttemptId;
        // isNull is checked before getInt because a plain int cannot hold NULL. The boxed Integer
        // keeps a NULL id distinct from 0.
        if (_cursor.isNull(_cursorIndexOfReAttemptId)) {
          _tmpReAttemptId = null;
        } else {
          _tmpReAttemptId = _cursor.getInt(_cursorIndexOfReAttemptId);
        }
        _item.setReAttemptId(_tmpReAttemptId);
        final String _tmpReferenceNumber;
        // Text columns get the same null check, so a NULL column becomes a null field rather than
        // a string.
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTaskType(_tmpTaskType);
        final String _tmpTaskMetaData;
        if (_cursor.isNull(_cursorIndexOfTaskMetaData)) {
          _tmpTaskMetaData = null;
        } else {
          _tmpTaskMetaData = _cursor.getString(_cursorIndexOfTaskMetaData);
        }
        _item.setTaskMetaData(_tmpTaskMetaData);
        final String _tmpCreatedTimestam;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestam)) {
          _tmpCreatedTimestam = null;
        } else {
          _tmpCreatedTimestam = _cursor.getString(_cursorIndexOfCreatedTimestam);
        }
        _item.setCreatedTimestam(_tmpCreatedTimestam);
        final String _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getString(_cursorIndexOfUpdatedTimestamp);
        }
        _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final String _tmpLinkReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfLinkReferenceNumber)) {
          _tmpLinkReferenceNumber = null;
        } else {
          _tmpLinkReferenceNumber = _cursor.getString(_cursorIndexOfLinkReferenceNumber);
        }
        _item.setLinkReferenceNumber(_tmpLinkReferenceNumber);
        final Integer _tmpPriority;
        // Integer columns priority and reAttemptCount are handled like the id: NULL stays null,
        // and anything else is read with getInt.
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Integer _tmpReAttemptCount;
        if (_cursor.isNull(_cursorIndexOfReAttemptCount)) {
          _tmpReAttemptCount = null;
        } else {
          _tmpReAttemptCount = _cursor.getInt(_cursorIndexOfReAttemptCount);
        }
        _item.setReAttemptCount(_tmpReAttemptCount);
        final String _tmpReAttemptReason;
        if (_cursor.isNull(_cursorIndexOfReAttemptReason)) {
          _tmpReAttemptReason = null;
        } else {
          _tmpReAttemptReason = _cursor.getString(_cursorIndexOfReAttemptReason);
        }
        _item.setReAttemptReason(_tmpReAttemptReason);
        // Each row becomes a fresh entity, so entities in the list share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isExist(final String referenceNumbers) {
    // EXISTS returns exactly one row holding 1 if any row matches and 0 otherwise, which avoids
    // reading matching rows into the app.
    final String _sql = "SELECT EXISTS(Select *from ReAttemptEntity where referenceNumber =?)";
    // Pooled query with one argument slot for the reference number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (referenceNumbers == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceNumbers);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // moveToFirst is false only when the cursor has no row, which leads to false.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // Traced: 1 gives true, 0 gives false, and a NULL read as null also gives false.
        _result = _tmp != null && _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReAttemptEntity> fetchAllReAttemptTaskByTaskType(final String taskType) {
    // Filters on exact taskType. A null argument binds NULL and therefore returns an empty list.
    final String _sql = "Select *from ReAttemptEntity where taskType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskType);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor options as fetchAllReAttemptTask: no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping from here down matches fetchAllReAttemptTask column for column. Only the WHERE
      // filter differs.
      final int _cursorIndexOfReAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptId");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaData");
      final int _cursorIndexOfCreatedTimestam = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestam");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfLinkReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "linkReferenceNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfReAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptCount");
      final int _cursorIndexOfReAttemptReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptReason");
      // With no matching rows the list is empty, not null.
      final List<ReAttemptEntity> _result = new ArrayList<ReAttemptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReAttemptEntity _item;
        _item = new ReAttemptEntity();
        final Integer _tmpReAttemptId;
        // NULL-aware read of the id, as in the other mappings.
        if (_cursor.isNull(_cursorIndexOfReAttemptId)) {
          _tmpReAttemptId = null;
        } else {
          _tmpReAttemptId = _cursor.getInt(_cursorIndexOfReAttemptId);
        }
        _item.setReAttemptId(_tmpReAttemptId);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTaskType(_tmpTaskType);
        final String _tmpTaskMetaData;
        if (_cursor.isNull(_cursorIndexOfTaskMetaData)) {
          _tmpTaskMetaData = null;
        } else {
          _tmpTaskMetaData = _cursor.getString(_cursorIndexOfTaskMetaData);
        }
        _item.setTaskMetaData(_tmpTaskMetaData);
        final String _tmpCreatedTimestam;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestam)) {
          _tmpCreatedTimestam = null;
        } else {
          _tmpCreatedTimestam = _cursor.getString(_cursorIndexOfCreatedTimestam);
        }
        _item.setCreatedTimestam(_tmpCreatedTimestam);
        final String _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getString(_cursorIndexOfUpdatedTimestamp);
        }
        _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final String _tmpLinkReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfLinkReferenceNumber)) {
          _tmpLinkReferenceNumber = null;
        } else {
          _tmpLinkReferenceNumber = _cursor.getString(_cursorIndexOfLinkReferenceNumber);
        }
        _item.setLinkReferenceNumber(_tmpLinkReferenceNumber);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Integer _tmpReAttemptCount;
        if (_cursor.isNull(_cursorIndexOfReAttemptCount)) {
          _tmpReAttemptCount = null;
        } else {
          _tmpReAttemptCount = _cursor.getInt(_cursorIndexOfReAttemptCount);
        }
        _item.setReAttemptCount(_tmpReAttemptCount);
        final String _tmpReAttemptReason;
        if (_cursor.isNull(_cursorIndexOfReAttemptReason)) {
          _tmpReAttemptReason = null;
        } else {
          _tmpReAttemptReason = _cursor.getString(_cursorIndexOfReAttemptReason);
        }
        _item.setReAttemptReason(_tmpReAttemptReason);
        // Rows are added in cursor order. There is no ORDER BY in this query either.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReAttemptEntity> fetchReAttemptTaskByTaskTypeAndReferenceNumber(
      final String taskType, final String referenceNumbers) {
    // Both filters are ANDed. Nothing restricts the result to one row, so several entries for the
    // same pair all come back.
    final String _sql = "Select *from ReAttemptEntity where taskType =? and referenceNumber =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument order follows the SQL: taskType goes in slot 1 and the reference number in slot 2.
    // Swapping them would silently match the wrong rows.
    int _argIndex = 1;
    if (taskType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskType);
    }
    _argIndex = 2;
    if (referenceNumbers == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceNumbers);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same by-name column lookup and per-row copy as the other list queries.
      final int _cursorIndexOfReAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptId");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaData");
      final int _cursorIndexOfCreatedTimestam = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestam");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfLinkReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "linkReferenceNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfReAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptCount");
      final int _cursorIndexOfReAttemptReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptReason");
      // An empty list means no row has this taskType and reference number pair.
      final List<ReAttemptEntity> _result = new ArrayList<ReAttemptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReAttemptEntity _item;
        _item = new ReAttemptEntity();
        final Integer _tmpReAttemptId;
        if (_cursor.isNull(_cursorIndexOfReAttemptId)) {
          _tmpReAttemptId = null;
        } else {
          _tmpReAttemptId = _cursor.getInt(_cursorIndexOfReAttemptId);
        }
        _item.setReAttemptId(_tmpReAttemptId);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTaskType(_tmpTaskType);
        final String _tmpTaskMetaData;
        if (_cursor.isNull(_cursorIndexOfTaskMetaData)) {
          _tmpTaskMetaData = null;
        } else {
          _tmpTaskMetaData = _cursor.getString(_cursorIndexOfTaskMetaData);
        }
        _item.setTaskMetaData(_tmpTaskMetaData);
        final String _tmpCreatedTimestam;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestam)) {
          _tmpCreatedTimestam = null;
        } else {
          _tmpCreatedTimestam = _cursor.getString(_cursorIndexOfCreatedTimestam);
        }
        _item.setCreatedTimestam(_tmpCreatedTimestam);
        final String _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getString(_cursorIndexOfUpdatedTimestamp);
        }
        _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final String _tmpLinkReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfLinkReferenceNumber)) {
          _tmpLinkReferenceNumber = null;
        } else {
          _tmpLinkReferenceNumber = _cursor.getString(_cursorIndexOfLinkReferenceNumber);
        }
        _item.setLinkReferenceNumber(_tmpLinkReferenceNumber);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Integer _tmpReAttemptCount;
        if (_cursor.isNull(_cursorIndexOfReAttemptCount)) {
          _tmpReAttemptCount = null;
        } else {
          _tmpReAttemptCount = _cursor.getInt(_cursorIndexOfReAttemptCount);
        }
        _item.setReAttemptCount(_tmpReAttemptCount);
        final String _tmpReAttemptReason;
        if (_cursor.isNull(_cursorIndexOfReAttemptReason)) {
          _tmpReAttemptReason = null;
        } else {
          _tmpReAttemptReason = _cursor.getString(_cursorIndexOfReAttemptReason);
        }
        _item.setReAttemptReason(_tmpReAttemptReason);
        // Each matching row is appended as its own entity.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally on success and on exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReAttemptEntity> fetchReAttemptByReferenceNumber(final String referenceNumbers) {
    // Returns every row for one reference number, whatever its taskType.
    final String _sql = "Select *from ReAttemptEntity where referenceNumber =?";
    // One argument slot. A null reference number matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (referenceNumbers == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceNumbers);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per call, before iterating the rows.
      final int _cursorIndexOfReAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptId");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaData");
      final int _cursorIndexOfCreatedTimestam = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestam");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfLinkReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "linkReferenceNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfReAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptCount");
      final int _cursorIndexOfReAttemptReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptReason");
      // The list is sized to the row count, and an empty result gives an empty list.
      final List<ReAttemptEntity> _result = new ArrayList<ReAttemptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReAttemptEntity _item;
        _item = new ReAttemptEntity();
        final Integer _tmpReAttemptId;
        if (_cursor.isNull(_cursorIndexOfReAttemptId)) {
          _tmpReAttemptId = null;
        } else {
          _tmpReAttemptId = _cursor.getInt(_cursorIndexOfReAttemptId);
        }
        _item.setReAttemptId(_tmpReAttemptId);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _item.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        _item.setTaskType(_tmpTaskType);
        final String _tmpTaskMetaData;
        if (_cursor.isNull(_cursorIndexOfTaskMetaData)) {
          _tmpTaskMetaData = null;
        } else {
          _tmpTaskMetaData = _cursor.getString(_cursorIndexOfTaskMetaData);
        }
        _item.setTaskMetaData(_tmpTaskMetaData);
        final String _tmpCreatedTimestam;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestam)) {
          _tmpCreatedTimestam = null;
        } else {
          _tmpCreatedTimestam = _cursor.getString(_cursorIndexOfCreatedTimestam);
        }
        _item.setCreatedTimestam(_tmpCreatedTimestam);
        final String _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getString(_cursorIndexOfUpdatedTimestamp);
        }
        _item.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final String _tmpLinkReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfLinkReferenceNumber)) {
          _tmpLinkReferenceNumber = null;
        } else {
          _tmpLinkReferenceNumber = _cursor.getString(_cursorIndexOfLinkReferenceNumber);
        }
        _item.setLinkReferenceNumber(_tmpLinkReferenceNumber);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final Integer _tmpReAttemptCount;
        if (_cursor.isNull(_cursorIndexOfReAttemptCount)) {
          _tmpReAttemptCount = null;
        } else {
          _tmpReAttemptCount = _cursor.getInt(_cursorIndexOfReAttemptCount);
        }
        _item.setReAttemptCount(_tmpReAttemptCount);
        final String _tmpReAttemptReason;
        if (_cursor.isNull(_cursorIndexOfReAttemptReason)) {
          _tmpReAttemptReason = null;
        } else {
          _tmpReAttemptReason = _cursor.getString(_cursorIndexOfReAttemptReason);
        }
        _item.setReAttemptReason(_tmpReAttemptReason);
        // Rows keep the unordered sequence in which SQLite returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLastCount(final String referenceNumbers) {
    // Selects only the reAttemptCount column, so the value is read at index 0.
    final String _sql = "Select reAttemptCount from ReAttemptEntity where referenceNumber =?";
    // One argument slot for the reference number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (referenceNumbers == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceNumbers);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first row is read. With several matching rows and no ORDER BY, which row's count
      // comes back is not fixed by this query.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // No matching row gives 0, which callers cannot tell apart from a stored count of 0.
        _result = 0;
      }
      return _result;
    } finally {
      // Freed in finally, on success and on exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReAttemptEntity getByAttemptId(final int reAttemptId) {
    // Looks up rows by reAttemptId, the column the update adapter matches on.
    final String _sql = "Select *from ReAttemptEntity where reAttemptId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive int id is widened to long and can never bind NULL here.
    _statement.bindLong(_argIndex, reAttemptId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same named column lookup as the list queries, done once before reading the single row.
      final int _cursorIndexOfReAttemptId = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptId");
      final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
      final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfTaskMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "taskMetaData");
      final int _cursorIndexOfCreatedTimestam = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestam");
      final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTimestamp");
      final int _cursorIndexOfLinkReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "linkReferenceNumber");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfReAttemptCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptCount");
      final int _cursorIndexOfReAttemptReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reAttemptReason");
      final ReAttemptEntity _result;
      // Only the first row is mapped. Any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ReAttemptEntity();
        // Each column is read with the same NULL-aware pattern as the list queries.
        final Integer _tmpReAttemptId;
        if (_cursor.isNull(_cursorIndexOfReAttemptId)) {
          _tmpReAttemptId = null;
        } else {
          _tmpReAttemptId = _cursor.getInt(_cursorIndexOfReAttemptId);
        }
        _result.setReAttemptId(_tmpReAttemptId);
        final String _tmpReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
          _tmpReferenceNumber = null;
        } else {
          _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
        }
        _result.setReferenceNumber(_tmpReferenceNumber);
        final String _tmpTaskType;
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null;
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
        }
        _result.setTaskType(_tmpTaskType);
        final String _tmpTaskMetaData;
        if (_cursor.isNull(_cursorIndexOfTaskMetaData)) {
          _tmpTaskMetaData = null;
        } else {
          _tmpTaskMetaData = _cursor.getString(_cursorIndexOfTaskMetaData);
        }
        _result.setTaskMetaData(_tmpTaskMetaData);
        final String _tmpCreatedTimestam;
        if (_cursor.isNull(_cursorIndexOfCreatedTimestam)) {
          _tmpCreatedTimestam = null;
        } else {
          _tmpCreatedTimestam = _cursor.getString(_cursorIndexOfCreatedTimestam);
        }
        _result.setCreatedTimestam(_tmpCreatedTimestam);
        final String _tmpUpdatedTimestamp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTimestamp)) {
          _tmpUpdatedTimestamp = null;
        } else {
          _tmpUpdatedTimestamp = _cursor.getString(_cursorIndexOfUpdatedTimestamp);
        }
        _result.setUpdatedTimestamp(_tmpUpdatedTimestamp);
        final String _tmpLinkReferenceNumber;
        if (_cursor.isNull(_cursorIndexOfLinkReferenceNumber)) {
          _tmpLinkReferenceNumber = null;
        } else {
          _tmpLinkReferenceNumber = _cursor.getString(_cursorIndexOfLinkReferenceNumber);
        }
        _result.setLinkReferenceNumber(_tmpLinkReferenceNumber);
        final Integer _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        }
        _result.setPriority(_tmpPriority);
        final Integer _tmpReAttemptCount;
        if (_cursor.isNull(_cursorIndexOfReAttemptCount)) {
          _tmpReAttemptCount = null;
        } else {
          _tmpReAttemptCount = _cursor.getInt(_cursorIndexOfReAttemptCount);
        }
        _result.setReAttemptCount(_tmpReAttemptCount);
        final String _tmpReAttemptReason;
        if (_cursor.isNull(_cursorIndexOfReAttemptReason)) {
          _tmpReAttemptReason = null;
        } else {
          _tmpReAttemptReason = _cursor.getString(_cursorIndexOfReAttemptReason);
        }
        // The last of the ten columns, completing the entity before it is returned.
        _result.setReAttemptReason(_tmpReAttemptReason);
      } else {
        // No matching row returns null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty list: every column maps directly to a String or Integer field, so the class uses no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
