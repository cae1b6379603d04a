/*
 * Declares what the utilities module needs from its host: an Android context, package information
 * and configuration.
 */
package ru.rt.video.app.utils.di

import android.content.Context
import android.content.pm.PackageInfo
import ru.rt.video.app.utils.IConfigProvider

interface IUtilsDependencies {
    val context: Context
    val packageInfo: PackageInfo
    val configProvider: IConfigProvider
}
