/*
 * Runs the TV guide screen: a column of channel themes, a channel list, a programme list for one
 * channel, and a details panel with a preview player and actions. The presenters push data and
 * commands in through the view interfaces; grid listeners and helper action classes report focus
 * and clicks back. The adapters and the shared flags on their items (`isFavorite`, `epgData`,
 * `isSelected`) are the state the rows draw from, so each change is followed by a range notify.
 * Views are built in `onViewCreated`. Key handling runs only while resumed, the 5-second refresh
 * ticker only while started, and the delayed details update and theme timer only until the view is
 * destroyed.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.epg.EpgModule
import com.tordaria.zabava.ui.BrowseLinearLayout
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.common.RecyclerLoopListener
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgDetailsViewPresenter
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter
import com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter
import com.tordaria.zabava.ui.epg.tvguide.view.adapter.ChannelThemesAdapter
import com.tordaria.zabava.ui.epg.tvguide.view.adapter.ChannelsListAdapter
import com.tordaria.zabava.ui.epg.tvguide.view.adapter.EpgsListAdapter
import com.tordaria.zabava.ui.epg.tvguide.view.listener.ChannelClickedListener
import com.tordaria.zabava.ui.epg.tvguide.view.listener.ChannelSelectedListener
import com.tordaria.zabava.ui.epg.tvguide.view.listener.ChannelThemeClickedListener
import com.tordaria.zabava.ui.epg.tvguide.view.listener.ChannelThemeSelectedListener
import com.tordaria.zabava.ui.epg.tvguide.view.listener.EpgClickedListener
import com.tordaria.zabava.ui.epg.tvguide.view.listener.EpgSelectedListener
import com.tordaria.zabava.ui.epg.tvguide.view.presenter.ChannelThemePresenter
import com.tordaria.zabava.ui.epg.tvguide.view.presenter.EpgPresenterSelector
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.mediaitem.details.widget.ProgressIndicatorAction
import com.tordaria.zabava.ui.service.details.widget.OneLineActionPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.TvPreferences
import com.tordaria.zabava.utils.dpToPx
import com.tordaria.zabava.utils.forEach
import com.tordaria.zabava.utils.forEachIndexed
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.indexOfFirst
import com.tordaria.zabava.utils.notifyAllItemsChanged
import es.dmoral.toasty.Toasty
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.epg_fragment.*
import ru.rt.video.app.ext.app.getWindowSize
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.ext.util.isSameDay
import ru.rt.video.app.ext.view.setHeight
import ru.rt.video.app.ext.view.setWidth
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair
import ru.rt.video.app.networkdata.data.ChannelTheme
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.SyncedTime
import ru.rt.video.app.utils.timesync.formatDateRussian

class EpgFragment : MvpAppCompatFragment(), BaseActivity.DpadKeyListener, ChannelDemoView, EpgView, ErrorFragment.ErrorConnectionCallback {

    companion object {
        /**
         * Top and bottom padding given to each of the three grids in `addGridToContainer`.
         */
        private val verticalPadding = 20.dpToPx()

        /**
         * The programme list's items: the programmes with a date header before them.
         */
        internal fun withDateHeaders(epgList: List<EpgData>): List<Any> {
            // Worked example: starts 22:00 and 23:30 on one day, then 01:00 the next day, give
            // [Date 22:00, p1, p2, Date 01:00, p3]. Each header is the first programme's own start
            // time, not midnight.
            val transformedEpg = mutableListOf<Any>()
            // This initial value is only kept for an empty list, where the loop never runs and the
            // result is empty.
            var startDate = Date(SyncedTime.getCurrentTimeMillis())

            // Insert first date header if needed
            if (epgList.isNotEmpty()) {
                // The first programme is compared against its own start in the loop, so it never
                // gets a second header.
                startDate = epgList[0].epg.startTime
                transformedEpg.add(startDate)
            }

            epgList.forEach {
                // Comparison is with the last header's date, not the previous programme, so a new
                // day yields exactly one header.
                if (startDate.isSameDay(it.epg.startTime).not()) {
                    startDate = it.epg.startTime
                    transformedEpg.add(startDate)
                }
                transformedEpg.add(it)
            }
            return transformedEpg
        }
    }

    /**
     * Created by the MVP library; the remaining dependencies come from the Dagger component in
     * `onCreate`.
     */
    @InjectPresenter
    lateinit var presenter: EpgPresenter

    @Inject
    lateinit var channelDemoPresenter: TvGuideChannelDemoPresenter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var tvPrefs: TvPreferences

    /**
     * Its `channelId` decides which channel's programme results `showEpgsForChannel` accepts.
     */
    lateinit var epgsAdapter: EpgsListAdapter

    private lateinit var channelThemesPresenter: VerticalGridPresenter

    lateinit var channelsThemesViewHolder: VerticalGridPresenter.ViewHolder

    lateinit var channelsThemesAdapter: ChannelThemesAdapter

    private lateinit var channelsThemeSelectedListener: ChannelThemeSelectedListener

    private lateinit var channelsThemeClickedListener: ChannelThemeClickedListener

    private lateinit var channelThemePresenter: ChannelThemePresenter

    private lateinit var channelsListPresenter: VerticalGridPresenter

    lateinit var channelsListViewHolder: VerticalGridPresenter.ViewHolder

    lateinit var channelsAdapter: ChannelsListAdapter

    private lateinit var channelSelectedListener: ChannelSelectedListener

    private lateinit var channelClickedListener: ChannelClickedListener

    private lateinit var epgsListPresenter: VerticalGridPresenter

    lateinit var epgsListViewHolder: VerticalGridPresenter.ViewHolder

    private lateinit var epgSelectedListener: EpgSelectedListener

    private lateinit var epgClickedListener: EpgClickedListener

    lateinit var epgDetailsViewPresenter: EpgDetailsViewPresenter

    /**
     * Bound to the thread that runs `onCreate`. It holds only the debounced details update and is
     * emptied in `onDestroyView`.
     */
    private lateinit var handler: Handler

    /**
     * Built with the fragment, not the view, and handed to every `EpgDetailsViewPresenter` created
     * in `onViewCreated`.
     */
    private val actionsAdapter = ArrayObjectAdapter(OneLineActionPresenter(R.drawable.action_button))

    /**
     * Holds the first-open theme-hiding timer; cleared in `onDestroyView` so it cannot touch
     * destroyed views.
     */
    private val shiftDisposables = CompositeDisposable()

    /**
     * Holds the 5-second ticker, which lives from `onStart` to `onStop`.
     */
    private val tickDisposables = CompositeDisposable()

    /**
     * Lazy because the channel grid exists only after `onViewCreated`; first read in `onResume` or
     * `onKeyDown`.
     */
    private val recyclerLoopListener by lazy { RecyclerLoopListener(channelsListViewHolder.gridView) }

    private val epgsListWidth by lazy { resources.getDimensionPixelSize(R.dimen.channels_programmes_layout_width) }

    private val channelThemesListVisibleWidth by lazy { resources.getDimensionPixelSize(R.dimen.channel_themes_list_visible_width) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so the `@Inject` fields are set before the base
        // class creates anything.
        getActivityComponent().createEpgComponent(EpgModule).inject(this)
        super.onCreate(savedInstanceState)
        handler = Handler()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.epg_fragment, container, false)
    }

    override fun onDestroyView() {
        // The container's listeners hold helpers built with this fragment; clearing them, pending
        // handler posts and the theme timer stops callbacks from reaching a dead view.
        epgFragmentContainer.focusListener = null
        epgFragmentContainer.focusSearchListener = null
        handler.removeCallbacksAndMessages(null)
        shiftDisposables.clear()
        super.onDestroyView()
    }

    override fun showProgressAction() {
        // Replaces the details actions with a single progress indicator until `setActions` is
        // called again.
        epgDetailsViewPresenter.setActions(listOf(ProgressIndicatorAction(8)))
    }

    override fun stopDemoAndShowLockedViews(channel: Channel) {
        epgDetailsViewPresenter.stopPreview()
        epgDetailsViewPresenter.hideLiveDemoExplanation()
        // With no purchase options the service name becomes an empty string.
        epgDetailsViewPresenter.showChannelBlockedInfo(
            channel.name,
            channel.purchaseOptions?.firstOrNull()?.serviceName.orEmpty()
        )
    }

    override fun playLiveDemo(channel: Channel, epg: Epg, epgGenre: EpgGenre?) {
        // The callback asks `channelDemoPresenter` to play the live demo; when it runs is decided
        // by `EpgDetailsViewPresenter`.
        epgDetailsViewPresenter.startPreview(
            channel, epg, epgGenre,
            { channelDemoPresenter.playLiveDemoIfNeeded(channel, epg) }
        )
    }

    override fun showLiveViews() {
        epgDetailsViewPresenter.showLiveDemoExplanation()
        epgDetailsViewPresenter.hideChannelBlockedInfo()
    }

    override fun playEpg(channel: Channel, epg: Epg, epgGenre: EpgGenre?) {
        epgDetailsViewPresenter.startPreview(channel, epg, epgGenre)
    }

    override fun onChannelFavoriteStatusChanged(channelId: Int, isFavorite: Boolean) {
        // Changes the shared channel object in place and redraws every row holding that id, not
        // just the first.
        channelsAdapter.forEachIndexed { any, position ->
            val channelEpgDataPair = any as ChannelEpgDataPair
            if (channelEpgDataPair.channel.id == channelId) {
                channelEpgDataPair.channel.isFavorite = isFavorite
                channelsAdapter.notifyArrayItemRangeChanged(position, 1)
            }
        }
    }

    fun updateSelectedActionPosition(position: Int) {
        epgDetailsViewPresenter.selectedActionPosition = position
    }

    override fun showChannels(channelEpgDataPairs: List<ChannelEpgDataPair>) {
        // Set before the adapter is cleared and refilled, ahead of `generateItems()`.
        channelsAdapter.channelEpgDataPairs = channelEpgDataPairs
        channelsAdapter.clear()
        channelsAdapter.addAll(0, channelsAdapter.generateItems())
        // Subscribed once rows exist, so `onChannelFavoriteStatusChanged` has rows to update.
        presenter.subscribeToFavoriteStateChangedObservable()
        channelsListViewHolder.view.requestFocus()
        presenter.onViewReady()
    }

    override fun showFilters(filters: List<ChannelTheme>) {
        val mutableList = filters.toMutableList()
        // A sentinel theme with id -1 always sits at index 0, ahead of the server themes.
        mutableList.add(0, ChannelTheme(-1, getString(R.string.all_channels)))
        channelsThemesAdapter.clear()
        channelsThemesAdapter.addAll(0, mutableList)

        // Only on the first opening: the themes stay fully visible for one second, then slide
        // away, and the flag is saved so later openings skip this.
        if (tvPrefs.wasEpgScreenOpened.value.not()) {
            Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hideChannelThemes() }
                .addTo(shiftDisposables)
            tvPrefs.wasEpgScreenOpened.value = true
        }
    }

    override fun showEpgsForChannel(channel: Channel, epgList: List<EpgData>, currentEpgId: Int?) {
        // Results for any other channel than the one the list was set to are dropped, so a late
        // response cannot overwrite the current list.
        if (epgsAdapter.channelId == channel.id) {
            val transformedEpg = withDateHeaders(epgList)

            epgsAdapter.clear()
            epgsAdapter.addAll(0, transformedEpg)

            epgsContainerProgressBar.visibility = View.GONE
            epgsListViewHolder.gridView.visibility = View.VISIBLE
            epgsListViewHolder.gridView.requestFocus()
            // Posted so the grid has taken the new items before the selection is set.
            epgsListViewHolder.gridView.post {
                epgsListViewHolder.gridView.selectedPosition = epgsAdapter
                    .indexOfFirst { item ->
                        val epgData = item as? EpgData ?: return@indexOfFirst false
                        // With an explicit id that programme is selected; with null, the first one
                        // flagged as current.
                        when (currentEpgId) {
                            null -> epgData.epg.isCurrentEpg
                            else -> epgData.epg.id == currentEpgId
                        }
                    }
            }
        }
    }

    override fun showChannelWithEpgDetailsDelayed(channel: Channel, epgData: EpgData?) {
        // Debounce: every call cancels the pending one, so when channels change faster than every
        // 400 ms only the last shown channel has its details loaded.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ updateEpgDetails(channel, epgData) }, 400)
    }

    override fun showLastOpenedChannelAndEpg(theme: ChannelTheme,
                                             channel: Channel,
                                             epgList: List<EpgData>,
                                             epgData: EpgData,
                                             isChildAdded: Boolean) {

        // Both selections are posted so they apply after the grids lay out their current items.
        channelsThemesViewHolder.gridView.post {
            channelsThemesViewHolder.gridView.selectedPosition =
                channelsThemesAdapter.indexOfFirst { it is ChannelTheme && it.id == theme.id }
        }

        channelsListViewHolder.gridView.post {
            channelsListViewHolder.gridView.selectedPosition =
                channelsAdapter.indexOfFirst { it is ChannelEpgDataPair && it.channel.id == channel.id }
        }

        if (isChildAdded) {
            animateEpgListIn()
            // `channelId` is set before `showEpgsForChannel`, whose guard would otherwise drop
            // this list.
            epgsAdapter.channelId = channel.id
            showEpgsForChannel(channel, epgList, epgData.epg.id)
            dimChannelsExceptCurrent()
            updateEpgDetails(channel, epgData)
            epgContainer.requestFocus()
        } else {
            channelsListViewHolder.gridView.requestFocus()
        }
    }

    override fun animateViewsAppearance() {
        // The three areas fade in together over 250 ms.
        channelsThemesContainer.animate().alpha(1f).setDuration(250).start()
        channelsProgrammesLayout.animate().alpha(1f).setDuration(250).start()
        epgContainer.animate().alpha(1f).setDuration(250).start()
    }

    override fun onEpgChanged(epg: Epg) {
        // The loop does not stop early, so with several matching rows the last one is redrawn.
        var position = -1
        channelsAdapter.forEachIndexed { any, index ->
            val channelProgramPair = any as ChannelEpgDataPair
            if (channelProgramPair.epgData?.epg?.id == epg.id) {
                position = index
            }
        }
        if (position != -1) {
            // Posted so the change notification does not land during a grid layout pass.
            channelsListViewHolder.gridView.post {
                channelsAdapter.notifyArrayItemRangeChanged(position, 1)
            }
        }
    }

    override fun onActionChanged(action: ChannelEpgAction) {
        epgDetailsViewPresenter.onActionChanged(action)
    }

    override fun updateCurrentEpgForChannel(channel: Channel, epgData: EpgData) {
        val foundChannelPosition = channelsAdapter.indexOfFirst {
            it is ChannelEpgDataPair && it.channel.id == channel.id
        }
        // A channel not in the current list is skipped; its programme list may still be updated
        // below.
        if (foundChannelPosition >= 0) {
            (channelsAdapter.get(foundChannelPosition) as ChannelEpgDataPair).apply { this.epgData = epgData }
            channelsAdapter.notifyArrayItemRangeChanged(foundChannelPosition, 1)
        }

        val foundEpgPosition = epgsAdapter.indexOfFirst {
            it is EpgData && it.epg.id == epgData.epg.id
        }
        if (foundEpgPosition >= 0) {
            val selectedPosition = epgsAdapter.indexOfFirst {
                it is EpgData && it.epg.id == presenter.currentEpgData?.epg?.id
            }
            // The selection only moves when the new programme is the row right after the selected
            // one. Example: selected at 4, new at 5 → row 5 is selected and rows 4 and 5 are
            // redrawn. With a date header between them (4, header 5, 6) nothing moves.
            if (selectedPosition + 1 == foundEpgPosition) {
                epgsListViewHolder.gridView.selectedPosition = foundEpgPosition
                val newEpgSelectedItem = epgsAdapter.get(foundEpgPosition) as EpgData
                updateEpgDetails(channel, newEpgSelectedItem)
                (epgsAdapter.get(selectedPosition) as EpgData).isSelected = false
                (epgsAdapter.get(foundEpgPosition) as EpgData).isSelected = true
                epgsAdapter.notifyArrayItemRangeChanged(selectedPosition, 2)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (tvPrefs.wasEpgScreenOpened.value.not()) {
            // On first opening the containers start unshifted so the full themes column shows
            // until the timer in `showFilters` hides it.
            setContainersTranslationX(0f)
        }
        epgDetailsViewPresenter = EpgDetailsViewPresenter(
            actionsAdapter,
            requireFragmentManager(),
            EpgDetailsActionHandler(this))

        channelThemePresenter = ChannelThemePresenter()
        channelsThemesAdapter = ChannelThemesAdapter(channelThemePresenter)

        // Browsing the themes filters the channels; a click moves on to them.
        channelsThemeClickedListener = ChannelThemeClickedListener(EpgFragmentChannelThemeSelectedAction(this))

        // The selected listener wraps the object named `EpgFragmentChannelThemeClickedAction`, and
        // the clicked listener above wraps the one named `EpgFragmentChannelThemeSelectedAction`.
        channelsThemeSelectedListener = ChannelThemeSelectedListener(EpgFragmentChannelThemeClickedAction(this))

        channelThemesPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply {
            numberOfColumns = 1
            setOnItemViewSelectedListener(channelsThemeSelectedListener)
            setOnItemViewClickedListener(channelsThemeClickedListener)
        }

        channelsThemesViewHolder = channelThemesPresenter
            .onCreateViewHolder(channelsThemesContainer)

        channelThemesPresenter.onBindViewHolder(channelsThemesViewHolder, channelsThemesAdapter)
        channelsThemesViewHolder.view.setBackgroundColor(requireContext().color(R.color.channels_themes_background))

        // Index 0 puts the themes grid in front of the container's other children; the other grids
        // are appended.
        addGridToContainer(channelsThemesContainer, channelsThemesViewHolder,
            R.dimen.channel_theme_width, 0
        )

        // Browsing the channels shows the details of their current programme; a click opens the
        // channel.
        channelSelectedListener = ChannelSelectedListener(EpgFragmentChannelClickedAction(this))

        // As with the themes, the selected listener wraps `EpgFragmentChannelClickedAction` and
        // the clicked listener wraps `EpgFragmentChannelEpgSelectedAction`.
        channelClickedListener = ChannelClickedListener(EpgFragmentChannelEpgSelectedAction(this))

        channelsAdapter = ChannelsListAdapter(requireContext())

        channelsListPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply {
            numberOfColumns = 1
            setOnItemViewSelectedListener(channelSelectedListener)
            setOnItemViewClickedListener(channelClickedListener)
        }

        channelsListViewHolder = channelsListPresenter
            .onCreateViewHolder(channelsContainer)

        channelsListPresenter.onBindViewHolder(channelsListViewHolder, channelsAdapter)
        channelsListViewHolder.view.requestFocus()
        addGridToContainer(channelsContainer, channelsListViewHolder,
            R.dimen.channels_programmes_layout_width
        )

        // The programme grid's selection and click are handled by `EpgDataClickHandler` and
        // `EpgClickHandler`, both given this fragment.
        epgSelectedListener = EpgSelectedListener(EpgDataClickHandler(this))

        epgClickedListener = EpgClickedListener(EpgClickHandler(this))

        epgsAdapter = EpgsListAdapter(EpgPresenterSelector())

        epgsListPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply {
            numberOfColumns = 1
            setOnItemViewSelectedListener(epgSelectedListener)
            setOnItemViewClickedListener(epgClickedListener)
        }

        epgsListViewHolder = epgsListPresenter
            .onCreateViewHolder(epgListContainer)

        epgsListPresenter.onBindViewHolder(epgsListViewHolder, epgsAdapter)
        addGridToContainer(epgListContainer, epgsListViewHolder,
            R.dimen.epg_screen_card_width
        )

        // Focus search and focus changes across the whole screen are handed to helpers built with
        // this fragment; both are cleared in `onDestroyView`.
        epgFragmentContainer.focusSearchListener = EpgFragmentFocusSearchListener(this)
        epgFragmentContainer.focusListener = EpgFragmentFocusedViewChangedListener(this)

        // The details panel takes what is left of the window. Example: window 1920, programme list
        // 600, visible themes strip 100 → 1220 px.
        val radioBroadcastsContainerScreenWidth = getWindowSize().x -
                epgsListWidth -
                channelThemesListVisibleWidth

        epgContainer.setWidth(radioBroadcastsContainerScreenWidth)

        epgContainer.addView(epgDetailsViewPresenter.onCreateViewHolder(epgContainer).view)

        // The player height follows the panel width: 1220 / 1.822 ≈ 669.6, truncated to 669.
        epgDetailsViewPresenter.demoPlayerFragment.view?.setHeight(
            (radioBroadcastsContainerScreenWidth / 1.822).toInt())

        epgDetailsViewPresenter.demoPlayerFragment.hideControlsOverlay(false)
        // Runs after all grids and the details panel exist, so the presenter's first commands find
        // their views.
        presenter.onViewReady()

        // The programme list starts faded out and empty until a channel is opened.
        animateEpgListOut()
    }

    private fun addGridToContainer(container: ViewGroup,
                                   viewHolder: VerticalGridPresenter.ViewHolder,
                                   widthRes: Int,
                                   index: Int = -1) {
        // Index -1 appends; any other index inserts at that position.
        container.addView(viewHolder.view, index)
        val layoutParams = viewHolder.gridView.layoutParams
        // Each grid is as tall as the whole window, and children may draw outside the container
        // and its padding.
        layoutParams.height = getWindowSize().y
        layoutParams.width = resources.getDimensionPixelSize(widthRes)
        container.clipChildren = false
        container.clipToPadding = false
        viewHolder.gridView.layoutParams = layoutParams
        viewHolder.gridView.setPadding(0, verticalPadding, 0, verticalPadding)
        // Without an item animator, the frequent single-row notifies redraw in place with no
        // change animation.
        viewHolder.gridView.itemAnimator = null
    }

    private fun updateEpgDetails(channel: Channel, epgData: EpgData?) {
        // Each details update first resets the demo timer and blocked-info state, so earlier state
        // does not carry over.
        channelDemoPresenter.stopTimerAndResetState()
        epgDetailsViewPresenter.hideChannelBlockedInfo()
        epgDetailsViewPresenter.setBackgroundImage(epgData?.epg?.logo ?: channel.fullLogo)

        // A missing programme and a fake one are treated alike: info hidden, preview stopped,
        // noise background shown.
        if (epgData?.epg != null && !epgData.epg.isFake) {
            epgDetailsViewPresenter.setEpgInfoVisibility(View.VISIBLE)
            val startTime = epgData.epg.startTime.formatDateRussian("HH:mm")
            val endTime = epgData.epg.endTime.formatDateRussian("HH:mm")
            epgDetailsViewPresenter.setEpgTime("$startTime - $endTime")
            epgDetailsViewPresenter.setEpgGenre(epgData.epgGenre?.name ?: "")
            epgDetailsViewPresenter.setEpgAgeLevel(epgData.epg.ageLevel.name)
            epgDetailsViewPresenter.setEpgDescription(epgData.epg.description)
            epgDetailsViewPresenter.setEpgName(epgData.epg.name)
            epgDetailsViewPresenter.hideLiveDemoExplanation()
            // The preview plays only for an unblocked channel, for a programme that is not in the
            // future, is not past unless the channel has OTT DVR, and while the themes column is
            // not focused.
            if (!channel.isBlocked && (channel.isOttDvr || !epgData.epg.isPastEpg)
                && !epgData.epg.isFutureEpg
                && !channelsThemesContainer.hasFocus()) {
                epgDetailsViewPresenter.startPreview(channel, epgData.epg, epgData.epgGenre)
            } else {
                epgDetailsViewPresenter.stopPreview()
            }
        } else {
            epgDetailsViewPresenter.setEpgInfoVisibility(View.INVISIBLE)
            epgDetailsViewPresenter.stopPreview()
            epgDetailsViewPresenter.hideLiveDemoExplanation()
            epgDetailsViewPresenter.showNoiseBackground()
        }

        // Actions are set whenever a programme is given, fake or not, and before any early return
        // below.
        if (epgData != null) {
            val (epg) = epgData
            epgDetailsViewPresenter.setActions(presenter.getEpgActions(channel, epg))
        }

        // For a blocked channel, the current programme starts the demo preview and returns, so the
        // blocked info is shown only for other programmes.
        if (!channelsThemesContainer.hasFocus() && channel.isBlocked) {
            if (epgData?.epg?.isCurrentEpg == true) {
                channelDemoPresenter.startDemoPreviewIfAvailable(channel.id)
                return
            }
            epgDetailsViewPresenter.showChannelBlockedInfo(
                channel.name,
                channel.purchaseOptions?.firstOrNull()?.serviceName ?: ""
            )
        }
    }

    private fun updateChannelInfoView(view: View?, isEnabled: Boolean, isElevated: Boolean) {
        // A null view (a row without a bound holder) is skipped.
        view?.let {
            it.isEnabled = isEnabled
            it.findViewById<View>(R.id.channel_info_container).elevation =
                if (isElevated) resources.getDimension(R.dimen.epg_logo_elevation) else 0f
        }
    }

    fun hideChannelThemes() {
        // Example: column measured at 400, visible strip 100 → slides from 0 to -300, leaving 100
        // px showing. Before layout the measured width is 0.
        val width = channelsThemesContainer.measuredWidth - channelThemesListVisibleWidth
        animateThemesShift(0, -width)
    }

    fun showChannelThemes() {
        val width = channelsThemesContainer.measuredWidth
        val visibleWidth = channelThemesListVisibleWidth
        // The reverse of `hideChannelThemes`: from -300 back to 0 in the same example.
        animateThemesShift(-width + visibleWidth, 0)
    }

    private fun animateThemesShift(startValue: Int, endValue: Int) {
        val themesAnimation = ValueAnimator.ofInt(startValue, endValue).also {
            // Each frame moves all three containers by the same offset, so they slide as one.
            it.addUpdateListener(::applyAnimatedTranslation)
            it.duration = 200L
        }
        themesAnimation.start()
    }

    private fun applyAnimatedTranslation(valueAnimator: ValueAnimator) {
        val translationXOffsetNew = valueAnimator.animatedValue as Int
        setContainersTranslationX(translationXOffsetNew.toFloat())
    }

    private fun setContainersTranslationX(pixels: Float) {
        channelsThemesContainer.translationX = pixels
        channelsProgrammesLayout.translationX = pixels
        epgContainer.translationX = pixels
    }

    fun animateEpgListIn() {
        epgListContainer.animate().alpha(1f).setDuration(250)
            .withStartAction { epgListContainer.visibility = View.VISIBLE }.start()
    }

    fun animateEpgListOut() {
        // The adapter is cleared only when the fade ends, so the rows stay visible while fading.
        epgListContainer.animate().alpha(0f).setDuration(250).withEndAction {
            epgsAdapter.clear()
            epgListContainer.visibility = View.INVISIBLE
        }.start()
    }

    /**
     * Every adapter item is cast to `ChannelEpgDataPair`, so the channel adapter must hold only
     * pairs.
     */
    fun dimChannelsExceptCurrent() {
        (0 until channelsAdapter.size()).forEach { pos ->
            val channelEpgDataPair = channelsAdapter.get(pos) as ChannelEpgDataPair
            // Only rows with a bound holder are changed at once; the posted full notify then
            // rebinds all rows.
            val childViewHolder = channelsListViewHolder.gridView.findViewHolderForAdapterPosition(pos)
            val channelInfo = childViewHolder?.itemView
            // Matched by `equals` against the presenter's current channel; that row stays enabled
            // and raised.
            val isChannelCurrentlySelected = channelEpgDataPair.channel == presenter.currentChannel
            updateChannelInfoView(channelInfo, isChannelCurrentlySelected, isChannelCurrentlySelected)
        }
        channelsListViewHolder.gridView.post {
            channelsAdapter.notifyAllItemsChanged()
        }
    }

    fun unDimAllChannels() {
        (0 until channelsAdapter.size()).map {
            // Every bound row is enabled and lowered to zero elevation; the posted runnable
            // follows up after layout.
            channelsListViewHolder.gridView.findViewHolderForAdapterPosition(it)?.itemView
        }.forEach { updateChannelInfoView(it, true, false) }
        channelsListViewHolder.gridView.post(UnDimAllChannelsRunnable(this))
    }

    fun preserveBackgroundForSelectedEpg() {
        // The presenter's current programme is located by id; if it is not in the list, nothing is
        // marked.
        val focusedItemPos = epgsAdapter.indexOfFirst {
            it is EpgData && it.epg.id == presenter.currentEpgData?.epg?.id
        }
        if (focusedItemPos >= 0) {
            val selectedEpgDataItem = epgsAdapter.get(focusedItemPos) as EpgData
            selectedEpgDataItem.isSelected = true
            epgsListViewHolder.gridView.post(EpgFragmentPreserveBackgroundRunnable(this, focusedItemPos))
        }
    }

    fun resetBackgroundForEpgs() {
        // The reset action runs on every item, then a posted runnable handles the grid after
        // layout.
        epgsAdapter.forEach(EpgFragmentResetBackgroundAction)
        epgsListViewHolder.gridView.post(EpgFragmentResetBackgroundRunnable(this))
    }

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // The error type is ignored; every retry goes to the presenter.
        presenter.onRetryClicked()
    }

    override fun showError(errorMessage: String) {
        Toasty.error(requireContext(), errorMessage).show()
    }

    override fun showMessage(message: String) {
        Toasty.success(requireContext(), message).show()
    }

    /**
     * The presenter supplies the navigation as a lambda and the fragment supplies the router.
     */
    override fun navigate(lambda: (Router) -> Unit) = lambda.invoke(router)

    override fun onKeyUp(keyCode: Int, event: KeyEvent?) = false

    /**
     * Key-down events go to the channel grid's loop listener; key-up is never consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = recyclerLoopListener.onKeyDown(keyCode, event)

    override fun showNoData() = router.showErrorFragment(this)

    override fun setCurrentProfileAgeLimit(ageLimit: Int) {
        epgDetailsViewPresenter.ageLimit = ageLimit
    }

    override fun playDemoPreview(channelId: Int) {
        channelDemoPresenter.startDemoPreviewIfAvailable(channelId)
    }

    override fun onPause() {
        super.onPause()
        (activity as BaseActivity).removeDpadKeyListener(recyclerLoopListener)
        channelDemoPresenter.stopTimerAndResetState()
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).addDpadKeyListener(recyclerLoopListener)

        // No playback is resumed while the themes column has focus, matching the check in
        // `updateEpgDetails`.
        if (channelsThemesContainer.hasFocus()) return

        val selectedChannel = presenter.currentChannel ?: return
        val epgData = presenter.currentEpgData ?: return
        val selectedEpgData = epgData.epg ?: return
        val epgGenre = presenter.currentEpgData?.epgGenre

        // Включаем демку прошедших передач для каналов с OTT DVR или медиатеки
        if (selectedChannel.isBlocked.not() &&
            ((selectedEpgData.isPastEpg && selectedChannel.isOttDvr) || selectedEpgData.isCurrentEpg)) {
            // Both commands go through the presenter's `viewState` rather than straight to this
            // fragment.
            presenter.viewState.playEpg(selectedChannel, selectedEpgData, epgGenre)
        }
        if (selectedChannel.isBlocked && selectedEpgData.isCurrentEpg) {
            presenter.viewState.playDemoPreview(selectedChannel.id)
        }
    }

    override fun onStart() {
        super.onStart()
        // The first tick comes 5 seconds after start and then every 5 seconds on the main thread;
        // `onStop` clears it.
        Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EpgFragmentInitTimerConsumer(this))
                .addTo(tickDisposables)
    }

    override fun onStop() {
        tickDisposables.clear()
        super.onStop()
    }

    fun updateCurrentEpgsState() {
        // The channel rows are refreshed by a posted runnable and by a per-item handler before the
        // programme list is checked.
        channelsListViewHolder.gridView.post(UpdateCurrentEpgsStateRunnable(this))
        channelsAdapter.forEach(CurrentEpgLoadHandler(this))

        val currentEpgPos = epgsAdapter.indexOfFirst { it is EpgData && it.epg.isCurrentEpg }
        // A read-only view with the same positions as the adapter, so its indices can be passed to
        // adapter notifies.
        val epgAdapterList: List<Any> = epgsAdapter.unmodifiableList()
        val currentTime = SyncedTime.getCurrentTimeMillis()
        // Позиция последней завершившейся передачи
        val lastEndedEpgPos = epgAdapterList.indexOfLast {
            it is EpgData && it.epg.endTime.time <= currentTime
        }
        // The current row is redrawn on every tick while one exists.
        if (currentEpgPos != -1) {
            epgsListViewHolder.gridView.post {
                epgsAdapter.notifyArrayItemRangeChanged(currentEpgPos, 1)
            }
            // Передача, которая шла 5 секунд назад
            val actualEpgPos = epgAdapterList.indexOfLast {
                it is EpgData
                    && it.epg.startTime.time <= currentTime - 5000
                    && it.epg.endTime.time >= currentTime - 5000
            }
            // The presenter and demo are only moved on when the focused row is the current
            // programme and a different one was running 5 seconds ago, i.e. the current programme
            // has just changed.
            if (actualEpgPos != currentEpgPos && epgsListViewHolder.gridView.selectedPosition == currentEpgPos) {
                val epgData = epgAdapterList[currentEpgPos] as EpgData
                presenter.updateEpgData(epgData, true)
                channelDemoPresenter.setEpgData(epgData)
            }
        }

        // The last finished programme is redrawn so it stops showing as running.
        if (lastEndedEpgPos != -1) {
            epgsListViewHolder.gridView.post {
                epgsAdapter.notifyArrayItemRangeChanged(lastEndedEpgPos, 1)
            }
        }
    }
}
