/*
 * Opens the TV player for a non-null value, which is cast to Channel; for null it shows a toast
 * saying the user has no rights to open this content.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.R

import es.dmoral.toasty.Toasty

import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.Channel

class ChannelDemoScreenConsumer(
    private val authorizationManager: AuthorizationManager,
    private val router: Router
) : Consumer<Any> {

    override fun accept(channel: Any?) {
        if (channel != null) {
            router.openTvPlayer(channel as Channel)
        } else {
            Toasty.error(router.context, authorizationManager.resourceResolver.getText(R.string.you_dont_have_rights_to_open_this_content)).show()
        }
    }
}
