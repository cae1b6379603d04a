/*
 * Shows filter entries as focusable cards, titled with the chosen option or, failing that, the
 * filter's own title, and hides placeholder entries. Each bind installs a focus listener that
 * restyles the title through applyTabBackground, passing the card's position and the row size, and
 * records the focused item as selectedItem. In MULTIPLE_ITEMS mode the position comes from
 * filterItems, so that list must be filled before cards are bound.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaitem.list.FilterData
import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import com.tordaria.zabava.utils.applyTabBackground

import java.io.Serializable

import ru.rt.video.app.tv1503.R

class FilterCardPresenter(
  context: Context,
  private val highlightMode: HighlightMode
) : AbstractCardPresenter<BaseCardView, Serializable>(context, R.style.FilterItemCardStyle) {

  /**
   * Full list of filters in the row; in MULTIPLE_ITEMS mode a card's position and the row size
   * come from here, and while the list is empty no focus listener is installed.
   */
  var filterItems: List<FilterItem> = emptyList()
  /**
   * Last item that gained focus; only applyFocusState writes it.
   */
  private var selectedItem: FilterItem? = null

  constructor(context: Context) : this(context, HighlightMode.MULTIPLE_ITEMS)

  override fun bindCardView(item: Serializable, cardView: BaseCardView) {
    val filterItem = item as FilterItem
    val title = cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.filter_title)
    // Falls back to the filter's own title when no option has been selected.
    title.text = filterItem.filterData.selectedItem?.title ?: filterItem.filterData.filterTitle
    // Placeholder cards become INVISIBLE rather than GONE, so they still take up their slot in the
    // row.
    cardView.visibility = if (filterItem.filterData.filterTitle == FilterData.emptyFilterData) {
      View.INVISIBLE
    } else {
      View.VISIBLE
    }

    when (highlightMode) {
      HighlightMode.SINGLE_ITEM -> {
        cardView.onFocusChangeListener = object: View.OnFocusChangeListener {
          override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Every card is styled as position 0 of a one-item row, so all cards look the same
            // whatever their place.
            applyFocusState(this@FilterCardPresenter, hasFocus, 0, filterItem, v, 1)
          }

        }
      }
      HighlightMode.MULTIPLE_ITEMS -> {
        if (filterItems.isNotEmpty()) {
          // indexOf compares with equals; an item missing from the list gives -1, and that value
          // is passed on as the index.
          val index = filterItems.indexOf(filterItem)
          cardView.onFocusChangeListener = object: View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
              // The index is captured at bind time, but the size is read when focus changes, so
              // later edits to filterItems affect only the size.
              applyFocusState(this@FilterCardPresenter, hasFocus, index, filterItem, v, filterItems.size)
            }

          }
        }
      }
    }
  }

  override fun createCardView(parent: ViewGroup): BaseCardView =
    (LayoutInflater
      .from(context)
      .inflate(R.layout.filter_card_view, parent, false) as BaseCardView)
      .apply {
        // Both flags are needed so the card can take focus with a D-pad and in touch mode.
        isFocusable = true
        isFocusableInTouchMode = true
        invalidate()
      }

  enum class HighlightMode {
    SINGLE_ITEM, MULTIPLE_ITEMS
  }

  companion object {

    private fun applyFocusState(
      presenter: FilterCardPresenter,
      hasFocus: Boolean,
      index: Int,
      item: FilterItem,
      view: View,
      size: Int
    ) {
      val title = (view as BaseCardView).findViewById<TextView>(com.tordaria.zabava.tv.R.id.filter_title)
      title.applyTabBackground(hasFocus, index, size)
      // Only reassigns when a different item gains focus; losing focus leaves selectedItem
      // unchanged.
      if (hasFocus && item != presenter.selectedItem) {
        presenter.selectedItem = item
      }

    }
  }
}
