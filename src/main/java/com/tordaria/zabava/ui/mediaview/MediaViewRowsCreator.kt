/*
 * Turns a MediaView's blocks into Leanback rows. createRows maps each row subclass to a row
 * presenter through a class-keyed selector, sizes the Matrosov presenter from resources and movie
 * counts, then runs a MediaViewRowsCreator whose fillRows walks mediaBlocks in order and appends
 * rows to one rows adapter. Card presenters for a block come from presenterSelectors by block
 * type, falling back to the default selector. The inner row classes add no behaviour; their class
 * alone decides which row presenter draws them.
 */
package com.tordaria.zabava.ui.mediaview

import android.content.Context
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomArrayObjectAdapter
import androidx.leanback.widget.CustomGridLayoutManager
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.CustomShadowListRowPresenter
import androidx.leanback.widget.DefaultListRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SpannableListRowPresenter

import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.RowClassPresenterSelector
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.EmptyMediaItemCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MatrosovData
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.TabRatingCardPresenter
import com.tordaria.zabava.ui.mediaview.rowpresenters.BannerPromoRowPresenter
import com.tordaria.zabava.ui.mediaview.rowpresenters.CarouselRowPresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Extras
import com.tordaria.zabava.utils.clearHeaderPresenter

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.ShelfMatrosovBlock
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.TabsMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.TargetDefault
import ru.rt.video.app.tv1503.R

import timber.log.Timber

class MediaViewRowsCreator {

    /**
     * Row holding the tab strip built by addTabsBlock: the block name followed by the Tab objects,
     * with no header item.
     */
    inner class TabListRow : ListRow {
        constructor(adapter: ObjectAdapter) : super(adapter)
    }

    /**
     * Keeps the block name as a plain string next to the HeaderItem built from the same name.
     */
    inner class CarouselListRow(
        val collectionTitle: String,
        headerItem: HeaderItem,
        adapter: ObjectAdapter
    ) : ListRow(headerItem, adapter)

    inner class TabListRowPresenter(
        adapter: CustomArrayObjectAdapter
    ) : ListRow(adapter) {
        /**
         * Keeps the adapter under its CustomArrayObjectAdapter type, since ListRow exposes it only
         * as ObjectAdapter.
         */
        var customAdapter: CustomArrayObjectAdapter = adapter
    }

    inner class MatrosovShelfListRow(
        headerItem: HeaderItem,
        adapter: ArrayObjectAdapter
    ) : ListRow(headerItem, adapter)

    inner class ChannelListRow(headerItem: HeaderItem, adapter: ObjectAdapter) :
        ListRow(headerItem, adapter)

    inner class BannerPromoListRow(headerItem: HeaderItem, adapter: ObjectAdapter) :
        ListRow(headerItem, adapter)

    /**
     * Built for STATIC blocks without a HeaderItem, unlike the other shelf rows.
     */
    inner class StaticListRow(adapter: ObjectAdapter) :
        ListRow(adapter)

    inner class ServiceListRow(headerItem: HeaderItem, adapter: ObjectAdapter) :
        ListRow(headerItem, adapter)

    private val mediaView: MediaView
    private val defaultPresenterSelector: CardPresenterSelector
    /**
     * Stays null with the two-argument constructor, in which case the Matrosov row header gets a
     * null name.
     */
    private var context: Context? = null
    /**
     * Per-block-type card presenter overrides filled by setPresenterSelector; they are read only
     * while rows are built, so they must be set before fillRows.
     */
    private val presenterSelectors = HashMap<MediaBlockType, PresenterSelector>()

    constructor(mediaView: MediaView, defaultPresenterSelector: CardPresenterSelector) {
        this.mediaView = mediaView
        this.defaultPresenterSelector = defaultPresenterSelector
    }

    constructor(
        mediaView: MediaView,
        defaultPresenterSelector: CardPresenterSelector,
        context: Context?
    ) {
        this.mediaView = mediaView
        this.defaultPresenterSelector = defaultPresenterSelector
        this.context = context
    }

    /**
     * Needs at least two tabs, both non-empty: tab 0 holds the movies and tab 1 the channels;
     * otherwise it returns null and the block adds no row.
     */
    private fun createMatrosovRow(block: ShelfMatrosovBlock): ListRow? {
        val blockTabs = block.tabs
        return if (blockTabs.size > 1 && !block.tabs[0].items.isEmpty() && !block.tabs[1].items.isEmpty()) {
            val header = HeaderItem(context?.getString(R.string.live))
            val presenterSelector = presenterSelectors[block.type] ?: defaultPresenterSelector
            val adapter = ArrayObjectAdapter(presenterSelector)
            when (block.type) {
                MediaBlockType.MATROSOV_REGULAR -> {
                    val movies = block.tabs[0].items.map { it.getItem() }
                    // A non-Channel item in tab 1 throws ClassCastException here, which fillRows
                    // catches, so the whole block is skipped.
                    val channels = block.tabs[1].items.map { it.getItem() as Channel }
                    // All channels go into a single MatrosovData card at the front of the row.
                    adapter.add(0, MatrosovData(channels))
                    // Pad with empty cards before the movies when there are more than three of them
                    if (movies.size > 3) {
                        adapter.add(1, EmptyMediaItemCardPresenter.EmptyMediaItem())
                        adapter.add(2, EmptyMediaItemCardPresenter.EmptyMediaItem())
                    }
                    // Appending at size() puts the movies after the channel card and any padding,
                    // e.g. 5 movies give channels at 0, empties at 1–2 and movies at 3–7, while 3
                    // movies give channels at 0 and movies at 1–3.
                    adapter.addAll(adapter.size(), movies)
                    MatrosovShelfListRow(header, adapter)
                }
                else -> MatrosovShelfListRow(header, adapter)
            }
        } else {
            null
        }
    }

