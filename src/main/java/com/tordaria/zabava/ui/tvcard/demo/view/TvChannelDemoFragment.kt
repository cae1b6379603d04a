/*
 * Shows a channel preview with buy controls and passes user input and player events to
 * TvChannelDemoPresenter, which drives the screen back through the TvChannelDemoView methods. The
 * player is a child TvPreviewPlayerFragment found by PLAYER_TAG, and the buy card is found as the
 * current guided step, so both lookups work after recreation without stored references. Preview
 * time starts in the player callback passed from showData. It stops in onPause or on a playback
 * error, while showing the buy card only pauses playback. Injection runs before super.onCreate,
 * where MvpAppCompatFragment sets up its presenters.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.app.GuidedStepSupportFragment

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.tordaria.zabava.dagger.channel.ChannelDemoModule
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.epg.tvguide.view.TvPreviewPlayerFragment
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStep
import com.tordaria.zabava.utils.getActivityComponent

import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ChannelPreviewDuration
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.tv1503.R

/**
 * Demo card of a blocked channel: the channel plays for the preview time it has left, then the buy
 * card (BuyChannelFragment) takes over. TvPlayerActivity shows it in place of the channel card.
 */
class TvChannelDemoFragment : MvpAppCompatFragment(),
        TvChannelDemoView,
        PlayerView.PlaybackExceptionListener,
        PlayerView.PlayerStateChangedListener,
        ChannelSelectorFragment.SelectChannelListener,
        BaseActivity.DpadKeyListener {

    @InjectPresenter
    lateinit var presenter: TvChannelDemoPresenter
    @Inject
    lateinit var router: Router

    /**
     * Read lazily on first use; it throws if the fragment was created without arguments, so build
     * the fragment through newInstance.
     */
    val channelId: Int by lazy { arguments!!.getInt(ARG_CHANNEL_ID) }

    /**
     * The player is looked up each time rather than cached, so it finds the player that the child
     * fragment manager restores after recreation.
     */
    private val playerFragment: TvPreviewPlayerFragment?
        get() = childFragmentManager.findFragmentByTag(PLAYER_TAG) as TvPreviewPlayerFragment?

    private val buyChannelFragment: BuyChannelFragment?
        get() = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(requireFragmentManager()) as? BuyChannelFragment

    /**
     * Each access searches the view tree, and requireView throws if the view is gone.
     */
    private val controls: View
        get() = requireView().findViewById(R.id.demo_controls)

    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent().createChannelDemoComponent(ChannelDemoModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tv_channel_demo_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is added only on first creation, since after recreation the child manager
        // restores it. commitNow makes it findable at once through playerFragment.
        if (playerFragment == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.demo_player_container, TvPreviewPlayerFragment(), PLAYER_TAG)
                    .commitNow()
        }
        view.findViewById<View>(R.id.demo_buy_button).setOnClickListener { presenter.buyButtonClicked() }
        view.findViewById<View>(R.id.demo_purchase_options_button).setOnClickListener { presenter.purchaseOptionButtonClicked() }
    }

    /**
     * The listener is registered in onResume and removed in onPause, so keys reach this fragment
     * only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).addDpadKeyListener(this)
    }

    /**
     * The preview stops with the screen; the seconds watched since the last report are reported.
     */
    override fun onPause() {
        (activity as BaseActivity).removeDpadKeyListener(this)
        presenter.stopPreview()
        super.onPause()
    }

    /**
     * The first key only brings the hidden controls back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false while the controls show lets the key pass on to other handling.
        if (controls.visibility == View.VISIBLE) return false
        controls.visibility = View.VISIBLE
        focusBuyButton()
        presenter.startHidePlayerControlsTimer()
        return true
    }

    /**
     * Key releases are never consumed.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?) = false

    /**
     * The preview time runs from the moment the stream plays.
     */
    override fun showData(channel: Channel, epg: Epg, epgGenre: EpgGenre?, channelPreviewDuration: ChannelPreviewDuration) {
        val view = requireView()
        view.findViewById<View>(R.id.demo_no_data).visibility = View.GONE
        view.findViewById<TextView>(R.id.demo_channel_name).text = channel.name
        view.findViewById<TextView>(R.id.demo_epg_name).text = epg.name
        view.findViewById<ProgressBar>(R.id.demo_preview_progress).apply {
            // The bar counts from zero up to the preview time left. For example, with left = 120,
            // updatePreviewProgress(30) fills a quarter of it.
            max = channelPreviewDuration.left
            progress = 0
        }
        controls.visibility = View.VISIBLE
        // startPreview runs from the player callback, not here, and does not run at all if the
        // player fragment is missing.
        playerFragment?.updateMetaData(channel, epg, epgGenre) { presenter.startPreview() }
        presenter.startHidePlayerControlsTimer()
    }

    override fun showNoData() {
        playerFragment?.pausePlayback()
        controls.visibility = View.GONE
        requireView().findViewById<View>(R.id.demo_no_data).visibility = View.VISIBLE
    }

    override fun updatePreviewProgress(progress: Int) {
        requireView().findViewById<ProgressBar>(R.id.demo_preview_progress).progress = progress
    }

    override fun showTvPackageInfoText(text: String) {
        requireView().findViewById<TextView>(R.id.demo_package_info).text = text
    }

    override fun showBuyButtonText(text: String) {
        requireView().findViewById<Button>(R.id.demo_buy_button).text = text
    }

    /**
     * Sends a switch request back into selectChannel, the same path used for picks from the buy
     * card.
     */
    override fun switchChannel(channel: Channel) {
        presenter.selectChannel(channel)
    }

    /**
     * Leaving the buy card by back leaves the screen.
     */
    override fun stopPreviewAndShowBuyCard(channel: Channel) {
        playerFragment?.pausePlayback()
        // Skipped when a buy card is already the current guided step, so a repeated call does not
        // stack another card.
        if (buyChannelFragment == null) {
            val buyFragment = BuyChannelFragment.newInstance(channel)
            buyFragment.setTargetFragment(this, 0)
            buyFragment.setOnGuidedStepClosedCallback { close() }
            requireFragmentManager().addGuidedStep(buyFragment)
        }
    }

    override fun hidePlayerControls() {
        controls.visibility = View.GONE
    }

    override fun onChannelPreviewDataLoadingStarted() {
        // Loading start only shows the spinner; hideProgress or a STATE_READY event hides it
        // again.
        showProgress()
    }

    override fun showPurchaseOptionButton() {
        requireView().findViewById<View>(R.id.demo_purchase_options_button).visibility = View.VISIBLE
    }

    override fun close() {
        // Finishes the whole activity, not only this fragment.
        requireActivity().finish()
    }

    /**
     * An open buy card is closed without leaving the screen, and the activity puts the channel card
     * in place of this one.
     */
    override fun changeFromDemoToRegular(channel: Channel) {
        buyChannelFragment?.apply {
            // The callback that stopPreviewAndShowBuyCard set is replaced first, so finishing the
            // card no longer reaches close(), which would end the activity.
            setOnGuidedStepClosedCallback(CloseFragmentWithoutStepClosedCallback)
            finishGuidedStepSupportFragments()
        }
        (activity as? ChannelSelectorFragment.SelectChannelListener)?.onChannelSelected(channel)
    }

    override fun focusBuyButton() {
        requireView().findViewById<View>(R.id.demo_buy_button).requestFocus()
    }

    override fun showProgress() {
        requireView().findViewById<View>(R.id.demo_loading_progress).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<View>(R.id.demo_loading_progress).visibility = View.GONE
    }

    override fun navigate(action: Router.() -> Unit) {
        // Runs the lambda from the presenter with the injected router as its receiver.
        router.action()
    }

    override fun onPlaybackError(error: ExoPlaybackException) {
        // Stops the preview before showing the no-data state, which also pauses playback and hides
        // the controls.
        presenter.stopPreview()
        showNoData()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only buffering and ready change the spinner; idle and ended states leave it as it is.
        when (playbackState) {
            Player.STATE_BUFFERING -> showProgress()
            Player.STATE_READY -> hideProgress()
        }
    }

    /**
     * Channels picked on the buy card: a blocked one stays on this card.
     */
    override fun onChannelSelected(channel: Channel) {
        presenter.selectChannel(channel)
    }

    /**
     * Blocked channels go to the presenter the same way as open ones.
     */
    override fun onBlockedChannelSelected(channel: Channel) {
        presenter.selectChannel(channel)
    }

    companion object {
        private const val ARG_CHANNEL_ID = "ARG_CHANNEL_ID"
        /**
         * The same tag is used both to add and to find the player child fragment.
         */
        private const val PLAYER_TAG = "TvPreviewPlayerFragment"

        /**
         * Stores channelId in the arguments under ARG_CHANNEL_ID, where the lazy channelId
         * property reads it.
         */
        fun newInstance(channelId: Int) = TvChannelDemoFragment().withArguments(ARG_CHANNEL_ID to channelId)
    }
}
