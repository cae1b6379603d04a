/*
 * Records each IQaView call as a command and forwards it to every attached view, so that calls
 * made while no view is attached are not simply lost. Each method builds its command and passes it
 * to mViewCommands.beforeApply, where the command's strategy stores it. It returns early when no
 * view is attached. Otherwise it calls each view directly and then calls afterApply, which lets
 * the strategy keep or drop the stored command.
 */
package com.tordaria.zabava.ui.qa.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.utils.Router

class IQaViewState : MvpViewState<IQaView>(), IQaView {
    override fun setSwitchersCheckedState(selectedServerRadioButtonId: Int, logHttpEnabled: Boolean) {
        val command = SetSwitchersCheckedStateCommand(selectedServerRadioButtonId, logHttpEnabled)
        mViewCommands.beforeApply(command)

        // With no view attached, the command stays queued as its strategy stored it and is applied
        // when a view attaches.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setSwitchersCheckedState(selectedServerRadioButtonId, logHttpEnabled)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With OneExecutionStateStrategy the command is removed after it runs, so a re-attached view
     * does not get it again; QaPresenter.attachView sends fresh values instead.
     */
    inner class SetSwitchersCheckedStateCommand(val selectedServerRadioButtonId: Int, val logHttpEnabled: Boolean) : com.arellomobile.mvp.viewstate.ViewCommand<IQaView>("setSwitchersCheckedState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IQaView) {
            mvpView.setSwitchersCheckedState(selectedServerRadioButtonId, logHttpEnabled)
        }
    }

    override fun navigate(action: (Router) -> Unit) {
        val command = NavigateCommand(action)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.navigate(action)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * With the one-shot strategy, an action such as RestartAppAction runs once and is not replayed
     * on later attaches.
     */
    inner class NavigateCommand(val command: (Router) -> Unit) : com.arellomobile.mvp.viewstate.ViewCommand<IQaView>("navigate", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IQaView) {
            mvpView.navigate(command)
        }
    }

    override fun setCustomServerUrlViewEnabledState(enabled: Boolean) {
        val command = SetCustomServerUrlViewEnabledStateCommand(enabled)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setCustomServerUrlViewEnabledState(enabled)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The strategy matches the annotation on IQaView, so only the latest enabled state survives
     * for replay.
     */
    inner class SetCustomServerUrlViewEnabledStateCommand(val enabled: Boolean) : com.arellomobile.mvp.viewstate.ViewCommand<IQaView>("setCustomServerUrlViewEnabledState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IQaView) {
            mvpView.setCustomServerUrlViewEnabledState(enabled)
        }
    }
}
