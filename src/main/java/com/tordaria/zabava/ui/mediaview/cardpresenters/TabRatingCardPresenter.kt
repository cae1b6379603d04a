/*
 * Binds Tab items to focusable card views and turns focus into tab selection. When a card gains
 * focus and holds a tab other than selectedTab, that tab becomes selected, the listener gets
 * onTabChanged, and the previously remembered card has its background set back to inactive.
 * setTabs has to be called before binding, because while the list is empty a card gets only its
 * title and tag and no focus listener.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.mediaview.OnRatingTabChangesListener
import com.tordaria.zabava.utils.applyTabBackground
import com.tordaria.zabava.utils.updateTabBackground
import java.io.Serializable
import ru.rt.video.app.networkdata.data.mediaview.Tab

/**
 * Показывает конкретную вкладку в списке фильтров
 */

class TabRatingCardPresenter(context: Context, private val ratingTabChangesListener: OnRatingTabChangesListener) :
    AbstractCardPresenter<BaseCardView, Serializable>(context, ru.rt.video.app.tv1503.R.style.FilterItemCardStyle) {

    /**
     * The card showing the selected tab as of its last focus change. Its background is reset when
     * another tab takes over.
     */
    private var focusedView: View? = null
    var selectedTab: Tab? = null
    private var tabs: List<Tab> = emptyList()

    override fun bindCardView(item: Serializable, view: BaseCardView) {
        val tab = item as Tab
        view.findViewById<TextView>(R.id.tab_title).text = tab.inactiveName
        view.tag = tab
        // The tab's position in the list and the list size shape the background. indexOf gives -1
        // for a tab that is not in the list.
        if (tabs.isNotEmpty()) {
            val tabPos = tabs.indexOf(tab)
            view.findViewById<TextView>(R.id.tab_title).updateTabBackground(tabPos, tabs.size)
            // The background stays active while the card has focus or while it shows the selected
            // tab.
            view.setOnFocusChangeListener { changedView: View, hasFocus: Boolean ->
                view.findViewById<TextView>(R.id.tab_title)
                    .applyTabBackground(hasFocus || view.tag == selectedTab, tabPos, tabs.size)
                if (hasFocus && tab != selectedTab) {
                    selectedTab = tab
                    // The old position is read before the listener runs, from the tag of the
                    // remembered card.
                    val oldFocusedTabPos = tabs.indexOf(focusedView?.tag)
                    ratingTabChangesListener.onTabChanged(tab)
                    (focusedView as? BaseCardView)
                        ?.findViewById<TextView>(R.id.tab_title)
                        ?.applyTabBackground(false, oldFocusedTabPos, tabs.size)
                } else if (view.tag == selectedTab) {
                    // Runs on any focus change of the selected tab's card, so the next selection
                    // can reset that card's background.
                    focusedView = changedView
                }
            }
        }
    }

    fun setTabs(tabs: List<Tab>) {
        this.tabs = tabs
    }

    override fun createCardView(parent: ViewGroup): BaseCardView = (LayoutInflater.from(context)
        .inflate(ru.rt.video.app.tv1503.R.layout.media_item_rating_tab_view, parent, false) as BaseCardView)
        .apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
}
