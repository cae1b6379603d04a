/*
 * Shows a single-choice list of filter options built from up to two FilterData sets, channel
 * themes and genres. The results go back to the target fragment, which must implement
 * OnFilterItemSelectedListener. onCreateActions builds one radio group of actions. It records the
 * initially checked one in selectedAction, and onViewCreated scrolls to it. On a click,
 * onGuidedActionClicked maps the action id back to an item, updates selectedItem on the FilterData
 * it came from, and notifies the target. Genre actions carry negated ids so they can be told apart
 * from channel themes. Both arguments are passed through newInstance.
 */
package com.tordaria.zabava.ui.service.details.view

import android.os.Bundle
import androidx.leanback.widget.Action
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tordaria.zabava.ui.common.DpadGuidedStepFragment
import com.tordaria.zabava.ui.service.details.FilterData
import com.tordaria.zabava.ui.service.details.FilterDataItem
import com.tordaria.zabava.utils.configureActionsList

import ru.rt.video.app.tv1503.R

class ServiceFiltersFragment : DpadGuidedStepFragment() {

    /**
     * The non-null assertion requires arguments to be set, which newInstance does. Each value is
     * read from the bundle once, on first access.
     */
    private val channelThemesFilterData: FilterData? by lazy {
        arguments!!.getSerializable(ARG_CHANNEL_THEMES_FILTER_DATA) as FilterData?
    }

    private val genresFilterData: FilterData? by lazy {
        arguments!!.getSerializable(ARG_GENRES_FILTER_DATA) as FilterData?
    }

    private val FULL_COMPOSITION_FILTER_TITLE: String by lazy {
        getString(R.string.full_composition)
    }

    /**
     * Holds the action that was checked when the list was built, so that clicking it again closes
     * the screen without notifying the target.
     */
    private var selectedAction: Action? = null

    override fun onProvideTheme() = R.style.Theme_Tv_MediaFilters

    override fun onCreateGuidanceStylist(): GuidanceStylist = ServiceFiltersGuidanceStylist()

    override fun onCreateActionsStylist(): GuidedActionsStylist = ServiceFiltersActionsStylist()

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {

        // A channel theme selection takes priority over a genre selection when both exist.
        var defaultId: Int? = channelThemesFilterData?.selectedItem?.id ?: genresFilterData?.selectedItem?.id

        // With both filters present, an extra entry with id 0 comes first and stands for no
        // filter. It is checked only when neither filter has a selection.
        if (channelThemesFilterData != null && genresFilterData != null) {

            val fullCompositionAction = GuidedAction.Builder(activity)
                .id(0L)
                .checkSetId(49374)
                .title(FULL_COMPOSITION_FILTER_TITLE)
                .checked(defaultId == null)
                .build()

            actions.add(fullCompositionAction)
        } else if (defaultId == null) {

            // With a single filter and nothing selected, its first item becomes the default, so
            // one row always starts checked.
            defaultId = channelThemesFilterData?.items?.get(0)?.id ?: genresFilterData?.items?.get(0)?.id
        }

        channelThemesFilterData?.items?.forEach {
            addFilterAction(it, it.id.toLong(), defaultId, actions)
        }
        // Genre actions use negated ids so they do not clash with channel theme ids
        genresFilterData?.items?.forEach {
            addFilterAction(it, -it.id.toLong(), defaultId, actions)
        }
    }

    private fun addFilterAction(item: FilterDataItem,
                                actionId: Long,
                                defaultId: Int?,
                                actions: MutableList<GuidedAction>) {

        // This matches on the item id rather than the action id, because defaultId holds an
        // unnegated item id.
        val selected = defaultId != null && item.id == defaultId
        val action = GuidedAction.Builder(activity)
            .id(actionId)
            .checkSetId(49374)
            .title(item.name)
            .checked(selected)
            .build()
        actions.add(action)
        if (selected) {
            selectedAction = action
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {

        // Re-clicking the originally checked action skips all state changes and the callback.
        if (action != selectedAction) {

            var selectedFilter: FilterData? = null
            val channelThemeItem = channelThemesFilterData?.items
                ?.firstOrNull { it.id.toLong() == action.id }
            // The channel themes selection is overwritten even when the click was on a genre or
            // the full composition entry, so it becomes null in those cases.
            channelThemesFilterData?.selectedItem = channelThemeItem
            if (channelThemeItem != null) {
                selectedFilter = channelThemesFilterData
            } else {
                val genreItem = genresFilterData?.items
                    ?.firstOrNull { -it.id.toLong() == action.id }
                genresFilterData?.selectedItem = genreItem
                if (genreItem != null) {
                    selectedFilter = genresFilterData
                }
            }

            (targetFragment as? OnFilterItemSelectedListener)?.onFilterItemSelected(selectedFilter)
        }

        // Closes the guided step screens both when the selection changed and when it did not.
        finishGuidedStepSupportFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.findViewById<View>(R.id.content_fragment)?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )

        view?.findViewById<View>(R.id.action_fragment_root)?.apply {
            // Only the left padding is cleared; the other sides keep the values from the layout.
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }

        val title =
            if (channelThemesFilterData != null && genresFilterData != null) {
                getString(R.string.service_composition)
            } else {
                // With one filter, its own title is shown. The assertion throws if neither
                // FilterData was supplied.
                channelThemesFilterData?.filterTitle ?: genresFilterData!!.filterTitle
            }
        (guidedActionsStylist as ServiceFiltersActionsStylist).setTitle(title)
        configureActionsList(guidedActionsStylist)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves focus to the checked row. If several are checked, the last one wins.
        actions.forEachIndexed { i, action ->
            if (action.isChecked) {
                selectedActionPosition = i
            }
        }
    }

    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)

        // The superclass has already stored the target before this check throws for a target that
        // does not implement the listener.
        if (fragment !is OnFilterItemSelectedListener) {
            throw IllegalArgumentException(
                "Target fragment must implement ${OnFilterItemSelectedListener::class.java.simpleName}"
            )
        }
    }

    private var viewCache32: HashMap<Int, View?>? = null

    /**
     * Builds the map on first use. On a miss, it looks the id up in the current view and returns
     * null without caching when there is no view yet.
     */
    override fun getCachedView(viewId: Int): View? {
        if (viewCache32 == null) viewCache32 = HashMap()
        var filterView = viewCache32!![viewId]
        if (filterView == null) {
            filterView = view?.findViewById(viewId)
            if (view == null) return null

            viewCache32!![viewId] = filterView
        }
        return filterView
    }

    /**
     * Called from onDestroyView, so cached views from a destroyed hierarchy are not returned after
     * the view is recreated.
     */
    override fun clearViewCache() {
        viewCache32?.clear()
    }

    companion object {

        private const val ARG_CHANNEL_THEMES_FILTER_DATA = "channel_themes_filter_data"
        private const val ARG_GENRES_FILTER_DATA = "genres_filter_data"

        /**
         * Either argument may be null, but onCreateView needs at least one of them to build a
         * title.
         */
        fun newInstance(channelThemesData: FilterData?,
                        genresFilterData: FilterData?): ServiceFiltersFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_CHANNEL_THEMES_FILTER_DATA, channelThemesData)
            bundle.putSerializable(ARG_GENRES_FILTER_DATA, genresFilterData)

            val fragment = ServiceFiltersFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnFilterItemSelectedListener {
        fun onFilterItemSelected(selectedFilter: FilterData?)
    }
}
