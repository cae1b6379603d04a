/*
 * Stores a Context and a FileUtils in private fields. Neither the class nor its empty companion
 * object declares anything else.
 */
package com.tordaria.zabava.utils

import android.content.Context
import ru.rt.video.app.utils.FileUtils

class OfflineAssetsHelper(
    private val context: Context,
    private val fileUtils: FileUtils
) {
    companion object {

    }

}
