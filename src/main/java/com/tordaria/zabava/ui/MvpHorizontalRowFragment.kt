/*
 * Shows a single Leanback list row outside a browse fragment: the row view holder is built from
 * CustomListRowPresenter in onViewCreated, and the adapter is bound whenever both the holder and
 * the adapter are present. Listeners and the adapter may be set before or after the view exists,
 * because the holder setter and updateRow reapply them. A focus-search hook and a global focus
 * listener watch focus entering or leaving the row. RowViewHolderExtra uses them to animate the
 * presenter's select level toward 1 or 0. Subclasses supply a layout through getRowLayoutId, which
 * must contain a view with id row_container.
 */
package com.tordaria.zabava.ui

import android.animation.TimeAnimator
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import com.arellomobile.mvp.MvpAppCompatFragment
import com.tordaria.zabava.R
import ru.rt.video.app.ext.view.isDescendantOf
import timber.log.Timber

abstract class MvpHorizontalRowFragment : MvpAppCompatFragment() {

    @JvmField protected var adapter: ArrayObjectAdapter? = null

    var rowPresenter: CustomListRowPresenter = CustomListRowPresenter()

    protected var itemSelectedListener: OnItemViewSelectedListener? = null
    protected var itemClickedListener: OnItemViewClickedListener? = null

    var rowViewHolder: ListRowPresenter.ViewHolder? = null
        /**
         * Reattaches the stored listeners each time a holder is assigned, so listeners set before
         * onViewCreated still take effect.
         */
        private set(viewHolder) {
            field = viewHolder
            viewHolder?.setOnItemViewSelectedListener(itemSelectedListener)
            viewHolder?.setOnItemViewClickedListener(itemClickedListener)
        }

    var rowExtra: RowViewHolderExtra? = null
        private set

    /**
     * -1 means no position to restore; any other value is reapplied to the grid after each rebind.
     */
    protected var selectedPosition = -1

    /**
     * Read from a Leanback integer resource in onCreate and used as the select-level animation
     * length.
     */
    private var rowAnimDuration: Int = 0
    private var interpolator: Interpolator = DecelerateInterpolator(2f)

    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    @LayoutRes
    protected abstract fun getRowLayoutId(): Int

    fun setAdapter(adapter: ArrayObjectAdapter?) {
        this.adapter = adapter
        updateRow()
    }

    /**
     * Needs both a holder and an adapter; an adapter set before the view exists is bound later
     * when onViewCreated calls this, and each call binds a new ListRow around the adapter.
     */
    private fun updateRow() {
        if (rowViewHolder != null && adapter != null) {
            rowPresenter.onBindViewHolder(rowViewHolder, ListRow(adapter))
            if (selectedPosition != -1) {
                rowViewHolder?.gridView?.setSelectedPosition(selectedPosition)
            }
        }
    }

    fun setOnItemViewClickedListener(listener: OnItemViewClickedListener?) {
        itemClickedListener = listener
        rowViewHolder?.setOnItemViewClickedListener(listener)
    }

    fun setOnItemViewSelectedListener(listener: OnItemViewSelectedListener?) {
        itemSelectedListener = listener
        rowViewHolder?.setOnItemViewSelectedListener(listener)
    }

    protected fun animateRowSelected() {
        rowExtra?.animateSelection(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rowAnimDuration = resources.getInteger(R.integer.lb_browse_rows_anim_duration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(ru.rt.video.app.tv1503.R.layout.horizontal_row_fragment, container, false) as BrowseFrameLayout

        layout.setOnFocusSearchListener(object : BrowseFrameLayout.OnFocusSearchListener {
            // Always returns null, so normal focus search is never overridden; the hook only
            // reacts to the direction to start animations.
            override fun onFocusSearch(focused: View?, direction: Int): View? {
                Timber.d("onFocusSearch focused $focused, direction $direction")
                val grid = rowViewHolder?.gridView
                if (focused != null && grid != null && focused.isDescendantOf(grid)) {
                    if (direction == View.FOCUS_DOWN) {
                        var index = -1
                        var next: View? = null
                        // Finds the adapter position of the grid child that contains the focused
                        // view, or keeps -1 if none does.
                        for (i in 0..grid.getChildCount() - 1) {
                            val v = grid.getChildAt(i)
                            if (focused.isDescendantOf(v)) {
                                index = grid.getChildAdapterPosition(v)
                                break
                            }
                        }
                        // The row collapses only if some view would take focus below; e.g. with
                        // focus on adapter position 3 and a target below, the align offset becomes
                        // 3 and the row animates to level 0.
                        next = layout.parent.focusSearch(focused, direction)
                        if (index != -1 && next != null) {
                            rowPresenter.setChildAlignOffset(index)
                            rowExtra?.animateSelection(false)
                        }
                    } else {
                        animateRowSelected()
                    }
                }
                // Also checked when focus is outside the grid, so moving up from views below
                // re-selects the row.
                if (direction == View.FOCUS_UP) {
                    animateRowSelected()
                }
                return null
            }
        })

        val focusListener = object : ViewTreeObserver.OnGlobalFocusChangeListener {
            // Any focus that lands inside the grid starts the selection animation and also sets
            // the select level to 1 directly.
            override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                rowViewHolder?.gridView?.let {
                    if (newFocus.isDescendantOf(it)) {
                        animateRowSelected()
                        rowPresenter.setSelectLevel(rowViewHolder, 1.0f)
                    }
                }
            }
        }
        // Kept so onDestroyView can remove exactly this listener from the view tree observer.
        focusChangeListener = focusListener
        layout.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)

        // The subclass layout is inflated and attached inside the BrowseFrameLayout, which is
        // where the row_container lookup in onViewCreated searches.
        inflater.inflate(getRowLayoutId(), layout)

        return layout
    }

