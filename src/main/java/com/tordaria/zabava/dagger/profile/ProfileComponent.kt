/*
 * Declares one injection entry point for each profile screen fragment: the list, actions step,
 * delete, edit and new profile screens. An implementation receives the fragment through the
 * matching method. The interface holds no state and needs no call order.
 */
package com.tordaria.zabava.dagger.profile

import com.tordaria.zabava.ui.profile.view.DeleteProfileFragment
import com.tordaria.zabava.ui.profile.view.EditProfileFragment
import com.tordaria.zabava.ui.profile.view.NewProfileFragment
import com.tordaria.zabava.ui.profile.view.ProfileActionsStepFragment
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment

interface ProfileComponent {
    fun injectProfilesListFragment(fragment: ProfilesListFragment)
    fun injectProfileActionsStepFragment(fragment: ProfileActionsStepFragment)
    fun injectDeleteProfileFragment(fragment: DeleteProfileFragment)
    fun injectEditProfileFragment(fragment: EditProfileFragment)
    fun injectNewProfileFragment(fragment: NewProfileFragment)
}
