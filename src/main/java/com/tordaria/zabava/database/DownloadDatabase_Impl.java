package com.tordaria.zabava.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;

/**
 * Room database holding only the OfflineAsset table.
 */
public class DownloadDatabase_Impl extends DownloadDatabase {

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper b(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate() {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void c(SupportSQLiteDatabase _db) {
                DownloadDatabase_Impl.this.a = _db;
                InvalidationTracker invalidationTracker = DownloadDatabase_Impl.this.c;
                synchronized (invalidationTracker) {
                    if (invalidationTracker.g) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                    } else {
                        _db.a();
                        try {
                            // temp_store keeps the temp log table and triggers in memory.
                            // recursive_triggers lets the AFTER DELETE trigger fire on rows that
                            // REPLACE removes.
                            _db.c("PRAGMA temp_store = MEMORY;");
                            _db.c("PRAGMA recursive_triggers='ON';");
                            // A null version lets AUTOINCREMENT give each logged change a larger
                            // number than any before it.
                            _db.c("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
                            _db.c();
                        } finally {
                            _db.b();
                        }
                        if (!_db.d()) {
                            // Sync the observation triggers until no table is left to sync.
                            try {
                                while (true) {
                                    Lock closeLock = invalidationTracker.e.f;
                                    closeLock.lock();
                                    try {
                                        int[] tablesToSync = invalidationTracker.i.a();
                                        // A null result ends the loop, so syncing repeats until
                                        // nothing is left.
                                        if (tablesToSync == null) {
                                            break;
                                        }
                                        int length = tablesToSync.length;
                                        try {
                                            _db.a();
                                            for (int i = 0; i < length; i++) {
                                                // Code 1 adds triggers for table i. Code 2 goes to
                                                // invalidationTracker.a. Any other code is skipped.
                                                switch (tablesToSync[i]) {
                                                    case 1:
                                                        String tableName = invalidationTracker.c[i];
                                                        StringBuilder sb = new StringBuilder();
                                                        for (String trigger : InvalidationTracker.a) {
                                                            // The builder is cleared for each trigger, so each
                                                            // statement is built from scratch.
                                                            sb.setLength(0);
                                                            // IF NOT EXISTS keeps a repeat sync of a table from
                                                            // failing. For i = 0, each trigger inserts
                                                            // VALUES(null, 0).
                                                            sb.append("CREATE TEMP TRIGGER IF NOT EXISTS ");
                                                            InvalidationTracker.a(sb, tableName, trigger);
                                                            sb.append(" AFTER ");
                                                            sb.append(trigger);
                                                            sb.append(" ON `");
                                                            sb.append(tableName);
                                                            sb.append("` BEGIN INSERT OR REPLACE INTO room_table_modification_log VALUES(null, ");
                                                            sb.append(i);
                                                            sb.append("); END");
                                                            _db.c(sb.toString());
                                                        }
                                                        continue;
                                                    case 2:
                                                        invalidationTracker.a(_db, i);
                                                        continue;
                                                }
                                            }
                                            _db.c();
                                        } finally {
                                            _db.b();
                                        }
                                        InvalidationTracker.ObservedTableTracker tracker = invalidationTracker.i;
                                        synchronized (tracker) {
                                            tracker.e = false;
                                        }
                                    } finally {
                                        // The lock is released in finally, so a failed sync never
                                        // leaves it held.
                                        closeLock.unlock();
                                    }
                                }
                            } catch (IllegalStateException | SQLiteException e) {
                                // A closed or failing database is only logged here. Opening
                                // continues, and the delete statement is still compiled.
                                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                            }
                        }
                        // Keeps only the newest row per table_id. For example, versions 1, 2 and 3
                        // for table_id 0 leave just version 3.
                        invalidationTracker.h = _db.a("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
                        // The flag is set after setup, so a later open takes the error branch
                        // instead of running setup again.
                        invalidationTracker.g = true;
                    }
                }
                if (DownloadDatabase_Impl.this.e != null) {
                    int size = DownloadDatabase_Impl.this.e.size();
                    for (int i = 0; i < size; i++) {
                        DownloadDatabase_Impl.this.e.get(i);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void b(SupportSQLiteDatabase _db) {
                // The unique index allows one row per (mediaItemId, assetId) pair. Inserting a
                // duplicate pair violates it.
                _db.c("CREATE TABLE IF NOT EXISTS `OfflineAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaItemId` INTEGER NOT NULL, `mediaItemName` TEXT NOT NULL, `mediaItemType` TEXT NOT NULL, `mediaItemLogo` TEXT NOT NULL, `mediaItemPosterBgColor` TEXT, `mediaItemScreenshots` TEXT, `mediaItemAgeLevelName` TEXT, `assetId` INTEGER NOT NULL, `assetIfn` TEXT, `assetUrl` TEXT, `assetQuality` TEXT NOT NULL, `state` TEXT NOT NULL, `fullDirPath` TEXT NOT NULL, `totalFileSize` INTEGER NOT NULL)");
                _db.c("CREATE UNIQUE INDEX `index_OfflineAsset_mediaItemId_assetId` ON `OfflineAsset` (`mediaItemId`, `assetId`)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. It must equal the first hash given to
                // RoomOpenHelper below.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2cbb559e4bbf4df4e8f9d392a3d591a9\")");
            }

            @Override
            public final void a(SupportSQLiteDatabase _db) {
                // Drops the whole table, so every stored OfflineAsset row is lost.
                _db.c("DROP TABLE IF EXISTS `OfflineAsset`");
            }

            @Override
            public final void a() {
                if (DownloadDatabase_Impl.this.e != null) {
                    int size = DownloadDatabase_Impl.this.e.size();
                    for (int i = 0; i < size; i++) {
                        DownloadDatabase_Impl.this.e.get(i);
                    }
                }
            }

            @Override
            public final void d(SupportSQLiteDatabase _db) {
                // The expected schema must match the CREATE statement exactly: types, NOT NULL
                // flags, and id as the only primary key column (position 1).
                HashMap columns = new HashMap(15);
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
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                indices.add(new TableInfo.Index("index_OfflineAsset_mediaItemId_assetId", true, Arrays.asList("mediaItemId", "assetId")));
                TableInfo tableInfo = new TableInfo("OfflineAsset", columns, foreignKeys, indices);
                TableInfo existingInfo = TableInfo.a(_db, "OfflineAsset");
                // If the schema differs, opening fails, so a schema change without a migration
                // shows up at once.
                if (!tableInfo.equals(existingInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle OfflineAsset(com.tordaria.zabava.database.entity.OfflineAsset).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
                }
            }
        }, "2cbb559e4bbf4df4e8f9d392a3d591a9", "bf63b1844dc5afb03cba5990e8436ec1");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.a(configuration.b);
        builder.b = configuration.c;
        builder.c = openHelper;
        if (builder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new SupportSQLiteOpenHelper.Configuration(builder.a, builder.b, builder.c));
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker a() {
        // OfflineAsset is the only table this tracker observes.
        return new InvalidationTracker(this, "OfflineAsset");
    }
}
