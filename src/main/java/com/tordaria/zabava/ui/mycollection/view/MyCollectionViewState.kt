/*
 * Queues presenter calls on MyCollectionView as Moxy view commands and forwards them to attached
 * views, so a view that attaches or reattaches later has the kept commands replayed by the
 * library. Each interface method, including showProgress and hideProgress, maps to one inner
 * command class whose strategy decides whether the command is kept in the queue, dropped, or
 * removed after running. Tags group calls: PROGRESS_TAG for progress, NO_ITEMS_TAG for load start,
 * empty view and filter applied, and ITEM_LIFECYCLE for load results, loaded items and the filter
 * button.
 */
package com.tordaria.zabava.ui.mycollection.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.mediaitem.list.FilterItem

/**
 * Each override builds a command, records it (beforeApply), then forwards the call to every view.
 * With no view attached it returns right after beforeApply, so afterApply runs only once at least
 * one view got the call.
 */
class `MyCollectionView$$State` : MvpViewState<MyCollectionView>(), MyCollectionView {
    override fun showLoadStarted() {
        val command = OnLoadStartedCommand()
        mViewCommands.beforeApply(command)

        // The null check covers the state where there is no view list yet. A queued command then
        // waits for the next attach, while a command its strategy did not queue is lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showLoadStarted() }
        // afterApply hands the executed command back to its strategy; under
        // OneExecutionStateStrategy this removes it so it is not replayed on the next attach.
        mViewCommands.afterApply(command)
    }

    override fun showLoadResult(items: List<Any>) {
        val command = OnLoadResultCommand(items)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showLoadResult(items) }
        mViewCommands.afterApply(command)
    }

    override fun showItemsLoaded(items: List<Any>) {
        val command = OnItemsLoadedCommand(items)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showItemsLoaded(items) }
        mViewCommands.afterApply(command)
    }

    override fun showLoadMoreError(message: String) {
        val command = ShowLoadMoreErrorCommand(message)
        // SkipStrategy does not queue this command, so a load-more error raised while no view is
        // attached is never shown.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showLoadMoreError(message) }
        mViewCommands.afterApply(command)
    }

    override fun removeItemById(itemId: Int) {
        val command = RemoveItemByIdCommand(itemId)
        // Under OneExecutionStateStrategy, a removal made with no view attached stays queued, runs
        // once on the next attach and is then dropped.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.removeItemById(itemId) }
        mViewCommands.afterApply(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showEmptyView() }
        mViewCommands.afterApply(command)
    }

    override fun showError() {
        val command = ShowErrorCommand()
        // Same one-shot delivery as removeItemById: the error is shown once and not again after a
        // reattach.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showError() }
        mViewCommands.afterApply(command)
    }

    override fun updateFilterButton(filters: List<FilterItem>) {
        val command = UpdateFilterButtonCommand(filters)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.updateFilterButton(filters) }
        mViewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.showProgress() }
        mViewCommands.afterApply(command)
    }

    override fun onFilterApplied() {
        val command = OnFilterAppliedCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.onFilterApplied() }
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        mViews.forEach { view -> view.hideProgress() }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares NO_ITEMS_TAG and AddToEndSingleTagStrategy with ShowEmptyViewCommand and
     * OnFilterAppliedCommand, so that strategy decides how these three replace one another in the
     * queue.
     */
    inner class OnLoadStartedCommand : ViewCommand<MyCollectionView>("NO_ITEMS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showLoadStarted()
        }
    }

    /**
     * AddToEndStrategy appends every call, so all results queued while no view is attached are
     * replayed in call order, interleaved with OnItemsLoadedCommand entries.
     */
    inner class OnLoadResultCommand(val items: List<Any>) : ViewCommand<MyCollectionView>("ITEM_LIFECYCLE", AddToEndStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showLoadResult(this.items)
        }
    }

    inner class OnItemsLoadedCommand(val items: List<Any>) : ViewCommand<MyCollectionView>("ITEM_LIFECYCLE", AddToEndStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showItemsLoaded(this.items)
        }
    }

    inner class ShowLoadMoreErrorCommand(val message: String) : ViewCommand<MyCollectionView>("showLoadMoreError", SkipStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showLoadMoreError(this.message)
        }
    }

    /**
     * The tag is just the method name and no other command shares it, so delivery depends only on
     * the one-shot strategy.
     */
    inner class RemoveItemByIdCommand(val itemId: Int) : ViewCommand<MyCollectionView>("removeItemById", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.removeItemById(this.itemId)
        }
    }

    inner class ShowEmptyViewCommand : ViewCommand<MyCollectionView>("NO_ITEMS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showEmptyView()
        }
    }

    inner class ShowErrorCommand : ViewCommand<MyCollectionView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showError()
        }
    }

    /**
     * Uses the same ITEM_LIFECYCLE tag as the two load commands but a different strategy, so any
     * tag-based removal AddToEndSingleTagStrategy performs also applies to queued load results.
     */
    inner class UpdateFilterButtonCommand(val filters: List<FilterItem>) : ViewCommand<MyCollectionView>("ITEM_LIFECYCLE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.updateFilterButton(this.filters)
        }
    }

    inner class ShowProgressCommand : ViewCommand<MyCollectionView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.showProgress()
        }
    }

    inner class OnFilterAppliedCommand : ViewCommand<MyCollectionView>("NO_ITEMS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.onFilterApplied()
        }
    }

    /**
     * Pairs with ShowProgressCommand under PROGRESS_TAG and the same strategy, so show and hide
     * progress are tracked under one tag.
     */
    inner class HideProgressCommand : ViewCommand<MyCollectionView>("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: MyCollectionView) {
            view.hideProgress()
        }
    }
}
