/*
 * Moxy view state between the presenter and the attached views. Each method wraps its call in a
 * command and passes it to the command queue through beforeApply. It then forwards the call to
 * every attached view and calls afterApply. The queue applies each command's strategy, so showEpgs
 * and updateItemByPosition keep their latest call for views that attach later, while the error
 * command is dropped.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.rt.video.app.networkdata.data.EpgData

class EpgSelectorViewState : MvpViewState<EpgSelectorView>(), EpgSelectorView {

    override fun showEpgs(items: List<EpgData>) {
        val command = ShowEpgsCommand(items)
        mViewCommands.beforeApply(command)

        // With no view attached the command is only queued for replay, and afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showEpgs(items)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateItemByPosition(position: Int) {
        val command = UpdateItemByPositionCommand(position)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateItemByPosition(position)
        }

        mViewCommands.afterApply(command)
    }

    override fun showErrorAndCloseFragment(error: String) {
        val command = ShowErrorAndCloseFragmentCommand(error)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showErrorAndCloseFragment(error)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command carries its arguments plus the tag and strategy the queue uses to replace or
     * drop it.
     */
    inner class ShowEpgsCommand(val items: List<EpgData>) :
        ViewCommand<EpgSelectorView>("showEpgs", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EpgSelectorView) {
            view.showEpgs(items)
        }
    }

    inner class UpdateItemByPositionCommand(val position: Int) :
        ViewCommand<EpgSelectorView>("updateItemByPosition", AddToEndSingleStrategy::class.java) {

        override fun apply(view: EpgSelectorView) {
            view.updateItemByPosition(position)
        }
    }

    inner class ShowErrorAndCloseFragmentCommand(val error: String) :
        ViewCommand<EpgSelectorView>("showErrorAndCloseFragment", SkipStrategy::class.java) {

        override fun apply(view: EpgSelectorView) {
            view.showErrorAndCloseFragment(error)
        }
    }

}
