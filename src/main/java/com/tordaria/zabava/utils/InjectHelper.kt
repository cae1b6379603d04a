package com.tordaria.zabava.utils

object InjectHelper {

    fun isEnabledInPreferences() = CorePreferences.corePreferences
        .enableChuckNorris
        .getOrDefault()
}
