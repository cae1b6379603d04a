/*
 * Chooses a presenter by item type: EpgData gets a card, Date gets a date heading and anything
 * else gets null. Each call creates a new presenter instance.
 */
package com.tordaria.zabava.ui.epg.tvguide.view.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import ru.rt.video.app.networkdata.data.EpgData
import java.util.Date

class EpgPresenterSelector : PresenterSelector() {

    override fun getPresenter(item: Any?): Presenter? {
        return when (item) {
            is EpgData -> EpgCardPresenter()
            is Date -> EpgDatePresenter()
            else -> null
        }
    }
}
