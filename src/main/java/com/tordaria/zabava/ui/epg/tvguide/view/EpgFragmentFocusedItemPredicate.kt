package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.EpgData

class EpgFragmentFocusedItemPredicate(private val fragment: EpgFragment) : (Any) -> Boolean {

    /**
     * Compares with the presenter's current EpgData when invoked, not when created.
     */
    override fun invoke(item: Any): Boolean = item is EpgData && item == fragment.presenter.currentEpgData
}
