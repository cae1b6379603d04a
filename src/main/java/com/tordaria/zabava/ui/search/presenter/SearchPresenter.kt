/*
 * Turns typed queries and paging offsets into debounced search and recommendation requests, and
 * drives the view's progress, result and empty states. search and searchWithOffset feed one
 * PublishSubject, and loadRecommendations feeds another. attachView subscribes both pipelines, so
 * values sent before it are dropped. Each pipeline runs the request on the io scheduler and
 * returns to the main thread for view calls.
 */
package com.tordaria.zabava.ui.search.presenter

import com.tordaria.zabava.interactors.search.SearchInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.search.view.SearchView
import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Quiet period for both pipelines: a value passes only after 500 ms with no newer one.
 */
private const val DEBOUNCE_MILLIS: Long = 500

class SearchPresenter(
        private val searchInteractor: SearchInteractor,
        private val rxSchedulers: RxSchedulersAbs,
        private val errorMessageResolver: ErrorMessageResolver
) : BaseRxPresenter<SearchView>() {

    companion object {
        /**
         * Letter-led queries must exceed this, so three characters is the shortest that is
         * searched.
         */
        val minQueryLength: Int = 2
    }

    private val searchSubject = PublishSubject.create<SearchQuery>()
    private val recommendationsSubject = PublishSubject.create<Int>()

    override fun attachView(view: SearchView) {
        super.attachView(view)

        unsubscribeOnDestroy(searchSubject
                .doOnNext {
                    // Clears the spinner on every incoming query, before debouncing, so it does
                    // not linger while the user keeps typing.
                    viewState.hideProgress()
                }
                .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                // Queries starting with a digit are searched right away, others need more than minQueryLength chars
                .filter {
                    when {
                        // The blank check comes first, which also keeps query[0] from failing on
                        // an empty string. Examples: "7" passes, "ab" is dropped, "abc" passes.
                        it.query.isBlank() -> false
                        Character.isDigit(it.query[0]) -> true
                        else -> it.query.length > minQueryLength
                    }
                }
                .observeOn(rxSchedulers.mainThreadScheduler)
                .doOnNext {
                    viewState.showProgress()
                }
                .observeOn(rxSchedulers.ioScheduler)
                .flatMapSingle { searchQuery ->
                    val query = searchQuery.query
                    val offset = searchQuery.offset
                    searchInteractor.search(query, offset)
                            .onErrorReturn {
                                // A failed request becomes an empty response, so the subject stays
                                // subscribed and the view shows the empty-results state.
                                SearchResponse(emptyList(), false, 0)
                            }
                            .map {
                                // Keeps the query with its response so the view can label the
                                // results or the empty state.
                                Pair(query, it)
                            }
                }
                .observeOn(rxSchedulers.mainThreadScheduler)
                .doOnNext {
                    viewState.hideProgress()
                }
                .subscribe( { (query, response) ->
                    when {
                        response.items.isEmpty() -> viewState.showEmptyResults(query)
                        else -> viewState.showResults(query, response.items)
                    }
                }, errorMessageAction(errorMessageResolver)))

        unsubscribeOnDestroy(recommendationsSubject
                .doOnNext {
                    // Unlike search, progress is shown for every request, even ones that
                    // debouncing later drops.
                    viewState.showProgress()
                }
                .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(rxSchedulers.ioScheduler)
                .flatMapSingle { offset ->
                    searchInteractor.remoteApi.searchRecommendations(offset, SearchInteractor.defaultLimit)
                            .onErrorReturn {
                                // Errors become an empty response, which the subscriber then
                                // ignores.
                                SearchResponse(emptyList())
                            }
                }
                .observeOn(rxSchedulers.mainThreadScheduler)
                .doOnNext {
                    viewState.hideProgress()
                }
                .subscribe( { response ->
                    if (response.items.isNotEmpty()) {
                        // Empty pages are skipped, leaving what the view already shows.
                        viewState.showRecommendations(response.items)
                    }
                }, errorMessageAction(errorMessageResolver)))
    }

    fun loadRecommendations(offset: Int) {
        recommendationsSubject.onNext(offset)
    }

    fun search(newQuery: String) {
        // A new query always starts at offset 0.
        searchSubject.onNext(SearchQuery(newQuery, 0))
    }

    fun searchWithOffset(query: String, offset: Int) {
        // Goes through the same debounce and filter as search.
        searchSubject.onNext(SearchQuery(query, offset))
    }
}
