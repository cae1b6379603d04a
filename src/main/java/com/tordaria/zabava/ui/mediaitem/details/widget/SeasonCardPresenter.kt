/*
 * Presents season cards and a placeholder string card in a row, and draws each card's name as a
 * tab whose look depends on focus and on its position in items. bindCardView writes the title,
 * stores the item as the name view's tag and installs a focus listener. onCardFocusChanged later
 * reads that tag back to find the card's position and to tell the listener which Season gained
 * focus. Between focus changes the presenter keeps one remembered card so that card's highlight
 * can be cleared later.
 */
package com.tordaria.zabava.ui.mediaitem.details.widget

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.common.ISeasonChangedListener
import com.tordaria.zabava.utils.applyTabBackground

import java.io.Serializable

import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.tv1503.R

class SeasonCardPresenter(
    context: Context,
    backgroundColor: Int,
    private val seasonChangedListener: ISeasonChangedListener
) : AbstractCardPresenter<BaseCardView, Serializable>(context, R.style.FilterItemCardStyle, backgroundColor) {

    /**
     * Must be assigned before any card is bound. Positions are found with indexOf, so an item
     * absent from the list gives -1 and equal items share the first match's index.
     */
    lateinit var items: ArrayList<Any?>
    var highlightMode: SeasonsHighlightMode = SeasonsHighlightMode.HIGHLIGHT_FOCUSED

    /**
     * Card that last lost focus in HIGHLIGHT_FOCUSED mode; its highlight is cleared when another
     * card gains focus.
     */
    private var focusedCardView: BaseCardView? = null

    override fun bindCardView(item: Serializable, cardView: BaseCardView) {
        when (item) {
            is Season -> {
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name).text = context.resources
                    .getString(R.string.season_card_title, item.orderNumber)
            }
            is StringItem -> {
                cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name).text =
                    context.getString(item.textRes)
            }
        }
        cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name).tag = item
        val index = items.indexOf(item)
        cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name)
            .apply {
                // Uses the view's current focus, so a card rebound while unfocused is drawn
                // without highlight.
                highlightTitle(this, this.hasFocus(), index)
            }

        cardView.setOnFocusChangeListener { view, hasFocus ->
            onCardFocusChanged(view, cardView, hasFocus)
        }
    }

    private fun onCardFocusChanged(view: View, cardView: BaseCardView, hasFocus: Boolean) {
        val focusedCard = view as BaseCardView
        val focusedCardTag = focusedCard.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name).tag
        val cardIndex = items.indexOf(focusedCardTag)

        val nameTextView = cardView.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name)
        // In HIGHLIGHT_SELECTED mode a card stays highlighted after losing focus, which keeps the
        // last chosen season marked.
        highlightTitle(
            nameTextView, hasFocus
                    || highlightMode == SeasonsHighlightMode.HIGHLIGHT_SELECTED, cardIndex
        )

        if (hasFocus) {
            focusedCardView?.let {
                val prevFocusedIndex =
                    items.indexOf(it.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name).tag)

                highlightTitle(it.findViewById<TextView>(com.tordaria.zabava.tv.R.id.name), false, prevFocusedIndex)
            }

            if (focusedCardTag is Season) {
                seasonChangedListener.onSeasonChanged(focusedCardTag)
            }

        } else {
            if (nameTextView.tag == focusedCardTag) {
                // On blur, HIGHLIGHT_FOCUSED mode remembers this card so its highlight is removed
                // at the next focus gain. HIGHLIGHT_SELECTED mode forgets it so the highlight
                // remains.
                focusedCardView = if (highlightMode == SeasonsHighlightMode.HIGHLIGHT_FOCUSED) {
                    focusedCard
                } else {
                    null
                }
            }
        }
    }

    private fun highlightTitle(view: TextView, focused: Boolean, index: Int) {
        view.applyTabBackground(focused, index, items.size)
    }


    override fun createCardView(parent: ViewGroup): BaseCardView {
        val cardView = LayoutInflater.from(context).inflate(R.layout.season_card_view, parent, false) as BaseCardView
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.invalidate()

        return cardView
    }

    data class StringItem(
        val textRes: Int = R.string.season_choose_card
    ) : Serializable

    enum class SeasonsHighlightMode {
        HIGHLIGHT_FOCUSED, HIGHLIGHT_SELECTED
    }

    companion object {
        val defaultPlaceholder = StringItem()
    }
}
