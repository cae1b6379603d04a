/*
 * Hosts the profile screens in one container and opens the profile list on first creation. Back
 * presses go first to the visible fragment when it implements BackButtonPressedListener; otherwise
 * the stack pops, and an EditProfileFragment shown again gets focus back.
 */
package com.tordaria.zabava.ui.profile

import android.os.Bundle
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.profile.view.EditProfileFragment
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment
import ru.rt.video.app.tv1503.R

/**
 * Activity that contains Profile Fragments.
 */
class ProfilesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profiles_activity)

        // Skipped after recreation, because the restored fragment manager already holds the list.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.guided_step_container, ProfilesListFragment())
                    .addToBackStack(ProfilesListFragment::class.toString())
                    .commit()
        }
        // The list is itself on the back stack, so popping it leaves zero entries and finishes the
        // activity instead of showing an empty container.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.guided_step_container)

        val backPressHandled = (currentFragment as? BackButtonPressedListener)?.onBackPressed() ?: false

        if (backPressHandled) return
        super.onBackPressed()

        val newCurrentFragment = supportFragmentManager.findFragmentById(R.id.guided_step_container)
        if (newCurrentFragment is EditProfileFragment) {
            newCurrentFragment.view?.requestFocus()
        }
    }
}
