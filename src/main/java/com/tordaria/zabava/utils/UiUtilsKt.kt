package com.tordaria.zabava.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.SparseArrayObjectAdapter
import java.util.concurrent.TimeUnit
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.tv1503.R

/**
 * Rebinds every item; adapters other than the two array adapters have no public way to do so.
 */
fun ObjectAdapter.notifyItemsChanged() {
    when (this) {
        is ArrayObjectAdapter -> notifyArrayItemRangeChanged(0, size())
        is SparseArrayObjectAdapter -> notifyArrayItemRangeChanged(0, size())
    }
}

fun ObjectAdapter.notifyAllItemsChanged() = notifyItemsChanged()

/**
 * Rows of this presenter get no header. Returns the presenter for chaining.
 */
fun <T : RowPresenter> T.clearHeaderPresenter(): T {
    headerPresenter = null
    return this
}

inline fun ObjectAdapter.forEachItem(action: (Any) -> Unit) {
    for (i in 0 until size()) action(get(i))
}

/**
 * The item comes first and its index second.
 */
inline fun ObjectAdapter.forEachItemIndexed(action: (Any, Int) -> Unit) {
    for (i in 0 until size()) action(get(i), i)
}

/**
 * -1 when no item matches.
 */
inline fun ObjectAdapter.indexOfFirstItem(predicate: (Any) -> Boolean): Int {
    for (i in 0 until size()) if (predicate(get(i))) return i
    return -1
}

inline fun ObjectAdapter.forEach(action: (Any) -> Unit) = forEachItem(action)

inline fun ObjectAdapter.forEachIndexed(action: (Any, Int) -> Unit) = forEachItemIndexed(action)

inline fun ObjectAdapter.indexOfFirst(predicate: (Any) -> Boolean) = indexOfFirstItem(predicate)

/**
 * Inflates layoutId into the fragment's rows area (the rows dock of a details screen, the results
 * frame of a search screen) and returns the inflated view. Needs the fragment's view.
 */
fun Fragment.inflateNoItemsView(@LayoutRes layoutId: Int): View {
    val root = requireView()
    val container = root.findViewById<ViewGroup>(androidx.leanback.R.id.details_rows_dock)
            ?: root.findViewById<ViewGroup>(androidx.leanback.R.id.lb_results_frame)
            ?: root as ViewGroup
    return LayoutInflater.from(container.context).inflate(layoutId, container, false).also { container.addView(it) }
}

/**
 * Tabs form one bar: the first is rounded on the left, the last on the right, and the focused (or
 * selected) one is filled.
 */
fun TextView.applyTabBackground(focused: Boolean, index: Int, size: Int) {
    val radius = TAB_CORNER_RADIUS_DP * resources.displayMetrics.density
    val start = if (index == 0) radius else 0f
    val end = if (index == size - 1) radius else 0f
    background = GradientDrawable().apply {
        cornerRadii = floatArrayOf(start, start, end, end, end, end, start, start)
        setColor(ContextCompat.getColor(context, if (focused) R.color.white else R.color.white_20))
    }
    setTextColor(ContextCompat.getColor(context, if (focused) R.color.black else R.color.white))
}

fun TextView.updateTabBackground(index: Int, size: Int) = applyTabBackground(false, index, size)

private const val TAB_CORNER_RADIUS_DP = 4

fun Context.searchAffordanceColors() = SearchOrbView.Colors(
        ContextCompat.getColor(this, R.color.medium_jungle_green),
        ContextCompat.getColor(this, R.color.main_blue),
        ContextCompat.getColor(this, R.color.white)
)

fun Context.searchAffordanceListeningColors() = SearchOrbView.Colors(
        ContextCompat.getColor(this, R.color.main_blue),
        ContextCompat.getColor(this, R.color.deep_sky_blue),
        ContextCompat.getColor(this, R.color.white)
)

fun getSearchOrbColors(context: Context) = context.searchAffordanceColors()

fun Context.getBackgroundColor() = ContextCompat.getColor(this, R.color.default_background)

/**
 * The actions list keeps its first and last actions at its edges while focus moves.
 */
fun configureActionsList(stylist: GuidedActionsStylist) {
    stylist.actionsGridView?.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
}

/**
 * Card extras of a saved position: its viewed flag and the progress in seconds from the start (a
 * programme's timepoint is a unix time, so its start is taken off). No position gives no extras.
 */
@Suppress("UNUSED_PARAMETER")
fun MediaPosition?.toExtras(context: Context): Extras {
    if (this == null) return Extras()
    val progress = when (contentType) {
        ContentType.EPG -> epg?.let { data.timepoint - TimeUnit.MILLISECONDS.toSeconds(it.startTime.time).toInt() } ?: 0
        ContentType.MEDIA_ITEM -> data.timepoint
        else -> 0
    }
    return Extras(progress = progress, viewed = data.isViewed)
}

/**
 * Window alignment of a rows fragment per row class: selecting a row of a class with an offset
 * aligns the rows to it, other rows to the offset the grid had first.
 */
class RowOffsetHelper private constructor(private val fragment: RowsSupportFragment) {
    val rowOffsets = HashMap<Class<*>, Int>()
    private var selectedRowClass: Class<*>? = null
    private var defaultOffset: Int? = null

    fun setOffsetForClass(rowClass: Class<*>, offset: Int) {
        rowOffsets[rowClass] = offset
    }

    /**
     * The offset set for the selected row's class, else value.
     */
    fun resolveOffset(value: Int): Int = rowOffsets[selectedRowClass] ?: value

    fun applyRowOffset(row: Row) {
        if (row.javaClass == selectedRowClass) return
        val gridView = fragment.verticalGridView ?: return
        val default = defaultOffset ?: gridView.windowAlignmentOffset.also { defaultOffset = it }
        selectedRowClass = row.javaClass
        fragment.setAlignment(rowOffsets[row.javaClass] ?: default)
    }

    companion object {
        fun create(fragment: RowsSupportFragment) = RowOffsetHelper(fragment)
    }
}
