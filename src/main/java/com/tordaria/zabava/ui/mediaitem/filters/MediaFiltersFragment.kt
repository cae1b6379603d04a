/*
 * Guided step that lists filter or sort options from a serialized FilterData and reports the
 * chosen one to its target fragment. newInstance puts the data in the arguments. onCreateActions
 * turns each item into a checkable action and marks the current one, and onViewCreated moves the
 * selection onto it. A click maps the action back to its item by title, updates selectedItem and
 * asks the target whether the step should close.
 */
package com.tordaria.zabava.ui.mediaitem.filters

import android.os.Bundle
import androidx.leanback.widget.Action
import androidx.leanback.widget.GuidedAction
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tordaria.zabava.ui.common.DpadGuidedStepFragment
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.SortDataItem
import com.tordaria.zabava.utils.configureActionsList

import ru.rt.video.app.tv1503.R

class MediaFiltersFragment : DpadGuidedStepFragment() {

    /**
     * Read lazily from the arguments set by newInstance; a fragment created without them fails on
     * first access.
     */
    private val filterData by lazy { arguments!!.getSerializable(FILTER_DATA_KEY) as FilterData }
    private var selectedAction: Action? = null

    override fun onGuidedActionClicked(action: GuidedAction) {
        val parentFragment = targetFragment
        if (parentFragment is OnFilterItemSelectedListener) {

            // Matched by title, so with duplicate titles the last item wins, and an unmatched
            // title gives null.
            val selectedFilter: FilterDataItem? = filterData.items
                    .findLast { it.title == action.title }

            // Clicking the already current plain filter closes the step without notifying the
            // target. A sort item instead flips its direction on each click, so picking it again
            // still reports a change.
            if (action == selectedAction && selectedFilter !is SortDataItem) {
                finishGuidedStepSupportFragments()
                return
            } else if (selectedFilter is SortDataItem) {
                selectedFilter.sortItem.toggleSortDir()
            }

            filterData.selectedItem = selectedFilter
            // The listener's result decides whether the step closes.
            if (parentFragment.onFilterItemSelected(filterData)) {
                finishGuidedStepSupportFragments()
            }
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        filterData.items.forEach {
            // Compared by title, so the item whose title equals selectedItem's title is checked
            // and remembered as selectedAction.
            val isCurrent = it.title == filterData.selectedItem?.title
            val filter = GuidedAction.Builder(requireContext())
                    .id(49374L)
                    .title(it.title)
                    .checked(isCurrent)
                    .build()
            actions.add(filter)
            if (isCurrent) {
                selectedAction = filter
            }
        }
    }

    override fun onCreateActionsStylist() = MediaFiltersActionsStylist()

    override fun onCreateGuidanceStylist() = MediaFiltersGuidanceStylist()

    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        // Enforces the interface that onGuidedActionClicked relies on; the check runs after super
        // has recorded the fragment.
        if (fragment !is OnFilterItemSelectedListener) {
            throw IllegalArgumentException("Target fragment must implement ${OnFilterItemSelectedListener::class.java.simpleName}")
        }
    }

    interface OnFilterItemSelectedListener {
        fun onFilterItemSelected(item: FilterData): Boolean

    }

    override fun onProvideTheme(): Int = R.style.Theme_Tv_MediaFilters

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Makes the content area transparent and drops the actions pane's left padding while
        // keeping its other three paddings.
        root?.findViewById<View>(R.id.content_fragment)?.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
        root?.findViewById<View>(R.id.action_fragment_root)?.run {
            this.setPadding(0, this.paddingTop, this.paddingRight, this.paddingBottom)
        }
        (guidedActionsStylist as MediaFiltersActionsStylist).setTitle(filterData.filterTitle)
        configureActionsList(guidedActionsStylist)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If several actions are checked, the index of the last one is kept.
        for ((index, action) in actions.withIndex()) {
            if (action.isChecked) {
                selectedActionPosition = index
            }
        }
    }


    companion object {

        private const val FILTER_DATA_KEY = "arg_filter_data"

        fun newInstance(filterData: FilterData): MediaFiltersFragment {
            val bundle = Bundle().apply {
                putSerializable(FILTER_DATA_KEY, filterData)
            }
            return MediaFiltersFragment().apply {
                arguments = bundle
            }
        }

    }
}
