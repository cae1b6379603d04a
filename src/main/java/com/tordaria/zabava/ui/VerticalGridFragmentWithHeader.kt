/*
 * Hosts a leanback VerticalGridPresenter grid under a header built by the subclass's
 * headerPresenter, inside a BrowseLinearLayout that reports focus moves. The presenter, listeners,
 * padding and adapter can be set before the view exists: they are kept in fields and applied in
 * onViewCreated, and bindGridViewHolder rebinds whenever the adapter changes. When focus crosses
 * between the header and the grid, both containers slide vertically by the header's measured
 * height over 200 ms. setGridPresenter must be called before onViewCreated, because the grid
 * holder is created from gridPresenter with !!.
 */
package com.tordaria.zabava.ui

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.fragment.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.rt.video.app.ext.app.getWindowSize
import ru.rt.video.app.ext.view.getParentViewGroup
import ru.rt.video.app.ext.view.isDescendantOf
import ru.rt.video.app.tv1503.R
import timber.log.Timber

/**
 * A grid fragment that includes a header whose visibility can be toggled.
 * It inflates a [BrowseLinearLayout], adds a list header to it and slides
 * the header and the grid when the focus moves between them.
 */
public abstract class VerticalGridFragmentWithHeader : Fragment() {

    private var gridPresenter: VerticalGridPresenter? = null
    private var itemSelectedListener: OnItemViewSelectedListener? = null
    private var itemClickedListener: OnItemViewClickedListener? = null
    private var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
    private lateinit var headerView: View
    private var adapter: ArrayObjectAdapter? = null
    /**
     * -1 means there is no saved selection, so bindGridViewHolder leaves the grid's selection
     * alone.
     */
    private var selectedPosition = -1
    /**
     * Flips only when focus crosses the header boundary and picks which direction the next slide
     * takes.
     */
    private var headerVisible = true
    /**
     * MIN_VALUE is a marker for padding that has not been set. onViewCreated checks only
     * paddingLeft, so the four values are always stored together through setGridPadding.
     */
    private var paddingLeft = Integer.MIN_VALUE
    private var paddingTop = Integer.MIN_VALUE
    private var paddingRight = Integer.MIN_VALUE
    private var paddingBottom = Integer.MIN_VALUE
    /**
     * Applied to the grid view's FrameLayout params in onViewCreated. No setter for it is shown
     * here, so it stays START.
     */
    private var gravity = Gravity.START

    // Hides or shows the header when the focus enters or leaves it
    private val focusSwitchedListener = object : BrowseLinearLayout.OnFocusedViewChangedListener {
        override fun onFocusedViewChanged(previousFocusedView: View, view: View?) {
            if (view == null) {
                return
            }
            Timber.d("previousFocusedView = $previousFocusedView, currentFocusedView = $view")
            // True when exactly one of the two views is inside the header. For example, header to
            // grid slides, but grid item to grid item does not.
            if (previousFocusedView.isDescendantOf(headerView) && !view.isDescendantOf(headerView) ||
                    !previousFocusedView.isDescendantOf(headerView) && view.isDescendantOf(headerView)) {
                // If the header is showing, it slides from 0 up to minus its height. Otherwise it
                // slides back down to 0.
                if (headerVisible) {
                    animateGridViewAndHeader(0, -headerView.measuredHeight)
                } else {
                    animateGridViewAndHeader(-headerView.measuredHeight, 0)
                }
                headerVisible = !headerVisible
            }
        }
    }

    /**
     * Must return a [Presenter] that can render the header for the list.
     */
    protected abstract val headerPresenter: Presenter

