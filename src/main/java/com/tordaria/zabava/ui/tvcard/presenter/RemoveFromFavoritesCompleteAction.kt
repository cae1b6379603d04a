/*
 * Unlocks the shared click lock when a remove-from-favourites request ends, whether by success,
 * error or disposal.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Action

class RemoveFromFavoritesCompleteAction(private val presenter: TvChannelPresenter, private val channelId: Int) : Action {
    override fun run() {
        presenter.multipleClickLocker.locked = false
    }
}
