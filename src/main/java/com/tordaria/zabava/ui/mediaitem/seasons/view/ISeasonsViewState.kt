/*
 * Records each ISeasonsView call as a command object and forwards it to every attached view, so a
 * view that attaches later, for example after recreation, can have the kept commands replayed.
 * Each public method builds its command and hands it to mViewCommands.beforeApply so the command's
 * strategy updates the queue. It then calls the same method on each view in mViews and finally
 * calls afterApply. The two progress commands share the tag PROGRESS_TAG and go through
 * AddToEndSingleTagStrategy, season data uses AddToEndSingleStrategy, and the remaining commands
 * use OneExecutionStateStrategy.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Season

class `ISeasonsView$$State` : MvpViewState<ISeasonsView>(), ISeasonsView {
    /**
     * Command to show progress on the screen.
     */
    inner class ShowProgressCommand : ViewCommand<ISeasonsView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        /**
         * apply is what runs when a kept command is replayed on a newly attached view, and it
         * repeats the call that the wrapper method makes directly.
         */
        override fun apply(view: ISeasonsView) {
            view.showProgress()
        }
    }

    /**
     * Command to hide progress on the screen.
     */
    inner class HideProgressCommand : ViewCommand<ISeasonsView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        /**
         * This command shares PROGRESS_TAG with ShowProgressCommand, so the tag strategy sees
         * showing and hiding progress as one tagged kind of command.
         */
        override fun apply(view: ISeasonsView) {
            view.hideProgress()
        }
    }

    /**
     * Command to show seasons data on the screen.
     */
    inner class ShowScreenDataCommand(
        val seasons: List<Season>,
        val selectedSeason: Season,
        val title: String
    ) : ViewCommand<ISeasonsView>("showScreenData", OneExecutionStateStrategy::class.java) {
        /**
         * OneExecutionStateStrategy removes this command from the queue in afterApply, so once a
         * view has received the seasons list, it is not sent again when a view reattaches.
         */
        override fun apply(view: ISeasonsView) {
            view.showScreenData(seasons, selectedSeason, title)
        }
    }

    /**
     * Command to show whole screen error.
     */
    inner class ShowSeasonsLoadErrorCommand : ViewCommand<ISeasonsView>("showSeasonsLoadError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISeasonsView) {
            view.showSeasonsLoadError()
        }
    }

    /**
     * Command to show season data on the screen.
     */
    inner class ShowSeasonDataCommand(
        val name: String,
        val description: CharSequence,
        val logoUrl: String,
        val backgroundColor: String,
        val hasPurchase: Boolean,
        val isAvailable: Boolean
    ) : ViewCommand<ISeasonsView>("showSeasonData", AddToEndSingleStrategy::class.java) {
        /**
         * AddToEndSingleStrategy keeps only the newest ShowSeasonDataCommand in the queue, so
         * after season 1 and then season 3 are shown, a reattached view receives only season 3's
         * data. The last argument goes into the view method's isContinueWatchingAvailable
         * parameter.
         */
        override fun apply(view: ISeasonsView) {
            view.showSeasonData(name, description, logoUrl, backgroundColor, hasPurchase, isAvailable)
        }
    }


    /**
     * Command to show purchase options screen.
     */
    inner class ShowPurchaseOptionsScreenCommand(
        val mediaItemInfo: MediaItemFullInfo
    ) : ViewCommand<ISeasonsView>("showPurchaseOptionsScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISeasonsView) {
            view.showPurchaseOptionsScreen(mediaItemInfo)
        }
    }


    /**
     * Command to show billing screen.
     */
    inner class ShowBillingScreenCommand(
        val mediaId: Int,
        val seasonId: Int,
        val purchaseOption: PurchaseOption
    ) : ViewCommand<ISeasonsView>("showBillingScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISeasonsView) {
            view.showBillingScreen(mediaId, seasonId, purchaseOption)
        }
    }

    /**
     * Command to set result and close the screen.
     */
    inner class SetResultAndCloseCommand(
        val season: Season
    ) : ViewCommand<ISeasonsView>("setResultAndClose", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ISeasonsView) {
            // Because this command is one-execution, a close that reached an attached view is not
            // replayed later, while a close sent with no view attached waits in the queue.
            view.setResultAndClose(season)
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs first so the strategy queues the command even when no view is attached.
        mViewCommands.beforeApply(command)

        // With no attached view, the method returns before afterApply, so a one-execution command
        // stays queued and is delivered when a view attaches.
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showProgress()
        }

        // afterApply lets the strategy clean up after delivery, which for one-execution commands
        // means removing them from the queue.
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun showScreenData(seasons: List<Season>, selectedSeason: Season, title: String) {
        val command = ShowScreenDataCommand(seasons, selectedSeason, title)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showScreenData(seasons, selectedSeason, title)
        }

        mViewCommands.afterApply(command)
    }

    override fun showSeasonsLoadError() {
        val command = ShowSeasonsLoadErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showSeasonsLoadError()
        }

        mViewCommands.afterApply(command)
    }

    override fun showSeasonData(
        name: String,
        description: CharSequence,
        logoUrl: String,
        backgroundColor: String,
        hasPurchase: Boolean,
        isAvailable: Boolean
    ) {
        // The argument order must match the constructor of ShowSeasonDataCommand, because the two
        // booleans and the three strings are positional and a swap would still compile.
        val command = ShowSeasonDataCommand(name, description, logoUrl, backgroundColor, hasPurchase, isAvailable)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showSeasonData(name, description, logoUrl, backgroundColor, hasPurchase, isAvailable)
        }

        mViewCommands.afterApply(command)
    }

    override fun showPurchaseOptionsScreen(mediaItemInfo: MediaItemFullInfo) {
        val command = ShowPurchaseOptionsScreenCommand(mediaItemInfo)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showPurchaseOptionsScreen(mediaItemInfo)
        }

        mViewCommands.afterApply(command)
    }

    override fun showBillingScreen(mediaId: Int, seasonId: Int, purchaseOption: PurchaseOption) {
        val command = ShowBillingScreenCommand(mediaId, seasonId, purchaseOption)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showBillingScreen(mediaId, seasonId, purchaseOption)
        }

        mViewCommands.afterApply(command)
    }

    override fun setResultAndClose(season: Season) {
        val command = SetResultAndCloseCommand(season)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.setResultAndClose(season)
        }

        mViewCommands.afterApply(command)
    }
}
