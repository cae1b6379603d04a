package com.tordaria.zabava.utils

// The forms in which ui/ reaches the activity and application components and guided-step helpers.

import androidx.fragment.app.Fragment
import androidx.leanback.app.GuidedStepSupportFragment
import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.dagger.activity.ActivityComponent
import com.tordaria.zabava.dagger.application.TvAppComponent
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.splash.SplashActivity

/**
 * The component of the hosting BaseActivity; throws if the fragment is not attached to one.
 */
fun Fragment.getActivityComponent(): ActivityComponent = (requireActivity() as BaseActivity).activityComponent

/**
 * The component of the hosting activity: the splash (where the start's error screen shows) or a BaseActivity.
 */
val Fragment.activityComponent: ActivityComponent
    @JvmName("activityComponentOf")
    get() = (requireActivity() as? SplashActivity)?.activityComponent ?: getActivityComponent()

fun Fragment.getAppComponent(): TvAppComponent = (requireActivity().application as TvApplication).tvAppComponent

/**
 * The same as fragment.selectActionById(id).
 */
fun selectActionById(fragment: GuidedStepSupportFragment, id: Long) = fragment.selectActionById(id)
