/*
 * Builds the app's networking objects: a Gson set up for polymorphic JSON, several OkHttp clients
 * that differ in which interceptors they carry, Retrofit instances, and the API proxies created
 * from them. The methods keep no state and take every dependency as a parameter, so an injection
 * graph passes each provider's result to the providers that ask for that type. For example, the
 * interceptors feed provideOkHttpClient, that client feeds provideRetrofit, and the Retrofit feeds
 * provideRemoteApi. Base URLs and whether the API logger is installed are decided once, when each
 * object is built, and do not follow later preference changes.
 */
package ru.rt.video.app.di

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.api.IIpApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.api.gson.DateDeserializer
import ru.rt.video.app.api.gson.RuntimeTypeAdapterFactory
import ru.rt.video.app.api.interceptor.ApiBalancer
import ru.rt.video.app.api.interceptor.ApiCallAdapterFactory
import ru.rt.video.app.api.interceptor.ApiUrlInterceptor
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.api.store.ApiResponseConverterFactory
import ru.rt.video.app.log.ApiLoggerInterceptor
import ru.rt.video.app.log.LoggerInterceptor
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBannerItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockChannelItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockDefaultItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockEpgItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockMediaItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockServiceItem
import ru.rt.video.app.networkdata.data.mediaview.ShelfMatrosovBlock
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.TabsMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItem
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetService
import ru.rt.video.app.networkdata.data.mediaview.TargetTv
import ru.rt.video.app.networkdata.data.mediaview.TargetTvPlayer
import ru.rt.video.app.prefs.INetworkPrefs
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.ConnectionUtils
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryManager
import ru.rt.video.app.utils.createHttpLoggingInterceptor
import ru.rt.video.app.utils.log.LogApiManager

class ApiModule {

    /**
     * Wraps the network prefs; provideOkHttpClient installs the result second, right after the
     * session interceptor.
     */
    fun provideCountryNotSupportedInterceptor(preferences: INetworkPrefs) = CountryNotSupportedInterceptor(preferences)

    /**
     * The proxy uses the base URL, converter and client of whichever Retrofit it is given.
     */
    fun provideDiscoverServicesApi(retrofit: Retrofit): DiscoverServicesApi {
        return retrofit.create(DiscoverServicesApi::class.java)
    }

    /**
     * Returned under the LoggerInterceptor type; both client builders below add it only in debug
     * builds or when analytics is enabled.
     */
    fun provideLoggerInterceptor(preferences: INetworkPrefs, logApiManager: LogApiManager): LoggerInterceptor {
        return ApiLoggerInterceptor(preferences, logApiManager)
    }

    /**
     * Available memory is read once, here, and passed as a number, so later changes in free memory
     * never reach this LogApiManager.
     */
    fun provideLogApiManager(memoryManager: MemoryManager): LogApiManager {
        return LogApiManager(memoryManager.getAvailableMemory())
    }

    fun provideSessionIdInterceptor(preferences: INetworkPrefs, cacheManager: CacheManager): SessionIdInterceptor {
        return SessionIdInterceptor(preferences, cacheManager)
    }

    /**
     * The API url type is fixed here, so this interceptor only ever works with that one UrlType
     * value.
     */
    fun provideApiUrlInterceptor(corePreferences: INetworkPrefs): ApiUrlInterceptor {
        return ApiUrlInterceptor(corePreferences, ApiUrlInterceptor.UrlType.API)
    }

    fun provideApiCallAdapterFactory(context: Context, gson: Gson, apiBalancer: ApiBalancer): ApiCallAdapterFactory {
        return ApiCallAdapterFactory(context, gson, apiBalancer)
    }

    /**
     * The balancer gets its own OkHttpClient and Gson, whichever instances the graph supplies for
     * those types.
     */
    fun provideApiBalancer(
        connectionUtils: ConnectionUtils,
        okHttpClient: OkHttpClient,
        corePreferences: INetworkPrefs,
        resourceResolver: IResourceResolver,
        gson: Gson
    ): ApiBalancer {
        return ApiBalancer(connectionUtils, okHttpClient, corePreferences, resourceResolver, gson)
    }

