/*
 * Room's implementation of GarlafenDatabase, at schema version 1, with three tables.
 * createOpenHelper builds the helper that creates, validates or rebuilds those tables when the
 * database file is opened. The invalidation tracker watches the same three tables by name so
 * observers hear of writes. Each DAO getter creates its implementation once and then reuses it.
 * clearAllTables empties all three tables in one transaction and then compacts the file.
 */
package com.garlafen.dtdc.riderapp.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garlafen.dtdc.riderapp.data.dao.PickupConsignmentDao;
import com.garlafen.dtdc.riderapp.data.dao.PickupConsignmentDao_Impl;
import com.garlafen.dtdc.riderapp.data.dao.ScannedConsignmentDao;
import com.garlafen.dtdc.riderapp.data.dao.ScannedConsignmentDao_Impl;
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptDao;
import com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tables are named after the entity classes, as the SQL in the DAO implementations reads and
 * writes them (ScannedPickedUpConsignment, ReAttemptEntity, PickupConsignmentEntity).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GarlafenDatabase_Impl extends GarlafenDatabase {
  // Volatile, so a DAO created under the lock in a getter is seen fully built by threads that read
  // the field without locking.
  private volatile ScannedConsignmentDao _scannedConsignmentDao;

  private volatile ReAttemptDao _reAttemptDao;

  private volatile PickupConsignmentDao _pickupConsignmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives schema version 1. The string passed after the delegate is the one
    // createAllTables writes into room_master_table. RoomOpenHelper compares that stored value
    // with the expected one on open to decide whether the file's schema matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // refnumber is the sole primary key, so a second row with the same refnumber conflicts
        // instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedPickedUpConsignment` (`refnumber` TEXT NOT NULL, `customerId` TEXT, `pickupId` TEXT, `savedConsignmentMetaDataObject` TEXT, PRIMARY KEY(`refnumber`))");
        // reAttemptId is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when a row is
        // inserted without one. All other columns except priority and reAttemptCount are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReAttemptEntity` (`reAttemptId` INTEGER PRIMARY KEY AUTOINCREMENT, `referenceNumber` TEXT NOT NULL, `taskType` TEXT NOT NULL, `taskMetaData` TEXT NOT NULL, `createdTimestam` TEXT NOT NULL, `updatedTimestamp` TEXT NOT NULL, `linkReferenceNumber` TEXT NOT NULL, `priority` INTEGER, `reAttemptCount` INTEGER, `reAttemptReason` TEXT NOT NULL)");
        // The key is the pair of referenceNumber and taskId. The same reference number can
        // therefore appear once under each task.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PickupConsignmentEntity` (`referenceNumber` TEXT NOT NULL, `taskId` TEXT NOT NULL, `pickupConsignmentMetaData` TEXT, PRIMARY KEY(`referenceNumber`, `taskId`))");
        // The master table holds the schema identity that RoomOpenHelper checks on later opens.
        // INSERT OR REPLACE keeps it to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17e1f332fa78d20cb90e7f784948f193')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops are used when Room rebuilds the schema destructively. Registered callbacks are
        // then told through onDestructiveMigration, after the tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `ScannedPickedUpConsignment`");
        _db.execSQL("DROP TABLE IF EXISTS `ReAttemptEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PickupConsignmentEntity`");
        // mCallbacks can be null when no callbacks were added in the database builder, hence the
        // check before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the database file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the user callbacks run. A
        // callback that queries or writes in onOpen then works on an open database whose changes
        // are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room keeps for full-text tables before a migration runs. None of
        // the three tables here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected schema of each table and compares it with what TableInfo.read finds
        // in the file. The tables are checked in order, and the first mismatch is returned.
        final HashMap<String, TableInfo.Column> _columnsScannedPickedUpConsignment = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, NOT NULL, position in the primary key (0 when not part
        // of it), default value and origin.
        _columnsScannedPickedUpConsignment.put("refnumber", new TableInfo.Column("refnumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScannedPickedUpConsignment.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScannedPickedUpConsignment.put("pickupId", new TableInfo.Column("pickupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScannedPickedUpConsignment.put("savedConsignmentMetaDataObject", new TableInfo.Column("savedConsignmentMetaDataObject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedPickedUpConsignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedPickedUpConsignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedPickedUpConsignment = new TableInfo("ScannedPickedUpConsignment", _columnsScannedPickedUpConsignment, _foreignKeysScannedPickedUpConsignment, _indicesScannedPickedUpConsignment);
        final TableInfo _existingScannedPickedUpConsignment = TableInfo.read(_db, "ScannedPickedUpConsignment");
        // On a mismatch the result is invalid, and its message lists the expected and the found
        // schema so the differing column or key can be spotted.
        if (! _infoScannedPickedUpConsignment.equals(_existingScannedPickedUpConsignment)) {
          return new RoomOpenHelper.ValidationResult(false, "ScannedPickedUpConsignment(com.garlafen.dtdc.riderapp.models.ScannedPickedUpConsignment).\n"
                  + " Expected:\n" + _infoScannedPickedUpConsignment + "\n"
                  + " Found:\n" + _existingScannedPickedUpConsignment);
        }
        final HashMap<String, TableInfo.Column> _columnsReAttemptEntity = new HashMap<String, TableInfo.Column>(10);
        // Marked as not NOT NULL even though it is the primary key, matching how SQLite reports an
        // INTEGER PRIMARY KEY column that was not declared NOT NULL.
        _columnsReAttemptEntity.put("reAttemptId", new TableInfo.Column("reAttemptId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("taskType", new TableInfo.Column("taskType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("taskMetaData", new TableInfo.Column("taskMetaData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("createdTimestam", new TableInfo.Column("createdTimestam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("updatedTimestamp", new TableInfo.Column("updatedTimestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("linkReferenceNumber", new TableInfo.Column("linkReferenceNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("reAttemptCount", new TableInfo.Column("reAttemptCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReAttemptEntity.put("reAttemptReason", new TableInfo.Column("reAttemptReason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReAttemptEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReAttemptEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReAttemptEntity = new TableInfo("ReAttemptEntity", _columnsReAttemptEntity, _foreignKeysReAttemptEntity, _indicesReAttemptEntity);
        final TableInfo _existingReAttemptEntity = TableInfo.read(_db, "ReAttemptEntity");
        if (! _infoReAttemptEntity.equals(_existingReAttemptEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReAttemptEntity(com.garlafen.dtdc.riderapp.features.reattempt.local.ReAttemptEntity).\n"
                  + " Expected:\n" + _infoReAttemptEntity + "\n"
                  + " Found:\n" + _existingReAttemptEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsPickupConsignmentEntity = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 follow the order of PRIMARY KEY(referenceNumber, taskId). Swapping
        // them in the CREATE statement alone would fail this check.
        _columnsPickupConsignmentEntity.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickupConsignmentEntity.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickupConsignmentEntity.put("pickupConsignmentMetaData", new TableInfo.Column("pickupConsignmentMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickupConsignmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickupConsignmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickupConsignmentEntity = new TableInfo("PickupConsignmentEntity", _columnsPickupConsignmentEntity, _foreignKeysPickupConsignmentEntity, _indicesPickupConsignmentEntity);
        final TableInfo _existingPickupConsignmentEntity = TableInfo.read(_db, "PickupConsignmentEntity");
        if (! _infoPickupConsignmentEntity.equals(_existingPickupConsignmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PickupConsignmentEntity(com.garlafen.dtdc.riderapp.data.entity.PickupConsignmentEntity).\n"
                  + " Expected:\n" + _infoPickupConsignmentEntity + "\n"
                  + " Found:\n" + _existingPickupConsignmentEntity);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "17e1f332fa78d20cb90e7f784948f193", "be81c10ccaa5442be423634a017e97ef");
    // Uses the name and factory from the Room configuration, so the same helper type serves a
    // named file or an in-memory database when no name is given.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty. Only writes to
    // the three named tables notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ScannedPickedUpConsignment","ReAttemptEntity","PickupConsignmentEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or, if one
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ScannedPickedUpConsignment`");
      _db.execSQL("DELETE FROM `ReAttemptEntity`");
      _db.execSQL("DELETE FROM `PickupConsignmentEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, so they run even when a delete failed. The
      // checkpoint writes the write-ahead log back into the main file. VACUUM is skipped while an
      // outer transaction is still open, since SQLite refuses to vacuum inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares. Room uses this
    // map to check that those converters were supplied to the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScannedConsignmentDao.class, ScannedConsignmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReAttemptDao.class, ReAttemptDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PickupConsignmentDao.class, PickupConsignmentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ScannedConsignmentDao scannedConsignmentDao() {
    // First check without the lock, so calls after the DAO exists do not synchronize. The second
    // check under the lock stops two threads that both saw null from creating two instances.
    if (_scannedConsignmentDao != null) {
      return _scannedConsignmentDao;
    } else {
      synchronized(this) {
        if(_scannedConsignmentDao == null) {
          _scannedConsignmentDao = new ScannedConsignmentDao_Impl(this);
        }
        return _scannedConsignmentDao;
      }
    }
  }

  @Override
  public ReAttemptDao reAttemptDao() {
    if (_reAttemptDao != null) {
      return _reAttemptDao;
    } else {
      synchronized(this) {
        if(_reAttemptDao == null) {
          _reAttemptDao = new ReAttemptDao_Impl(this);
        }
        return _reAttemptDao;
      }
    }
  }

  @Override
  public PickupConsignmentDao pickupConsignmentDao() {
    if (_pickupConsignmentDao != null) {
      return _pickupConsignmentDao;
    } else {
      synchronized(this) {
        if(_pickupConsignmentDao == null) {
          _pickupConsignmentDao = new PickupConsignmentDao_Impl(this);
        }
        return _pickupConsignmentDao;
      }
    }
  }
}