    /**
     * An empty block yields null, so no row; otherwise items keep their order and the row class
     * follows the block type.
     */
    private fun createShelfRow(block: ShelfMediaBlock): ListRow? {
        if (block.items.isEmpty()) {
            return null
        }
        val header = HeaderItem(block.name)
        val presenterSelector = presenterSelectors[block.type] ?: defaultPresenterSelector
        val adapter = ArrayObjectAdapter(presenterSelector)
        block.items.forEach { mediaViewItem -> adapter.add(mediaViewItem.getItem()) }
        // A non-default target is appended as the last card, after all items.
        if (block.target !is TargetDefault) {
            adapter.add(block.target)
        }
        // The returned class picks the row presenter registered in createRows; types not listed
        // fall to a plain ListRow and the selector's default presenter.
        return when (block.type) {
            MediaBlockType.SERVICE -> ServiceListRow(header, adapter)
            MediaBlockType.STATIC -> StaticListRow(adapter)
            MediaBlockType.PROMO -> BannerPromoListRow(
                header,
                adapter
            )
            MediaBlockType.CHANNELS -> ChannelListRow(
                header,
                adapter
            )
            else -> ListRow(header, adapter)
        }
    }

    /**
     * Fills the row only with the items of the first tab, matching the selectedTab that
     * addTabsBlock sets.
     */
    private fun createTabsRow(block: TabsMediaBlock): ListRow {
        val tab = block.tabs[0]

        val presenterSelector = presenterSelectors[block.type] ?: defaultPresenterSelector
        val adapter = CustomArrayObjectAdapter(presenterSelector)
        for (mediaViewItem in tab.items) {
            adapter.add(mediaViewItem.getItem())
        }
        return TabListRowPresenter(adapter)
    }

    /**
     * Casts assume the block's runtime class matches its type; a mismatch throws and fillRows
     * skips the block. A null row adds nothing.
     */
    private fun addBlockRow(adapter: ArrayObjectAdapter, block: MediaBlock) {
        val row: ListRow? = when (block.type) {
            MediaBlockType.TABS -> with(block as TabsMediaBlock) {
                // The tab strip row is added first, so a TABS block contributes two rows, strip
                // above items.
                addTabsBlock(adapter, block)
                createTabsRow(block)
            }
            MediaBlockType.MATROSOV_REGULAR -> {
                createMatrosovRow(block as ShelfMatrosovBlock)
            }
            MediaBlockType.CAROUSEL -> {
                createCarouselRow(block as ShelfMediaBlock)
            }
            else -> {
                createShelfRow(block as ShelfMediaBlock)
            }
        }
        row?.let { adapter.add(it) }
    }

    /**
     * Takes the presenter for Tab from the default selector and assumes it is a
     * TabRatingCardPresenter. With 3 tabs the strip holds 4 items: the name, then the three tabs.
     */
    private fun addTabsBlock(adapter: ArrayObjectAdapter, block: TabsMediaBlock) {
        val leftAdapter = ArrayObjectAdapter(defaultPresenterSelector)
        val tabRatingCardPresenter = leftAdapter.getPresenter(block.tabs[0]) as TabRatingCardPresenter
        tabRatingCardPresenter.setTabs(block.tabs)
        leftAdapter.add(block.name)
        leftAdapter.addAll(leftAdapter.size(), block.tabs)
        tabRatingCardPresenter.selectedTab = block.tabs[0]
        adapter.add(TabListRow(leftAdapter))
    }

    /**
     * Unlike createShelfRow there is no empty check, so an empty block still yields a row holding
     * at most the target card.
     */
    private fun createCarouselRow(block: ShelfMediaBlock): CarouselListRow {
        val header = HeaderItem(block.name)
        val presenterSelector = presenterSelectors[block.type] ?: defaultPresenterSelector
        val adapter = ArrayObjectAdapter(presenterSelector)
        for (mediaViewItem in block.items) {
            adapter.add(mediaViewItem.getItem())
        }
        if (block.target !is TargetDefault) {
            adapter.add(block.target)
        }
        return CarouselListRow(block.name, header, adapter)
    }

    /**
     * Returns this for chaining; a second call for the same type replaces the first.
     */
    fun setPresenterSelector(
        mediaBlockType: MediaBlockType,
        presenterSelector: PresenterSelector
    ): MediaViewRowsCreator {
        presenterSelectors[mediaBlockType] = presenterSelector
        return this
    }

