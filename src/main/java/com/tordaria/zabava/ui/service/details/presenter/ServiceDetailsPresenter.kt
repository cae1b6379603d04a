/*
 * Drives the service details screen, which shows the service's text, images and end date, offers
 * buy, purchase-options and composition actions, and pages the service's items into a composition
 * list. onFirstViewAttach binds the screen and loads the service dictionary. The dictionary builds
 * the genre and channel theme filters before the first page of items is requested. Later pages
 * come through loadMoreItems, guarded by canLoadMore, while applyFilter clears the list and
 * reloads from offset 0. The helper consumer and handler classes read and write canLoadMore,
 * service, purchaseOption and resourceResolver on this presenter.
 */
package com.tordaria.zabava.ui.service.details.presenter

import androidx.leanback.widget.Action
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.service.details.ChannelThemeFilterDataItem
import com.tordaria.zabava.ui.service.details.FilterData
import com.tordaria.zabava.ui.service.details.FilterDataItem
import com.tordaria.zabava.ui.service.details.FilterType
import com.tordaria.zabava.ui.service.details.GenreFilterDataItem
import com.tordaria.zabava.ui.service.details.view.ServiceDetailsView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.networkdata.data.Genre
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceDictionary
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.timesync.SyncedTime
import timber.log.Timber

