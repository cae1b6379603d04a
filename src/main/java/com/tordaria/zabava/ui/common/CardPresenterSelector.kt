/*
 * Picks the Leanback Presenter for each item in a row. getPresenter asks the custom selector
 * first, then looks up a presenter cached under the item's runtime class, and on a miss builds one
 * from the item's type and stores it. Banners never go into the cache and are sent by size to one
 * of two lazily built presenters, and channels reuse the injected channel presenter.
 */
package com.tordaria.zabava.ui.common

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.ui.mediaview.cardpresenters.BannerLargeCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.BannerMediumCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.DefaultItemPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpisodeMiniCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.FilterCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemDetail
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemDetailCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.ServiceCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.WatchAllCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.WatchAllServicesPresenter
import com.tordaria.zabava.ui.tvcard.cardpresenters.EpgTvCardPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Period
import com.tordaria.zabava.utils.ResourceResolver
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.BannerSize
import ru.rt.video.app.networkdata.data.mediaview.TargetCollection
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaItems
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetService

/**
 * Presenter Selector that selects Presenter for every kind of item.
 * It also caches created Presenter instances.
 */
class CardPresenterSelector(
        private val context: Context,
        private val channelCardPresenter: ChannelCardPresenter,
        private val corePreferences: CorePreferences
        ) : PresenterSelector() {

    /* Cached Presenters */
    val presenterCache: MutableMap<Class<out Any>, Presenter> = hashMapOf()

    /**
     * Built on first use and then shared by every large banner, because banners are never put into
     * the cache.
     */
    private val bannerLargeCardPresenter: BannerLargeCardPresenter by lazy { BannerLargeCardPresenter(context) }
    private val bannerMediumCardPresenter: BannerMediumCardPresenter by lazy { BannerMediumCardPresenter(context) }

    /**
     * By default this returns null for every item, so the type-based lookup decides unless a
     * selector has been set.
     */
    private var customPresenterSelector: ((Any) -> Presenter?) = { null }

    override fun getPresenter(item: Any?): Presenter {
        when (item) {
            // A null item gets a new DefaultItemPresenter on each call; it never reaches the
            // custom selector and is not cached.
            null -> return DefaultItemPresenter()
            else -> {
                // The custom selector runs before the cache lookup, so it can override a type that
                // already has a cached presenter.
                val customPresenter = customPresenterSelector(item)

                if (customPresenter != null) {
                    return customPresenter
                }

                // The cache key is the exact runtime class, but the when below matches with
                // is-checks, so a subclass of MediaItem gets its own cache entry holding a new
                // MediaItemCardPresenter.
                val itemClass = item.javaClass

                var presenter: Presenter? = presenterCache[itemClass]

                // For example, the first MediaItem builds a MediaItemCardPresenter and stores it
                // under its class, and a second MediaItem of that class gets the same instance
                // from the lookup above.
                if (presenter == null) {

                    val isBannerClass = item is Banner

                    /* Create a Presenter in this case, as we haven't create it before. */
                    presenter = when (item) {
                        is Banner -> {
                            // For two banners of the same class with sizes LARGE and then MEDIUM,
                            // this returns the large presenter and then the medium one; any size
                            // other than LARGE uses the medium presenter.
                            when (item.size) {
                                BannerSize.LARGE -> bannerLargeCardPresenter
                                else -> bannerMediumCardPresenter
                            }
                        }
                        is MediaItem -> MediaItemCardPresenter(context)
                        is Episode -> EpisodeMiniCardPresenter(context)
                        is Service -> ServiceCardPresenter(context, Period(ResourceResolver(context)), corePreferences)
                        is Channel -> channelCardPresenter
                        is Epg -> EpgTvCardPresenter(context)
                        is FilterItem -> FilterCardPresenter(context)
                        is MediaItemDetail -> MediaItemDetailCardPresenter(context)
                        is TargetMediaItems -> WatchAllCardPresenter(context)
                        is TargetCollection -> WatchAllCardPresenter(context)
                        is TargetService -> WatchAllCardPresenter(context)
                        is TargetScreen -> WatchAllServicesPresenter(context)
                        is String -> StringPresenter()

                        else -> DefaultItemPresenter()
                    }

                    /* Banner presenters depend on the banner size, so they are not cached. */
                    if (!isBannerClass) {
                        // Classes that match no branch are cached as well, so later items of that
                        // class reuse the same DefaultItemPresenter.
                        presenterCache[itemClass] = presenter
                    }
                }

                return presenter
            }
        }
    }

    /**
     * Replaces any earlier selector. If it returns null for an item, the cache and type mapping
     * decide instead, and presenters it returns are not cached.
     */
    fun setCustomPresenterSelector(selector: (e: Any) -> Presenter?) {
        customPresenterSelector = selector
    }

}
