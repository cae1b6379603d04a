/*
 * Runs a Leanback playback screen for one video-on-demand item. A VodPlayerGlue drives a
 * PlayerView that lives in a separate surface fragment, and the rows below the controls hold
 * episodes and shelves. VodPlayerPresenter loads content and calls back through the VodPlayerView
 * methods. Player events feed analytics, the progress bar and the window's keep-screen-on flag,
 * and playback progress goes back to the presenter's request streams. Lifecycle order matters:
 * onCreate injects and builds the glue and row adapter, onViewCreated binds the progress bar and
 * starts loading, onResume attaches the glue to the player view and restores the position, and
 * onPause saves the position and detaches.
 */
package com.tordaria.zabava.ui.playback.view

import android.os.Bundle
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.tordaria.zabava.dagger.vod.VodModule
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.glue.BasePlayerGlue
import com.tordaria.zabava.ui.common.glue.vod.VodPlayerGlue
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDescription
import com.tordaria.zabava.ui.playback.AssetSelectorFragment
import com.tordaria.zabava.ui.playback.MediaMetaData
import com.tordaria.zabava.ui.playback.VodSurfaceFragment
import com.tordaria.zabava.ui.playback.presenter.VodPlayerPresenter
import com.tordaria.zabava.ui.reminders.notification.VodNotificationDialog
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.widgets.ContentLoadingProgressBar

import javax.inject.Inject

import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper
import ru.rt.video.app.ext.app.getIntExtra
import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.MediaPositionRequest
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.tv1503.R

import timber.log.Timber

/**
 * Acts as the callback target for the player view, the glue, the guided-step and error fragments,
 * and the asset selector, so their results all come back into this one class.
 */
