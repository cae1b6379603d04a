/*
 * Shows the details screen for one media item on a TV layout: a header row with a description and
 * action buttons, detail and media-view rows under it, and a muted trailer playing behind them.
 * Setup happens in onCreate, which wires the row presenters into rowsAdapter and builds the
 * trailer glue. Content loads in onViewCreated and loadContent, and the presenter answers through
 * the MediaItemDetailsView callbacks, which add or replace rows in rowsAdapter and buttons in
 * actionsAdapter. The player callbacks and the D-pad listeners share the isPreviewShown and
 * isSaleScreenShown flags to decide whether the trailer is collapsed behind the rows or expanded
 * over them.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragmentBackgroundController
import androidx.leanback.app.DetailsVideoFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.fragment.app.Fragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DrawableMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.tordaria.zabava.dagger.mediaitem.MediaItemDetailsModule
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ISeasonChangedListener
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.RowClassPresenterSelector
import com.tordaria.zabava.ui.common.glue.vod.VodPlayerGlue
import com.tordaria.zabava.ui.common.mapper.ActionMapper
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.episode.view.EpisodeDescription
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDescription
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsDescriptionPresenter
import com.tordaria.zabava.ui.mediaitem.details.presenter.ActionProxy
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter
import com.tordaria.zabava.ui.mediaitem.details.widget.MediaItemDetailsOverviewRowPresenter
import com.tordaria.zabava.ui.mediaitem.details.widget.ProgressIndicatorAction
import com.tordaria.zabava.ui.mediaitem.details.widget.SeasonCardPresenter
import com.tordaria.zabava.ui.mediaitem.list.GenreFilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.StringFilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.YearFilterDataItem
import com.tordaria.zabava.ui.mediaview.MediaViewRowsCreator
import com.tordaria.zabava.ui.mediaview.OnRatingTabChangesListener
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemDetail
import com.tordaria.zabava.ui.mediaview.cardpresenters.TabRatingCardPresenter
import com.tordaria.zabava.ui.playback.MediaMetaData
import com.tordaria.zabava.ui.service.details.widget.OneLineActionPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.clearHeaderPresenter
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.forEachItem
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.indexOfFirstItem
import com.tordaria.zabava.utils.ext.loadImage
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import es.dmoral.toasty.Toasty
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper
import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.ext.app.getIntExtra
import ru.rt.video.app.ext.app.getWindowSize
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.lang.parseColorOrDefault
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.setHeight
import ru.rt.video.app.ext.view.setWidth
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.networkdata.data.Person
import ru.rt.video.app.networkdata.data.PersonType
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.networkdata.data.mediaview.Tab
import ru.rt.video.app.tv1503.R
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named

/**
 * Acts as the view for MediaItemDetailsPresenter and as the listener for player state and errors.
 * The overview row is kept at index 0 of rowsAdapter, the seasons row at index 1 and the episodes
 * row right after it; showSeasons and showEpisodes rely on this order.
 */
