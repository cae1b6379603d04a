/*
 * Factory functions that build the utility objects from the host's dependencies; each call creates
 * a new instance, and the JvmStatic marks let Java callers invoke them without the object
 * reference.
 */
package ru.rt.video.app.utils.di

import android.content.Context
import android.content.pm.PackageInfo
import com.nytimes.android.external.fs3.filesystem.FileSystem
import com.nytimes.android.external.fs3.filesystem.FileSystemFactory
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.ConnectionUtils
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.MemoryManager
import ru.rt.video.app.utils.rx.RxSchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

object UtilsModule {

    /**
     * Only the first signing certificate in the package info is compared, so the package info must
     * have been loaded with its signatures, since an empty array fails at index zero.
     */
    @JvmStatic
    fun createAppInfoHelper(appPackageInfo: PackageInfo, configProvider: IConfigProvider): AppInfoHelper {
        // The expected fingerprint is trimmed, so whitespace around the configured value never
        // reaches AppInfoHelper. Debug builds are signed with a debug key, so they skip the check.
        return AppInfoHelper(
                shaSignature = configProvider.getCertificateFingerprint().trim(),
                appSignature = appPackageInfo.signatures[0].toByteArray(),
                skipSignatureCheck = configProvider.isDebug()
        )
    }

    @JvmStatic
    fun createMemoryManager(context: Context): MemoryManager = MemoryManager(context)

    @JvmStatic
    fun createRxSchedulers(): RxSchedulersAbs = RxSchedulers()

    @JvmStatic
    fun createFileSystem(context: Context): FileSystem {
        // The file system is rooted at the app's private files directory, so its stored data is
        // removed along with the app.
        return FileSystemFactory.create(context.filesDir)
    }

    @JvmStatic
    fun createCacheManager(): CacheManager = CacheManager()

    @JvmStatic
    fun createConnectionUtils(context: Context): ConnectionUtils = ConnectionUtils(context)
}
