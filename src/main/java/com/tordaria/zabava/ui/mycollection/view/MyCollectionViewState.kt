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
 * Each override builds a command, passes it to b_.a, then forwards the call to every view in h_.
 * With h_ null or empty it returns right after b_.a, so b_.b runs only once at least one view got
 * the call.
 */
class `MyCollectionView$$State` : MvpViewState<MyCollectionView>(), MyCollectionView {
    override fun showLoadStarted() {
        val command = OnLoadStartedCommand()
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showLoadStarted() }
        b_.b(command)
    }

    override fun showLoadResult(items: List<Any>) {
        val command = OnLoadResultCommand(items)
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showLoadResult(items) }
        b_.b(command)
    }

    override fun showItemsLoaded(items: List<Any>) {
        val command = OnItemsLoadedCommand(items)
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showItemsLoaded(items) }
        b_.b(command)
    }

    override fun showLoadMoreError(message: String) {
        val command = ShowLoadMoreErrorCommand(message)
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showLoadMoreError(message) }
        b_.b(command)
    }

    override fun removeItemById(itemId: Int) {
        val command = RemoveItemByIdCommand(itemId)
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.removeItemById(itemId) }
        b_.b(command)
    }

    override fun showEmptyView() {
        val command = ShowEmptyViewCommand()
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showEmptyView() }
        b_.b(command)
    }

    override fun showError() {
        val command = ShowErrorCommand()
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showError() }
        b_.b(command)
    }

    override fun updateFilterButton(filters: List<FilterItem>) {
        val command = UpdateFilterButtonCommand(filters)
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.updateFilterButton(filters) }
        b_.b(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.showProgress() }
        b_.b(command)
    }

    override fun onFilterApplied() {
        val command = OnFilterAppliedCommand()
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.onFilterApplied() }
        b_.b(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        b_.a(command)

        if (h_ == null || h_.isEmpty()) {
            return
        }

        h_.forEach { view -> view.hideProgress() }
        b_.b(command)
    }

    /**
     * OnLoadStarted, ShowEmptyView and OnFilterApplied share NO_ITEMS_TAG under the same strategy,
     * so keep the tag string identical across all three.
     */
    inner class OnLoadStartedCommand : ViewCommand("NO_ITEMS_TAG", AddToEndSingleTagStrategy::class.java) {
        /**
         * The cast throws ClassCastException if a command is applied to a view that is not a
         * MyCollectionView.
         */
        override fun a(view: MvpView) {
            (view as MyCollectionView).showLoadStarted()
        }
    }

    /**
     * AddToEndStrategy keeps every load result rather than only the latest, so a reattached view
     * gets each batch replayed in order.
     */
    inner class OnLoadResultCommand(val items: List<Any>) : ViewCommand("ITEM_LIFECYCLE", AddToEndStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).showLoadResult(this.items)
        }
    }

    inner class OnItemsLoadedCommand(val items: List<Any>) : ViewCommand("ITEM_LIFECYCLE", AddToEndStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).showItemsLoaded(this.items)
        }
    }

    /**
     * SkipStrategy keeps nothing, so a view attached after this call never sees the error.
     */
    inner class ShowLoadMoreErrorCommand(val message: String) : ViewCommand("showLoadMoreError", SkipStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).showLoadMoreError(this.message)
        }
    }

    /**
     * OneExecutionStateStrategy runs the removal once and then drops it, so a reattached view does
     * not remove the item a second time.
     */
    inner class RemoveItemByIdCommand(val itemId: Int) : ViewCommand("removeItemById", OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).removeItemById(this.itemId)
        }
    }

    inner class ShowEmptyViewCommand : ViewCommand("NO_ITEMS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).showEmptyView()
        }
    }

    /**
     * Runs once like the removal command, so the error is not shown again after reattaching.
     */
    inner class ShowErrorCommand : ViewCommand("showError", OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).showError()
        }
    }

    inner class UpdateFilterButtonCommand(val filters: List<FilterItem>) : ViewCommand("ITEM_LIFECYCLE", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).updateFilterButton(this.filters)
        }
    }

    /**
     * Show and hide progress share PROGRESS_TAG and one strategy; renaming the tag on only one of
     * them splits the pair.
     */
    inner class ShowProgressCommand : ViewCommand("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).showProgress()
        }
    }

    inner class OnFilterAppliedCommand : ViewCommand("NO_ITEMS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).onFilterApplied()
        }
    }

    inner class HideProgressCommand : ViewCommand("PROGRESS_TAG", AddToEndSingleTagStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as MyCollectionView).hideProgress()
        }
    }
}
