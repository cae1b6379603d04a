/*
 * Stores an enum in SharedPreferences as its ordinal int under one key and maps it back through
 * the enum class's constants, so reordering the constants changes what stored values mean.
 */
package ru.rt.video.app.preferences.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences

class EnumPreference(private val preferences: SharedPreferences, private val key: String) : ICleanablePreference {

    private fun <T : Enum<T>> getEnumByOrdinal(clazz: Class<T>, ordinal: Int): T? =
        clazz.enumConstants.getOrNull(ordinal)

    /**
     * A missing key reads as -1, and neither that nor an out-of-range ordinal matches a constant,
     * so both return defaultValue.
     */
    fun <T : Enum<T>> getEnum(clazz: Class<T>, defaultValue: T): T =
        getEnumByOrdinal(clazz, preferences.getInt(key, -1)) ?: defaultValue

    fun <T : Enum<T>> putEnum(value: T) =
        preferences.edit().putInt(key, value.ordinal).apply()

    @SuppressLint("ApplySharedPref")
    override fun clear() {
        preferences.edit().remove(key).commit()
    }

    override fun toString(): String = "ObjectPreference{key='$key'}"

}
