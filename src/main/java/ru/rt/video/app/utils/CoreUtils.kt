/*
 * Builds OkHttp logging interceptors that send each log line to Timber under the OkHttp tag at
 * debug level.
 */
package ru.rt.video.app.utils

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

fun createHttpLoggingInterceptor(logBody: Boolean, configProvider: IConfigProvider): HttpLoggingInterceptor {
    return createHttpLoggingInterceptor(logBody, null, configProvider)
}

fun createHttpLoggingInterceptor(logBody: Boolean, level: HttpLoggingInterceptor.Level?, configProvider: IConfigProvider): HttpLoggingInterceptor {
    val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Timber.tag("OkHttp").d(message)
        }
    })

    // An explicit level wins. With null, a debug config or logBody gives BODY and anything else
    // gives BASIC, so the two-argument overload always follows this rule.
    val loggingLevel = level ?: when {
        configProvider.isDebug() || logBody -> HttpLoggingInterceptor.Level.BODY
        else -> HttpLoggingInterceptor.Level.BASIC
    }

    loggingInterceptor.level = loggingLevel
    return loggingInterceptor
}
