/*
 * Builds a Store that fetches the discover-services response from the discovery server and keeps
 * it in memory under the policy from MemoryPolicyHelper. The Retrofit service and its OkHttp
 * client only come into being on the first fetch, through the lazy discoverServicesApi. That
 * client has 30-second connect and read timeouts and body-level logging controlled by the
 * logHttpRequestBody preference.
 */
package com.tordaria.zabava.utils

import android.content.Context
import com.google.gson.Gson
import com.nytimes.android.external.fs3.filesystem.FileSystemFactory
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.api.store.ApiResponseConverterFactory
import ru.rt.video.app.api.store.PersistingStoreHelper
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.createHttpLoggingInterceptor

class ApiUrlFetcher(context: Context,
                    private val discoveryServerUrl: String,
                    private val corePreferences: CorePreferences,
                    private val configProvider: IConfigProvider) {

    private val storeHelper = PersistingStoreHelper(FileSystemFactory.create(context.filesDir), Gson())
    private val memoryPolicy = MemoryPolicyHelper().createMemoryPolicy(30L)

    /**
     * The logging preference is read once, while this client is built, so toggling it later does
     * not affect requests made here.
     */
    private val discoverServicesApi: DiscoverServicesApi by lazy {
        val retrofit = Retrofit.Builder()
                .baseUrl(discoveryServerUrl)
                .addConverterFactory(ApiResponseConverterFactory(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        val client = OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(createHttpLoggingInterceptor(corePreferences.logHttpRequestBody.value, HttpLoggingInterceptor.Level.BODY, configProvider))
                .build()
        retrofit.client(client)
                .build()
                .create(DiscoverServicesApi::class.java)
    }
    /**
     * The fetcher ignores its key, so every Int key triggers the same discover() call and gets the
     * same response. With networkBeforeStale, an expired value is first refreshed from the
     * network, and the stale one is returned only if that request fails.
     */
    val store = StoreBuilder.key<Int, DiscoverServicesResponse>()
            .fetcher(object : Fetcher<DiscoverServicesResponse, Int> {
                override fun fetch(key: Int) = discoverServicesApi.discover()
            })
            .memoryPolicy(memoryPolicy)
            .networkBeforeStale()
            .open()
}
