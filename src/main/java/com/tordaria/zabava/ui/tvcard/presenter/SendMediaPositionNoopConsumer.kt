/*
 * Ignores the result of a successful media-position post.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer

object SendMediaPositionNoopConsumer : Consumer<Any> {
    override fun accept(t: Any) {
    }
}
