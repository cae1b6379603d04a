/*
 * Room database for downloaded content with a single OfflineAsset table, using converters that
 * turn download states and media item types into column values. The companion's three migrations
 * form the chain 1→2→3→4 that OfflineLoadingModule registers. Version 4 on the annotation must
 * stay equal to the last migration's target, or Room finds no path to open an older file.
 */
package com.tordaria.zabava.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.tordaria.zabava.database.converters.DownloadStateConverter
import com.tordaria.zabava.database.converters.MediaItemTypeConverter
import com.tordaria.zabava.database.dao.OfflineAssetDao
import com.tordaria.zabava.database.entity.AddedToQueue
import com.tordaria.zabava.database.entity.AvailableToBeDownloaded
import com.tordaria.zabava.database.entity.Deleted
import com.tordaria.zabava.database.entity.Deleting
import com.tordaria.zabava.database.entity.Error
import com.tordaria.zabava.database.entity.Loaded
import com.tordaria.zabava.database.entity.Loading
import com.tordaria.zabava.database.entity.OfflineAsset
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.preferences.prefs.ObjectSerializer

/**
 * Abstract Room database class
 */
@Database(entities = [OfflineAsset::class], version = 4)
@TypeConverters(DownloadStateConverter::class, MediaItemTypeConverter::class)
abstract class DownloadDatabase : RoomDatabase() {

    /**
     * Room generates the implementation, and callers reach the table only through this DAO.
     */
    abstract fun offlineAssetDao(): OfflineAssetDao

    companion object {

        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a default to add a NOT NULL column, so every existing row gets
                // totalFileSize 0. For example, an asset downloaded under version 1 reports size
                // 0.
                database.execSQL("ALTER TABLE OfflineAsset ADD COLUMN totalFileSize BIGINT NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE OfflineAsset ADD COLUMN assetUrl VARCHAR")
                // assetUrl is derived from assetIfn: each '.wvm' becomes '/variant.m3u8' and the
                // fixed stream base is prefixed, so 'film42.wvm' becomes base +
                // 'film42/variant.m3u8'. A NULL assetIfn leaves assetUrl NULL, because SQLite
                // concatenation with NULL yields NULL.
                database.execSQL("UPDATE OfflineAsset SET " +
                        "assetUrl = 'http://stream.example/hls/' || REPLACE(assetIfn, '.wvm', '/variant.m3u8')")
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // пересохраняем типы медиа айтемов из старого формата MediaItemType в новый
                val typeConverter = MediaItemTypeConverter
                // One UPDATE per media item type (SERIES, FILM, EPISODE, SEASON): rows whose
                // mediaItemType equals the serialized enum get that type's converter name.
                database.execSQL("UPDATE OfflineAsset SET " +
                        "mediaItemType = '${typeConverter.toTypeName(MediaItemType.SERIES)}' " +
                        "where mediaItemType = '${ObjectSerializer.serialize(com.tordaria.zabava.api.data.MediaItemType.SERIES)}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "mediaItemType = '${typeConverter.toTypeName(MediaItemType.FILM)}' " +
                        "where mediaItemType = '${ObjectSerializer.serialize(com.tordaria.zabava.api.data.MediaItemType.FILM)}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "mediaItemType = '${typeConverter.toTypeName(MediaItemType.EPISODE)}' " +
                        "where mediaItemType = '${ObjectSerializer.serialize(com.tordaria.zabava.api.data.MediaItemType.EPISODE)}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "mediaItemType = '${typeConverter.toTypeName(MediaItemType.SEASON)}' " +
                        "where mediaItemType = '${ObjectSerializer.serialize(com.tordaria.zabava.api.data.MediaItemType.SEASON)}'")

                val stateConverter = DownloadStateConverter
                // статусы из таблицы скачивания
                val excluded = "('" +
                        ObjectSerializer.serialize(AddedToQueue()) + "', '" +
                        ObjectSerializer.serialize(Loaded()) + "', '" +
                        ObjectSerializer.serialize(Error()) + "', '" +
                        ObjectSerializer.serialize(Deleted()) + "', '" +
                        ObjectSerializer.serialize(Deleting()) + "', '" +
                        ObjectSerializer.serialize(AvailableToBeDownloaded()) +
                        "')"
                // This pass must run before the updates below. Once those rename the fixed states,
                // the renamed values would no longer match the excluded list and would reach the
                // Loading cast.
                val cursor = database.query("select id, state from OfflineAsset where state not in $excluded")
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    // The cast requires every selected state to deserialize to Loading, and any
                    // other object throws and fails the migration. Only percent is carried over: a
                    // row at 37 gets the name for Loading(37).
                    val loading = ObjectSerializer.deserialize(cursor.getString(1)) as Loading
                    database.execSQL("UPDATE OfflineAsset SET " +
                            "state = '${stateConverter.toStateName(Loading(loading.percent))}' " +
                            "where id = $id")
                }
                cursor.close()

                // The remaining six updates map each fixed state's serialized form to its
                // converter name, one state per statement.
                database.execSQL("UPDATE OfflineAsset SET " +
                        "state = '${stateConverter.toStateName(AddedToQueue())}' " +
                        "where state = '${ObjectSerializer.serialize(AddedToQueue())}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "state = '${stateConverter.toStateName(Loaded())}' " +
                        "where state = '${ObjectSerializer.serialize(Loaded())}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "state = '${stateConverter.toStateName(Error())}' " +
                        "where state = '${ObjectSerializer.serialize(Error())}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "state = '${stateConverter.toStateName(Deleted())}' " +
                        "where state = '${ObjectSerializer.serialize(Deleted())}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "state = '${stateConverter.toStateName(Deleting())}' " +
                        "where state = '${ObjectSerializer.serialize(Deleting())}'")

                database.execSQL("UPDATE OfflineAsset SET " +
                        "state = '${stateConverter.toStateName(AvailableToBeDownloaded())}' " +
                        "where state = '${ObjectSerializer.serialize(AvailableToBeDownloaded())}'")
            }
        }
    }
}
