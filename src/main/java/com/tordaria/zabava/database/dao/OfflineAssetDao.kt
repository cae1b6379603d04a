package com.tordaria.zabava.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaria.zabava.database.entity.OfflineAsset

@Dao
interface OfflineAssetDao {

    /**
     * An asset stored again for the same media item and asset replaces the old row. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(asset: OfflineAsset): Long

    @Query("SELECT * FROM OfflineAsset")
    fun getAll(): List<OfflineAsset>
}
