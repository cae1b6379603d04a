/*
 * Ignores the emitted item and has the presenter's view navigate with the add-profile route
 * action.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer

class ProfileAddClickedConsumer(val presenter: ProfilesListPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.viewState.navigate(ProfileAddClickedRouteAction)
    }
}