    override fun onDestroyView() {
        // Once cleared, updateRow does nothing until a new view creates another holder.
        rowViewHolder = null
        // Runs before super.onDestroyView so that view is still available to reach its tree
        // observer.
        focusChangeListener?.let { view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it) }
        focusChangeListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails fast if the subclass layout has no row_container, since the row has nowhere to be
        // added.
        val rowContainer = (view.findViewById(ru.rt.video.app.tv1503.R.id.row_container) as ViewGroup?) ?: throw NullPointerException("Layout must contain a FrameLayout with id=row_container!")
        // Clipping is disabled so row children drawn beyond the container bounds are not cut off.
        rowContainer.setClipChildren(false)
        rowContainer.setClipToPadding(false)

        val viewHolder = rowPresenter.onCreateViewHolder(rowContainer)
        rowContainer.addView(viewHolder?.view)
        // Assigning through the setter also attaches the stored click and select listeners.
        rowViewHolder = rowPresenter.getRowViewHolder(viewHolder) as ListRowPresenter.ViewHolder
        rowExtra = RowViewHolderExtra(rowPresenter, rowViewHolder)
        // The row starts fully selected and expanded; onViewAttachedToWindow is called directly
        // because this holder is not managed by a parent row adapter.
        rowPresenter.setSelectLevel(rowViewHolder, 1.0f)
        rowPresenter.setRowViewSelected(rowViewHolder, true)
        rowPresenter.setRowViewExpanded(rowViewHolder, true)
        rowPresenter.onViewAttachedToWindow(rowViewHolder)
        updateRow()
    }

    /**
     * Drives the presenter's select level for one holder from its current value toward 0 or 1 over
     * rowAnimDuration, eased by the fragment's interpolator.
     */
    inner class RowViewHolderExtra(
        private val rowPresenter: CustomListRowPresenter,
        private val viewHolder: ListRowPresenter.ViewHolder?
    ) : TimeAnimator.TimeListener {
        private val animator: TimeAnimator

        private var duration: Int = 0
        private var interpolator: Interpolator? = null
        private var startProgress: Float = 0.toFloat()
        private var progressDelta: Float = 0.toFloat()

        init {
            animator = TimeAnimator()
            animator.setTimeListener(this@RowViewHolderExtra)
        }

        fun animateSelection(toSelected: Boolean) {
            // Ending a running animation first means the new one starts from the level last
            // applied; if the level is already at the target, nothing starts.
            animator.end()

            val endProgress = if (toSelected) 1f else 0f
            if (rowPresenter.getSelectLevel(viewHolder) != endProgress) {
                duration = rowAnimDuration
                interpolator = this@MvpHorizontalRowFragment.interpolator
                startProgress = rowPresenter.getSelectLevel(viewHolder)
                // Example: a current level of 0.4 animating toward selected gives a start of 0.4
                // and a delta of 0.6.
                progressDelta = endProgress - startProgress
                animator.start()
            }
        }

        override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
            // Ignores callbacks that arrive after the animator has stopped.
            if (!animator.isRunning) {
                return
            }

            var fraction: Float
            // Example with duration 300: at totalTime 150 the fraction is 0.5, the decelerate
            // curve 1-(1-x)^4 gives 0.9375, and start 0.4 with delta 0.6 gives a level of 0.9625;
            // a duration of 0 finishes at once with fraction 1.
            if (totalTime >= duration) {
                animator.end()
                fraction = 1f
            } else {
                fraction = (totalTime.toDouble() / duration).toFloat()
            }
            if (interpolator != null) {
                fraction = interpolator!!.getInterpolation(fraction)
            }
            val progress = startProgress + fraction * progressDelta
            rowPresenter.setSelectLevel(viewHolder, progress)

            // Alignment is cleared only when an animation from below 1 reaches full selection,
            // removing the child align offset set when focus left the row downward.
            if (progress == 1f && startProgress != 1f) {
                rowPresenter.clearAlignment()
            }
        }
    }
}
