package com.tordaria.zabava.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.tordaria.zabava.api.data.MediaItemType

/**
 * A downloaded (or downloading) asset of a media item. One row per media item and asset.
 */
@Entity(indices = [Index(value = ["mediaItemId", "assetId"], unique = true)])
data class OfflineAsset(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mediaItemId: Int,
    val mediaItemName: String,
    val mediaItemType: MediaItemType,
    val mediaItemLogo: String,
    val mediaItemPosterBgColor: String?,
    val mediaItemScreenshots: String?,
    val mediaItemAgeLevelName: String?,
    val assetId: Int,
    val assetIfn: String?,
    val assetUrl: String?,
    val assetQuality: String,
    val state: DownloadState,
    val fullDirPath: String,
    val totalFileSize: Long
)
