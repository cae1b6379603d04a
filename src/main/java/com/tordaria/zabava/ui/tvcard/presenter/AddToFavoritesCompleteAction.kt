/*
 * Releases the presenter's shared click lock once an add-to-favourites request ends, so later
 * favourite clicks are accepted again.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Action

class AddToFavoritesCompleteAction(private val presenter: TvChannelPresenter, private val channelId: Int) : Action {
    override fun run() {
        val multipleClickLocker = presenter.multipleClickLocker
        multipleClickLocker.locked = false
    }
}
