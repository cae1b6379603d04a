/*
 * Wraps a context in one whose configuration carries the requested language. The localized context
 * has to exist before the ContextWrapper constructor runs, so it is built in the companion.
 */
package com.tordaria.zabava.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build

import java.util.Locale

@SuppressLint("NewApi")
class CustomLocalContextWrapper(context: Context, language: String) :
    ContextWrapper(createLocalizedContext(context, language)) {

    companion object {
        private fun createLocalizedContext(context: Context, currentLanguage: String): Context {
            // An empty Configuration overrides only the locale, and everything else comes from the
            // base context.
            val config = Configuration()
            val locale = Locale(currentLanguage)
            // This also changes the process-wide default locale, not just this context.
            Locale.setDefault(locale)
            // setLocale needs API 24; older versions assign the locale field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale)
            } else {
                config.locale = locale
            }

            return context.createConfigurationContext(config)
        }
    }

}
