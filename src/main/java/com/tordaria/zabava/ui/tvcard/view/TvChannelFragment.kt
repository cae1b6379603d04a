/*
 * Drives the channel card through TvChannelPresenter. onCreate hands the presenter its channel,
 * plus the activity's start programme and position, before Moxy attaches the view, then builds
 * TvPlayerGlue and its controls row. The presenter calls back through the TvChannelView methods,
 * chiefly updateMetaData, which prepares and plays the stream on the glue; player state and errors
 * come back through the PlayerView listeners. The glue is attached to the surface's PlayerView in
 * onResume and detached in onPause, and the position is kept in between. Selector, switcher, error
 * and guided-step callbacks go to the presenter or finish the activity.
 */
package com.tordaria.zabava.ui.tvcard.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PlaybackControlsRow

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.tordaria.zabava.dagger.tv.TvModule
import com.tordaria.zabava.ui.common.glue.TvBitrate
import com.tordaria.zabava.ui.common.glue.tv.TvPlayerGlue
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.common.moxy.leanback.MvpPlaybackFragment
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.reminders.notification.TvNotificationDialog
import com.tordaria.zabava.ui.tvcard.TvSurfaceFragment
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.widgets.ContentLoadingProgressBar

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.tv1503.R

/**
 * The channel card: plays the channel (live or one of its programmes) into the PlayerView of
 * TvSurfaceFragment with TvPlayerGlue's controls, and hosts the number switcher. TvPlayerActivity
 * adds it over the surface.
 */
