/*
 * Inflates a fixed "watch all services" card. Because binding sets nothing, the layout alone
 * decides what every card shows.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.widget.BaseCardView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import java.io.Serializable
import ru.rt.video.app.tv1503.R

class WatchAllServicesPresenter(context: Context) : AbstractCardPresenter<BaseCardView, Serializable>(context) {
    /**
     * Left empty, so the item is never read and any Serializable item gives the same card.
     */
    override fun bindCardView(item: Serializable, view: BaseCardView) {
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        return LayoutInflater.from(context).inflate(R.layout.watch_all_services_card_view, parent, false) as BaseCardView
    }
}