class ServiceDetailsPresenter
constructor(private val serviceInteractor: ServiceInteractor,
            private val billingInteractor: BillingInteractor,
            val rxSchedulers: RxSchedulersAbs,
            val resourceResolver: IResourceResolver) : BaseMvpPresenter<ServiceDetailsView>() {

    private val allGenresTitle by lazy {
        resourceResolver.getString(R.string.all_genres)
    }
    private val allChannelThemesTitle by lazy {
        resourceResolver.getString(R.string.all_channel_theme)
    }
    private val filterTitle by lazy {
        resourceResolver.getString(R.string.service_composition)
    }

    // True only when the last page came back full. loadMoreItems clears it before requesting, and
    // the consumers set it again.
    var canLoadMore = false
    private var loadMoreDisposable: Disposable? = null

    // Reading service before setService throws UninitializedPropertyAccessException, so setService
    // must be called before the view attaches.
    lateinit var service: Service
        private set

    // Int.MIN_VALUE and Int.MAX_VALUE are the ids loadServiceItems checks for, so a real genre or
    // theme with the same id would also send no filter.
    private val allGenre = Genre(Int.MIN_VALUE, allGenresTitle, -1)
    private val allChannelTheme = ChannelTheme(Int.MAX_VALUE, allChannelThemesTitle)

    private val allChannelThemeFilterItem = ChannelThemeFilterDataItem(allChannelTheme)
    private val allGenreFilterItem = GenreFilterDataItem(allGenre)

    // Stays null until applyDictionary finds a non-empty genre or theme list, and a null filter
    // means that dimension is never sent.
    var channelThemeFilter: FilterData? = null
    var genreFilter: FilterData? = null

    var purchaseOption: PurchaseOption? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only an inactive service watches purchase events. An event whose serviceId matches one
        // of its purchase options triggers a reload of the service.
        if (!service.active) {
            val disposable = billingInteractor.getContentWasPurchasedReplay()
                    .subscribe {
                        if (service.purchaseOptions?.find { po -> po.serviceId == it.serviceId } != null) {
                            val disposable = serviceInteractor.getService(service.id)
                                    .applySchedulers(rxSchedulers)
                                    .subscribe({
                                        // The reloaded service replaces the old one and its
                                        // purchaseOption before actions and info are rebuilt. The
                                        // composition action returns here because the filters
                                        // already exist.
                                        setService(it)
                                        viewState.showActions(buildActions())
                                        bindServiceInfo()
                                    }, {
                                        Timber.d(it, "error reloading service after purchase")
                                    })
                            disposable.disposeOnDestroy()
                        }
                    }
            disposable.disposeOnDestroy()
        }
        // These run at once, before any purchase event or dictionary arrives, so at this point the
        // composition action appears only if filters were already set.
        viewState.showActions(buildActions())
        bindServiceInfo()
        loadServiceDictionary()
    }

    fun setService(service: Service) {
        this.service = service
        // Example: options [A, B purchased, C] pick B. With none purchased, C, the last, is
        // picked. A null list leaves purchaseOption null.
        purchaseOption = service.purchaseOptions?.firstOrNull { it.isPurchased } ?: service.purchaseOptions?.last()
    }

    fun loadServiceDictionary() {
        // The dictionary result first builds the filters in applyDictionary. flatMap then swaps it
        // for the first page of items, so that request sees the new filters.
        val disposable = serviceInteractor.getServiceDictionary(service.id)
                .applySchedulers(rxSchedulers)
                .doOnSuccess(::applyDictionary)
                .observeOn(rxSchedulers.ioScheduler)
                .flatMap {
                    return@flatMap loadServiceItems()
                }
                .observeOn(rxSchedulers.mainThreadScheduler)
                .subscribe({
                    val (items, _) = it
                    canLoadMore = items.size == MEDIA_ITEM_COUNT
                    viewState.addItemsToCompositionList(items)
                    viewState.showCompositionListTitle(resourceResolver.getString(R.string.full_composition))
                }, {
                    // A failure of either the dictionary or the items request shows the error view
                    // rather than a message.
                    viewState.showErrorView()
                })
        disposable.disposeOnDestroy()
    }

    // Builds the request for one page of MEDIA_ITEM_COUNT items starting at offset, narrowed by
    // whichever filter has a real selection.
    fun loadServiceItems(offset: Int = 0): Single<GetServiceItemsResponse> {

        // The "all" items carry sentinel ids and mean no filter
        val genreFilterData = genreFilter?.selectedItem as? GenreFilterDataItem
        val genres =
                if (genreFilterData == null || genreFilterData.genre.id == Int.MIN_VALUE) null else listOf(genreFilterData.genre.id)

        val channelThemeData = channelThemeFilter?.selectedItem as? ChannelThemeFilterDataItem
        val channelThemes =
                if (channelThemeData == null || channelThemeData.channelTheme.id == Int.MAX_VALUE) null else listOf(channelThemeData.channelTheme.id)

        // Example: with genre id 12 selected and the theme on its all item, genres is sent as "12"
        // and channel themes as null. Each list holds at most one id.
        return serviceInteractor.getServiceItems(service.id, MEDIA_ITEM_COUNT, offset, genres?.joinToString(","), channelThemes?.joinToString(","))
    }

    fun actionClicked(action: Action) {
        when (action.id) {
            ACTION_BUY -> viewState.navigate(ProcessBuyActionClickedHandler(this))
            ACTION_PURCHASE_OPTIONS -> viewState.navigate(ActionClickedHandler(this))
            ACTION_SHOW_COMPOSITION -> viewState.showFiltering(channelThemeFilter, genreFilter)
        }
    }

    /**
     * filterData is the filter whose selection changed, or null when the full composition was
     * chosen; the list is reloaded from the first page.
     */
    fun applyFilter(filterData: FilterData?) {
        // Selecting in one filter clears the other's selection, so at most one dimension narrows
        // the reload. Null or another type clears both.
        when (filterData?.filterType) {
            FilterType.CHANNEL_THEME -> {
                channelThemeFilter = filterData
                genreFilter?.selectedItem = null
            }
            FilterType.GENRE -> {
                genreFilter = filterData
                channelThemeFilter?.selectedItem = null
            }
            else -> {
                channelThemeFilter?.selectedItem = null
                genreFilter?.selectedItem = null
            }
        }
        viewState.clearCompositionList()
        // Cancels a pending next-page request so its items are not appended to the list just
        // cleared.
        loadMoreDisposable?.dispose()
        loadServiceItems()
                .applySchedulers(rxSchedulers)
                .subscribe(ApplyFilterSuccessConsumer(this), ApplyFilterErrorConsumer(this))
                .disposeOnDestroy()
    }

    /**
     * offset is the number of items shown.
     */
    fun loadMoreItems(offset: Int) {
        // Clearing the flag before the request drops repeated calls while a page is still loading.
        if (!canLoadMore) return
        canLoadMore = false
        loadMoreDisposable = loadServiceItems(offset)
                .applySchedulers(rxSchedulers)
                .subscribe(LoadMoreItemsSuccessConsumer(this), LoadMoreItemsErrorConsumer(this))
                .disposeOnDestroy()
    }

    // Builds each filter only while it is still null and its dictionary list is non-empty, so a
    // later dictionary never replaces existing filters.
    private fun applyDictionary(serviceDictionary: ServiceDictionary) {

        val applyChannelThemesFilter = channelThemeFilter == null && serviceDictionary.channelsThemes.isNotEmpty()
        val applyGenreFilter = genreFilter == null && serviceDictionary.vodGenres.isNotEmpty()

        // The composition action is added once per call, and only when at least one filter was
        // just created.
        if (applyChannelThemesFilter || applyGenreFilter) {
            if (applyChannelThemesFilter) {
                // Items are sorted by name, and the all item is inserted at index 0 afterwards so
                // it stays first. For example, themes Sport and Kids give the all item, Kids,
                // Sport.
                channelThemeFilter = FilterData(
                        FilterType.CHANNEL_THEME,
                        filterTitle,
                        serviceDictionary.channelsThemes
                                .map { ChannelThemeFilterDataItem(it) }
                                .sortedWith(ChannelThemeFilterDataComparator())
                                .toMutableList<FilterDataItem>()
                                .apply { add(0, allChannelThemeFilterItem) }
                )
            }

            if (applyGenreFilter) {
                genreFilter = createGenreFilterData(serviceDictionary.vodGenres)
            }
            viewState.addAction(createCompositionAction())
        }
    }

    private fun createGenreFilterData(genres: List<Genre>): FilterData? {
        return FilterData(
                FilterType.GENRE,
                filterTitle,
                genres.map { GenreFilterDataItem(it) }
                        .sortedWith(GenreFilterDataComparator())
                        .toMutableList<FilterDataItem>()
                        .apply { add(0, allGenreFilterItem) }
        )
    }

    private fun bindServiceInfo() {
        viewState.showServiceName(service.name)
        viewState.showFullDescription(service.description)
        viewState.showServiceMotto(service.motto)

        // An end date shows only for an active service with a non-null endTime, and every other
        // case hides it.
        if (service.active) {
            if (service.endTime != null) {
                // Formats as day of month and full month name in the Russian locale, with no year,
                // then fills the service_purchased_to string.
                val df = SimpleDateFormat("dd MMMM", Locale("ru", "RU"))
                val date = df.format(service.endTime)
                viewState.showEndDate(resourceResolver.getString(R.string.service_purchased_to, date))
            } else {
                viewState.hideEndDate()
            }
        } else {
            viewState.hideEndDate()
        }
        viewState.showServiceIcon(service.icon)
        viewState.showServiceImage(service.image, service.colors)
    }


    // Adds the buy action, labelled with purchaseOption's byPeriod text, only when endTime is
    // later than the synced current time and purchaseOption is set.
    private fun addPeriodPurchaseAction(list: ArrayList<Action>) {
        val endTime = service.endTime
        if (endTime != null) {
            if (endTime.after(Date(SyncedTime.currentTimeMillis()))) {
                purchaseOption?.let {
                    list.add(Action(ACTION_BUY, it.purchaseInfo.byPeriod))
                }
            }
        }
    }

    private fun addPurchaseOptionsAction(list: ArrayList<Action>) {
        val purchaseOptions = service.purchaseOptions
        if (purchaseOptions != null) {
            // Example: one option adds nothing, while two or more add the purchase-options action.
            if (purchaseOptions.size > 1) {
                val item = Action(ACTION_PURCHASE_OPTIONS, resourceResolver.getString(R.string.purchase_options))
                list.add(item)
            }
        }
    }

    // Order is buy, purchase options, composition. An active service gets only the composition
    // action, and only once a filter exists.
    private fun buildActions(): List<Action> {
        return ArrayList<Action>().apply {
            if (!service.active) {
                addPeriodPurchaseAction(this)
                addPurchaseOptionsAction(this)
            }

            if (channelThemeFilter != null || genreFilter != null) {
                add(createCompositionAction())
            }
        }
    }

    private fun createCompositionAction() = Action(ACTION_SHOW_COMPOSITION, resourceResolver.getString(R.string.service_composition).uppercase())


    companion object {
        // Page size for every items request, and the full-page test that sets canLoadMore.
        const val MEDIA_ITEM_COUNT = 30
        private const val ACTION_BUY = 1L
        private const val ACTION_PURCHASE_OPTIONS = 2L
        private const val ACTION_SHOW_COMPOSITION = 3L

    }
}
