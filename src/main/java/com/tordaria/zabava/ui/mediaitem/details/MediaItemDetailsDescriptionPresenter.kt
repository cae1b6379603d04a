/*
 * Copies a MediaItemDescription's name, subtitle and description into the details view's title,
 * subtitle and body, and leaves the views untouched for any other item type.
 */
package com.tordaria.zabava.ui.mediaitem.details

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter

class MediaItemDetailsDescriptionPresenter : AbstractDetailsDescriptionPresenter() {

    override fun onBindDescription(vh: ViewHolder, item: Any) {

        if (item is MediaItemDescription) {
            vh.title.text = item.name
            vh.subtitle.text = item.subtitle
            vh.body.text = item.description
        }
    }
}
