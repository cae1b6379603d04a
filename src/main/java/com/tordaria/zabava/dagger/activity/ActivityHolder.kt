package com.tordaria.zabava.dagger.activity

import androidx.fragment.app.FragmentActivity

/**
 * Holds a reference to the current activity; the reference can be replaced.
 */
class ActivityHolder(var activity: FragmentActivity)
