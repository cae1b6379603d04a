/*
 * Runs the offline-asset DAO against an in-memory Room database. The database is built fresh for
 * each test instance and closed after the test, so rows never carry over. The asset helper fixes
 * every column except the download state. That lets tests compare whole rows and check that a
 * second insert for the same media item and asset replaces the first.
 */
package com.tordaria.zabava.database

import android.app.Application
import androidx.room.Room
import com.tordaria.zabava.api.data.MediaItemType
import com.tordaria.zabava.database.entity.Loaded
import com.tordaria.zabava.database.entity.Loading
import com.tordaria.zabava.database.entity.OfflineAsset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Offline assets kept in the Room database: one row per media item and asset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDatabaseTest {

    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DownloadDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = database.offlineAssetDao()

    private fun asset(state: Loading) = OfflineAsset(
        mediaItemId = 10, mediaItemName = "Film", mediaItemType = MediaItemType.FILM, mediaItemLogo = "logo.png",
        mediaItemPosterBgColor = null, mediaItemScreenshots = "shot.png", mediaItemAgeLevelName = "12+",
        assetId = 3, assetIfn = null, assetUrl = "http://127.0.0.1/film/variant.m3u8", assetQuality = "HD",
        state = state, fullDirPath = "/data/offline/10", totalFileSize = 1_000_000L
    )

    @After
    fun close() = database.close()

    @Test
    fun storedAssetIsReadBackWithItsTypeAndProgress() {
        // insert returns the generated row id. The expected asset needs that id copied in because
        // the id is only assigned on insert.
        val id = dao.insert(asset(Loading(40)))

        val stored = dao.getAll().single()

        assertTrue(id > 0)
        // Data class equality covers the type, the Loading progress and the null columns, so a
        // match shows all of them survive the round trip.
        assertEquals(asset(Loading(40)).copy(id = id), stored)
    }

    @Test
    fun storingTheSameMediaItemAndAssetAgainReplacesTheRow() {
        dao.insert(asset(Loading(40)))
        // Same mediaItemId 10 and assetId 3, but a new state. The single() below would throw if
        // two rows remained.
        dao.insert(asset(Loading(40)).copy(state = Loaded()))

        val stored = dao.getAll().single()

        assertTrue(stored.state is Loaded)
    }
}
