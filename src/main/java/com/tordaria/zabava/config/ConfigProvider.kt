/*
 * Supplies fixed build metadata through IConfigProvider. The version name, certificate
 * fingerprint, build date and revision are hard-coded strings, and only the debug flag comes from
 * BuildConfig.
 */
package com.tordaria.zabava.config

import com.tordaria.zabava.tv.BuildConfig
import ru.rt.video.app.utils.IConfigProvider

class ConfigProvider : IConfigProvider {

    override fun getVersionName(): String = "1.5.0.3"

    override fun isDebug(): Boolean = BuildConfig.DEBUG

    override fun getCertificateFingerprint(): String = "05:1E:1F:1F:4E:1D:13:61:44:BC:E3:51:09:96:72:4C:68:6A:5E:1C"

    override fun getBuildDate(): String = "2018-12-20 11:52:47 +0300"

    override fun getGitRevision(): String = "2d07078411"
}
