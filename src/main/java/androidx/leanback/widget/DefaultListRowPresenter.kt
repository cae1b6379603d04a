/*
 * Does the normal list row binding, then sets each row header title to the sans-serif typeface.
 */
package androidx.leanback.widget

import android.graphics.Typeface

open class DefaultListRowPresenter @JvmOverloads constructor(rowHeight: Int = 2) : ListRowPresenter(rowHeight) {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        holder.mHeaderViewHolder?.mTitleView?.typeface = Typeface.SANS_SERIF
    }
}