    /**
     * Sets the padding for the VerticalGridView.
     */
    public fun setGridPadding(left: Int, top: Int, right: Int, bottom: Int) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        // Before the view exists the holder is null, and the stored values are applied later in
        // onViewCreated.
        gridViewHolder?.gridView?.setPadding(left, top, right, bottom)
    }

    /**
     * Sets the grid adapter.
     */
    public fun setAdapter(adapter: ArrayObjectAdapter?) {
        this.adapter = adapter
        // This rebinds at once only if the grid holder exists. Otherwise onViewCreated does the
        // binding.
        bindGridViewHolder()
    }

    /**
     * Sets an item clicked listener on the fragment.
     */
    public fun setOnItemViewClickedListener(listener: OnItemViewClickedListener?) {
        itemClickedListener = listener
        // If no presenter is set yet, setGridPresenter passes the stored listener along later.
        gridPresenter?.setOnItemViewClickedListener(listener)
    }

    /**
     * Sets an item selected listener on the fragment.
     */
    public fun setOnItemViewSelectedListener(listener: OnItemViewSelectedListener?) {
        itemSelectedListener = listener
        gridPresenter?.setOnItemViewSelectedListener(listener)
    }

    /**
     * Sets the grid presenter.
     */
    public fun setGridPresenter(presenter: VerticalGridPresenter) {
        gridPresenter = presenter
        // The selected listener is always passed, even when it is null. The clicked listener is
        // passed only when it is non-null, so a listener already on the presenter is not cleared.
        presenter.setOnItemViewSelectedListener(itemSelectedListener)
        if (itemClickedListener != null) {
            presenter.setOnItemViewClickedListener(itemClickedListener)
        }
    }

    private fun bindGridViewHolder() {
        gridViewHolder?.let {
            // Needs gridPresenter to be set whenever a holder exists. A null adapter is passed
            // straight to onBindViewHolder.
            gridPresenter!!.onBindViewHolder(it, adapter)
            // Restores the position saved in onDestroyView.
            if (selectedPosition != -1) {
                it.gridView?.selectedPosition = selectedPosition
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root = inflater.inflate(
                R.layout.vertical_grid_fragment_with_header, container, false) as BrowseLinearLayout
        root.focusListener = focusSwitchedListener
        // The header view is created with header_container as its parent and is then added to that
        // same container.
        headerView = headerPresenter.onCreateViewHolder(root.findViewById<View>(R.id.header_container) as ViewGroup).view
        (root.findViewById<View>(R.id.header_container) as ViewGroup).addView(headerView)
        return root
    }

    override fun onDestroyView() {
        // Keeps the earlier value if no grid view is left to read from.
        selectedPosition = gridViewHolder?.gridView?.selectedPosition ?: selectedPosition
        // Clearing the holder makes the setters and bindGridViewHolder skip the destroyed view.
        gridViewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gridDock = view.findViewById<View>(R.id.grid_container) as ViewGroup
        // Sizes the grid container to getWindowSize(), with x as the width and y as the height.
        // Clipping is turned off so children can draw beyond its bounds and padding.
        gridDock.layoutParams.height = getWindowSize().y
        gridDock.layoutParams.width = getWindowSize().x
        gridDock.clipChildren = false
        gridDock.clipToPadding = false
        val holder = gridPresenter!!.onCreateViewHolder(gridDock)
        gridDock.addView(holder.view)
        gridViewHolder = holder
        // Reapplies the padding only if setGridPadding was called before the view existed.
        if (paddingLeft != Integer.MIN_VALUE) {
            setGridPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        gridViewHolder?.gridView?.let {
            // The cast assumes the grid view's parent gives it FrameLayout.LayoutParams.
            val frameLayoutParams = it.layoutParams as FrameLayout.LayoutParams
            frameLayoutParams.gravity = gravity
            it.layoutParams = frameLayoutParams
        }
        bindGridViewHolder()
    }

    private fun animateGridViewAndHeader(startValue: Int, endValue: Int) {
        val animator = ValueAnimator.ofInt(startValue, endValue)
        animator.addUpdateListener {
            // The offset is the header height. For a height of 120, hiding runs 0 to -120: the
            // header container's y goes 0 to -120 and the grid container's y goes 120 to 0.
            // Showing runs the reverse.
            applyAnimatedOffset(it, Math.abs(startValue - endValue)) }
        animator.duration = 200
        animator.start()
    }

    private fun applyAnimatedOffset(animator: ValueAnimator, offset: Int) {
        val animatedOffset = (animator.animatedValue as Int).toFloat()
        headerView.getParentViewGroup().y = animatedOffset;
        // If the grid holder was cleared while the animation is running, only the header moves.
        gridViewHolder?.gridView?.getParentViewGroup()?.y = animatedOffset + offset
    }
}
