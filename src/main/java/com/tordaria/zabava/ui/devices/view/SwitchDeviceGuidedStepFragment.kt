/*
 * Leanback guided step that asks the user to confirm a switch to one device. The device, login and
 * password come from arguments set by newInstance and are read lazily. Confirm passes the device
 * uid and the credentials to the presenter; cancel also goes to the presenter. The presenter
 * drives the screen back through ISwitchDevicesView: progress swaps the buttons for a single
 * indicator, errors open an error fragment or a toast, and navigation runs against the injected
 * router.
 */
package com.tordaria.zabava.ui.devices.view

import android.content.Context
import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.view.View
import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.devices.DevicesListModule
import com.tordaria.zabava.ui.common.guided.CustomGuidedActionsStylist
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.ui.common.guided.GuidedProgressIndicatorAction
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.ui.devices.DeviceAction
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.activityComponent
import com.tordaria.zabava.utils.ext.loadImage

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.tv1503.R

class SwitchDeviceGuidedStepFragment : MvpGuidedStepFragment(), ISwitchDevicesView, ErrorFragment.ErrorConnectionCallback {

    companion object {
        private const val ARG_DEVICE = "ARG_DEVICE"
        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_PASSWORD = "ARG_PASSWORD"
        private const val SWITCH_DEVICE_ACTION_ID = 1L
        private const val CANCEL_ACTION_ID = 2L
        /**
         * Arguments are stored as pairs under the ARG_ keys, and the lazy properties below read
         * them back by the same keys.
         */
        fun newInstance(deviceAction: DeviceAction, login: String, password: String): SwitchDeviceGuidedStepFragment {
            return SwitchDeviceGuidedStepFragment().withArguments(
                    ARG_DEVICE to deviceAction,
                    ARG_LOGIN to login,
                    ARG_PASSWORD to password)
        }
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: SwitchDevicePresenter
    /**
     * Read on first access, which needs the arguments bundle set by newInstance. Without that
     * bundle the !! throws, and the casts fail if a value of another type was stored.
     */
    private val deviceInfo by lazy { arguments!!.getSerializable(ARG_DEVICE) as DeviceAction }
    private val login by lazy { arguments!!.getSerializable(ARG_LOGIN) as String }
    private val password by lazy { arguments!!.getSerializable(ARG_PASSWORD) as String }
    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because the presenters binder hands Moxy this
        // injected field. If the binder is asked for the presenter before injection, reading the
        // lateinit field throws.
        activityComponent
                .createDevicesListComponent(DevicesListModule)
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // Ignores errorType and only gives focus back to the actions root, if the view exists.
        view?.findViewById<View>(R.id.action_fragment_root)?.requestFocus()
    }

    override fun showError(message: String) {
        router.showErrorFragment(this, message)
    }

    override fun showErrorToast(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun showProgress() {
        // Replacing the whole action list with one progress item removes the switch and cancel
        // buttons, so neither can be clicked while switching.
        val progressAction = GuidedProgressIndicatorAction().apply { title = getString(R.string.switching) }
        actions = listOf<GuidedAction>(progressAction)
    }

    override fun hideProgress() {
        // Builds new switch and cancel actions instead of restoring the old ones.
        actions = createActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun navigate(lambda: (Router) -> Unit) {
        // Runs the routing lambda right away with the injected router.
        lambda.invoke(router)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        actions.addAll(createActions())
    }

    /**
     * Builds a new list on every call. The ids 1 and 2 must match the branches in onGuidedActionClicked.
     */
    private fun createActions(): List<GuidedAction> {
        val actions = ArrayList<GuidedAction>()
        actions.add(GuidedAction.Builder(activity as Context)
                .id(SWITCH_DEVICE_ACTION_ID)
                .title(R.string.switch_device)
                .build())
        actions.add(GuidedAction.Builder(activity as Context)
                .id(CANCEL_ACTION_ID)
                .title(R.string.cancel)
                .build())
        return actions
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedMessageGuidanceStylist()
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // The title is the device's terminal name. Description and breadcrumb are empty and no
        // icon is given here, because onViewCreated loads the icon into the view.
        return GuidanceStylist.Guidance(deviceInfo.terminalName, "", "", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val guidanceIcon = view.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.guidance_icon)
        // Loads the device type icon with the generic device drawable passed as errorDrawable,
        // then makes the icon view visible.
        guidanceIcon.loadImage(deviceInfo.deviceTypeIcon, errorDrawable = requireContext().drawable(R.drawable.device_icon_generic))
        view.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.guidance_icon).show()
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return CustomGuidedActionsStylist()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // Any id other than the two from createActions does nothing.
        when (action.id) {
            SWITCH_DEVICE_ACTION_ID ->
                presenter.switchDevice(deviceInfo.uid, login, password)
            CANCEL_ACTION_ID ->
                presenter.onCancelClick()
        }
    }
}
