/*
 * Moxy view state for ServiceDetailsView. Each view method wraps its arguments in a ViewCommand,
 * passes the command to mViewCommands.beforeApply, calls the same method on every attached view in
 * mViews, and then calls afterApply. The strategy class named in each command decides which
 * commands remain in that queue, and Moxy replays the queue to a view when it attaches. Several
 * different commands share one tag string (DATE_VISIBILITY, PROGRESS_TAG, CONTENT_ITEM) instead of
 * using their method name.
 */
package com.tordaria.zabava.ui.service.details.view

import androidx.leanback.widget.Action
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.service.details.FilterData
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.BaseContentItem

// Records each call as a command and replays it on the currently attached views
open class `ServiceDetailsView$$State` : MvpViewState<ServiceDetailsView>(), ServiceDetailsView {

    /**
     * With no view attached, the method returns right after beforeApply, so the command is queued
     * but afterApply is skipped. For AddToEndSingleStrategy that changes nothing, because its
     * afterApply is empty.
     */
    override fun showServiceName(name: String) {
        val command = ShowServiceNameCommand(name)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showServiceName(name)
        }
        mViewCommands.afterApply(command)
    }

    override fun showServiceMotto(motto: String) {
        val command = ShowServiceMottoCommand(motto)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showServiceMotto(motto)
        }
        mViewCommands.afterApply(command)
    }

    override fun showServiceIcon(iconUrl: String) {
        val command = ShowServiceIconCommand(iconUrl)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showServiceIcon(iconUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun showServiceImage(imageUrl: String, imageUrls: List<String>) {
        val command = ShowServiceImageCommand(imageUrl, imageUrls)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showServiceImage(imageUrl, imageUrls)
        }
        mViewCommands.afterApply(command)
    }

    override fun showFullDescription(description: String) {
        val command = ShowFullDescriptionCommand(description)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showFullDescription(description)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Replayed with AddToEndSingleStrategy, so each new addAction drops the earlier queued one.
     * Views attached at the time of the call see every action, but a view that attaches later is
     * given only the last action passed here.
     */
    override fun addAction(action: Action) {
        val command = AddActionCommand(action)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.addAction(action)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This is a separate command class from addAction, so the queue can hold both the last list
     * given here and the last single action, each placed where it was issued.
     */
    override fun showActions(actions: List<Action>) {
        val command = ShowActionsCommand(actions)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showActions(actions)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideEndDate() {
        val command = HideEndDateCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideEndDate()
        }
        mViewCommands.afterApply(command)
    }

    override fun showEndDate(date: String) {
        val command = ShowEndDateCommand(date)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showEndDate(date)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Filters are delivered once. With a view attached, afterApply of OneExecutionStateStrategy
     * removes the command after it runs; with no view attached, the early return keeps it queued
     * until the next attach.
     */
    override fun showFiltering(firstFilter: FilterData?, secondFilter: FilterData?) {
        val command = ShowFilteringCommand(firstFilter, secondFilter)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showFiltering(firstFilter, secondFilter)
        }
        mViewCommands.afterApply(command)
    }

    override fun showCompositionListTitle(title: String) {
        val command = ShowCompositionListTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showCompositionListTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Clearing and adding items share the CONTENT_ITEM tag, but they reach different strategies,
     * AddToEndSingleTagStrategy and AddToEndStrategy.
     */
    override fun clearCompositionList() {
        val command = ClearCompositionListCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.clearCompositionList()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Every batch passed here stays in the queue, so a view that attaches later is given all
     * batches again in the order of the calls.
     */
    override fun addItemsToCompositionList(items: List<BaseContentItem>) {
        val command = AddItemsToCompositionListCommand(items)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.addItemsToCompositionList(items)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the message waits in the queue and appears on the next attach; once
     * a view has shown it, it is removed.
     */
    override fun showErrorMessage(message: String) {
        val command = ShowErrorMessageCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showErrorMessage(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorView() {
        val command = ShowErrorViewCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showErrorView()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Showing and hiding progress both use PROGRESS_TAG and the same strategy, so that strategy
     * receives them under one tag.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showProgress()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The router lambda runs once on each attached view. With no view attached it stays queued,
     * together with everything it captures, until a view attaches.
     */
    override fun navigate(routerCall: (Router) -> Unit) {
        val command = NavigateCommand(routerCall)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.navigate(routerCall)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag is the method name. AddToEndSingleStrategy removes a queued command of the same
     * class before adding this one, so a reattached view shows only the latest name.
     */
    inner class ShowServiceNameCommand(val name: String) :
            ViewCommand<ServiceDetailsView>("showServiceName", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showServiceName(name)
        }
    }

    inner class ShowServiceMottoCommand(val motto: String) :
            ViewCommand<ServiceDetailsView>("showServiceMotto", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showServiceMotto(motto)
        }
    }

    inner class ShowServiceIconCommand(val iconUrl: String) :
            ViewCommand<ServiceDetailsView>("showServiceIcon", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showServiceIcon(iconUrl)
        }
    }

    inner class ShowServiceImageCommand(val imageUrl: String, val imageUrls: List<String>) :
            ViewCommand<ServiceDetailsView>("showServiceImage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showServiceImage(imageUrl, imageUrls)
        }
    }

    inner class ShowFullDescriptionCommand(val description: String) :
            ViewCommand<ServiceDetailsView>("showFullDescription", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showFullDescription(description)
        }
    }

    /**
     * Because this strategy also removes by command class, only one AddActionCommand can be in the
     * queue at a time, even though the call is meant to add to what is already shown.
     */
    inner class AddActionCommand(val action: Action) :
            ViewCommand<ServiceDetailsView>("addAction", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.addAction(action)
        }
    }

    inner class ShowActionsCommand(val actions: List<Action>) :
            ViewCommand<ServiceDetailsView>("showActions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showActions(actions)
        }
    }

    /**
     * Uses the tag DATE_VISIBILITY with AddToEndSingleTagStrategy, the same tag and strategy as
     * ShowEndDateCommand. Both calls reach that strategy under one tag rather than under their own
     * method names.
     */
    inner class HideEndDateCommand :
            ViewCommand<ServiceDetailsView>("DATE_VISIBILITY", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.hideEndDate()
        }
    }

    inner class ShowEndDateCommand(val date: String) :
            ViewCommand<ServiceDetailsView>("DATE_VISIBILITY", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showEndDate(date)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command in afterApply, so a view that attaches later
     * does not get these filters again.
     */
    inner class ShowFilteringCommand(val firstFilter: FilterData?, val secondFilter: FilterData?) :
            ViewCommand<ServiceDetailsView>("showFiltering", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showFiltering(firstFilter, secondFilter)
        }
    }

    inner class ShowCompositionListTitleCommand(val title: String) :
            ViewCommand<ServiceDetailsView>("showCompositionListTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showCompositionListTitle(title)
        }
    }

    /**
     * Uses the CONTENT_ITEM tag with AddToEndSingleTagStrategy, while batches added under the same
     * tag use AddToEndStrategy.
     */
    inner class ClearCompositionListCommand :
            ViewCommand<ServiceDetailsView>("CONTENT_ITEM", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.clearCompositionList()
        }
    }

    /**
     * AddToEndStrategy only appends and never removes older entries, so the queue grows by one
     * command per batch for as long as the state lives.
     */
    inner class AddItemsToCompositionListCommand(val items: List<BaseContentItem>) :
            ViewCommand<ServiceDetailsView>("CONTENT_ITEM", AddToEndStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.addItemsToCompositionList(items)
        }
    }

    inner class ShowErrorMessageCommand(val message: String) :
            ViewCommand<ServiceDetailsView>("showErrorMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showErrorMessage(message)
        }
    }

    /**
     * Uses one-execution delivery like the error message, so the error view is not restored when a
     * view attaches later.
     */
    inner class ShowErrorViewCommand :
            ViewCommand<ServiceDetailsView>("showErrorView", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showErrorView()
        }
    }

    /**
     * Shares PROGRESS_TAG and its strategy with HideProgressCommand, so any tag-based handling
     * covers both.
     */
    inner class ShowProgressCommand : ViewCommand<ServiceDetailsView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<ServiceDetailsView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.hideProgress()
        }
    }

    /**
     * Navigation goes through OneExecutionStateStrategy, so a router call runs at most once per
     * delivery and is not replayed after it has run.
     */
    inner class NavigateCommand(val routerCall: (Router) -> Unit) :
            ViewCommand<ServiceDetailsView>("navigate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ServiceDetailsView) {
            view.navigate(routerCall)
        }
    }
}
