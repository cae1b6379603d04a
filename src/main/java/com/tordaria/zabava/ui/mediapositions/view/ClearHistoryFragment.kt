/*
 * Shows a two-choice leanback guided step asking whether to clear watch history. Yes goes to the
 * injected presenter and no goes back. The presenter gets this fragment as its ClearHistoryView in
 * onViewCreated, and the outcome returns through showHistoryCleared or showError. Injection
 * happens only in onViewCreated, so the lateinit presenter throws if touched earlier.
 */
package com.tordaria.zabava.ui.mediapositions.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.view.View
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule
import com.tordaria.zabava.ui.common.DpadGuidedStepFragment
import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter
import com.tordaria.zabava.utils.getActivityComponent
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import ru.rt.video.app.tv1503.R

class ClearHistoryFragment : DpadGuidedStepFragment(), ClearHistoryView {

    companion object {
        /**
         * These ids only need to differ from each other; onGuidedActionClicked matches on them and
         * ignores any other id.
         */
        private val yesActionId = 1L
        private val noActionId = 2L
    }

    @Inject
    lateinit var presenter: ClearHistoryPresenter

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.clear_history_title)
        val warning = getString(R.string.clear_history_warning)
        // The breadcrumb is empty and there is no icon, so only the title and the warning text are
        // shown.
        return GuidanceStylist.Guidance(title, warning, "", null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        val yesAction = GuidedAction.Builder(activity)
            .id(yesActionId)
            .title(R.string.clear_history_yes)
            .build()

        actions.add(yesAction)

        val noAction = GuidedAction.Builder(activity)
            .id(noActionId)
            .title(R.string.clear_history_no)
            .build()

        actions.add(noAction)
    }

    override fun onProvideTheme() = R.style.Theme_Tv_ClearHistory

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            yesActionId -> {
                presenter.clearHistory()
            }
            noActionId -> requireActivity().onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getActivityComponent().createMediaPositionsListComponent(MediaPositionsListModule).inject(this)

        presenter.attachView(this)
    }

    override fun showHistoryCleared() {
        Toasty.success(requireContext(), getString(R.string.clear_history_success)).show()
        // Closes the guided steps first, then tells the target fragment. Because of the safe cast,
        // nothing is called when there is no target or it does not implement
        // OnHistoryClearedCallback.
        finishGuidedStepSupportFragments()
        (targetFragment as? OnHistoryClearedCallback)?.onHistoryCleared()
    }

    override fun showError() {
        Toasty.error(requireContext(), getString(R.string.clear_history_error)).show()
    }

    interface OnHistoryClearedCallback {
        fun onHistoryCleared()
    }

    override fun onDestroyView() {
        // Clears what the presenter holds in disposables while this view is still attached, before
        // super tears the view down.
        presenter.disposables.clear()
        super.onDestroyView()
    }
}
