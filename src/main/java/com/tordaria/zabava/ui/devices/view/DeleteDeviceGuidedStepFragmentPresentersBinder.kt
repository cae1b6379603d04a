/*
 * Tells Moxy how to reach the fragment's presenter field. It reports exactly one field, a local
 * DeleteDevicesPresenter under the tag "presenter" with no presenter id, and it can read that
 * field from the fragment or write a presenter into it.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter

class DeleteDeviceGuidedStepFragmentPresentersBinder : PresenterBinder<DeleteDeviceGuidedStepFragment>() {

    override fun getPresenterFields(): List<PresenterField<DeleteDeviceGuidedStepFragment>> {
        val presenterFields = ArrayList<PresenterField<DeleteDeviceGuidedStepFragment>>()
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    /**
     * LOCAL keeps the presenter per view instance, and the null argument leaves the presenter id
     * unset. The class given here must match the field type, because bind casts to it.
     */
    inner class PresenterFieldBinder: PresenterField<DeleteDeviceGuidedStepFragment>(
            "presenter", PresenterType.LOCAL, null, DeleteDevicesPresenter::class.java) {

        override fun providePresenter(delegate: DeleteDeviceGuidedStepFragment): MvpPresenter<*> {
            // Returns whatever is currently in the fragment's lateinit field, which throws if it
            // has not been assigned yet.
            return delegate.presenter
        }

        override fun bind(delegate: DeleteDeviceGuidedStepFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy supplies a presenter of a different type.
            delegate.presenter = presenter as DeleteDevicesPresenter
        }
    }

}
