/*
 * Returns the current value of the enableChuckNorris flag from the core preferences.
 */
package com.tordaria.zabava.utils

object InjectHelper {

    fun isEnabledInPreferences() = CorePreferences.getCorePreferences()
        .enableChuckNorris
        .value
}
