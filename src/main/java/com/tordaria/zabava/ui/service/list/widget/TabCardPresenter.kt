/*
 * Binds service tab items to leanback cards and tracks which tab is selected. The owner sets
 * items, and optionally selectedItem, before cards are bound. bindCardView then styles each card
 * by its position in items, and a focus listener restyles the card and moves selectedItem to
 * whichever tab gains focus.
 */
package com.tordaria.zabava.ui.service.list.widget

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.service.list.ServiceTabItem
import com.tordaria.zabava.utils.applyTabBackground
import kotlinx.android.synthetic.main.service_tab_card_view.view.tab_title
import ru.rt.video.app.tv1503.R

class TabCardPresenter(
        context: Context
) : AbstractCardPresenter<BaseCardView, ServiceTabItem>(context, R.style.FilterItemCardStyle) {
    var selectedItem: ServiceTabItem? = null
    var items: List<ServiceTabItem> = emptyList()

    override fun bindCardView(item: ServiceTabItem, cardView: BaseCardView) {
        cardView.tab_title.text = item.text
        if (items.isEmpty()) {
            return
        }
        // The index is found by equality, so an item not in items gives -1 and a duplicate gives
        // its first position; for example, the second of three tabs is styled with index 1 and
        // size 3.
        val itemIndex = items.indexOf(item)
        cardView.tab_title.applyTabBackground(item == selectedItem, itemIndex, items.size)
        cardView.setOnFocusChangeListener { v, hasFocus ->
            updateTabState(hasFocus, itemIndex, item, v)
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        return LayoutInflater.from(context).inflate(R.layout.service_tab_card_view, parent, false) as BaseCardView
    }

    private fun updateTabState(hasFocus: Boolean, itemIndex: Int, item: ServiceTabItem, cardView: View) {
        val bcv = cardView as BaseCardView
        bcv.tab_title.applyTabBackground(hasFocus, itemIndex, items.size)
        if (hasFocus && item != selectedItem) {
            selectedItem = item
        }
    }
}