class TvChannelFragment : MvpPlaybackFragment(),
        TvChannelView,
        PlayerView.PlaybackExceptionListener,
        PlayerView.PlayerStateChangedListener,
        ChannelSelectorFragment.SelectChannelListener,
        EpgSelectorFragment.SelectEpgListener,
        ChannelSwitcherFragment.ChannelSelectedByNumberListener,
        PlayerErrorFragment.PlayerErrorCallback,
        GuidedStepMultipleActionsFragment.MultipleActionsScreenCallback {

    /**
     * onCreate reads and writes this instance before super.onCreate, so it must already be set by
     * then; Moxy's binder then provides this same instance rather than building one.
     */
    @InjectPresenter
    lateinit var presenter: TvChannelPresenter
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var tvPlayerAnalyticsHelper: TvPlayerAnalyticsHelper

    private lateinit var playerGlue: TvPlayerGlue
    /**
     * The glue position captured in onPause. It is null until the first pause, so the first
     * onResume does not prepare the stream again.
     */
    private var savedPlayerPosition: Int? = null

    val currentChannel: Channel
        get() = presenter.currentChannel

    val currentEpg: Epg?
        get() = presenter.currentEpg

    /**
     * TvPlayerActivity commits the surface before this fragment, so its view exists once ours does.
     */
    private val surfaceView: View
        get() = requireFragmentManager().findFragmentByTag(TvSurfaceFragment.tag)!!.view!!

    /**
     * Looked up on each access, and throws through surfaceView if the surface fragment or its view
     * is gone.
     */
    private val progressBar: ContentLoadingProgressBar
        get() = surfaceView.findViewById(R.id.progress_bar)

    /**
     * Null until onViewCreated adds the switcher; after a recreate it is found again by
     * SWITCHER_TAG among the restored child fragments.
     */
    private val channelSwitcher: ChannelSwitcherFragment?
        get() = childFragmentManager.findFragmentByTag(SWITCHER_TAG) as ChannelSwitcherFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first: router and tvPlayerAnalyticsHelper are used later in this
        // method.
        getActivityComponent().createTvComponent(TvModule).inject(this)
        // The presenter must know its channel before Moxy attaches this view to it.
        presenter.currentChannel = arguments!!.getSerializable(ARG_CHANNEL) as Channel
        // With a restored state the intent extras are not read again, so the start position and
        // programme are not applied a second time.
        if (savedInstanceState == null) {
            // A programme given by the activity plays instead of live; the position (ms) is where
            // playback starts.
            val intent = requireActivity().intent
            // Defaults to 0 when the extra is missing, and updateMetaData seeks only for a value
            // above 0.
            presenter.seekPosition = intent.getIntExtra(POSITION_ARG, 0)
            val epg = intent.getSerializableExtra(ARG_EPG) as Epg?
            if (epg != null) {
                presenter.currentEpg = epg
            } else {
                // With no programme in the intent the presenter goes into EPG mode, the same flag
                // createAndPlayLiveStream sets.
                presenter.isEpgMode = true
            }
        }
        super.onCreate(savedInstanceState)

        // The glue, its host and the adapter are built here, so onViewCreated and onResume can
        // rely on playerGlue being initialised.
        playerGlue = TvPlayerGlue(requireContext(), this)
        playerGlue.host = PlaybackSupportFragmentGlueHost(this)
        tvPlayerAnalyticsHelper.isEnabled = true
        // The glue's playback events go to the analytics helper, which onPause tells to stop
        // watching.
        playerGlue.analyticsListener = tvPlayerAnalyticsHelper
        backgroundType = BG_LIGHT
        adapter = ArrayObjectAdapter(ClassPresenterSelector().apply {
            addClassPresenter(PlaybackControlsRow::class.java, playerGlue.createControlsRowPresenter())
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The switcher is added only when it is not already a child fragment, so a restored
        // switcher is not added twice. commitNow makes it findable on the next line.
        if (channelSwitcher == null) {
            childFragmentManager.beginTransaction()
                    .add(androidx.leanback.R.id.playback_fragment_root, ChannelSwitcherFragment(), SWITCHER_TAG)
                    .commitNow()
        }
        // The listener is set on each view creation, whether the switcher is new or was found.
        channelSwitcher?.setNumberListener(this)
        playerGlue.createMediaSession()
    }

    override fun onResume() {
        super.onResume()
        // The glue lets go of the player in onPause, so it is attached again on every resume and
        // the programme prepared again where it was.
        playerGlue.attachToPlayerView(surfaceView.findViewById(R.id.playerView), this, this)
        // Nothing happens on the first resume, or when the glue holds no media. Otherwise the
        // current channel and programme are prepared again and playback seeks to the position
        // saved in onPause; for example, a saved 90000 is sought to once preparation is done.
        savedPlayerPosition?.let { position ->
            if (playerGlue.hasMedia()) {
                playerGlue.prepareIfNeededAndPlay(presenter.currentChannel, presenter.currentEpg) {
                    it.seekToPosition(position)
                }
            }
        }
    }

    override fun onPause() {
        // Read before onDetach, while the glue still holds the player.
        savedPlayerPosition = playerGlue.currentPosition
        tvPlayerAnalyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
        playerGlue.onDetach()
        super.onPause()
    }

    /**
     * EPG mode is set first so that setChannel runs in that mode.
     */
    fun createAndPlayLiveStream(channel: Channel) {
        presenter.isEpgMode = true
        presenter.setChannel(channel)
    }

    /**
     * Sends the current channel to the presenter again; onRetryRequested from the player error
     * screen comes here.
     */
    fun reloadChannel() {
        presenter.setChannel(presenter.currentChannel)
    }

    fun nextBitrate() {
        presenter.nextBitrate()
    }

    /**
     * isFavorite is the state asked for.
     */
    fun favoriteChannelActionClicked(channelId: Int, isFavorite: Boolean) {
        if (isFavorite) {
            presenter.addToFavorites(channelId)
        } else {
            presenter.removeFromFavorites(channelId)
        }
    }

    /**
     * hasReminder is the state asked for.
     */
    fun reminderActionClicked(epgId: Int, hasReminder: Boolean) {
        if (hasReminder) {
            presenter.addToReminders()
        } else {
            presenter.removeFromReminders(epgId)
        }
    }

    /**
     * The glue reports where playback is (unix seconds); immediate skips the throttling.
     */
    fun rewindTo(position: Int, immediate: Boolean) {
        presenter.postMediaPosition(position, immediate)
    }

    override fun setBitrate(bitrate: TvBitrate) {
        playerGlue.changeBitrate(bitrate)
    }

    override fun showError(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    /**
     * Plays the programme from the presenter's start position, which is used once.
     */
    override fun updateMetaData(channel: Channel, epg: Epg?, genre: EpgGenre?) {
        // Analytics content is set only when a programme is known.
        if (epg != null) {
            tvPlayerAnalyticsHelper.setContent(playerGlue, channel, epg, genre)
        }
        // Keeps the switcher's number in step with the channel now playing.
        channelSwitcher?.setInputNumber(channel.number)
        // The block gets the glue after preparation. seekPosition is cleared before seeking, so a
        // later updateMetaData plays from the start. For example, an intent position of 120000 is
        // sought to once and then becomes 0.
        playerGlue.prepareIfNeededAndPlay(channel, epg) { glue ->
            val position = presenter.seekPosition
            if (position > 0) {
                presenter.seekPosition = 0
                glue.seekToPosition(position)
            }
        }
    }

    /**
     * Playback resumed where the programme was left; the dialog offers its start.
     */
    override fun showEpgNotification(epg: Epg) {
        // The dialog's action seeks to 0, the start of the programme.
        TvNotificationDialog(requireContext(), epg, false) { playerGlue.seekToPosition(0) }.showDialog()
    }

    /**
     * The channel was left on a programme (position.data.timepoint, unix seconds); the dialog
     * offers to continue it there.
     */
    override fun showChannelNotification(position: MediaPosition) {
        val epg = position.epg ?: return
        TvNotificationDialog(requireContext(), epg, true) {
            // Gives the offset in ms from the programme's start: a timepoint 600000 ms after
            // startTime gives 600000. The value is narrowed to Int.
            val offset = (position.data.timepointInMillisec - epg.startTime.time).toInt()
            // For the programme already playing, it seeks in place. For another programme it
            // stores the offset first, so the offset is waiting in seekPosition when that
            // programme next reaches updateMetaData.
            if (epg.id == presenter.currentEpg?.id) {
                playerGlue.seekToPosition(offset)
            } else {
                presenter.seekPosition = offset
                presenter.selectEpg(epg)
            }
        }.showDialog()
    }

    override fun showSuccessMessage(messageResId: Int) {
        Toasty.success(requireContext(), getString(messageResId)).show()
    }

    override fun showPlayerError(playerError: ExoPlaybackException) {
        // This fragment implements PlayerErrorFragment.PlayerErrorCallback, whose calls arrive at
        // onRetryRequested and onCloseRequested below.
        router.showPlayerErrorFragment(this, playerError)
    }

    override fun showFavoriteIcon(channelNumber: Int) {
        playerGlue.updateFavoriteChannel(channelNumber, true)
    }

    override fun hideFavoriteIcon(channelNumber: Int) {
        playerGlue.updateFavoriteChannel(channelNumber, false)
    }

    override fun showReminderIcon(channelNumber: Int) {
        playerGlue.updateReminder(channelNumber, true)
    }

    override fun hideReminderIcon(channelNumber: Int) {
        playerGlue.updateReminder(channelNumber, false)
    }

    override fun showProgressIndicator() {
        progressBar.show()
    }

    override fun hideProgressIndicator() {
        progressBar.hide()
    }

    override fun showPlayerControlsWithAnimation() {
        showControlsOverlay(true)
    }

    override fun showPlayerControls() {
        showControlsOverlay(false)
    }

    override fun continuePlayingLive() {
        createAndPlayLiveStream(presenter.currentChannel)
    }

    override fun stopRewindOrForward() {
        playerGlue.cancelSeek()
    }

    override fun showPurchaseError() {
        val title = getString(com.tordaria.zabava.R.string.purchase_error_title)
        val description = getString(com.tordaria.zabava.R.string.purchase_error_message)
        // The guided step gets this fragment as its target, and this fragment implements
        // MultipleActionsScreenCallback, answered by onActionSelected.
        router.showGuidedStepDefault(GuidedStepMultipleActionsFragment.newInstance(
                GuidedStepMultipleActionsFragment.WarningParams.createErrorParams(title, description)).apply {
            setTargetFragment(this@TvChannelFragment, 0)
        })
    }

    override fun addKeepScreenOnOption() {
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun removeKeepScreenOnOption() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Lets the presenter run any Router call through this fragment's injected router.
     */
    override fun navigate(action: Router.() -> Unit) {
        router.action()
    }

    override fun onPlaybackError(e: ExoPlaybackException) {
        // Goes through the view state rather than calling showPlayerError directly, so the command
        // passes through Moxy's view state like the presenter's own calls.
        presenter.viewState.showPlayerError(e)
    }

    /**
     * The screen stays awake only while the stream plays.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Buffering shows the progress bar directly, while READY hides it through the
            // presenter.
            Player.STATE_BUFFERING -> showProgressIndicator()
            Player.STATE_READY -> {
                presenter.hideProgressIndicator()
                // The else branch covers the idle and ended states.
                if (playWhenReady) addKeepScreenOnOption() else removeKeepScreenOnOption()
            }
            else -> removeKeepScreenOnOption()
        }
    }

    /**
     * Picked in the channel selector or by number.
     */
    override fun onChannelSelected(channel: Channel) {
        presenter.selectChannel(channel)
    }

    /**
     * The activity puts the channel's demo in place of this card.
     */
    override fun onBlockedChannelSelected(channel: Channel) {
        (activity as? ChannelSelectorFragment.SelectChannelListener)?.onBlockedChannelSelected(channel)
    }

    override fun onEpgSelected(epg: Epg, channel: Channel) {
        presenter.selectEpg(epg)
    }

    override fun onRetryRequested() {
        reloadChannel()
    }

    /**
     * Both the error screen's close and any guided-step action finish the activity; isRecoverable
     * makes no difference.
     */
    override fun onCloseRequested(isRecoverable: Boolean) {
        requireActivity().finish()
    }

    override fun onActionSelected(id: Long) {
        requireActivity().finish()
    }

    companion object {
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        private const val ARG_EPG = "ARG_EPG"
        private const val POSITION_ARG = "POSITION_ARG"
        private const val SWITCHER_TAG = "ChannelSwitcherFragment"

        /**
         * Only the channel goes into the arguments; the programme and start position are read from
         * the activity's intent in onCreate.
         */
        fun newInstance(channel: Channel) = TvChannelFragment().withArguments(ARG_CHANNEL to channel)
    }
}
