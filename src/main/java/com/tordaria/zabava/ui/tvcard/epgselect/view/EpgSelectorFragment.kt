/*
 * Shows a channel's programmes as a guided-step list with day headers, lets the user pick one and
 * passes the choice on. The presenter pushes programmes into showEpgs, which builds the rows,
 * picks the starting row and gives the presenter each programme's row index, so later
 * updateItemByPosition calls can refresh single rows. A click on a past or current programme goes
 * to the target fragment through SelectEpgListener, and a future one opens its details; either way
 * the selector then closes.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view

import android.os.Bundle
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.tv.TvModule
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDpadGuidedStepFragment
import com.tordaria.zabava.ui.tvcard.epgselect.EpgItemStylist
import com.tordaria.zabava.ui.tvcard.epgselect.GuidedEpgAction
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.content.showToast
import ru.rt.video.app.ext.util.isSameDay
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.SyncedTime
import ru.rt.video.app.utils.timesync.formatDateRussian
import java.util.Date
import javax.inject.Inject

class EpgSelectorFragment : MvpDpadGuidedStepFragment(), EpgSelectorView {

    @InjectPresenter
    internal lateinit var presenter: EpgSelectorPresenter

    @Inject
    lateinit var router: Router

    /**
     * Null when newInstance got no programme; the starting row then falls back to the programme
     * flagged as current.
     */
    private val currentEpg: Epg? by lazy { arguments!!.getSerializable(ARG_EPG) as? Epg? }
    internal val currentChannel: Channel by lazy { arguments!!.getSerializable(ARG_CHANNEL) as Channel }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so router is set before the base class's own
        // creation steps run.
        getActivityComponent().createTvComponent(TvModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view?.findViewById<View?>(R.id.content_fragment)?.let {
            it.setBackgroundColor(
                requireContext().color(android.R.color.transparent)
            )
        }
        return view
    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_EpgSelector

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return EpgItemStylist()
    }

    /**
     * Does nothing unless the target fragment implements SelectEpgListener, and in that case the
     * selector stays open.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        val listener = targetFragment
        if (listener is SelectEpgListener) {
            val selectedEpg = (action as GuidedEpgAction).epgData.epg
            //Если пользователь нажал на текущую передачу, то закрываем окно выбора передач
            currentEpg?.let {
                if (selectedEpg.id == it.id) {
                    finishGuidedStepSupportFragments()
                    return
                }
            }
            // Programmes that have not started open their details through router instead of going
            // to the listener.
            if (!selectedEpg.isFutureEpg) {
                listener.onEpgSelected(selectedEpg, currentChannel)
            } else {
                router.openEpgDetails(currentChannel, selectedEpg)
            }
            finishGuidedStepSupportFragments()
        }
    }

    override fun showErrorAndCloseFragment(error: String) {
        requireContext().showToast(error)
        finishGuidedStepSupportFragments()
    }

    override fun showEpgs(items: List<EpgData>) {
        // Заполняем список Guide'ов
        val actionList = ArrayList<GuidedAction>()

        // И не показываем заголоки с одинаковой датой
        var lastData: Date = Date(SyncedTime.getCurrentTime())
        // Seeds the day tracker with the first programme and adds its header, so the loop adds no
        // second header for that day. With starts Mon 10:00, Mon 12:00 and Tue 01:00 the rows
        // become header Mon, two programmes, header Tue, one programme.
        if (items.isNotEmpty()) {
            lastData = items[0].epg.startTime //for compare
            actionList.add(createDateAction(items[0].epg.startTime))
        }
        items.forEach { item ->
            // Создаем заголовок для группы EPG по дню
            if (!lastData.isSameDay(item.epg.startTime)) {
                lastData = item.epg.startTime
                actionList.add(createDateAction(lastData))
            }

            // Создаем само Action в группе EPG
            val guidedAction = GuidedEpgAction.Builder(requireContext())
                .id(if (currentEpg != null && item.epg.id == currentEpg!!.id) 1 else item.epg.id.toLong())
                .title(item.epg.name)
                .epgData(item)
                .focusable(true)
                .description(item.epg.description)
                .build()
            // The row built above gets id 1 when it is the programme from the arguments and its
            // own programme id otherwise; findCurrentEpgIndex matches on epgData, not on this id.
            actionList.add(guidedAction)
        }
        actions = actionList
        // Must follow the assignment to actions, because findCurrentEpgIndex scans the installed
        // list.
        selectedActionPosition = findCurrentEpgIndex()

        // Headers are skipped but keep their slots, so the indices are real row positions; in the
        // example above they are 1, 2 and 4.
        presenter.setEpgs(
            actionList.mapIndexedNotNull { index, guidedAction ->
                val epgData = (guidedAction as? GuidedEpgAction)?.epgData
                epgData?.let { epgData to index }
            }
        )
    }

    override fun updateItemByPosition(position: Int) {
        // Positions outside the list are ignored.
        actions.getOrNull(position)?.let {
            notifyActionChanged(position)
        }
    }

    private fun createDateAction(date: Date): GuidedAction {
        // Every date header shares one id and can't take focus; capitalize upper-cases the first
        // letter of the weekday.
        return GuidedAction.Builder(activity)
            .id(123123L)
            .title(date.formatDateRussian("EEEE, dd MMMM").capitalize())
            .focusable(false)
            .build()
    }

    /**
     * Returns the row of the programme from the arguments, else the row flagged isCurrentEpg, else
     * -1; if several rows match, the last one wins.
     */
    private fun findCurrentEpgIndex(): Int {
        var position: Int = -1
        var currentEpgPosition: Int = -1
        actions.forEach {
            if (it is GuidedEpgAction) {
                val id: Int = it.epgData.epg.id
                currentEpg?.let { epg ->
                    if (id == epg.id) position = actions.indexOf(it)
                }
                if (it.epgData.epg.isCurrentEpg) {
                    currentEpgPosition = actions.indexOf(it)
                }
            }
        }
        return if (position == -1) currentEpgPosition else position
    }

    companion object {
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        private const val ARG_EPG = "ARG_EPG"

        /**
         * ARG_EPG is written only for a non-null programme, so currentEpg reads back null when it
         * was left out.
         */
        fun newInstance(channel: Channel, epg: Epg?): EpgSelectorFragment {
            val args = Bundle().apply {
                putSerializable(ARG_CHANNEL, channel)

                if (epg != null) {
                    putSerializable(ARG_EPG, epg)
                }
            }
            return EpgSelectorFragment().apply {
                arguments = args
            }
        }
    }

    interface SelectEpgListener {
        fun onEpgSelected(epg: Epg, channel: Channel)
    }
}
