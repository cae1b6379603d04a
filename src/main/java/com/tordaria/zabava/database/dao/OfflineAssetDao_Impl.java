/*
 * Backs OfflineAssetDao with a RoomDatabase. insert binds an OfflineAsset's fields into an INSERT
 * OR REPLACE statement inside a transaction and returns the row id, and getAll reads every row
 * through a cursor back into OfflineAsset objects. The media item type and the download state are
 * stored as text names, written by toTypeName and toStateName and read back by toMediaItemType and
 * toState, so each pair must agree. Nullable text columns go through bindNullable; the rest are
 * bound directly.
 */
package com.tordaria.zabava.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaria.zabava.database.converters.DownloadStateConverter;
import com.tordaria.zabava.database.converters.MediaItemTypeConverter;
import com.tordaria.zabava.database.entity.OfflineAsset;

import java.util.ArrayList;
import java.util.List;

public final class OfflineAssetDao_Impl implements OfflineAssetDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OfflineAsset> __insertionAdapterOfOfflineAsset;

    public OfflineAssetDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO and used by every insert.
        this.__insertionAdapterOfOfflineAsset = new EntityInsertionAdapter<OfflineAsset>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an unset id (0) into NULL, so SQLite generates it.
                return "INSERT OR REPLACE INTO `OfflineAsset`(`id`,`mediaItemId`,`mediaItemName`,`mediaItemType`,`mediaItemLogo`,`mediaItemPosterBgColor`,`mediaItemScreenshots`,`mediaItemAgeLevelName`,`assetId`,`assetIfn`,`assetUrl`,`assetQuality`,`state`,`fullDirPath`,`totalFileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indices 1 to 15 follow the column list of createQuery in order. Moving a column on
            // one side without the other writes values into the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineAsset value) {
                // With the default id 0 a new row gets a fresh id; a nonzero id replaces the row
                // that has it.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMediaItemId());
                stmt.bindString(3, value.getMediaItemName());
                stmt.bindString(4, MediaItemTypeConverter.toTypeName(value.getMediaItemType()));
                stmt.bindString(5, value.getMediaItemLogo());
                bindNullable(stmt, 6, value.getMediaItemPosterBgColor());
                bindNullable(stmt, 7, value.getMediaItemScreenshots());
                bindNullable(stmt, 8, value.getMediaItemAgeLevelName());
                // Together with mediaItemId this forms the unique index. Storing a pair that
                // already exists, say media item 5 with asset 7, deletes the old row and inserts
                // this one, with a new id when id is 0.
                stmt.bindLong(9, value.getAssetId());
                bindNullable(stmt, 10, value.getAssetIfn());
                bindNullable(stmt, 11, value.getAssetUrl());
                stmt.bindString(12, value.getAssetQuality());
                stmt.bindString(13, DownloadStateConverter.toStateName(value.getState()));
                stmt.bindString(14, value.getFullDirPath());
                stmt.bindLong(15, value.getTotalFileSize());
            }
        };
    }

    /**
     * bindString does not accept null, so a null value is bound as SQL NULL instead.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insert(OfflineAsset asset) {
        // If insertion throws, setTransactionSuccessful is skipped. endTransaction in the finally
        // block then rolls the insert back before the exception propagates.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfOfflineAsset.insertAndReturnId(asset);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<OfflineAsset> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineAsset", 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once before the loop, and a missing column
            // throws before any row is read.
            final int _id = _cursor.getColumnIndexOrThrow("id");
            final int _mediaItemId = _cursor.getColumnIndexOrThrow("mediaItemId");
            final int _mediaItemName = _cursor.getColumnIndexOrThrow("mediaItemName");
            final int _mediaItemType = _cursor.getColumnIndexOrThrow("mediaItemType");
            final int _mediaItemLogo = _cursor.getColumnIndexOrThrow("mediaItemLogo");
            final int _mediaItemPosterBgColor = _cursor.getColumnIndexOrThrow("mediaItemPosterBgColor");
            final int _mediaItemScreenshots = _cursor.getColumnIndexOrThrow("mediaItemScreenshots");
            final int _mediaItemAgeLevelName = _cursor.getColumnIndexOrThrow("mediaItemAgeLevelName");
            final int _assetId = _cursor.getColumnIndexOrThrow("assetId");
            final int _assetIfn = _cursor.getColumnIndexOrThrow("assetIfn");
            final int _assetUrl = _cursor.getColumnIndexOrThrow("assetUrl");
            final int _assetQuality = _cursor.getColumnIndexOrThrow("assetQuality");
            final int _state = _cursor.getColumnIndexOrThrow("state");
            final int _fullDirPath = _cursor.getColumnIndexOrThrow("fullDirPath");
            final int _totalFileSize = _cursor.getColumnIndexOrThrow("totalFileSize");
            // An empty table yields an empty list, never null.
            final List<OfflineAsset> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the constructor order of OfflineAsset. getString returns null
                // for SQL NULL, which the nullable properties accept.
                _result.add(new OfflineAsset(
                        _cursor.getLong(_id),
                        _cursor.getInt(_mediaItemId),
                        _cursor.getString(_mediaItemName),
                        MediaItemTypeConverter.toMediaItemType(_cursor.getString(_mediaItemType)),
                        _cursor.getString(_mediaItemLogo),
                        _cursor.getString(_mediaItemPosterBgColor),
                        _cursor.getString(_mediaItemScreenshots),
                        _cursor.getString(_mediaItemAgeLevelName),
                        _cursor.getInt(_assetId),
                        _cursor.getString(_assetIfn),
                        _cursor.getString(_assetUrl),
                        _cursor.getString(_assetQuality),
                        DownloadStateConverter.toState(_cursor.getString(_state)),
                        _cursor.getString(_fullDirPath),
                        _cursor.getLong(_totalFileSize)));
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool both on a normal return and
            // on an exception.
            _cursor.close();
            _statement.release();
        }
    }
}