class MediaItemDetailsFragment : MvpDetailsFragment(), PlayerView.PlaybackExceptionListener,
        PlayerView.PlayerStateChangedListener, BackButtonPressedListener, ErrorFragment.ErrorConnectionCallback,
        PlayerErrorFragment.PlayerErrorCallback, MediaItemDetailsView {

    @Inject lateinit var router: Router
    /**
     * Built in onCreate, so it must not be touched before onCreate has run.
     */
    lateinit var glue: VodPlayerGlue
    @Inject lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject lateinit var mediaPlayerAnalyticsHelper: MediaPlayerAnalyticsHelper
    @Inject lateinit var presenter: MediaItemDetailsPresenter

    /**
     * Stays null until the first overview is built, either from the MediaItem in the intent or
     * from the first full-info callback; updateOverviewRow uses that null to choose between
     * creating the row and replacing its item.
     */
    private var detailsOverviewRow: DetailsOverviewRow? = null
    lateinit var rowsAdapter: ArrayObjectAdapter
    /**
     * Set only by playTrailerInBackground; while it is null, onResume and loadContent do not start
     * the trailer.
     */
    private var asset: Asset? = null
    private lateinit var progress: ContentLoadingProgressBar
    /**
     * True while the sale screen opened at the trailer's end is up; hideVideoPreview clears it
     * again.
     */
    private var isSaleScreenShown = false
    /**
     * True while the trailer is expanded; onResume uses it to decide whether focus goes back to
     * the video or to the rows.
     */
    private var isPreviewShown = false
    /**
     * Created on the first lookup and cleared when the view is destroyed, so views of an old
     * layout are never returned for a new one.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Lets addSizedView see whether the current root view already has its sized child.
     */
    private var sizedViewRef: View? = null

    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector

    /**
     * Used only for media-view blocks of type TABS, which show cards with ratings.
     */
    @Inject @Named(CURRENT_TARGET_CONTENT_CARD_PRESENTER_SELECTOR)
    lateinit var cardWithRatingPresenterSelector: CardPresenterSelector

    /**
     * Set by showSeasons and stays null until seasons arrive.
     */
    var seasonCardPresenter: SeasonCardPresenter? = null

    /**
     * Reads the intent extra once; it is null when the screen was opened by id only.
     */
    private val mediaItemLazy = lazy { requireActivity().getSerializableExtra("EXTRA_MEDIA_ITEM") as? MediaItem }

    /**
     * Zero here means no id was passed, and loadContent then shows an error instead of loading.
     */
    private val mediaItemIdLazy = lazy { requireActivity().getIntExtra("EXTRA_MEDIA_ITEM_ID") }

    /**
     * Evaluated on first access and then kept, so a read made before mediaItemData is set keeps
     * the empty string and no preview image is shown afterwards.
     */
    private val previewImageUrlLazy = lazy {
        presenter.mediaDataHolder.mediaItemData?.mediaItemFullInfo?.screenshots ?: ""
    }

    /**
     * One adapter holds all header buttons for the whole life of the fragment; the overview row is
     * pointed at it in showOverview, and the add, clear and replace callbacks change it in place.
     */
    private val actionsAdapter = ArrayObjectAdapter(OneLineActionPresenter(R.drawable.action_button))

    /**
     * Kept in a field because the overview row's colours and background are changed on it later,
     * and defaultBackgroundColor reads its colour back.
     */
    private val detailsOverviewRowPresenter = MediaItemDetailsOverviewRowPresenter(
            MediaItemDetailsDescriptionPresenter(),
            MediaItemDetailsLogoPresenter()
    )

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate so the injected presenter and listeners exist
        // before any base-class code that may call back into them.
        getActivityComponent().createMediaItemDetailsComponent(MediaItemDetailsModule).inject(this)
        super.onCreate(bundle)
        // Reading videoFragment here makes the background controller find or create the video
        // fragment the glue plays into.
        glue = VodPlayerGlue(requireContext(), videoFragment, true)
        glue.analyticsListener = mediaPlayerAnalyticsHelper

        // This row presenter is the fallback for any row class not registered below.
        val presenter = CustomListRowPresenter(3)

        val presenterSelector = RowClassPresenterSelector(presenter)
        // Row presenters are chosen by row class for the overview, tab and detail rows, and
        // through a second map keyed by the StringItem and Episode classes for the season and
        // episode rows.
        presenterSelector.presentersByRowClass[DetailsOverviewRow::class.java] = detailsOverviewRowPresenter
        val seasonRowHeaderPresenter = SeasonRowPresenter(this).clearHeaderPresenter()
        // Selection dimming is turned off for the season row and the tab row.
        seasonRowHeaderPresenter.selectEffectEnabled = false
        presenterSelector.presentersByClass[SeasonCardPresenter.StringItem::class.java] = seasonRowHeaderPresenter

        val episodesRowHeaderPresenter = ListRowPresenter().clearHeaderPresenter()
        presenterSelector.presentersByClass[Episode::class.java] = episodesRowHeaderPresenter

        val genresPresenter = ListRowPresenter().clearHeaderPresenter()
        // Tab cards are drawn with the rating-tab presenter, whose listener refreshes every row
        // when the chosen tab changes.
        cardPresenterSelector.presenterCache.put(Tab::class.java, TabRatingCardPresenter(requireContext(), ratingListener))

        val mediaViewTabsPresenter = MediaItemDetailsRowPresenter().clearHeaderPresenter()
        mediaViewTabsPresenter.selectEffectEnabled = false
        presenterSelector.presentersByRowClass[MediaViewRowsCreator.TabListRow::class.java] = mediaViewTabsPresenter
        presenterSelector.presentersByRowClass[MediaItemDetailRow::class.java] = genresPresenter
        rowsAdapter = ArrayObjectAdapter(presenterSelector)

        adapter = rowsAdapter

        // The shared-element enter transition is tied to the name "t", so the opening view must
        // use the same transition name for it to animate into the header.
        val helper = FullWidthDetailsOverviewSharedElementHelper()
        helper.setSharedElementEnterTransition(activity, "t")
        detailsOverviewRowPresenter.setListener(helper)
        // Keeps the header out of the entrance transition.
        detailsOverviewRowPresenter.isParticipatingEntranceTransition = false

        onItemViewClickedListener = itemViewClickedListener
        // Clicks on cards reach itemViewClickedListener, which passes them on to a
        // MediaItemDetailsEventListener holding this fragment.
        itemViewClickedListener.onItemClickedListener = MediaItemDetailsEventListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val onCreateView = super.onCreateView(inflater, group, bundle)
        // The loading spinner is added to the background layout only when that layout is a
        // FrameLayout.
        if (getBackgroundView() is FrameLayout) {
            val layout = getBackgroundView() as FrameLayout
            progress = requireActivity().layoutInflater
                    .inflate(R.layout.content_loading_progress_bar, layout, false) as ContentLoadingProgressBar
            layout.addView(progress)
        }
        // The base details fragment returns a BrowseFrameLayout as its root, and the cast depends
        // on that.
        val browseFrameLayout = onCreateView as BrowseFrameLayout
        // These setters replace the listeners installed on the frame: focus moves between the
        // rows and the trailer video.
        browseFrameLayout.setOnDispatchKeyListener(DpadKeyListener(this))
        browseFrameLayout.onFocusSearchListener = DpadFocusSearchListener(this)
        browseFrameLayout.onChildFocusListener = DpadChildFocusListener(this, browseFrameLayout)
        return onCreateView
    }

    /**
     * Releases the presenter, the click listener and the analytics playback before the view goes
     * away.
     */
    override fun onDestroyView() {
        presenter.release()
        itemViewClickedListener.release()
        mediaPlayerAnalyticsHelper.onPlaybackStopped()
        // the trailer's player goes with the view: left running, its end would call this fragment once detached
        glue.onDetach()
        super.onDestroyView()
        // The cache is cleared after the base class has torn down the view, so later lookups start
        // from the next view.
        clearViewCache()
    }

    override fun onPause() {
        if (glue.isPlaying) {
            // The position is stored in presenter.selectedEpisodeId only while the trailer is
            // playing; onResume reads it as a seek position and clears it.
            presenter.selectedEpisodeId = glue.currentPosition
        }
        glue.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to whichever part was active: the trailer if it was expanded, otherwise
        // the row grid.
        if (isPreviewShown) {
            videoFragment.resetFocus()
        }
        else {
            rowsSupportFragment.verticalGridView.requestFocus()
        }
        // Each resume attaches the glue to the player view again, with this fragment as both the
        // error listener and the state listener.
        glue.attachToPlayerView(videoFragment.playerView, this, this)
        // Playback resumes only when a trailer asset was given and the glue still holds media; it
        // restarts muted because the rows cover it.
        if (asset != null && glue.hasMedia()) {
            glue.play()
            glue.player.volume = 0f
            // The saved position is used once. For example, a pause at 42000 stores 42000, the
            // next resume seeks there and sets the field back to null.
            presenter.selectedEpisodeId?.let { id ->
                glue.seekToPosition(id)
                presenter.selectedEpisodeId = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // On leaving the sale screen, the trailer is collapsed and rewound to 0, and focus is
        // posted to the rows so it lands after the layout settles.
        if (isSaleScreenShown) {
            videoFragment.hideGrid()
            hideVideoPreview()
            glue.seekToPosition(0)
            rowsSupportFragment.verticalGridView.post { rowsSupportFragment.verticalGridView.requestFocus() }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A null bundle means a fresh screen rather than a restored one, so only then are the
        // header and content built.
        if (bundle == null) {
            // When the intent carries a MediaItem, a provisional header built from it is shown at
            // once, with an empty description and its ratings, before the full info loads.
            mediaItemLazy.value?.let { mediaItem ->
                val description = MediaItemDescription(
                        mediaItem.name,
                        MediaItemDescription.createSubtitle(
                                requireContext(),
                                mediaItem.countries,
                                mediaItem.year,
                                mediaItem.ageLevel.name,
                                null
                        ),
                        MediaItemDescription.buildDescription(requireContext(), "", mediaItem.ratings)
                )
                // Creating the row here makes the later updateOverviewRow call replace its item
                // instead of adding a second header.
                detailsOverviewRow = DetailsOverviewRow(description)
                showOverview(mediaItem.logo, mediaItem.posterBgColor.parseColorOrDefault(requireContext().color(R.color.default_card_presenter_background)))
            }
            loadContent()
        }
        // These three steps are repeated in loadContent; addSizedView skips itself when the
        // current view already has its sized child.
        detailsOverviewRowPresenter.setActionsBackgroundColor(requireContext().color(R.color.black_50))
        view.setBackgroundColor(requireContext().color(R.color.black))
        addSizedView()
    }

    /**
     * Called from onViewCreated and from loadContent; the parent check makes the second call a
     * no-op for the same view and adds a new child after the view is recreated.
     */
    private fun addSizedView() {
        // window-sized empty view inserted at position 2 of the root layout, once per view
        if (sizedViewRef?.parent === view) return
        val sizedView = View(activity)
        sizedViewRef = sizedView
        (view as ViewGroup).addView(sizedView, 2)
        sizedView.setWidth(getWindowSize().x)
        sizedView.setHeight(getWindowSize().y)
    }

    /**
     * Empties the lookup cache used by findCachedViewById.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns null without caching when the fragment has no view. A lookup that finds nothing
     * stores null, so the next call for that id searches again.
     */
    override fun findCachedViewById(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }

        var cachedView = cache[id]
        if (cachedView == null) {
            cachedView = (view ?: return null).findViewById(id)
            cache[id] = cachedView
        }

        return cachedView
    }

    /**
     * Each row in the adapter is passed to a RatingTabUpdater for the new tab.
     */
    private val ratingListener = object : OnRatingTabChangesListener {
        override fun onTabChanged(tab: Tab) {
            adapter.forEachItem(RatingTabUpdater(tab))
        }
    }

    ///////////////////////////////
    // region private interface

    private fun hideVideoPreview() {
        // Collapsing the trailer also ends the sale-screen state, so the focus lock in
        // isFocusLocked is lifted.
        isSaleScreenShown = false
        // The video slides up to 75 dp above the top unless the preview image is visible, and then
        // the rows animate back in over it.
        if (!videoFragment.isPreviewVisible()) {
            videoFragment.view?.animate()?.y((-75).dpToPx().toFloat())?.setDuration(200)?.start()
        }
        rowsSupportFragment.verticalGridView.animateIn()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.details_overview_image) as ImageView?)?.visibility = View.VISIBLE
        glue.player.volume = 0f
        videoFragment.hideControlsOverlay(false)
        mediaPlayerAnalyticsHelper.updateEnabled(false, glue.isPlaying)
        isPreviewShown = false
    }

    /**
     * Clears the buttons and marks row 0 as changed so the header rebinds, then appends the detail
     * row and the media-view rows.
     */
    private fun showMediaItemData(data: MediaItemData) {
        actionsAdapter.clear()
        rowsAdapter.notifyArrayItemRangeChanged(0, 1)
        addDetailsRow(data.mediaItemFullInfo)
        addMediaViewRows(data.mediaView)
    }

    private fun addMediaViewRows(view: MediaView) {
        val creator = MediaViewRowsCreator(view, cardPresenterSelector)
        // For TABS blocks, the rating selector gets a MediaItem card presenter with rating extras;
        // the other block types use the default selector.
        creator.setPresenterSelector(MediaBlockType.TABS, cardWithRatingPresenterSelector.apply {
            presenterCache.put(MediaItem::class.java, MediaItemCardPresenter(requireContext(), MediaItemRatingExtras))
        }).fillRows(rowsAdapter)
    }

    private fun addDetailsRow(info: MediaItemFullInfo) {
        // With no genres, the whole row is skipped, including year, countries and persons.
        if (info.genres.isEmpty()) {
            return
        }
        val adapter = ArrayObjectAdapter(cardPresenterSelector)
        val defaultBgColor = defaultBackgroundColor
        // Items go in this order: genres, the year, countries, then persons; each genre, year and
        // country card carries a filter item for its value.
        info.genres.forEach { adapter.add(MediaItemDetail(it.name, GenreFilterDataItem(it), defaultBgColor)) }

        if (!info.year.isBlank()) {
            adapter.add(MediaItemDetail(info.year, createYearFilterItem(info.year), defaultBgColor))
        }

        info.countries.forEach {
            adapter.add(MediaItemDetail(it, StringFilterDataItem(it), defaultBgColor))
        }

        info.persons.forEach {
            // Person cards have no filter item and carry the Person itself instead.
            adapter.add(MediaItemDetail(formatPersonName(it), null, defaultBgColor, it))
        }

        rowsAdapter.add(MediaItemDetailRow(adapter))
    }

    /**
     * Directors get the director format string; every other type shows only the name.
     */
    private fun formatPersonName(person: Person): String {
        return when (person.type) {
            PersonType.DIRECTOR -> requireContext().getString(com.tordaria.zabava.R.string.director_tag_format, person.name())
            else -> person.name()
        }
    }

    private fun createYearFilterItem(year: String): YearFilterDataItem {
        val rangeStart = year.toIntOrNull() ?: 0
        // Rounds down to the decade. For example, "1994" gives 1994 - 4 = 1990 and the range 1990
        // to 1999; text that is not a number gives 0 and the range 0 to 9.
        val decade = (rangeStart - rangeStart % 10)
        return YearFilterDataItem(decade, decade + 9)
    }

    private fun updateOverviewRow(overviewDescription: Any, mediaItemFullInfo: MediaItemFullInfo) {
        // No header yet means the screen was opened by id, so the row is created and inserted
        // here, coloured from the full info.
        if (detailsOverviewRow == null) {
            detailsOverviewRow = DetailsOverviewRow(overviewDescription)
            showOverview(mediaItemFullInfo.logo, mediaItemFullInfo.posterBgColor.parseColorOrDefault(requireContext().color(R.color.default_card_presenter_background)))
        } else {
            detailsOverviewRow?.setItem(overviewDescription)
        }
    }

    private fun showOverview(logoUrl: String, backgroundColor: Int) {
        detailsOverviewRow?.setActionsAdapter(actionsAdapter)
        // The header is always inserted at index 0, ahead of any rows added earlier.
        rowsAdapter.add(0, detailsOverviewRow)
        loadPreviewImage(logoUrl, backgroundColor)
        applyPosterColor(backgroundColor)
    }

    private fun loadPreviewImage(imageUrl: String, color: Int) {
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.placeholder_white)
                .error(R.drawable.placeholder_error)
        // Glide is tied to the activity, and the loaded image, the placeholder and the error image
        // are each set straight on the header row.
        Glide.with(requireActivity())
                .applyDefaultRequestOptions(requestOptions)
                .load(imageUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                        detailsOverviewRow?.setImageDrawable(drawable)
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        // The placeholder is tinted with the poster colour so the header shows
                        // that colour while the image loads.
                        placeholder?.setTint(color)
                        detailsOverviewRow?.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Timber.d("failed to load image")
                        detailsOverviewRow?.setImageDrawable(errorDrawable)
                    }
                })
    }

    private fun applyPosterColor(color: Int) {
        detailsOverviewRowPresenter.paintBackgroundColor(color)
        // Every row is given the new colour through PosterColorUpdater, and the playback row is
        // recoloured only once the glue has a row presenter.
        rowsAdapter.forEachItem(PosterColorUpdater(color))
        glue.playbackRowPresenter?.let {
            it.setBrandColor(color)
            glue.host.notifyPlaybackRowChanged()
        }
    }

    private fun playTrailer() {
        updatePreviewImage()
        asset?.let {
            // The trailer title uses an empty name and a null logo when the screen was opened by
            // id only.
            val metaData =
                    MediaMetaData(it, getString(R.string.media_session_trailer, getMediaItem()?.name ?: ""),
                            getMediaItem()?.logo)
            // The trailer starts muted and shows the spinner until the player reports it is ready.
            glue.prepareIfNeededAndPlay(metaData)
            glue.player.volume = 0f
            showProgress()
            // Snaps the video to 75 dp above the top with no animation, the same place
            // hideVideoPreview moves it to.
            videoFragment.view?.animate()?.y((-75).dpToPx().toFloat())?.setDuration(0)?.start()
        }
    }

    private fun updatePreviewImage() {

        // The preview image is shown only when the screenshots value is not blank; it is hidden
        // again once the player reaches STATE_READY.
        videoFragment.let { details ->
            if (previewImageUrlLazy.value.isNotBlank()) {
                details.previewImage.visibility = View.VISIBLE
                details.previewImage.loadImage(previewImageUrlLazy.value)
            }
        }
    }

    private fun initGlueIfNeeded() {
        // A null host means the glue has not been set up yet, so host creation, brand colour and
        // hiding the grid happen only on the first trailer.
        if (glue.host == null) {
            glue.host = backgroundController.onCreateGlueHost()
            glue.playbackRowPresenter.setBrandColor(defaultBackgroundColor)
            videoFragment.hideGrid()
        }
    }

    /**
     * The background controller is made to create a DetailsVideoFragment, which videoFragment then
     * casts to.
     */
    private val backgroundController = object : DetailsSupportFragmentBackgroundController(this@MediaItemDetailsFragment) {
        override fun onCreateVideoSupportFragment(): Fragment {
            return DetailsVideoFragment()
        }
    }

    /**
     * Created on first use, which is the glue setup in onCreate.
     */
    internal val videoFragment: DetailsVideoFragment by lazy {
        backgroundController.findOrCreateVideoSupportFragment() as DetailsVideoFragment
    }

    private fun loadContent() {
        // Chooses the request: the MediaItem from the intent, with a series flag when its type is
        // SERIES; otherwise a non-zero id; otherwise an error toast.
        mediaItemLazy.value.let {
            if (it != null) {
                presenter.loadMediaItemFullInfo(it.id, it.type == MediaItemType.SERIES)
            } else if (getMediaItemId() != 0) {
                presenter.loadMediaItemFullInfo(getMediaItemId())
            } else {
                showError(getString(R.string.server_unknown_error_try_again_later))
            }
        }
        detailsOverviewRowPresenter.setActionsBackgroundColor(requireContext().color(R.color.black_50))
        view?.setBackgroundColor(requireContext().color(R.color.black))
        addSizedView()
        // When this is a retry and the asset is already known, the trailer is started again right
        // away.
        if (asset != null) {
            initGlueIfNeeded()
            playTrailer()
        }
    }

    /**
     * Uses the header presenter's colour once it has been set, and falls back to the base card
     * colour before that.
     */
    private val defaultBackgroundColor: Int
        get() {
            return if (detailsOverviewRowPresenter.backgroundColorSet)
                detailsOverviewRowPresenter.backgroundColor
            else
                requireContext().color(R.color.base_card_background)
        }

    /**
     * Both getters read the intent extras through the lazies, so each extra is read only once.
     */
    private fun getMediaItem() = mediaItemLazy.value
    private fun getMediaItemId() = mediaItemIdLazy.value

    /**
     * While the sale screen opened at the trailer's end is shown, focus changes leave the rows as
     * they are; onStop puts them back.
     */
    val isFocusLocked: Boolean
        get() = isSaleScreenShown

    /**
     * Returns null until showSeasons has run.
     */
    fun findSeasonCardPresenter() = seasonCardPresenter

    /** Expands the trailer before the focus moves up to it. */
    internal fun prepareVideoFocus() = showVideoPlayback()

    /** Collapses the trailer before the focus moves down to the rows. */
    internal fun prepareRowsFocus() = hideVideoPreview()

    /**
     * The reverse of hideVideoPreview: the video slides to the top, the rows animate out, the
     * header image hides and the sound is turned on.
     */
    private fun showVideoPlayback() {
        if (!videoFragment.isPreviewVisible()) {
            videoFragment.view?.animate()?.y(0f)?.setDuration(200)?.start()
        }
        // The image is set INVISIBLE rather than GONE, so it still takes its space in the layout.
        rowsSupportFragment.verticalGridView.animateOut()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.details_overview_image) as ImageView?)?.visibility = View.INVISIBLE
        // The trailer is only audible while expanded; every other path that starts or collapses it
        // sets the volume to 0.
        glue.player.volume = 1f
        videoFragment.let { details ->
            if (details.isVisible)
                details.view?.findViewById<View>(androidx.leanback.R.id.container_list)?.visibility = View.VISIBLE
        }
        // Analytics is told the trailer is now watched in the foreground, together with whether it
        // is playing.
        mediaPlayerAnalyticsHelper.updateEnabled(true, glue.isPlaying)
        isPreviewShown = true
    }

    /**
     * Adds the watched-progress item to the same button list as the actions.
     */
    override fun showProgressAction(watchedTime: Long) {
        actionsAdapter.add(ProgressIndicatorAction(watchedTime))
    }

    override fun onSetDetailsOverviewRowStatus(rowPresenter: FullWidthDetailsOverviewRowPresenter, rowViewHolder: FullWidthDetailsOverviewRowPresenter.ViewHolder, adapterPosition: Int, firstVisibleIndex: Int, lastVisibleIndex: Int) {
        super.onSetDetailsOverviewRowStatus(rowPresenter, rowViewHolder, adapterPosition, firstVisibleIndex, lastVisibleIndex)
        // The video surface is hidden only when exactly the first two rows, indices 0 and 1, are
        // visible; any other range shows it.
        val visibility = if (firstVisibleIndex == 0 && lastVisibleIndex == 1) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.video_surface_container)?.visibility = visibility
    }

    ///////////////////////////////
    // region MediaItemDetailsView interface

    override fun showEpisodeFullInfo(episodeFullInfo: MediaItemFullInfo, seriesData: MediaItemData) {
        // Builds the episode header: a subtitle from countries, year, age level and content
        // assets, then a spoiler notice, a blank line and the short description.
        val context = requireContext()
        val info = EpisodeDescription.createSubtitle(context,
                episodeFullInfo.countries,
                episodeFullInfo.year,
                episodeFullInfo.ageLevel.name,
                episodeFullInfo.assets.contentAssets)
        val mediaItemDescription = EpisodeDescription(episodeFullInfo.name,
                info,
                SpannableStringBuilder().apply {
                    append(context.getString(R.string.description_can_containt_spoiler))
                    val image = context.drawable(R.drawable.demo_preview_icon)
                    // The icon span covers only the first character of the notice and adds an 8 dp
                    // margin.
                    setSpan(DrawableMarginSpan(image, 8.dpToPx()), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    append("\n\n")
                    append(episodeFullInfo.shortDescription)
                })
        updateOverviewRow(mediaItemDescription, episodeFullInfo)
        showMediaItemData(seriesData)
    }

    /**
     * Every error type is handled the same way, by loading the content again.
     */
    override fun closeAndNotifyRetry(errorType: ErrorType) {
        loadContent()
    }

    /**
     * Presenter actions are turned into leanback actions by ActionMapper and appended in the order
     * they arrive.
     */
    override fun addAction(action: ActionProxy) {
        actionsAdapter.add(ActionMapper.map(action))
    }

    override fun clearActions() {
        actionsAdapter.clear()
    }

    override fun showRemoveFromFavoriteLabel() {
        // The favourite toggle is found by predicate and replaced in place with id 3, so its
        // position among the buttons stays the same.
        val pos = actionsAdapter.indexOfFirstItem(RemoveFromFavoritePredicate)
        actionsAdapter.replace(pos, Action(3L, getString(R.string.remove_from_favorites)))
    }

    override fun showAddToFavoriteLabel() {
        val pos = actionsAdapter.indexOfFirstItem(AddToFavoritePredicate)
        actionsAdapter.replace(pos, Action(3L, getString(R.string.add_to_favorites)))
    }

    /**
     * The message resource is formatted with the given params before the toast is shown.
     */
    override fun showError(messageRes: Int, vararg params: Any?) {
        Toasty.error(requireContext(), getString(messageRes, *params)).show()
    }

    override fun showError(errorMessage: String) {
        Toasty.error(requireContext(), errorMessage).show()
    }

    /**
     * Switches to the full-screen error fragment, with this fragment receiving its retry callback.
     */
    override fun showErrorView() {
        router.showErrorFragment(this)
    }

    /**
     * Updates or creates the header from the full info, then rebuilds the actions and adds the
     * rows below it.
     */
    override fun showMediaItemFullInfo(mediaItemData: MediaItemData) {
        updateOverviewRow(MediaItemDescription.create(requireContext(), mediaItemData.mediaItemFullInfo), mediaItemData.mediaItemFullInfo)
        showMediaItemData(mediaItemData)
    }

    override fun showSeasons(seasons: List<Season>) {
        val seasonChangedListener = object : ISeasonChangedListener {
            override fun onSeasonChanged(season: Season) {
                val presenter = presenter
                // Picking the season already selected does nothing; a new one becomes selected
                // even if no episodes are found for it.
                if (presenter.selectedSeason != season) {
                    presenter.selectedSeason = season
                    // Episodes are matched by season id in the presenter's list and pushed through
                    // its view state, which ends in showEpisodes.
                    val episodes = presenter.seasons.find { it.season.id == season.id }?.episodes
                    if (episodes != null) {
                        presenter.viewState.showEpisodes(episodes)
                        return
                    }
                    // A missing entry is only logged, and the episode row stays as it was.
                    Timber.e(Throwable("There is no episodes in the seasonsAndEpisodes array for the season with id = ${season.id}"))
                }
            }
        }
        // The card presenter takes the header's current background colour and this listener.
        val cardPresenter = SeasonCardPresenter(requireContext(),
                detailsOverviewRowPresenter.backgroundColor, seasonChangedListener)
        // One presenter draws both real seasons and the StringItem placeholder.
        cardPresenterSelector.presenterCache.put(Season::class.java, cardPresenter)
        cardPresenterSelector.presenterCache.put(SeasonCardPresenter.StringItem::class.java, cardPresenter)
        seasonCardPresenter = cardPresenter
        val adapter = ArrayObjectAdapter(cardPresenterSelector)
        // The adapter and the presenter's items list get the same order: the placeholder at 0,
        // then the seasons. For example, two seasons give three cards.
        adapter.addAll(0, seasons)
        adapter.add(0, SeasonCardPresenter.defaultPlaceholder)
        val items = ArrayList<Any?>(seasons)
        items.add(0, SeasonCardPresenter.defaultPlaceholder)
        cardPresenter.items = items
        // An earlier seasons row is removed only when it sits at index 1 with SEASONS_ID, so a new
        // one can take its place.
        if (rowsAdapter.size() > 1) {
            val row = rowsAdapter.get(1) as? ListRow
            if (row != null && row.id == SEASONS_ID) {
                rowsAdapter.remove(row)
            }
        }
        // Placed at index 1, right under the header at 0.
        rowsAdapter.add(1, ListRow(SEASONS_ID, HeaderItem(""), adapter))
    }

    override
    /**
     * Replaces the header text with the trailer's info and the season and episode numbers, then
     * marks row 0 as changed so it redraws.
     */
    fun updateTrailerInfo(trailerInfo: MediaItemFullInfo, seasonNumber: Int, episodeNumber: Int) {
        detailsOverviewRow?.setItem(trailerInfo.let {
            MediaItemDescription(it.name, MediaItemDescription.buildInfo(requireContext(), it), MediaItemDescription.buildFullDescription(requireContext(), it.shortDescription, it.ratings, seasonNumber, episodeNumber))
        })
        rowsAdapter.notifyArrayItemRangeChanged(0, 1)
    }

    /**
     * Keeps the asset for later resumes, makes sure the glue exists, starts the muted trailer, and
     * opens an analytics session flagged as a trailer at the given position.
     */
    override fun playTrailerInBackground(mediaAsset: Asset, mediaItemFullInfo: MediaItemFullInfo, position: Int) {
        asset = mediaAsset
        initGlueIfNeeded()
        playTrailer()
        mediaPlayerAnalyticsHelper.startSession(glue, mediaItemFullInfo, mediaAsset, true, position)
    }

    override fun notifyMediaPositionChanged(updatedMediaPositionData: UpdatedMediaPositionData) {
        // The request and its position data are passed together to an updater that visits every
        // row.
        val (positionRequest, positionData) = updatedMediaPositionData
        rowsAdapter.forEachItem(MediaPositionChangedUpdater(positionRequest, positionData))
    }

    override fun processPlaybackError(error: ExoPlaybackException) {
        val videoView = videoFragment.view
        // If the trailer had focus, it is collapsed and focus goes back to the rows before the
        // error screen opens.
        if (videoView != null && videoView.hasFocus()) {
            hideVideoPreview()
            rowsSupportFragment.verticalGridView.requestFocus()
        }
        updatePreviewImage()
        hideProgress()
        // The error fragment reports back through onRetryRequested or onCloseRequested.
        router.showPlayerErrorFragment(this, error)
    }

    // endregion

    private fun showProgress() {
        progress.show()
    }

    private fun hideProgress() {
        progress.hide()
    }

    ///////////////////////////////
    // region VideoPlayer
    override fun onRetryRequested() {
        // Reloads the current media in the glue.
        glue.reload()
    }

    /**
     * Whether the error is recoverable makes no difference here; focus goes to the rows and the
     * header image is shown again.
     */
    override fun onCloseRequested(isRecoverable: Boolean) {
        rowsSupportFragment.verticalGridView.requestFocus()
        (findCachedViewById(com.tordaria.zabava.tv.R.id.details_overview_image) as ImageView?)?.visibility = View.VISIBLE
    }

    /**
     * Replaces any existing episodes row with a new one built from the given list.
     */
    override fun showEpisodes(episodes: List<Episode>) {
        val adapter = ArrayObjectAdapter(cardPresenterSelector)
        adapter.addAll(0, episodes)
        // the episodes row goes right after the seasons row when there is one
        var id = 1
        // Walking backwards lets rows be removed without moving the indices still to be checked.
        // For example, rows [header, seasons, episodes, details] lose the old episodes row, the
        // seasons row sets the index to 2, and the new row goes to index 2.
        for (i in rowsAdapter.size() - 1 downTo 0) {
            val row = rowsAdapter.get(i)
            if (row is ListRow) {
                when (row.id) {
                    EPISODES_ID -> rowsAdapter.remove(row)
                    SEASONS_ID -> id = 2
                }
            }
        }
        rowsAdapter.add(id, ListRow(EPISODES_ID, HeaderItem(""), adapter))
    }

    override fun onBackPressed(): Boolean {
        // Hides the video surface if the view has one; false is returned either way.
        view?.findViewById<View>(R.id.video_surface_container)?.let {
            it.hide()
            return false
        }
        return false
    }
    //endregion

    override fun onPlaybackError(e: ExoPlaybackException) {
        // Logs the error with the loaded data and the player, then sends it through the
        // presenter's view state, which leads to processPlaybackError.
        val mediaPlayer = glue.player as Player
        Timber.d(e, "mediaItemData = ${presenter.mediaDataHolder.mediaItemData}, player = $mediaPlayer")
        presenter.viewState.processPlaybackError(e)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        when (state) {
            // The spinner follows buffering, and STATE_READY also removes the preview image that
            // was covering the video.
            Player.STATE_BUFFERING -> {
                showProgress()
            }
            Player.STATE_READY -> {
                videoFragment.previewImage.visibility = View.GONE
                hideProgress()
            }
            // Only STATE_BUFFERING, STATE_READY and STATE_ENDED are handled; other states are
            // ignored.
            Player.STATE_ENDED -> {
                val videoView = videoFragment.view
                if (videoView != null && videoView.hasFocus()) {
                    // without available content assets the sale screen is opened instead
                    if (presenter.mediaDataHolder.getMediaItemFullInfo()?.availableContentAssets?.isEmpty() == true) {
                        // The sale screen opens only when the media view has a ShelfMediaBlock and
                        // the full info is known. In that case the method returns without
                        // restarting the trailer, and onStop restarts it later.
                        presenter.mediaDataHolder.mediaItemData?.let { medItemData ->
                            val block = medItemData.mediaView.mediaBlocks.firstOrNull {
                                it is ShelfMediaBlock
                            }
                            val mediaInfo = presenter.mediaDataHolder.getMediaItemFullInfo()
                            if (block != null && mediaInfo != null) {
                                isSaleScreenShown = true
                                navigate(SaleScreenAction(mediaInfo, block))
                            }
                        }
                        return
                    }

                    // When the trailer ends while expanded and watchable content exists, it
                    // collapses and focus is posted back to the rows.
                    hideVideoPreview()
                    rowsSupportFragment.verticalGridView.post { rowsSupportFragment.verticalGridView.requestFocus() }
                }

                // Every path that reaches here rewinds and plays again, so the trailer loops while
                // the screen is open.
                videoFragment.hideGrid()
                // restart the trailer from the beginning
                glue.seekToPosition(0)
                playTrailer()
            }
        }

    }

    /**
     * Runs the lambda with the injected router as its receiver.
     */
    override fun navigate(lambda: Router.() -> Unit) {
        lambda(router)
    }

    ///////////////////////////////

    class MediaItemDetailRow(adapter: ObjectAdapter) : ListRow(null, adapter)

    companion object {
        /**
         * Row ids that let showSeasons and showEpisodes find their own rows to replace.
         */
        private const val EPISODES_ID = 100L
        private const val SEASONS_ID = 200L

        /**
         * Qualifier name for the injected rating card selector.
         */
        const val CURRENT_TARGET_CONTENT_CARD_PRESENTER_SELECTOR = "current_target_content_card_presenter_selector"
    }
}
