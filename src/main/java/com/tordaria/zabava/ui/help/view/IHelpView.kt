/*
 * Lists what the help presenter can ask the screen to do. The latest updateActions and
 * showTechSupportInfo calls are kept and replayed to a view that attaches later. onSuccess and
 * onError run once and are not replayed.
 */
package com.tordaria.zabava.ui.help.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ru.rt.video.app.networkdata.data.DiagnosticInfo
import ru.rt.video.app.networkdata.data.TechSupportInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface IHelpView : MvpView {
    fun updateActions(data: List<DiagnosticInfo>)

    fun showTechSupportInfo(support: TechSupportInfo?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSuccess(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onError(throwable: Throwable, message: String)
}
