/*
 * Shows the favourite icon for the channel once adding it to favourites succeeds; the result value
 * itself is ignored.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer

class AddToFavoritesSuccessConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.getViewState().showFavoriteIcon(channelId) }
}
