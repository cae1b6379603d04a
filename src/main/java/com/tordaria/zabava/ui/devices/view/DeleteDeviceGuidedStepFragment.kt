/*
 * A leanback guided-step screen asks the user to confirm removing one device, which arrives as a
 * serialized DeviceAction argument. The header shows the device's terminal name and icon. The
 * action list offers remove (id 1) and cancel (id 2), and clicks are forwarded to
 * DeleteDevicesPresenter. As the view, the fragment applies showProgress, hideProgress, showError
 * and navigate calls, swapping the two actions for a single progress item while deleting and then
 * restoring them.
 */
package com.tordaria.zabava.ui.devices.view

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.devices.DevicesListModule
import com.tordaria.zabava.ui.common.guided.CustomGuidedActionsStylist
import com.tordaria.zabava.ui.common.guided.GuidedProgressIndicatorAction
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.devices.DeviceAction
import com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.ext.loadImage

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.tv1503.R

class DeleteDeviceGuidedStepFragment: MvpGuidedStepFragment(), IDeleteDeviceView {
    companion object {
        private const val ARG_DEVICE = "ARG_DEVICE"

        fun newInstance(deviceAction: DeviceAction) = DeleteDeviceGuidedStepFragment().withArguments(ARG_DEVICE to deviceAction)
    }

    @InjectPresenter
    lateinit var presenter: DeleteDevicesPresenter

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var pinCodeHelper: PinCodeHelper

    /**
     * Read lazily from the arguments bundle on first use. arguments!! throws if the fragment was
     * built without arguments, and the cast expects ARG_DEVICE to hold the DeviceAction that
     * newInstance stored.
     */
    private val deviceInfo: DeviceAction by lazy { arguments!!.getSerializable(ARG_DEVICE) as DeviceAction }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so router and pinCodeHelper are already set
        // before the base class's creation logic runs.
        getActivityComponent()
                .createDevicesListComponent(DevicesListModule)
                .inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // guidance_icon is looked up in the custom guidance layout. If the device icon cannot be
        // loaded, the generic device drawable is shown instead, and the view is then made visible.
        val icon = requireView().findViewById<ImageView>(com.tordaria.zabava.tv.R.id.guidance_icon)
        icon.loadImage(
                deviceInfo.deviceTypeIcon,
                errorDrawable = requireContext().drawable(R.drawable.device_icon_generic))
        icon.show()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        // The two confirm actions are appended after whatever the base implementation added.
        actions.addAll(createGuidedActions())
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return CustomGuidedActionsStylist()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            /**
             * Replaces the default guidance layout with the delete-device layout, which
             * onViewCreated searches for guidance_icon.
             */
            override fun onProvideLayoutId() = R.layout.guidance_delete_device_layout
        }
    }

    override fun onProvideTheme() = R.style.Theme_Tv_DefaultGuided

    /**
     * The title is the terminal name. The description and breadcrumb are empty, and no drawable is
     * passed because onViewCreated loads the icon itself.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(deviceInfo.terminalName, "", "", null)

    override fun showProgress() {
        // Only a progress item is passed here, so remove and cancel cannot be clicked again while
        // deleting. hideProgress passes the two buttons back.
        actions = listOf<GuidedAction>(GuidedProgressIndicatorAction().apply {
            title = getString(com.tordaria.zabava.R.string.deleting)
        })
    }

    override fun showError(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun hideProgress() {
        // A freshly built list brings back remove and cancel once the progress item is no longer
        // needed.
        actions = createGuidedActions()
    }

    /**
     * Passes the injected router to the caller's lambda, so the navigation steps are decided by
     * the caller.
     */
    override fun navigate(lambda: (Router) -> Unit) {
        lambda.invoke(router)
    }

    /**
     * Only ids 1 and 2 reach the presenter; any other id, such as the progress item's, gets only
     * the base handling.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // 1 removes the device, 2 cancels
        when (action.id) {
            1L -> {
                // The presenter receives the device uid and the pin code helper for the removal.
                presenter.removeDevice(deviceInfo.uid, pinCodeHelper)
            }

            2L -> {
                presenter.onCancelClick()
            }
        }
    }

    /**
     * Builds a new list on every call. The ids 1 and 2 must match the branches in
     * onGuidedActionClicked.
     */
    private fun createGuidedActions(): MutableList<GuidedAction> {
        val result: MutableList<GuidedAction> = mutableListOf()

        with(GuidedAction.Builder(activity)) {
            id(1)
            title(R.string.my_devices_remove)
            result.add(build())
        }

        with(GuidedAction.Builder(activity)) {
            id(2)
            title(R.string.cancel)
            result.add(build())
        }

        return result
    }
}
