/*
 * Subscriber for the profile list load that passes each received list, with its fixed profile, to
 * EditProfilePresenter.applyProfileInfo.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileListResponse

class ProfileInfoConsumer(
        val myPresenter: EditProfilePresenter,
        val profile: Profile
) : Consumer<ProfileListResponse> {

    override fun accept(response: ProfileListResponse) {
        myPresenter.applyProfileInfo(profile, response)
    }
}
