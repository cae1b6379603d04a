/*
 * Drives a Leanback search screen: text from the search bar goes to the injected search presenter,
 * and what the presenter sends back through the SearchView callbacks becomes rows in one
 * ArrayObjectAdapter. Search results sit in a row with id -1 and recommendations in a row with id
 * CONTINUE_WATCHING_ROW_ID. Later pages for either row are merged in by updateRowItems, which
 * appends only unseen items. Paging starts from the item-selected listener when focus reaches the
 * tenth item from the end of a row. currentQuery links it all: it decides whether an answer
 * belongs to the query on screen, feeds paged searches, and survives recreation through the saved
 * state.
 */
package com.tordaria.zabava.ui.search.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.InvisibleRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.SearchBar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tordaria.zabava.dagger.search.SearchModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.SearchServiceCardPresenter
import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.inflateNoItemsView
import com.tordaria.zabava.utils.searchAffordanceColors
import com.tordaria.zabava.utils.searchAffordanceListeningColors
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import es.dmoral.toasty.Toasty
import ru.rt.video.app.ext.app.getStringExtra
import ru.rt.video.app.networkdata.data.BaseContentItem
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import javax.inject.Inject

class SearchFragment : SearchSupportFragment(),
        SearchSupportFragment.SearchResultProvider,
        ErrorFragment.ErrorConnectionCallback, SearchView {
    /**
     * Attached in onViewCreated and destroyed in onDestroyView, so presenter callbacks only reach
     * this fragment while its view exists.
     */
    @Inject lateinit var searchPresenter: SearchPresenter
    @Inject lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject lateinit var epgCardPresenter: EpgCardPresenter
    @Inject lateinit var channelCardPresenter: ChannelCardPresenter
    /**
     * Its presenterCache is filled per item class in onCreate, and every row adapter built by
     * createRow renders through it.
     */
    @Inject lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject lateinit var router: Router
    @Inject lateinit var rxSchedulers: RxSchedulersAbs

    /**
     * Lazy, so the loading view is inflated only the first time showProgress or hideProgress runs.
     */
    private val progressBar by lazy {
        inflateNoItemsView(R.layout.filter_loading_view) as ContentLoadingProgressBar
    }
    private lateinit var rowsAdapter: ArrayObjectAdapter //адаптер строк с результатами поиска

    //запрос для показываемых результатов
    private var currentQuery: String? = null

    /**
     * The view is attached before any load is requested, so the first results have somewhere to
     * go.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchPresenter.attachView(this)
        val query: String?

        //при первом запуске поиск берет запрос из экстры, при пересоздании фрагмента - из последней восстановленной строки запроса
        if (savedInstanceState == null) {
            val activity = requireActivity()
            query = activity.getStringExtra("EXTRA_QUERY", "")
        } else {
            // This may be null when no query was shown at save time, which falls through to
            // recommendations.
            query = savedInstanceState.getString("EXTRA_QUERY")
        }

        if (!query.isNullOrEmpty()) {
            // Puts the query into the search bar with submit set to false.
            setSearchQuery(query, false)
        } else {
            // Offset 0 asks for the first page of recommendations.
            searchPresenter.loadRecommendations(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, because onCreate runs before onViewCreated and the listeners
        // below need the injected fields.
        getActivityComponent()
                .createSearchComponent(SearchModule).inject(this)

        cardPresenterSelector.presenterCache[Epg::class.java] = epgCardPresenter
        cardPresenterSelector.presenterCache[Channel::class.java] = channelCardPresenter
        // Service cards get a fresh presenter bound to this fragment's context rather than an
        // injected one.
        cardPresenterSelector.presenterCache[Service::class.java] = SearchServiceCardPresenter(requireContext())
        rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
        setSearchResultProvider(this)
        setOnItemViewClickedListener(itemViewClickedListener)
        setOnItemViewSelectedListener { _, item, _, row ->
            row as ListRow
            val adapter = row.adapter as ArrayObjectAdapter
            // For a row of 30 items, selecting index 20 requests the page at offset 30; once it
            // grows to 50, index 40 triggers the next one. A row with fewer than 10 items never
            // matches, because indexOf of a shown item is never negative.
            if (adapter.indexOf(item) == adapter.size() - 10) {
                // Any other row, including the results row with id -1, pages through the current
                // search query.
                if (row.id == CONTINUE_WATCHING_ROW_ID) {
                    searchPresenter.loadRecommendations(adapter.size())
                } else {
                    searchPresenter.searchWithOffset(currentQuery!!, adapter.size())
                }
            }
        }
    }

    /**
     * Wraps the parent's view: it adds top padding to the results frame and sends search bar
     * changes and submits to this fragment's handlers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val resultsFrame = view?.findViewById<FrameLayout>(R.id.lb_results_frame)
        resultsFrame?.setPaddingRelative(0, resources.getDimensionPixelOffset(R.dimen.search_results_margin_top), 0, 0)
        val searchBar = view?.findViewById<SearchBar>(R.id.lb_search_bar)
        searchBar?.setSearchBarListener(object : SearchBar.SearchBarListener {
            override fun onSearchQueryChange(query: String) {
                onQueryTextChange(query)
            }

            override fun onSearchQuerySubmit(query: String) {
                onQueryTextSubmit(query)
            }

            override fun onKeyboardDismiss(query: String) {
                // Posting runs queryComplete on a later pass of the looper, after the dismiss
                // callback has returned; onDestroyView removes it if still pending.
                view!!.handler.post {
                    invokeQueryComplete()
                }
            }
        })
        return view
    }

    //DO NOT DELETE!!!!!
    //вызывает закрытый метод queryComplete() родительского SearchSupportFragment через рефлексию
    private fun invokeQueryComplete() {
        // javaClass.superclass is SearchSupportFragment only while the runtime class is
        // SearchFragment itself, and getDeclaredMethod searches just that one class.
        val queryComplete = javaClass.superclass.getDeclaredMethod("queryComplete")
        queryComplete.isAccessible = true
        queryComplete.invoke(this@SearchFragment)
    }

    override fun onDestroyView() {
        searchPresenter.destroy()
        itemViewClickedListener.release()
        channelCardPresenter.clearSubscriptions()
        // Drops any queryComplete still queued from onKeyboardDismiss before the view goes away.
        view?.handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }



    override fun onSaveInstanceState(outState: Bundle) {
        // Saves whichever query is on screen, possibly null; onViewCreated reads it back under the
        // same key.
        outState.putString("EXTRA_QUERY", currentQuery)
        super.onSaveInstanceState(outState)
    }

    /**
     * Every keystroke starts a search, just as a submit does; returning true marks the event
     * handled.
     */
    override fun onQueryTextChange(newQuery: String): Boolean {
        searchPresenter.search(newQuery)
        return true
    }



    override fun onQueryTextSubmit(query: String): Boolean {
        searchPresenter.search(query)
        return true
    }

    override fun getResultsAdapter(): ObjectAdapter = rowsAdapter

    override fun showProgress() {
        progressBar.show()
    }

    override fun hideProgress() {
        // Existing rows are kept when loading ends.
        progressBar.hide()
    }

    override fun showError(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // Both reloads start from offset 0. If currentQuery is unchanged, showResults merges the
        // answer through updateRowItems, so items already shown are not duplicated.
        searchPresenter.loadRecommendations(0)
        val query = currentQuery
        if (query != null) {
            searchPresenter.searchWithOffset(query, 0)
        }
    }

    override fun showResults(query: String, results: List<BaseContentItem>) {
        //если текущий запрос равен тому, что подан в метод показа результатов, тогда обновляем текущий список
        if (query == currentQuery) {
            // Row 0 is read because a new query always clears the adapter and adds its own row
            // first; recommendations are appended after it.
            val rowAdapter = (rowsAdapter[0] as ListRow).adapter as ArrayObjectAdapter
            updateRowItems(rowAdapter, results)
        } else {
            //если же результаты пришли по другому запросу - обновляем полностью
            rowsAdapter.clear()
            val title = getString(R.string.search_results_title)
            // Id -1 keeps this row apart from the recommendations id, so the paging listener runs
            // a search for it.
            rowsAdapter.add(createRow(-1L, title, results))
        }

        // Set only after rendering, so the comparison above sees the query that was shown before.
        currentQuery = query
    }

    override fun showRecommendations(recommendations: List<BaseContentItem>) {
        //строка рекомендаций добавляется, только если её ещё нет среди строк адаптера, иначе дополняется строка рекомендаций
        val recommendationsRow = (0 until rowsAdapter.size())
                .map { rowsAdapter[it] }
                .firstOrNull { it is ListRow && it.id == CONTINUE_WATCHING_ROW_ID } as ListRow?

        if (recommendationsRow == null) {
            val title = getString(R.string.search_recommendations_title)
            val row = createRow(CONTINUE_WATCHING_ROW_ID, title, recommendations)
            rowsAdapter.add(row)
        } else {
            // Further recommendation pages are merged into the recommendations row.
            val rowAdapter = recommendationsRow.adapter as ArrayObjectAdapter
            // New pages are appended to this row rather than creating a second one.
            updateRowItems(rowAdapter, recommendations)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun showEmptyResults(query: String) {
        //если ответ на текущий запрос уже пришел, ничего не делаем, иначе - обновляем список
        if (query != currentQuery) {
            // Asked first: the answer comes later.
            searchPresenter.loadRecommendations(0)
            // Clearing also drops any old recommendations row, so the requested recommendations
            // arrive as a new row after the no-results header.
            rowsAdapter.clear()
            val title = getString(R.string.search_no_results_title)
            // An empty adapter under InvisibleRowPresenter shows just the header title.
            val row = ListRow(HeaderItem(title), ArrayObjectAdapter(InvisibleRowPresenter()))
            rowsAdapter.add(0, row)
            currentQuery = query
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the search orb colours for the idle state and, on the next line, the listening
        // state.
        setSearchAffordanceColors(requireContext().searchAffordanceColors())
        setSearchAffordanceColorsInListening(requireContext().searchAffordanceListeningColors())
    }

    private fun createRow(id: Long, title: String, items: List<BaseContentItem>): ListRow {
        //устанавливаем адаптер для переданных строк
        val rowAdapter = ArrayObjectAdapter(cardPresenterSelector)
        // Each BaseContentItem is unwrapped with getItem(), so the cardPresenterSelector picks a
        // presenter by the unwrapped object's class.
        rowAdapter.addAll(0, items.map { it.getItem() })

        //заголовок списка результатов
        val header = HeaderItem(title)
        return ListRow(id, header, rowAdapter)
    }

    private fun updateRowItems(rowAdapter: ArrayObjectAdapter, items: List<BaseContentItem>) {
        val oldList = rowAdapter.unmodifiableList<Any>()
        // Only items already in the row are filtered out; duplicates within the new page itself
        // stay. If the row holds A, B, C and the page brings C, D, only D is appended at index 3.
        val newList = items.map { it.getItem() }.filter { !oldList.contains(it) }
        rowAdapter.addAll(rowAdapter.size(), newList)
    }

    companion object {
        /**
         * The paging listener and showRecommendations both use this id to recognise the
         * recommendations row.
         */
        private const val CONTINUE_WATCHING_ROW_ID = 101L
    }
}
