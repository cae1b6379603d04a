/*
 * Room database implementation with a single table, OfflineAsset, whose rows hold media item
 * details, an asset id, quality, state, a directory path and a total file size. createOpenHelper
 * builds a RoomOpenHelper delegate for schema version 4 that creates, drops and validates the
 * table, and passes the resulting callback to the configured SQLite open helper factory. The
 * invalidation tracker watches the same table so observers hear of changes. clearAllTables empties
 * the table, and offlineAssetDao lazily builds one shared DAO bound to this database.
 */
package com.tordaria.zabava.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.tordaria.zabava.database.dao.OfflineAssetDao;
import com.tordaria.zabava.database.dao.OfflineAssetDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Written only under the lock in offlineAssetDao; volatile makes the fully built DAO visible
     * to threads that read it without locking.
     */
    private volatile OfflineAssetDao _offlineAssetDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 4 is the schema version. The first string after the delegate is the
        // identity hash that createAllTables also writes into room_master_table, so the two must
        // stay identical whenever the schema changes.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaItemId` INTEGER NOT NULL, `mediaItemName` TEXT NOT NULL, `mediaItemType` TEXT NOT NULL, `mediaItemLogo` TEXT NOT NULL, `mediaItemPosterBgColor` TEXT, `mediaItemScreenshots` TEXT, `mediaItemAgeLevelName` TEXT, `assetId` INTEGER NOT NULL, `assetIfn` TEXT, `assetUrl` TEXT, `assetQuality` TEXT NOT NULL, `state` TEXT NOT NULL, `fullDirPath` TEXT NOT NULL, `totalFileSize` INTEGER NOT NULL)");
                // The unique index allows at most one row per (mediaItemId, assetId) pair, and
                // validateMigration expects the same index name and columns.
                _db.execSQL("CREATE UNIQUE INDEX `index_OfflineAsset_mediaItemId_assetId` ON `OfflineAsset` (`mediaItemId`, `assetId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A fixed row id with INSERT OR REPLACE keeps at most one master row, overwriting
                // the stored hash each time the tables are created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2cbb559e4bbf4df4e8f9d392a3d591a9\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only OfflineAsset is dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `OfflineAsset`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The null check covers the case where no callback list exists; otherwise the
                // callbacks run in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // user callbacks run, so both run with the database already recorded.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected schema, reads the actual schema from the opened file and
                // compares them. Any difference in columns, types, nullability, primary key
                // position or indices aborts the open, with both descriptions in the message. In
                // each Column the boolean is NOT NULL and the last number is the primary key
                // position, which is 1 only for id.
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(15);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                columns.put("mediaItemId", new TableInfo.Column("mediaItemId", "INTEGER", true, 0));
                columns.put("mediaItemName", new TableInfo.Column("mediaItemName", "TEXT", true, 0));
                columns.put("mediaItemType", new TableInfo.Column("mediaItemType", "TEXT", true, 0));
                columns.put("mediaItemLogo", new TableInfo.Column("mediaItemLogo", "TEXT", true, 0));
                columns.put("mediaItemPosterBgColor", new TableInfo.Column("mediaItemPosterBgColor", "TEXT", false, 0));
                columns.put("mediaItemScreenshots", new TableInfo.Column("mediaItemScreenshots", "TEXT", false, 0));
                columns.put("mediaItemAgeLevelName", new TableInfo.Column("mediaItemAgeLevelName", "TEXT", false, 0));
                columns.put("assetId", new TableInfo.Column("assetId", "INTEGER", true, 0));
                columns.put("assetIfn", new TableInfo.Column("assetIfn", "TEXT", false, 0));
                columns.put("assetUrl", new TableInfo.Column("assetUrl", "TEXT", false, 0));
                columns.put("assetQuality", new TableInfo.Column("assetQuality", "TEXT", true, 0));
                columns.put("state", new TableInfo.Column("state", "TEXT", true, 0));
                columns.put("fullDirPath", new TableInfo.Column("fullDirPath", "TEXT", true, 0));
                columns.put("totalFileSize", new TableInfo.Column("totalFileSize", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_OfflineAsset_mediaItemId_assetId", true, Arrays.asList("mediaItemId", "assetId")));
                final TableInfo tableInfo = new TableInfo("OfflineAsset", columns, foreignKeys, indices);
                final TableInfo existingInfo = TableInfo.read(_db, "OfflineAsset");
                if (!tableInfo.equals(existingInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle OfflineAsset(com.tordaria.zabava.database.entity.OfflineAsset).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
                }
            }
        }, "2cbb559e4bbf4df4e8f9d392a3d591a9", "bf63b1844dc5afb03cba5990e8436ec1");
        // The helper gets the configured database name and the delegate callback above, so tables
        // are created or validated when the database is first opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "OfflineAsset");
    }

    @Override
    public void clearAllTables() {
        // Refused on the main thread because the method deletes every row and may VACUUM the whole
        // file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside a transaction. The finally block always ends it, which
            // commits only if setTransactionSuccessful was reached and otherwise rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `OfflineAsset`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes pending log pages into the main file, and VACUUM then
            // shrinks it. VACUUM is skipped while an outer transaction is still open, because
            // SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public OfflineAssetDao offlineAssetDao() {
        // Double-checked locking: the unsynchronised read serves every call after the first, and
        // the second check under the lock stops two threads from each building a DAO.
        if (_offlineAssetDao != null) {
            return _offlineAssetDao;
        }
        synchronized (this) {
            if (_offlineAssetDao == null) {
                _offlineAssetDao = new OfflineAssetDao_Impl(this);
            }
            return _offlineAssetDao;
        }
    }
}
