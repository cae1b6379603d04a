/*
 * Hides the favourite icon for the channel after it is removed from favourites; the result value
 * is ignored.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer

class RemoveFromFavoritesSuccessConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.getViewState().hideFavoriteIcon(channelId)
    }
}
