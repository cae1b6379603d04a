/*
 * Provides one app-wide Room DownloadDatabase stored as downloaded_content.db. It is built on the
 * application context and registered with the three migrations that bring an older file up to
 * schema version 4.
 */
package com.tordaria.zabava.dagger.v2.application

import androidx.room.Room
import android.content.Context
import com.tordaria.zabava.database.DownloadDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object OfflineLoadingModule {

    @Provides
    @Singleton
    @JvmStatic
    fun createDownloadDatabase(context: Context): DownloadDatabase {
        return Room.databaseBuilder(context.applicationContext, DownloadDatabase::class.java, "downloaded_content.db")
                .addMigrations(
                        DownloadDatabase.MIGRATION_1_2,
                        DownloadDatabase.MIGRATION_2_3,
                        DownloadDatabase.MIGRATION_3_4
                )
                .build()
    }
}
