/*
 * Shows a remote-driven channel-number overlay: while the fragment is resumed it registers itself
 * with the hosting BaseActivity as a D-pad key listener and forwards channel up/down and digit
 * keys to ChannelSwitcherPresenter. The presenter answers through the ChannelSwitcherView methods,
 * which fill the number, name, not-found label, programme name and playing indicator, and show or
 * hide the whole root view. Screens set the current channel and a selection listener through the
 * presenter, so all switching state lives there, not in the fragment.
 */
package com.tordaria.zabava.ui.tvcard.view

import android.os.Bundle
import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.tv.ChannelSwitcherModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter
import com.tordaria.zabava.utils.RemoteControls
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.networkdata.data.Channel

class ChannelSwitcherFragment : MvpAppCompatFragment(), BaseActivity.DpadKeyListener, ChannelSwitcherView {

    /**
     * Callback for a channel picked by typed number; the fragment only passes it on to the
     * presenter.
     */
    interface ChannelSelectedByNumberListener {
        fun onChannelSelected(channel: Channel)
    }

    @InjectPresenter
    lateinit var presenter: ChannelSwitcherPresenter

    /**
     * Dagger injection runs before super.onCreate so the presenter field is already filled when
     * the Moxy delegate asks the binder's providePresenter for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent()
                .createChannelSwitcherComponent(ChannelSwitcherModule)
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(ru.rt.video.app.tv1503.R.layout.channel_switcher_fragment, container, false)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Keys reach this fragment only between onResume and onPause, and only when the host is a
     * BaseActivity.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is BaseActivity) {
            activity.addDpadKeyListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        if (activity is BaseActivity) {
            activity.removeDpadKeyListener(this)
        }
    }

    /**
     * Maps up-type keys to direction 0 and down-type keys to 1 for the presenter; a digit key such
     * as KEYCODE_5 is turned into 5 from its display label. Returns true only for keys it passed
     * on.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // -1 means the key does not switch channels
        val direction = when (keyCode) {
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_MEDIA_NEXT -> 0
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> 1
            else -> -1
        }
        when {
            direction != -1 -> presenter.switchChannelAndShowResultView(direction)
            keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                val digitKey = event?.displayLabel.toString().toInt()
                presenter.setInputChannelNumberAndShowResultView(digitKey)
            }
            else -> return false
        }
        return true
    }

    /**
     * Number and channel keys are claimed on key down too, so only onKeyUp acts on them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode in RemoteControls.numberKeyCodes
                || RemoteControls.isChannelKey(keyCode)
    }

    /**
     * colorIndex marks where the real digits start in the formatted number, so only those digits
     * get the orange span. For example, if the format turns 7 into a three-character string,
     * colorIndex is 3 - 1 = 2 and only the last character is coloured.
     */
    override fun showChannel(channel: Channel) {
        val channelNumber = channel.number.toString()
        val channelNumberStr = String.format(Channel.CHANNEL_NUMBER_FORMAT, channelNumber.toInt())
        val colorIndex = channelNumberStr.length - channelNumber.length
        view!!.let {
            val textSpan = SpannableString(channelNumberStr)
            textSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), ru.rt.video.app.tv1503.R.color.main_orange)), colorIndex,
                    channelNumberStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.findViewById<TextView>(R.id.channel_number).text = textSpan
            it.findViewById<TextView>(R.id.channel_name).text = channel.name
            it.findViewById<TextView>(R.id.channel_name).visibility = View.VISIBLE
            // The programme name and indicator are hidden here; showEpgName must be called
            // afterwards to show them again.
            it.findViewById<TextView>(R.id.channel_not_found).visibility = View.GONE
            it.findViewById<TextView>(R.id.current_epg_name).visibility = View.GONE
            it.findViewById<ImageView>(R.id.playing_indicator).visibility = View.GONE
            it.visibility = View.VISIBLE

        }
    }

    /**
     * Uses the same number format as showChannel, but without colour, and shows the not-found
     * label in place of the channel name.
     */
    override fun showChannelNotFound(channelNumber: String) {
        val notFoundMessage = String.format(Channel.CHANNEL_NUMBER_FORMAT, channelNumber.toInt())
        view!!.let {
            it.findViewById<TextView>(R.id.channel_number).text = notFoundMessage
            it.findViewById<TextView>(R.id.channel_not_found).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.channel_name).visibility = View.GONE
            it.findViewById<TextView>(R.id.current_epg_name).visibility = View.GONE
            it.findViewById<ImageView>(R.id.playing_indicator).visibility = View.GONE
            it.visibility = View.VISIBLE
        }

    }

    override fun showEpgName(currentEpgName: String) {
        view!!.findViewById<TextView>(R.id.current_epg_name).text = currentEpgName
        view!!.findViewById<TextView>(R.id.current_epg_name).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.playing_indicator).visibility = View.VISIBLE
    }

    /**
     * Uses a safe call, so it does nothing when the view is already gone, unlike the show methods.
     */
    override fun hideSwitcher() {
        view?.visibility = View.GONE
    }

    /**
     * Passes the channel currently playing to the presenter, which it can use as the base for
     * switching up or down.
     */
    fun setInputNumber(currentChannel: Int) {
        presenter.setCurrentChannelNumber(currentChannel)
    }

    /**
     * The listener is kept on the presenter, not in the fragment.
     */
    fun setNumberListener(channelSelectedByNumberListener: ChannelSelectedByNumberListener) {
        presenter.channelSelectedListener = channelSelectedByNumberListener
    }
}
