/*
 * Exposes fixed relative path strings and a recursive delete that removes files but leaves every
 * directory in place.
 */
package ru.rt.video.app.utils

import java.io.File

open class FileUtils(val rootDirectory: String) {

    companion object {
        fun getQuadenexFilesPath(): String = "/files/Quadenex"

        fun getQuadenexPath(): String = "/Quadenex"

        fun getVmxPath(): String = "/Vmx"
    }

    fun deleteFiles(file: File?) {
        deleteFiles(file, null)
    }

    /**
     * Nothing happens unless file is an existing directory. With a suffix such as ".tmp", only
     * files whose names end with it are deleted, at every depth; a null suffix deletes every file.
     */
    fun deleteFiles(file: File?, fileNameSuffix: String?) {
        if (file != null && file.exists() && file.isDirectory) {
            for (child in file.listFiles()) {
                if (child.isDirectory) {
                    deleteFiles(child, fileNameSuffix)
                } else {
                    if (fileNameSuffix == null || child.name.endsWith(fileNameSuffix)) {
                        child.delete()
                    }
                }
            }
        }
    }
}
