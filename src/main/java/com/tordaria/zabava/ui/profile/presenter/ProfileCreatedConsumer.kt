/*
 * Reacts to a created profile by leaving the new profile step and opening the edit screen for that
 * profile. The two navigate calls run in order: the first clears the current step, and the second
 * fills the same container.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.ui.profile.view.EditProfileFragment
import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tv1503.R
import timber.log.Timber

internal class ProfileCreatedConsumer(
        private val presenter: NewProfilePresenter,
        private val name: String
)
    : Consumer<Pair<Profile, AgeLevelList>> {

    override fun accept(t: Pair<Profile, AgeLevelList>) {
        // "New Profile" step is over, let's open edit profile screen
        val (profile, ageLimits) = t
        Timber.d("%s profile was created", name)

        // Removes the fragment in the guided step container and pops one back stack entry; if the
        // container is empty, nothing is removed or popped.
        presenter.viewState.navigate {
            val manager = activityHolder.activity.supportFragmentManager
            val profileFragment = manager.findFragmentById(R.id.guided_step_container)
            if (profileFragment != null) {
                manager.beginTransaction()
                        .remove(profileFragment)
                        .commit()
                manager.popBackStack()
            }
        }

        // The edit screen gets both the profile and its age levels, and it is added to the back
        // stack so that going back leaves it.
        presenter.viewState.navigate {
            activityHolder.activity.supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.guided_step_container, EditProfileFragment.newInstance(profile, ageLimits))
                    .addToBackStack(null)
                    .commit()
        }
    }
}
