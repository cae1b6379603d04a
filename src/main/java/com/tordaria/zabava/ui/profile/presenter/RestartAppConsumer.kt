/*
 * Subscriber for the current-profile lookup made as the edit screen closes. It matches profiles by
 * id only. The erotic permission and the maximum age limit are the only patch fields it compares,
 * and any other difference never leads to navigate. An empty Optional ends with no action.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.utils.Optional

class RestartAppConsumer(
        val view: NavigableView,
        val profile: Profile,
        val oldPatch: ProfilePatch,
        val newPatch: ProfilePatch)
    : Consumer<Optional<Profile>> {

    override fun accept(currentProfileOptional: Optional<Profile>) {
        val profileId = profile.id
        val currentProfile: Profile? = currentProfileOptional.value

        // restart the app if the updated profile is the current one and its limits changed
        currentProfile?.let {
            if (profileId == it.id) {
                if (oldPatch.isEroticAllowed != newPatch.isEroticAllowed
                        || oldPatch.maxAgeLimitId != newPatch.maxAgeLimitId) {
                    view.navigate { restartAppDefault() }
                }
            }
        }
    }
}
