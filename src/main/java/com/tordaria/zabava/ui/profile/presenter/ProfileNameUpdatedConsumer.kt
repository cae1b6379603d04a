/*
 * After a name change succeeds, navigates back first and then tells the view about the update,
 * passing the patch with the new name.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.ProfilePatch

internal class ProfileNameUpdatedConsumer(
        private val presenter: NewProfilePresenter,
        private val patch: ProfilePatch
) : Consumer<Any> {

    override fun accept(t: Any) {
        presenter.viewState.navigate {
            goBack()
        }
        presenter.viewState.onProfileNameUpdated(patch)
    }
}
