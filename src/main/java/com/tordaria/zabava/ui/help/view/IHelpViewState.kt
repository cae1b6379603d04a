/*
 * Stands between the presenter and the attached help views. Each IHelpView call is wrapped in a
 * command object, recorded in mViewCommands according to its strategy, and forwarded to every
 * attached view. Recorded commands are later replayed through apply, which calls the matching
 * IHelpView method with the captured arguments.
 */
package com.tordaria.zabava.ui.help.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import ru.rt.video.app.networkdata.data.DiagnosticInfo
import ru.rt.video.app.networkdata.data.TechSupportInfo

class IHelpViewState : MvpViewState<IHelpView>(), IHelpView {
    /**
     * Each command's tag is the name of the method it replays. Its strategy class matches the
     * annotation on IHelpView, so replay behaves as declared there.
     */
    class UpdateActionsCommand(val actions: List<DiagnosticInfo>) :
            ViewCommand<IHelpView>("updateActions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHelpView) {
            mvpView.updateActions(actions)
        }
    }

    class ShowTechSupportInfoCommand(val info: TechSupportInfo?) :
            ViewCommand<IHelpView>("showTechSupportInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHelpView) {
            mvpView.showTechSupportInfo(info)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command is queued in beforeApply and dropped in
     * afterApply. Since afterApply is skipped when no view is attached, a success or error raised
     * then is kept and delivered once to the next view.
     */
    class OnSuccessCommand(val message: String) :
            ViewCommand<IHelpView>("onSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IHelpView) {
            mvpView.onSuccess(message)
        }
    }

    class OnErrorCommand(val error: Throwable, val message: String) :
            ViewCommand<IHelpView>("onError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IHelpView) {
            mvpView.onError(error, message)
        }
    }

    /**
     * All four methods follow one order. The command goes to mViewCommands.beforeApply first. When
     * mViews is null or empty, nothing is dispatched and afterApply is skipped. Otherwise every view
     * in mViews gets the call, and afterApply runs only after the loop.
     */
    override fun onSuccess(message: String) {
        val currentCommand = OnSuccessCommand(message)
        mViewCommands.beforeApply(currentCommand)

        if (mViews == null || mViews.isEmpty()) {
        } else {
            mViews.forEach { it.onSuccess(message)
            }
            mViewCommands.afterApply(currentCommand)
        }
    }

    override fun onError(throwable: Throwable, message: String) {
        val currentCommand = OnErrorCommand(throwable, message)
        mViewCommands.beforeApply(currentCommand)

        if (mViews == null || mViews.isEmpty()) {
        } else {
            mViews.forEach { it.onError(throwable, message)
            }
            mViewCommands.afterApply(currentCommand)
        }
    }

    override fun showTechSupportInfo(support: TechSupportInfo?) {
        val currentCommand = ShowTechSupportInfoCommand(support)
        mViewCommands.beforeApply(currentCommand)

        if (mViews == null || mViews.isEmpty()) {
        } else {
            mViews.forEach { it.showTechSupportInfo(support)
            }
            mViewCommands.afterApply(currentCommand)
        }
    }

    override fun updateActions(data: List<DiagnosticInfo>) {
        // Under AddToEndSingleStrategy, beforeApply drops any earlier command of the same class.
        // Only the latest diagnostic list and the latest tech-support info are kept for replay.
        val currentCommand = UpdateActionsCommand(data)
        mViewCommands.beforeApply(currentCommand)

        if (mViews == null || mViews.isEmpty()) {
        } else {
            mViews.forEach { it.updateActions(data)
            }
            mViewCommands.afterApply(currentCommand)
        }
    }
}
