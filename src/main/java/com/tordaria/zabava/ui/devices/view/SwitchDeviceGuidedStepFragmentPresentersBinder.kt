/*
 * Moxy presenter binder for SwitchDeviceGuidedStepFragment that describes its single presenter
 * field, so Moxy can obtain and assign the presenter.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter

/**
 * @see com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter
 * @see com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment
 */
class `SwitchDeviceGuidedStepFragment$$PresentersBinder` : PresenterBinder<SwitchDeviceGuidedStepFragment>() {

    /**
     * LOCAL type with a null tag; the field name and the presenter class identify it to Moxy.
     */
    inner class presenterBinder : PresenterField<SwitchDeviceGuidedStepFragment>("presenter", PresenterType.LOCAL, null, SwitchDevicePresenter::class.java) {

        override fun providePresenter(delegated: SwitchDeviceGuidedStepFragment): MvpPresenter<*> {
            // Returns the Dagger-injected field, so Moxy uses that instance when it creates the
            // presenter; the field must already be set.
            return delegated.presenter
        }

        override fun bind(delegated: SwitchDeviceGuidedStepFragment, presenter: MvpPresenter<*>) {
            // Writes back the instance Moxy holds, which can be a previously kept presenter rather
            // than a newly injected one.
            delegated.presenter = presenter as SwitchDevicePresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<SwitchDeviceGuidedStepFragment>> {
        val presenters = mutableListOf<PresenterField<SwitchDeviceGuidedStepFragment>>()

        presenters.add(presenterBinder())

        return presenters
    }
}
