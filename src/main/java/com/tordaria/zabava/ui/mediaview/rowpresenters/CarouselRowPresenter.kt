/*
 * Presents a carousel row whose collection title slides in beside the content only while the first
 * item is in focus. Binding stores the row holder in the row view's tag, and the child-selection
 * listener and onRowViewSelected reach the holder through that tag. The tag casts succeed only on
 * views made by createRowViewHolder. The CarouselViewHolder.titleShown flag makes repeated show or
 * hide calls no-ops, so each animation runs only on a real change. Selecting the row also fades in
 * the background, pushes the grid down by the top margin and hides the header, and deselecting
 * reverses all three.
 */
package com.tordaria.zabava.ui.mediaview.rowpresenters

import android.content.Context
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tordaria.zabava.ui.mediaview.MediaViewRowsCreator
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class CarouselRowPresenter(context: Context) : CustomListRowPresenter(3) {

    /**
     * Kept as a Float because it feeds translationX directly; the grid slides right by this amount
     * to make room for the title.
     */
    private var contentMarginLeft: Float = context.resources
            .getDimensionPixelOffset(R.dimen.carousel_content_margin_left).toFloat()
    private var contentMarginTop: Int = context.resources
            .getDimensionPixelOffset(R.dimen.carousel_content_margin_top)


    init {
        setHeaderPresenter(HeaderPresenter())
    }

    /**
     * Slides the grid right to contentMarginLeft while the title alpha follows the animation from
     * 0 to 1, so at fraction 0.5 the title is half opaque.
     */
    private fun showTitleView(rowView: View) {
        val vh = rowView.tag as CarouselViewHolder
        if (!vh.titleShown) {
            rowView.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.row_content)
                    .animate()
                    .setDuration(ANIMATION_DURATION)
                    .translationX(contentMarginLeft)
                    .setUpdateListener { valueAnimator ->
                        rowView.findViewById<AppCompatTextView>(com.tordaria.zabava.tv.R.id.collection_title)
                                .alpha = 1f * valueAnimator.animatedFraction
                    }
                    .start()
            vh.titleShown = true
        }
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        // Binding any other row type fails with an IllegalStateException that names both classes.
        if (item is MediaViewRowsCreator.CarouselListRow) {
            item.collectionTitle.let {
                holder.view.findViewById<AppCompatTextView>(com.tordaria.zabava.tv.R.id.collection_title).text = it
            }
            // the row view keeps its holder so the title animations can reach it
            holder.view.tag = holder
            holder.view.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.row_content)
                    .setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                        override fun onChildViewHolderSelected(
                                parent: RecyclerView?,
                                selectedHolder: RecyclerView.ViewHolder?,
                                selectedPosition: Int,
                                subposition: Int
                        ) {
                            // Title changes follow item focus only in an expanded row: position 0
                            // shows the title, and any other position hides it.
                            val rowVH = holder.view.tag as ListRowPresenter.ViewHolder
                            if (rowVH.isExpanded) {
                                if (selectedPosition == 0) {
                                    showTitleView(holder.view)
                                } else {
                                    hideTitle(holder.view)
                                }
                            }
                        }
                    }
                    )
        } else {
            throw IllegalStateException(
                    CarouselRowPresenter::class.java.simpleName + " works only with " +
                            MediaViewRowsCreator.CarouselListRow::class.java.simpleName + ", but " +
                            item?.javaClass?.simpleName + " is provided."
            )
        }
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
        val rowVH = getRowViewHolder(holder) as ListRowPresenter.ViewHolder

        // The same layout params object is changed and reassigned on every animation frame, so the
        // grid lays out again with the new margin.
        val foregroundLp = rowVH.gridView.layoutParams as FrameLayout.LayoutParams
        // Example: with a top margin of 40 px, a selecting animation at fraction 0.25 sets the
        // grid's margin to 10, and a deselecting animation at the same fraction sets it to 30.
        if (selected) {
            if (rowVH.gridView
                            .selectedPosition == 0
            ) {
                showTitleView(rowVH.view)
            }

            rowVH.view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.carousel_background)
                    .animate()
                    .setDuration(ANIMATION_DURATION)
                    .alpha(1f)
                    .setUpdateListener { valueAnimator ->
                        foregroundLp.topMargin = (contentMarginTop * valueAnimator.animatedFraction).toInt()
                        rowVH.gridView
                                .layoutParams = foregroundLp
                    }
                    .start()
        } else {
            if (rowVH.selectedPosition == 0) {
                hideTitle(rowVH.view)
            }
            rowVH.view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.carousel_background)
                    .animate()
                    .setDuration(ANIMATION_DURATION)
                    .alpha(0f)
                    .setUpdateListener { valueAnimator ->
                        foregroundLp.topMargin = (contentMarginTop * (1 - valueAnimator.animatedFraction)).toInt()
                        rowVH.gridView
                                .layoutParams = foregroundLp
                    }
                    .start()
        }
        // A level of 1 drives HeaderPresenter to alpha 0 and GONE, and a level of 0 restores alpha
        // 1 and VISIBLE.
        headerPresenter.setSelectLevel(rowVH.headerViewHolder, if (selected) 1F else 0F)
    }
    /**
     * Returns a CarouselViewHolder so that the tag casts in showTitleView and hideTitle succeed;
     * the offset percent places the grid's alignment point at half its width.
     */
    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val v = parent.inflate2(R.layout.carousel_row_view)
        v.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.row_content).setWindowAlignment(3)
        v.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.row_content).setWindowAlignmentOffsetPercent(50f)
        return CarouselViewHolder(v, v.findViewById(com.tordaria.zabava.tv.R.id.row_content), this)
    }

    inner class HeaderPresenter : RowHeaderPresenter() {
        override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder) {
            super.onSelectLevelChanged(holder)
            // Alpha falls as the level rises. Between 0.1 and 0.9 visibility is left as it was, so
            // a level of 0.5 gives a half-faded header that keeps its previous visibility.
            holder.view.alpha = 1 - holder.selectLevel
            if (holder.selectLevel < 0.1f) {
                holder.view.visibility = View.VISIBLE
            } else if (holder.selectLevel > 0.9f) {
                holder.view.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val ANIMATION_DURATION = 200L

        /**
         * Mirror of showTitleView, acting only when titleShown is set: it slides the grid back to
         * translationX 0 while the title alpha falls from 1 to 0.
         */
        private fun hideTitle(rowView: View) {
            val vh = rowView.tag as CarouselViewHolder
            if (vh.titleShown) {
                rowView.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.row_content)
                        .animate()
                        .setDuration(ANIMATION_DURATION)
                        .translationX(0f)
                        .setUpdateListener { valueAnimator ->
                            rowView.findViewById<AppCompatTextView>(com.tordaria.zabava.tv.R.id.collection_title)
                                    .alpha = 1f * (1 - valueAnimator.animatedFraction)
                        }
                        .start()
                vh.titleShown = false
            }
        }
    }
}
