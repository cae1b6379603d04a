/*
 * Shows the account's devices as one horizontal row of DeviceAction cards on a leanback details
 * screen and passes clicks to DevicesListPresenter. The newInstance overload picks the mode: in
 * the plain list a click deletes a device, while in switch mode, with login and password stored in
 * the arguments, a click switches to that device and back press logs out. onViewCreated builds
 * devicesAdapter, which the view callbacks showDevices and notifyItemDeleted later change.
 */
package com.tordaria.zabava.ui.devices.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.TitleViewWithSubtitleAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.devices.DevicesListModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDetailsFragment
import com.tordaria.zabava.ui.devices.DeviceAction
import com.tordaria.zabava.ui.devices.DeviceActionPresenter
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.inflateNoItemsView

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.tv1503.R

class DevicesListFragment : MvpDetailsFragment(), BackButtonPressedListener, IDevicesListView {

    @Inject lateinit var presenter: DevicesListPresenter
        @ProvidePresenter get
    @Inject lateinit var deviceActionPresenter: DeviceActionPresenter
    @Inject lateinit var itemClickListener: ItemViewClickedListener
    @Inject lateinit var router: Router

    /**
     * Created in onViewCreated; calling showDevices or notifyItemDeleted before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var devicesAdapter: ArrayObjectAdapter

    private val progressBar: View by lazy {
        inflateNoItemsView(R.layout.filter_loading_view)
    }

    /**
     * Falls back to false when the key is missing, but null arguments make the !! throw.
     */
    private val isSwitchDevice: Boolean by lazy {
        arguments!!.getBoolean(ARG_SWITCH_DEVICE, false)
    }

    /**
     * Only the two-argument newInstance stores this key; in plain mode getSerializable gives null
     * and the cast to non-null String would throw, so it is read only in switch-mode clicks.
     */
    private val login: String by lazy {
        arguments!!.getSerializable(ARG_LOGIN) as String
    }

    private val password: String by lazy {
        arguments!!.getSerializable(ARG_PASSWORD) as String
    }

    companion object {
        private const val ARG_SWITCH_DEVICE = "ARG_SWITCH_DEVICE"
        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_PASSWORD = "ARG_PASSWORD"

        fun newInstance() = DevicesListFragment().withArguments(
                //Switch device flag
                ARG_SWITCH_DEVICE to false
        )

        fun newInstance(login: String, password: String) = DevicesListFragment().withArguments(
                //Switch device flag
                ARG_SWITCH_DEVICE to true,
                //Account login
                ARG_LOGIN to login,
                //Account password
                ARG_PASSWORD to password
        )
    }

    override fun onInflateTitleView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.browse_title_with_subtitle, parent, false)
    }

    override fun showError(message: String) {
        Toasty.error(requireContext(), message).show()
    }

    override fun showDevices(devices: List<DeviceAction>) {
        with(devicesAdapter) {
            clear()
            // Replaces the row's whole content; after clear, adding at index 0 keeps the devices
            // in list order.
            addAll(0, devices)
        }
    }

    override fun navigate(function: (Router) -> Unit) {
        function(router)
    }

    /**
     * Linear scan by uid: items that are not DeviceAction are skipped by the safe cast, only the
     * first match is removed, and no match leaves the adapter unchanged.
     */
    override fun notifyItemDeleted(deviceUid: String) {
        for (index in 0 until devicesAdapter.size()) {
            if ((devicesAdapter.get(index) as? DeviceAction)?.uid == deviceUid) {
                devicesAdapter.remove((devicesAdapter.get(index) as DeviceAction))
                // Stops right after removal, since the following items have shifted down and
                // size() no longer matches the loop range.
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter getter holds a value by the time
        // anything reads it; reading it earlier would throw UninitializedPropertyAccessException.
        getActivityComponent()
                .createDevicesListComponent(DevicesListModule)
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only switch mode adds top padding, of devices_list_padding_top, to the rows dock.
        if (isSwitchDevice) {
            view.findViewById<FrameLayout>(R.id.details_rows_dock).setPadding(0, resources.getDimension(R.dimen.devices_list_padding_top).toInt(), 0, 0)
        }

        if (isSwitchDevice) {
            title = getString(R.string.switch_devices)
            (titleViewAdapter as? TitleViewWithSubtitleAdapter)?.updateSubtitle(getString(R.string.reach_max_number_of_devices))
        } else {
            title = getString(R.string.my_devices)
        }

        with(progressBarManager) {
            enableProgressBar()
            setProgressBarView(progressBar)
        }

        devicesAdapter = ArrayObjectAdapter(deviceActionPresenter)
        val mRowsAdapter = ArrayObjectAdapter(CustomListRowPresenter(1, false))
        // A single row with a null header holds all devices.
        mRowsAdapter.add(ListRow(null, devicesAdapter))
        adapter = mRowsAdapter

        // Returns true for DeviceAction items after passing them to the presenter, and false for
        // anything else.
        itemClickListener.onItemClickedListener = { item ->
            if (item is DeviceAction) {
                if (isSwitchDevice) {
                    // The lazy login and password are first read here, on the first click in
                    // switch mode.
                    presenter.onSwitchDeviceClick(item, login, password)
                } else {
                    presenter.onDeleteDeviceClick(item)
                }
                true
            } else {
                false
            }
        }
        onItemViewClickedListener = itemClickListener
    }

    override fun showProgress() {
        progressBarManager.show()
    }

    override fun hideProgress() {
        progressBarManager.hide()
    }

    /**
     * Switch mode always consumes back: it pops the back stack when a fragment sits in
     * guided_step_container, or else asks the presenter to log out to a new session. Plain mode
     * returns false and leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (isSwitchDevice) {
            if (requireFragmentManager().findFragmentById(R.id.guided_step_container) != null) {
                requireFragmentManager().popBackStack()
            } else {
                presenter.logoutToNewSession()
            }

            return true
        }

        return false
    }
}
