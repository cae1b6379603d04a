/*
 * Drives a TV channel switcher overlay where the user steps up or down through the channel list or
 * types a channel number digit by digit. Both paths load the channel list from the interactor and
 * resolve a channel. The channel is then shown along with the name of its current programme. A
 * resolved channel or a not-found message restarts a five-second timer. When the timer fires, the
 * typed number is reset, the overlay hides and any chosen channel goes to channelSelectedListener.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import android.annotation.SuppressLint
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherView
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.toOptional
import timber.log.Timber

class ChannelSwitcherPresenter(
    private val tvInteractor: TvInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs
) : BaseMvpPresenter<ChannelSwitcherView>() {

    val disposables = CompositeDisposable()
    /**
     * Holds only the pending hide timer; it is cleared before each new timer so only the latest
     * one fires.
     */
    private val switchDisposables = CompositeDisposable()

    /**
     * -1 means no digit has been typed yet.
     */
    private var inputChannelNumber = -1
    /**
     * Starting point for up/down switching; -1 until set or until a channel is resolved.
     */
    private var currentChannelNumber = -1

    var channelSelectedListener: ChannelSwitcherFragment.ChannelSelectedByNumberListener? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        tvInteractor.loadChannels()
            .applySchedulers(rxSchedulersAbs)
            .subscribe({}, { Timber.d("Error pre-caching channels: $it") })
            .disposeOnDestroy()
    }

    fun setCurrentChannelNumber(channelNumber: Int) {
        currentChannelNumber = channelNumber
    }

    @SuppressLint("CheckResult")
    fun switchChannelAndShowResultView(direction: Int) {
        // DIRECTION_UP (0) and DIRECTION_DOWN (1) move through the list; any other value resolves
        // no channel and nothing is shown.
        tvInteractor.loadChannels()
            .flatMapMaybe { findSwitchedChannel(direction, it) }
            .subscribe({ loadCurrentEpg(it) }, { Timber.e(it) })
    }

    @SuppressLint("CheckResult")
    fun setInputChannelNumberAndShowResultView(number: Int) {
        // Each entered digit is appended to the number typed so far
        inputChannelNumber = if (inputChannelNumber == -1) number else inputChannelNumber * 10 + number

        // After typing 1 then 2 the number is 12; if no channel has number 12, or loading fails,
        // "12" is shown as not found and later digits keep extending it until the timer resets it.
        tvInteractor.loadChannels()
            .flatMap { Single.just(getChannelByNumber(it, inputChannelNumber)) }
            .subscribe({
                if (it != null) {
                    currentChannelNumber = it.number
                    loadCurrentEpg(it)
                } else {
                    showInputChannelNumber(inputChannelNumber)
                }
            }, {
                showInputChannelNumber(inputChannelNumber)
            })
    }

    private fun findSwitchedChannel(direction: Int, channels: List<Channel>): Maybe<Channel> {
        if (channels.isEmpty()) {
            return Maybe.empty()
        }

        // indexOf gives -1 when no channel carries currentChannelNumber, including its initial -1.
        val index = channels.indexOf(getChannelByNumber(channels, currentChannelNumber))

        if (index == -1) {
            return Maybe.empty()
        }

        // The list wraps around at both ends
        val next = when (direction) {
            // With channel numbers [1, 5, 9], UP from 9 gives 1 and from 5 gives 9; DOWN from 1
            // gives 9.
            DIRECTION_UP -> if (currentChannelNumber == channels.last().number) channels.first() else channels[index + 1]
            DIRECTION_DOWN -> if (currentChannelNumber == channels.first().number) channels.last() else channels[index - 1]
            else -> null
        }
        if (next == null) {
            return Maybe.empty()
        }
        return Maybe.just(next)
    }

    @SuppressLint("CheckResult")
    private fun loadCurrentEpg(channel: Channel) {
        // Stored so the next up/down step starts from this channel.
        currentChannelNumber = channel.number
        tvInteractor
            .loadCurrentEpg(channel.id)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                // An absent or empty programme name leaves the shown name unchanged.
                it.value?.let {
                    if (it.name.isNotEmpty()) viewState.showEpgName(it.name)
                }
                // A successful load restarts the five-second wait, counted from when the programme
                // name arrives.
                scheduleChannelSelection(channel)
            }, { Timber.e(it) }
            ).disposeOnDestroy()
        // The channel is shown at once, without waiting for the programme name.
        viewState.showChannel(channel)
        scheduleChannelSelection(channel)
    }

    private fun showInputChannelNumber(inputNumber: Int) {
        viewState.showChannelNotFound(inputNumber.toString())
        scheduleChannelSelection(null)
    }

    // Hides the switcher after a pause and reports the chosen channel, if any
    private fun scheduleChannelSelection(channel: Channel?) {
        switchDisposables.clear()
        // Wrapped in an Optional because RxJava 2 streams cannot carry null.
        Observable.just(channel.toOptional())
            .delay(5, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(rxSchedulersAbs.mainThreadScheduler)
            .subscribe {
                // Cleared so the next typed digit starts a new number.
                inputChannelNumber = -1
                viewState.hideSwitcher()
                it.value?.let { channelSelectedListener?.onChannelSelected(it) }
            }.addTo(switchDisposables).disposeOnDestroy()
    }

    companion object {
        private const val DIRECTION_UP: Int = 0
        private const val DIRECTION_DOWN: Int = 1

        /**
         * Returns the first channel with that number, or null if none matches.
         */
        private fun getChannelByNumber(channels: List<Channel>, number: Int): Channel? =
            channels.find { it.number == number }
    }
}
