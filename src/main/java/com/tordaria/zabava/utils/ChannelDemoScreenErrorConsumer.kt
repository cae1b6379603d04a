/*
 * Shows the same no-rights toast as ChannelDemoScreenConsumer for any error it receives; the
 * throwable itself is neither logged nor inspected.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.R

import es.dmoral.toasty.Toasty

import io.reactivex.functions.Consumer

class ChannelDemoScreenErrorConsumer(
    private val authorizationManager: AuthorizationManager,
    private val router: Router
) : Consumer<Any> {

    override fun accept(throwable: Any?) {
        Toasty.error(router.context, authorizationManager.resourceResolver.getText(R.string.you_dont_have_rights_to_open_this_content)).show()
    }
}
