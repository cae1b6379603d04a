/*
 * Stands between the presenter and the attached IDeleteDeviceView instances. Each call wraps its
 * arguments in a ViewCommand, records it through beforeApply under the command's strategy,
 * forwards the call to every attached view, and then reports afterApply. With no view attached,
 * only beforeApply runs, so the strategy alone decides whether the command is kept for a view that
 * attaches later.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.utils.Router

class `IDeleteDeviceView$$State` : MvpViewState<IDeleteDeviceView>(), IDeleteDeviceView {
    /**
     * SkipStrategy means an error shown while no view is attached is not kept for later.
     */
    inner class ShowErrorCommand internal constructor(val message: String) : ViewCommand<IDeleteDeviceView>("showError", SkipStrategy::class.java) {
        override fun apply(view: IDeleteDeviceView) = view.showError(message)
    }

    /**
     * Show and hide progress share the tag PROGRESS_TAG, so the tag strategy treats them as one
     * slot.
     */
    inner class ShowProgressCommand internal constructor() : ViewCommand<IDeleteDeviceView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: IDeleteDeviceView) = view.showProgress()
    }

    inner class HideProgressCommand internal constructor() : ViewCommand<IDeleteDeviceView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: IDeleteDeviceView) = view.hideProgress()
    }

    /**
     * OneExecutionStateStrategy lets a navigation lambda run once rather than on every reattach.
     */
    inner class NavigateCommand internal constructor(val function: (Router) -> Unit) : ViewCommand<IDeleteDeviceView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: IDeleteDeviceView) = view.navigate(function)
    }

    override fun showError(message: String) {
        with(ShowErrorCommand(message)) {
            mViewCommands.beforeApply(this)
            // afterApply is reached only when at least one view received the call.
            if (mViews != null && !mViews.isEmpty()) {
                for (view in mViews) {
                    view.showError(message)
                }
                mViewCommands.afterApply(this)
            }
        }
    }

    override fun navigate(function: (Router) -> Unit) {
        with(NavigateCommand(function)) {
            mViewCommands.beforeApply(this)
            if (mViews != null && !mViews.isEmpty()) {
                for (view in mViews) {
                    view.navigate(function)
                }
                mViewCommands.afterApply(this)
            }
        }
    }

    override fun showProgress() {
        with(ShowProgressCommand()) {
            mViewCommands.beforeApply(this)
            if (mViews != null && !mViews.isEmpty()) {
                for (view in mViews) {
                    view.showProgress()
                }
                mViewCommands.afterApply(this)
            }
        }
    }

    override fun hideProgress() {
        with(HideProgressCommand()) {
            mViewCommands.beforeApply(this)
            if (mViews != null && !mViews.isEmpty()) {
                for (view in mViews) {
                    view.hideProgress()
                }
                mViewCommands.afterApply(this)
            }
        }
    }
}
