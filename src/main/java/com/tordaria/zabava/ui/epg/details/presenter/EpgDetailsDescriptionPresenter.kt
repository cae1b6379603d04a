/*
 * Copies an EpgDescription's name, subtitle and description into the Leanback description holder's
 * title, subtitle and body; any other item type leaves the holder's views unchanged.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import com.tordaria.zabava.ui.epg.details.view.EpgDescription

class EpgDetailsDescriptionPresenter : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(vh: ViewHolder, item: Any) {
        if (item is EpgDescription) {
            vh.title.apply {
                text = item.name
            }
            vh.subtitle.apply {
                text = item.subtitle
            }
            vh.body.apply {
                text = item.description
            }
        }
    }
}
