package ru.rt.video.app.utils

/**
 * Build values of the app.
 */
interface IConfigProvider {
    fun getVersionName(): String
    fun isDebug(): Boolean
    /**
     * SHA1 of the release signing certificate, as colon-separated hex pairs.
     */
    fun getCertificateFingerprint(): String
    fun getBuildDate(): String
    fun getGitRevision(): String
}