    /**
     * Blocks are handled in mediaBlocks order; an exception in one block is logged at debug level
     * and only that block is skipped.
     */
    fun fillRows(rowsAdapter: ArrayObjectAdapter) {
        for (block in mediaView.mediaBlocks) {
            try {
                addBlockRow(rowsAdapter, block)
            } catch (e: Exception) {
                Timber.d(e, "addBlockRow error")
            }
        }
    }

    companion object {

        /**
         * Registers row presenters by row class, builds the creator with a TABS override, fills
         * the adapter and returns it.
         */
        fun createRows(
            context: Context,
            mediaView: MediaView,
            cardPresenterSelector: CardPresenterSelector,
            channelCardPresenterForCustomSelector: ChannelCardPresenter,
            corePreferences: CorePreferences
        ): ObjectAdapter {
            // Any row class not registered below, such as the plain ListRow from createShelfRow,
            // falls back to this presenter.
            val classPresenterSelector = RowClassPresenterSelector(DefaultListRowPresenter(3))

            classPresenterSelector
                .presentersByRowClass[ServiceListRow::class.java] =
                    DefaultListRowPresenter(4)

            classPresenterSelector
                .presentersByRowClass[TabListRow::class.java] =
                    DefaultListRowPresenter(0)

            classPresenterSelector
                .presentersByRowClass[TabListRowPresenter::class.java] =
                    CustomListRowPresenter(3, false)

            classPresenterSelector
                .presentersByRowClass[BannerPromoListRow::class.java] =
                    BannerPromoRowPresenter()

            classPresenterSelector
                .presentersByRowClass[CarouselListRow::class.java] =
                    CarouselRowPresenter(context)

            val channelsRowPresenter = CustomListRowPresenter(2, false)
            // The channel shelf row count comes from a resource integer, so it can differ by
            // device configuration.
            channelsRowPresenter.setNumRows(context.resources.getInteger(R.integer.child_shelf_number_row))

            classPresenterSelector
                .presentersByRowClass[ChannelListRow::class.java] =
                    channelsRowPresenter

            // Pixel sizes from dimension resources, handed to the Matrosov presenter through
            // setConfiguration.
            val matrosovRowConfiguration = Bundle()
            matrosovRowConfiguration.putInt(
                CustomGridLayoutManager.KEY_ITEM_WIDTH,
                context.resources.getDimensionPixelSize(R.dimen.matrosov_video_card_width)
            )
            matrosovRowConfiguration.putInt(
                CustomGridLayoutManager.KEY_BOTTOM_PADDING,
                context.resources.getDimensionPixelSize(R.dimen.matrosov_bottom_padding)
            )
            matrosovRowConfiguration.putInt(
                CustomGridLayoutManager.KEY_CHANNEL_HEIGHT,
                context.resources.getDimensionPixelSize(R.dimen.matrosov_channel_height)
            )

            val matrosovRowPresenter = SpannableListRowPresenter(1)

            // This runs outside fillRows' try/catch, so a ShelfMatrosovBlock with no tabs is
            // passed over here. The three-movie threshold must match the padding condition in
            // createMatrosovRow.
            for (block in mediaView.mediaBlocks) {
                if (block is ShelfMatrosovBlock) {
                    val movies = block.tabs.firstOrNull()?.items?.map { it.getItem() } ?: continue
                    // The presenter is shared by every Matrosov row, so with several such blocks
                    // the last one's count decides: 2 movies give span 1, 5 movies give span 3.
                    matrosovRowPresenter
                        .setSpanCount(if (movies.size <= 3) 1 else 3)
                }
            }
            matrosovRowPresenter.setConfiguration(matrosovRowConfiguration)

            classPresenterSelector
                .presentersByRowClass[MatrosovShelfListRow::class.java] =
                    matrosovRowPresenter

            // Putting the same key again replaces the TabListRow presenter registered earlier;
            // this one has no header presenter and no select effect.
            classPresenterSelector
                .presentersByRowClass[TabListRow::class.java] =
                    object : CustomShadowListRowPresenter() {}
                        .clearHeaderPresenter().also { it.selectEffectEnabled = false }

            classPresenterSelector
                .presentersByRowClass[StaticListRow::class.java] =
                    CustomListRowPresenter(3, false)

            // The adapter asks the class selector for each row's presenter by the row's class.
            val rowsAdapter = ArrayObjectAdapter(classPresenterSelector)

            // The application context is passed here because the creator uses it only to load the
            // live header string.
            val rowsCreator = MediaViewRowsCreator(
                mediaView,
                cardPresenterSelector,
                context.applicationContext
            )
                .setPresenterSelector(
                    MediaBlockType.TABS,
                    CardPresenterSelector(
                        context,
                        channelCardPresenterForCustomSelector,
                        corePreferences
                    ).apply {
                        presenterCache[MediaItem::class.java] = MediaItemCardPresenter(context) {
                            Extras(rating = it.ratings.imdb.toString())
                        }
                    }
                )

            // Runs after every selector is set, because rows read their card selectors when they
            // are built.
            rowsCreator
                .fillRows(rowsAdapter)

            return rowsAdapter
        }
    }
}
