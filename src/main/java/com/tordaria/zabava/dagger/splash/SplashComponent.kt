/*
 * Declares one inject method that receives a SplashFragment.
 */
package com.tordaria.zabava.dagger.splash

import com.tordaria.zabava.ui.splash.view.SplashFragment

interface SplashComponent {
    fun inject(fragment: SplashFragment)
}
