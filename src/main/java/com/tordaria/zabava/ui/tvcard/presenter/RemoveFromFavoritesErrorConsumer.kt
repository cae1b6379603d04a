/*
 * Handles a failed removal from favourites: it shows the resolved error message with the
 * remove-from-favourites problem string and puts the favourite icon back for the channel.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.R
import io.reactivex.functions.Consumer
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.ErrorResponse

class RemoveFromFavoritesErrorConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // An API error carrying the duplicate error code is dropped silently: no message is shown
        // and the icon is not changed.
        if (it is ApiException && it.errorResponse.errorCode == ErrorResponse.ERROR_CODE_DUPLICATE) {
            return
        }
        val viewState = presenter.getViewState()
        viewState.showError(presenter.errorMessageResolver.getErrorMessage(it, R.string.problem_to_remove_from_favourites))
        presenter.getViewState().showFavoriteIcon(channelId)
    }
}
