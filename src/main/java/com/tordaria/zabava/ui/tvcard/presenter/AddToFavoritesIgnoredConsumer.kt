/*
 * Empty success handler for the favourite subscription; the icon is shown earlier, in doOnSuccess.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer

object AddToFavoritesIgnoredConsumer : Consumer<Any> {
    override fun accept(t: Any) {
    }
}