    /**
     * The base URL comes from the current session id when this Retrofit is built and stays fixed
     * afterwards. The converter wraps a plain Gson(), so the underscore naming policy, the Date
     * deserializer and the "type"-based subtype adapters from provideGson do not apply to these
     * responses.
     */
    fun provideDiscoverServicesRetrofit(
        corePreferences: INetworkPrefs,
        resourceResolver: IResourceResolver,
        apiCallAdapterFactory: ApiCallAdapterFactory,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Uses the plain RxJava2 adapter, not the injected api call adapter factory
        return Retrofit.Builder()
            .baseUrl(
                DiscoverServicesApi.getServerNameOrDefault(
                    corePreferences.getSessionId(),
                    resourceResolver
                )
            )
            .addConverterFactory(ApiResponseConverterFactory(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Field names map to underscored JSON keys, so a field mediaItemId reads the key
     * media_item_id. Each RuntimeTypeAdapterFactory reads the "type" key to choose a subclass, for
     * example "tabs" gives TabsMediaBlock and "tv_player" gives TargetTvPlayer. The same labels,
     * such as "media_item" and "service", appear under both MediaBlockBaseItem and Target without
     * clashing, because each factory only handles its own base type.
     */
    fun provideGson(): Gson {
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory
                    .of(MediaBlock::class.java, "type")
                    .registerSubtype(TabsMediaBlock::class.java, "tabs")
                    .registerSubtype(ShelfMatrosovBlock::class.java, "simple_matrosov_block")
                    .registerSubtype(ShelfMediaBlock::class.java)
            )
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory.of(MediaBlockBaseItem::class.java, "type")
                    .registerSubtype(MediaBlockMediaItem::class.java, "media_item")
                    .registerSubtype(MediaBlockBannerItem::class.java, "banner")
                    .registerSubtype(MediaBlockServiceItem::class.java, "service")
                    .registerSubtype(MediaBlockChannelItem::class.java, "channel")
                    .registerSubtype(MediaBlockEpgItem::class.java, "epg")
                    .registerSubtype(MediaBlockDefaultItem::class.java)
            )
            .registerTypeAdapterFactory(
                RuntimeTypeAdapterFactory
                    .of(Target::class.java, "type")
                    .registerSubtype(TargetMediaView::class.java, "media_view")
                    .registerSubtype(TargetMediaItem::class.java, "media_item")
                    .registerSubtype(TargetMediaItems::class.java, "media_items")
                    .registerSubtype(TargetCollection::class.java, "collection")
                    .registerSubtype(TargetService::class.java, "service")
                    .registerSubtype(TargetScreen::class.java, "screen")
                    .registerSubtype(TargetTv::class.java, "tv")
                    .registerSubtype(TargetTvPlayer::class.java, "tv_player")
                    .registerSubtype(TargetDefault::class.java)
            )
            .create()
    }

    /**
     * This client carries only HTTP body logging and the session interceptor, with no country, URL
     * or API-logger interceptors.
     */
    fun provideSessionApiClient(
        corePreferences: INetworkPrefs,
        sessionIdInterceptor: SessionIdInterceptor,
        configProvider: IConfigProvider
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the logger sees the request
        // before the session interceptor handles it.
        val builder = OkHttpClient()
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(
                createHttpLoggingInterceptor(
                    corePreferences.isFirstLaunch(),
                    HttpLoggingInterceptor.Level.BODY,
                    configProvider
                )
            )
            .addInterceptor(sessionIdInterceptor)

        return builder.build()
    }

    /**
     * The logger is built at BODY level, but no session interceptor is added, so requests go out
     * as the caller built them.
     */
    fun provideLoggingApiClient(
        apiLoggerInterceptor: LoggerInterceptor,
        corePreferences: INetworkPrefs,
        configProvider: IConfigProvider
    ): OkHttpClient {
        val builder = OkHttpClient()
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(
                createHttpLoggingInterceptor(
                    corePreferences.isFirstLaunch(),
                    HttpLoggingInterceptor.Level.BODY,
                    configProvider
                )
            )

        // This check runs only when the client is built; enabling analytics later does not add the
        // API logger to an existing client.
        if (configProvider.isDebug()
            || corePreferences.isAnalyticsEnabled()
        ) {
            builder.addInterceptor(apiLoggerInterceptor)
        }
        return builder.build()
    }

    /**
     * The fixed base URL and the standard GsonConverterFactory bypass ApiResponseConverterFactory
     * and the discover-services URL. The injected gson parses the replies.
     */
    fun provideIpApi(gson: Gson, okHttpClient: OkHttpClient): IIpApi =
        Retrofit.Builder()
            .baseUrl("http://ip-api.com/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(IIpApi::class.java)

    /**
     * This is the main API client, with 60-second connect and read timeouts like the other two
     * clients.
     */
    fun provideOkHttpClient(
        apiLoggerInterceptor: LoggerInterceptor,
        sessionIdInterceptor: SessionIdInterceptor,
        countryNotSupportedInterceptor: CountryNotSupportedInterceptor,
        corePreferences: INetworkPrefs,
        apiUrlInterceptor: ApiUrlInterceptor,
        configProvider: IConfigProvider
    ): OkHttpClient {
        // The session, country and URL interceptors come before the HTTP logger, so the log shows
        // each request as they changed it. This logger omits the level argument and so takes the
        // helper's default instead of BODY.
        val builder = OkHttpClient()
            .newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(sessionIdInterceptor)
            .addInterceptor(countryNotSupportedInterceptor)
            .addInterceptor(apiUrlInterceptor)
            .addInterceptor(
                createHttpLoggingInterceptor(
                    corePreferences.isFirstLaunch(),
                    configProvider = configProvider
                )
            )

        if (configProvider.isDebug()
            || corePreferences.isAnalyticsEnabled()
        ) {
            builder.addInterceptor(apiLoggerInterceptor)
        }
        return builder.build()
    }

    fun provideRetrofit(
        corePreferences: INetworkPrefs,
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiCallAdapterFactory: ApiCallAdapterFactory
    ): Retrofit {
        // The base URL is built from the stored discover-services response when this method runs.
        // A discover-services result must therefore be saved first, and later server changes need
        // a new Retrofit. Retrofit rejects a base URL whose path does not end in "/".
        return Retrofit.Builder()
            .baseUrl(IRemoteApi.getApiUrl(corePreferences.getDiscoverServicesResponse().apiServerUrl))
            .addConverterFactory(ApiResponseConverterFactory(gson))
            .addCallAdapterFactory(apiCallAdapterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * The proxy inherits the api call adapter factory and ApiResponseConverterFactory from the
     * Retrofit it is given.
     */
    fun provideRemoteApi(retrofit: Retrofit): IRemoteApi = retrofit.create(IRemoteApi::class.java)

    companion object
}
