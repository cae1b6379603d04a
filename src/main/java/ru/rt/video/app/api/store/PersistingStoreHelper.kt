/*
 * Holds a FileSystem and a Gson as private constructor properties and declares no members.
 */
package ru.rt.video.app.api.store

import com.google.gson.Gson
import com.nytimes.android.external.fs3.filesystem.FileSystem

class PersistingStoreHelper(
    private val fileSystem: FileSystem,
    private val gson: Gson
)
