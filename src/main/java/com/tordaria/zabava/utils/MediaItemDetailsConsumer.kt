/*
 * Opens the details screen for a non-null value, which is cast to MediaItem; for null, the value
 * MediaItemDetailsPinResultFunction returns when the PIN is not validated, it shows the no-rights
 * toast.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.R

import es.dmoral.toasty.Toasty

import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.MediaItem

class MediaItemDetailsConsumer(
    private val authorizationManager: AuthorizationManager,
    private val router: Router
) : Consumer<Any> {

    override fun accept(mediaItem: Any?) {
        if (mediaItem != null) {
            router.openMediaItemDetails(mediaItem as MediaItem)
        } else {
            Toasty.error(router.context, authorizationManager.resourceResolver.getText(R.string.you_dont_have_rights_to_open_this_content)).show()
        }
    }
}
