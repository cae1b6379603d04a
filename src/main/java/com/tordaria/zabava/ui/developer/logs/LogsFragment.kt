/*
 * Shows a developer list of logged API records, one guided action per record, with the newest on
 * top. The mode passed in the activity intent picks which manager supplies the records. Each
 * action's id is its record's index in that manager's records list, and click and focus both use
 * the id to look the record up again. While the fragment lives, records pushed through the
 * manager's recordSubject are prepended and selected. Focusing an action writes the record's full
 * text into the custom guidance layout.
 */
package com.tordaria.zabava.ui.developer.logs

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.widget.TextView
import com.tordaria.zabava.ui.common.wizards.BaseWizardFragment
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.analytic.log.LogSpyManager
import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.log.LogApiManager
import ru.rt.video.app.utils.log.LogApiRecord
import ru.rt.video.app.utils.log.LogsUtils
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import timber.log.Timber
import javax.inject.Inject

class LogsFragment : BaseWizardFragment() {
    @Inject lateinit var logApiManager: LogApiManager
    @Inject lateinit var logSpyManager: LogSpyManager
    @Inject lateinit var rxSchedulersAbs: RxSchedulersAbs

    /**
     * Read once, on first use, from the host activity's intent; the cast throws if the extra is
     * absent or is not a LogMode.
     */
    private val logMode by lazy { requireActivity().getSerializableExtra("param_log_mode") as LogsUtils.LogMode }

    /**
     * Recomputed on each access; the spy manager fits here because LogSpyManager is usable as a
     * LogApiManager.
     */
    private val logManager: LogApiManager
        get() = when (logMode) {
            LogsUtils.LogMode.API_LOG_MODE -> logApiManager
            LogsUtils.LogMode.SPY_LOG_MODE -> logSpyManager
        }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            /**
             * Swaps the guidance pane for a layout holding the log_record text view that
             * onGuidedActionFocused fills.
             */
            override fun onProvideLayoutId() = R.layout.log_record_fragment
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // createAction set the action id to the record's index, so it maps straight back to the
        // same record.
        val record = logManager.records[action.id.toInt()]
        Timber.d(LogsUtils.toShortLogString(record))
        Timber.d(LogsUtils.toFullLogString(record))
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val size = logManager.records.size

        // An empty records list gives maxId -1, so no actions are created.
        val maxId = size - 1

        if (maxId >= 0) {
            // Each record is inserted at the top, so the newest record ends up first
            var i = 0
            while (i <= maxId) {
                val rec = logManager.records[i]

                // With three records, the loop adds ids 0, 1 and 2, each at index 0, so the list
                // ends up ordered 2, 1, 0.
                val action = createAction(i.toLong(), rec)
                actions.add(0, action)

                ++i
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return LogsActionsStylist()
    }

    override fun onGuidedActionFocused(action: GuidedAction) {
        super.onGuidedActionFocused(action)
        val rec = logManager.records[action.id.toInt()]
        // Shows the focused record's full text in the guidance pane's text view.
        view!!.findViewById<TextView>(com.tordaria.zabava.tv.R.id.log_record).text = LogsUtils.toFullLogString(rec)
    }

    private fun createAction(id: Long, rec: LogApiRecord): GuidedAction {
        // The title shows the short string, and the record itself is also attached to the action
        // through setLogApiRecord.
        return LogGuidedAction.Builder(requireContext())
            .id(id)
            .title(LogsUtils.toShortLogString(rec))
            .setLogApiRecord(rec)
            .editable(true)
            .enabled(true)
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit managers are set before any
        // base-class setup reads logManager.
        getActivityComponent().inject(this)
        super.onCreate(savedInstanceState)

        // Each emitted record is prepended with an id equal to the current records count, and the
        // selection jumps to it; errors are only logged.
        disposables.add(logManager.recordSubject
            .applySchedulers(rxSchedulersAbs)
            .subscribe(
                { rec ->
                    actions.add(0, createAction(logManager.records.size.toLong(), rec))
                    selectedActionPosition = 0
                },
                { Timber.d("ApiLogChange subject fail!") }
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
