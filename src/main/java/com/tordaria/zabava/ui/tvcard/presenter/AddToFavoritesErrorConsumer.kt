/*
 * Handles a failed add-to-favourites request. It shows the resolved error message, passing the
 * resolver the add-to-favourites problem string, then takes the favourite icon off the channel.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.R
import io.reactivex.functions.Consumer

class AddToFavoritesErrorConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val viewState = presenter.getViewState()
        viewState.showError(presenter.errorMessageResolver.getErrorMessage(it, R.string.problem_to_add_to_favourites))
        presenter.getViewState().hideFavoriteIcon(channelId)
    }
}