class VodPlayerFragment : PlaybackSupportFragment(),
        PlayerView.PlaybackExceptionListener,
        PlayerView.PlayerStateChangedListener,
        BasePlayerGlue.NowPlayingCardIntentProvider,
        BasePlayerGlue.ProgressListener,
        GuidedStepMultipleActionsFragment.MultipleActionsScreenCallback,
        ErrorFragment.ErrorConnectionCallback,
        PlayerErrorFragment.PlayerErrorCallback,
        AssetSelectorFragment.OnAssetSelectedListener,
        VodPlayerView {
    @Inject
    lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var mediaPlayerAnalyticsHelper: MediaPlayerAnalyticsHelper
    @Inject
    lateinit var cardPresenterSelector: CardPresenterSelector
    @Inject
    lateinit var presenter: VodPlayerPresenter
    private lateinit var playerGlue: VodPlayerGlue
    /**
     * Holds the last known playback position in milliseconds. onPause sets it from the glue,
     * onCreate restores it from the saved bundle, onResume seeks to it, and onSaveInstanceState
     * writes it back; null means there is nothing to restore.
     */
    private var savedPlayerPosition: Int? = null
    private lateinit var progressBar: ContentLoadingProgressBar

    companion object {
        /**
         * Bundle key for savedPlayerPosition. A stored value of -1 is read back as "absent".
         */
        private const val PLAYER_POSITION_ARG = "restored_player_position"
        // Shelves with more cards than this use a plain ListRow instead of SeeAlsoListRow
        private const val MAX_CARDS_IN_PLAYBACK_LIST = 6
    }

    /**
     * The dialog's action seeks to 0, letting the viewer restart from the beginning after playback
     * resumed at a stored position.
     */
    private fun showContinueVodWatching() {
        val dialog = VodNotificationDialog(requireContext()) { playerGlue.seekToPosition(0) }
        dialog.showDialog()
    }

    /**
     * Returns true only for Episode cards, which load that episode in place; any other card
     * returns false so the click is not treated as consumed here.
     */
    private fun handleEpisodeClick(item: Any): Boolean {
        if (item is Episode) {
            presenter.loadMediaItem(item.id)
            return true
        }
        return false
    }

    /**
     * Lazy lookup, first reached in onViewCreated and cached afterwards; the !! throws if no
     * fragment is registered under the surface fragment's tag.
     */
    private val videoSurfaceFragment by lazy {
        requireFragmentManager().findFragmentByTag(VodSurfaceFragment.getTag())!!
    }

    private fun showProgressBar() {
        progressBar.show()
    }

    private fun hideProgressBar() {
        progressBar.hide()
    }

    /**
     * Progress is dropped until presenter.contentLoaded, because the request needs
     * presenter.mediaItemFullInfo. Immediate reports go to a separate stream from periodic ones.
     */
    override fun onProgress(position: Int, immediate: Boolean) {
        if (presenter.contentLoaded) {
            val mediaPosition = MediaPositionRequest(presenter.mediaItemFullInfo.id, ContentType.MEDIA_ITEM, position)
            if (immediate) {
                presenter.immediateMediaPositionRequests.onNext(mediaPosition)
            } else {
                presenter.mediaPositionRequests.onNext(mediaPosition)
            }
        }
    }

    /**
     * Routes through presenter.view instead of calling onPlayerError directly; on this view it
     * ends in the player error screen.
     */
    override fun onPlaybackError(e: ExoPlaybackException) {
        val player = playerGlue.player
        Timber.d(e, "mediaItemFullInfo = ${presenter.mediaItemFullInfo}, player = $player")
        presenter.view.onPlayerError(e)
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // retry
        presenter.refresh()
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Preselects the asset currently playing when the glue has metadata, otherwise defaultAsset.
     * The target fragment makes the selection arrive in onAssetSelected.
     */
    override fun showAssetSelector(assets: List<Asset>, defaultAsset: Asset) {
        val metadata = playerGlue.metadata
        router.showGuidedStepDefault(AssetSelectorFragment.newInstance(assets, metadata?.asset ?: defaultAsset).apply {
            setTargetFragment(this@VodPlayerFragment, 0)
        })
    }

    /**
     * Replaces the row at index 1 with the season's episodes. removeItems(1, 1) removes nothing
     * when the adapter holds a single row, so the episodes row is then simply added at 1. Null
     * prev or next ids are passed on to the glue as they are.
     */
    override fun showEpisodes(episodes: List<Episode>, prevEpisode: Episode?, nextEpisode: Episode?) {
        val adapter = this@VodPlayerFragment.adapter as ArrayObjectAdapter
        adapter.removeItems(1, 1)
        val episodesAdapter = ArrayObjectAdapter(cardPresenterSelector).apply {
            addAll(0, episodes)
        }

        val title = getString(R.string.all_series_of_season)
        adapter.add(1, ListRow(HeaderItem(title), episodesAdapter))
        playerGlue.setNavigationIds(prevEpisode?.id, nextEpisode?.id)
    }

    /**
     * Captures the current position before re-preparing with the new asset, then seeks back to it,
     * so switching quality keeps the viewer's place.
     */
    override fun onAssetSelected(selectedAsset: Asset) {
        val metadata = playerGlue.metadata?.copy(asset = selectedAsset)
        val pos = playerGlue.currentPosition

        playerGlue.prepareIfNeededAndPlay(metadata) {
            seekToPosition(pos)
        }
    }

    /**
     * Shows the progress bar, which stays up until onPlayerStateChanged sees STATE_READY. It
     * unhides the controls dock hidden in onViewCreated, and passes position to analytics as the
     * season.
     */
    override fun showMediaItem(mediaItemFullInfo: MediaItemFullInfo, position: Int,
                               currentMetaData: MediaMetaData) {
        showProgressBar()
        currentMetaData.mediaSubTitle = MediaItemDescription.create(requireContext(),
                mediaItemFullInfo).subtitle.toString()
        mediaPlayerAnalyticsHelper.startSession(playerGlue, mediaItemFullInfo, currentMetaData.asset, season = position)
        view?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.VISIBLE

        playerGlue.prepareIfNeededAndPlay(currentMetaData) {
            // Resumes at the server's stored timepoint, or at 0 when there is none; the continue
            // dialog appears only in the first case.
            seekToPosition(mediaItemFullInfo.mediaPosition?.timepointInMillisec?.toInt() ?: 0)
            if (mediaItemFullInfo.mediaPosition != null) {
                showContinueVodWatching()
            }
        }

        // Refreshes row 0 so it reflects the new metadata.
        adapter.notifyItemRangeChanged(0, 1)
    }

    /**
     * Appends one shelf row at the end. The cast throws for any block that is not a
     * ShelfMediaBlock.
     */
    override fun showMediaBlock(mediaBlock: MediaBlock) {
        val playListAdapter = ArrayObjectAdapter(cardPresenterSelector)
        val contentList = (mediaBlock as ShelfMediaBlock).items

        contentList.forEach {
            playListAdapter.add(it.item)
        }

        val rowTitle = mediaBlock.name

        (adapter as ArrayObjectAdapter)
                .add(if (playListAdapter.size() > MAX_CARDS_IN_PLAYBACK_LIST)
                    ListRow(HeaderItem(rowTitle), playListAdapter)
                else
                    SeeAlsoListRow(HeaderItem(rowTitle), playListAdapter))
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Analytics: playing and READY means started, playing and ENDED means stopped, playing in
        // IDLE or BUFFERING reports nothing, and any state without playWhenReady counts as paused.
        when {
            playWhenReady && playbackState == Player.STATE_READY -> mediaPlayerAnalyticsHelper.onPlaybackStarted()
            playWhenReady -> if (playbackState == Player.STATE_ENDED) {
                mediaPlayerAnalyticsHelper.onPlaybackStopped()
            }
            else -> mediaPlayerAnalyticsHelper.onPlaybackPaused()
        }

        // Keeps the screen on only while ready and playing, and shows the progress bar only while
        // buffering.
        when (playbackState) {
            Player.STATE_IDLE -> requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            Player.STATE_BUFFERING -> showProgressBar()
            Player.STATE_READY -> {
                hideProgressBar()
                if (playWhenReady) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            Player.STATE_ENDED -> {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                // Auto-advances to the next episode when the current metadata carries one.
                getMetadata()?.nextEpisodeId?.also { nextEpisodeId ->
                    presenter.loadMediaItem(nextEpisodeId)
                }
            }
        }
    }

    override fun showConnectionError() {
        router.showErrorFragment(this)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        router.showPlayerErrorFragment(this, error)
    }

    /**
     * Closing the error screen ends the whole activity.
     */
    override fun onCloseRequested(resultCode: Boolean) {
        requireActivity().finish()
    }

    /**
     * Every action on the purchase error screen ends the activity, whatever its id.
     */
    override fun onActionSelected(id: Long) {
        requireActivity().finish()
    }

    /**
     * Rebuilds the player in place rather than reloading content from the presenter.
     */
    override fun onRetryRequested() {
        // реализуем ретрай как ручной пересчет плеера
        playerGlue.reload()
        hideProgressBar()
    }

    override fun showQualityDialog() {
        // The last asset in the list is offered as the default; nothing is shown when the list is
        // empty.
        val assets = presenter.mediaItemFullInfo.availableContentAssets
        if (assets.isNotEmpty()) {
            presenter.view.showAssetSelector(assets, assets.last())
        }
    }

    override fun showPurchaseError() {
        val title = getString(com.tordaria.zabava.R.string.purchase_error_title)
        val description = getString(com.tordaria.zabava.R.string.purchase_error_message)
        router.showGuidedStepDefault(GuidedStepMultipleActionsFragment.newInstance(
                GuidedStepMultipleActionsFragment.WarningParams.createErrorParams(title, description)).apply {
            setTargetFragment(this@VodPlayerFragment, 0)
        })
    }

    override fun getMetadata(): MediaMetaData? {
        return playerGlue.metadata
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only on recreation: reloads the same item by its id.
        if (savedInstanceState != null) {
            presenter.reloadMediaItem(presenter.mediaItemId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the lines below read mediaPlayerAnalyticsHelper and
        // the other injected fields.
        getActivityComponent()
                .createVodComponent(VodModule)
                .inject(this)

        playerGlue = VodPlayerGlue(requireContext(), this)
        playerGlue.setHost(PlaybackSupportFragmentGlueHost(this))
        mediaPlayerAnalyticsHelper.enabled = true
        playerGlue.analyticsListener = mediaPlayerAnalyticsHelper
        playerGlue.setCardIntentProvider(this)
        // Previous and next controls load the target item through the presenter, the same path as
        // an episode card click.
        playerGlue.onPrevious = { contentId -> presenter.loadMediaItem(contentId) }
        playerGlue.onNext = { contentId -> presenter.loadMediaItem(contentId) }
        backgroundType = BG_LIGHT
        // Maps each row class to its presenter. SeeAlsoListRow needs its own class so it is not
        // drawn by ListRowPresenter.
        val presenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(PlaybackControlsRow::class.java, playerGlue.createControlsRowPresenter())
            addClassPresenter(ListRow::class.java, ListRowPresenter())
            addClassPresenter(SeeAlsoListRow::class.java, CustomListRowPresenter(3, false))
        }
        adapter = ArrayObjectAdapter(presenterSelector)
        // Example: a missing key yields -1, which becomes null; a stored 12000 stays 12000; with
        // no bundle the value is null.
        savedPlayerPosition = savedInstanceState?.getInt(PLAYER_POSITION_ARG, -1)?.let { if (it == -1) null else it }
        itemViewClickedListener.onItemClickedListener = { handleEpisodeClick(it) }
        setOnItemViewClickedListener(itemViewClickedListener)
    }

    override fun onDestroyView() {
        mediaPlayerAnalyticsHelper.onPlaybackStopped()
        // Clears the presenter's subscriptions so no callback reaches this fragment after its view
        // is gone.
        presenter.disposables.clear()
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Reads the position before onDetach, while the glue is still attached to the player.
        savedPlayerPosition = playerGlue.currentPosition
        playerGlue.onDetach()
        mediaPlayerAnalyticsHelper.onPlaybackPaused()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerGlue.attachToPlayerView(
                videoSurfaceFragment.view!!.findViewById<PlayerView>(com.tordaria.zabava.tv.R.id.playerView),
                this, this)

        // Seeks only if the glue still holds media; otherwise the saved position is kept but
        // unused.
        savedPlayerPosition?.let { position ->
            if (playerGlue.hasMedia()) {
                playerGlue.prepareIfNeededAndPlay(playerGlue.metadata) {
                    seekToPosition(position)
                }
            }
        }

        // Shows the playback controls again after resuming.
        tickle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes nothing when no position is known, which onCreate then reads back as null.
        savedPlayerPosition?.also { position ->
            outState.putInt(PLAYER_POSITION_ARG, position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before presenter.refresh below, because a synchronous showMediaItem
        // would call showProgressBar on an uninitialized lateinit.
        progressBar = videoSurfaceFragment.view!!
                .findViewById<ContentLoadingProgressBar>(com.tordaria.zabava.tv.R.id.progress_bar)
        // Kept hidden until showMediaItem has content to play.
        this.view?.findViewById<View>(R.id.playback_controls_dock)?.visibility = View.GONE
        // The item may arrive as full info or only as an id in the activity's extras.
        presenter.attachViewWithMediaItem(this,
                requireActivity().getSerializableExtra("EXTRA_MEDIA_ITEM_FULL_INFO") as MediaItemFullInfo?,
                requireActivity().getIntExtra("MEDIA_ITEM_ID_ARG"))
        playerGlue.enableProgressUpdating(playerGlue.hasMedia() && playerGlue.isPlaybackActive())
        playerGlue.createMediaSession()
        presenter.refresh()
    }

    /**
     * Marker subclass so ClassPresenterSelector can tell short shelves apart from other ListRows.
     */
    class SeeAlsoListRow(header: HeaderItem, adapter: ObjectAdapter) : ListRow(header, adapter)

}
