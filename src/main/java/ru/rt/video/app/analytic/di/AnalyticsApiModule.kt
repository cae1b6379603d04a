package ru.rt.video.app.analytic.di

import com.google.gson.Gson

import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import ru.rt.video.app.analytic.api.ISpyApi
import ru.rt.video.app.analytic.log.SpyLoggerInterceptor
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.api.store.ApiResponseConverterFactory
import ru.rt.video.app.ext.lang.withTrailingSlash
import ru.rt.video.app.log.LoggerInterceptor
import ru.rt.video.app.utils.createHttpLoggingInterceptor
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.log.LogApiManager

object AnalyticsApiModule {

    @Provides
    fun createHttpClient(
        corePreferences: IAnalyticPrefs,
        spyLoggerInterceptor: LoggerInterceptor,
        configProvider: IConfigProvider
    ): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            // As in ApiModule, isFirstLaunch tells whether request bodies are logged.
            .addInterceptor(createHttpLoggingInterceptor(corePreferences.isFirstLaunch(), configProvider))

        // The spy logger is added in debug builds, or otherwise only when analytics are enabled in
        // prefs. This is checked when the client is built, so a later change to the pref does not
        // affect a client that already exists.
        if (configProvider.isDebug() || corePreferences.isAnalyticsEnabled()) {
            builder.addInterceptor(spyLoggerInterceptor)
        }

        return builder.build()
    }

    @Provides
    fun createSpyApi(
        corePreferences: IAnalyticPrefs,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): ISpyApi {
        // Retrofit rejects a base URL whose path does not end in '/', so the stored server URL is
        // normalised first.
        return Retrofit.Builder()
            .baseUrl(corePreferences.getDiscoverServicesResponse().spyServerUrl.withTrailingSlash())
            .addConverterFactory(ApiResponseConverterFactory(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build().create(ISpyApi::class.java)
    }

    @Provides
    fun createSpyLoggerInterceptor(preferences: IAnalyticPrefs, logApiManager: LogApiManager): LoggerInterceptor =
        SpyLoggerInterceptor(preferences, logApiManager)
}
