/*
 * Tells Moxy that SplashFragment has one presenter field, named presenter, of LOCAL type and class
 * SplashPresenter. providePresenter hands Moxy the injected instance. bind writes back whichever
 * instance Moxy settles on, so the field may end up holding a kept presenter instead of the newly
 * injected one.
 */
package com.tordaria.zabava.ui.splash.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter

class `SplashFragment$$PresentersBinder` : PresenterBinder<SplashFragment>() {

    override fun getPresenterFields(): List<PresenterField<SplashFragment>> {
        val presenterFields = ArrayList<PresenterField<SplashFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<SplashFragment>("presenter", PresenterType.LOCAL, null, SplashPresenter::class.java) {

        override fun providePresenter(delegated: SplashFragment): MvpPresenter<*> {
            return delegated.presenter
        }

        override fun bind(delegated: SplashFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as SplashPresenter
        }
    }
}
