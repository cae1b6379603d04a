/*
 * Shared clear operation that lets MainPreferences.cleanAll remove preferences of different types
 * in one call.
 */
package ru.rt.video.app.preferences.prefs

interface ICleanablePreference {

    fun clear()

}
