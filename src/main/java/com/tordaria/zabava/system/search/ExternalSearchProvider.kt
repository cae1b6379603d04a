/*
 * Serves search suggestions to the platform search framework as a content provider. onCreate only
 * loads CorePreferences. query first requires discovered API URLs, injects the remaining
 * dependencies once under a lock, checks the suggest URI and runs the search synchronously. It
 * then fills a MatrixCursor with suggestion columns through SearchResultsProvider. An expired
 * session is handled here by creating a new session and repeating the search, unless a registered
 * listener is still alive; the write operations do nothing.
 */
package com.tordaria.zabava.system.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.interactors.auth.SessionInteractor
import com.tordaria.zabava.interactors.search.SearchInteractor
import com.tordaria.zabava.system.search.results.SearchResultsProvider
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import io.reactivex.internal.observers.BlockingMultiObserver
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.exception.SessionExpiredException
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber
import javax.inject.Inject

@SuppressLint("Registered")
class ExternalSearchProvider : ContentProvider() {
    companion object {
        /**
         * Code returned by uriMatcher for both suggest paths; any other URI yields NO_MATCH and is
         * rejected by query and getType.
         */
        private const val SEARCH_SUGGEST = 1
    }

    private val uriMatcher: UriMatcher =
        UriMatcher(UriMatcher.NO_MATCH)
            .apply {
                // The first pattern matches the bare suggest path and the second one with one
                // trailing segment; both map to the same code.
                addURI("ru.rt.video.app.tv1503", "search/" + SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST)
                addURI("ru.rt.video.app.tv1503", "search/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST)
            }
    /**
     * Lazy because corePreferences is only set in onCreate; query reaches it through
     * searchResultProvider only after the isPresent check.
     */
    private val imageUrl by lazy { corePreferences.apiUrls.value.imgServerUrl }
    private val searchResultProvider by lazy { SearchResultsProvider(context!!, imageUrl) }
    /**
     * Read and written only inside the lock on this in query, so injection runs at most once even
     * with concurrent queries.
     */
    private var dependenciesInjected = false

    @Inject
    lateinit var searchInteractor: SearchInteractor
    @Inject
    lateinit var schedulers: RxSchedulersAbs
    @Inject
    lateinit var sessionIdInterceptor: SessionIdInterceptor
    @Inject
    lateinit var sessionInteractor: SessionInteractor
    @Inject
    lateinit var corePreferences: CorePreferences

    override fun onCreate(): Boolean {
        // Assigned directly rather than injected, because query reads it before any injection has
        // happened.
        corePreferences = CorePreferences.initialize(context as TvApplication)
        return true
    }


    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // Without discovered API URLs imageUrl cannot be read, so the caller gets no cursor at
        // all.
        if (!corePreferences.apiUrls.isPresent()) {
            Timber.w("Services weren't discovered, cannot search anything")
            return null
        }

        synchronized(this) {
            // Injection is deferred to the first query and needs the TvApplication context to
            // build its component.
            if (!dependenciesInjected) {
                (context as TvApplication).apply {
                    buildDagger()
                    tvAppComponent.injectSearchProvider(this@ExternalSearchProvider)
                    dependenciesInjected = true
                }
                Timber.d("Injected dependencies")
            } else {
                Timber.d("Dependencies are already injected, skipping")
            }
        }

        if (uriMatcher.match(uri) == SEARCH_SUGGEST) {
            // The search term comes from the first selection argument, not from the URI path;
            // missing or empty arguments give an empty query.
            val query = if (selectionArgs != null && selectionArgs.isNotEmpty()) selectionArgs[0] else ""
            // The literal query "dummy" returns null without searching.
            if (query == "dummy") return null
            Timber.d("uri queried: $uri")
            Timber.d("search query: $query")

            // Rows that fillCursor adds have to follow this column set and order.
            val cursor = MatrixCursor(arrayOf(
                    BaseColumns._ID,
                    SearchManager.SUGGEST_COLUMN_TEXT_1,
                    SearchManager.SUGGEST_COLUMN_TEXT_2,
                    SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                    SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
                    SearchManager.SUGGEST_COLUMN_IS_LIVE,
                    SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH,
                    SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT,
                    SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE,
                    SearchManager.SUGGEST_COLUMN_RATING_STYLE,
                    SearchManager.SUGGEST_COLUMN_RATING_SCORE,
                    SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
                    SearchManager.SUGGEST_COLUMN_DURATION,
                    SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
                        ))


            // Runs on the calling thread. The Single becomes a Maybe so that a handled session
            // error can end empty, and blockingGet then hands null to fillCursor.
            searchResultProvider.fillCursor(cursor, searchInteractor.search(query, 0, 100)
                    .toMaybe()
                    .onErrorResumeNext(Function<Throwable, MaybeSource<SearchResponse>> { throwable ->
                        // On an expired session nobody else listens for, recreate the session and retry the search
                        if (throwable.cause is SessionExpiredException) {
                            // A listener counts only while its reference has not been cleared.
                            val handlers = sessionIdInterceptor.sessionExpiredListeners.any { it.get() != null }
                            if (!handlers) {
                                // flatMap starts the repeated search only after the new session is
                                // created; an error here reaches blockingGet.
                                sessionInteractor.createSession(true)
                                        .flatMap { searchInteractor.search(query, 0, 100) }
                                        .toMaybe()
                            } else {
                                Timber.d("SessionExpiredException occured during search, but there're other listeners to handle it")
                                // Completes without a value, so blockingGet returns null.
                                Maybe.empty()
                            }
                        } else {
                            // Other errors pass on, and blockingGet rethrows them out of query.
                            Maybe.error(throwable)
                        }
                    })
                    .let { maybe ->
                        val observer = BlockingMultiObserver<SearchResponse>()
                        maybe.subscribe(observer)
                        observer.blockingGet()
                    })


            return cursor
        } else {
            // Only the two suggest URIs are supported.
            throw UnsupportedOperationException("Unknown uri: $uri")
        }
    }

    override fun getType(uri: Uri): String = when (uriMatcher.match(uri)) {
        SEARCH_SUGGEST -> SearchManager.SUGGEST_MIME_TYPE
        else -> throw UnsupportedOperationException("Unknown uri: $uri")
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
            0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0
}
