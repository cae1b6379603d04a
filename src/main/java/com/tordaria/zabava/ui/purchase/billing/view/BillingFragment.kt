/*
 * Runs the billing screen for one purchase option and an optional asset. onCreate reads both from
 * the arguments, builds a billing Dagger component with them and injects the router, the billing
 * helper and the presenter. Activity and permission results are turned into calls on the helper's
 * presenter: processing starts once Google accounts are present, and otherwise the button state is
 * set. The view callbacks show error toasts, start the add-account flow through BillingHelper and
 * run navigation lambdas on the router. The arguments must come from createArguments, because
 * onCreate reads the same keys.
 */
package com.tordaria.zabava.ui.purchase.billing.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.PermissionChecker
import android.widget.Toast
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.billing.BillingHelper
import com.tordaria.zabava.billing.IBillingFragment
import com.tordaria.zabava.dagger.billing.BillingModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getGoogleAccounts
import es.dmoral.toasty.Toasty
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.PurchaseOption
import javax.inject.Inject

class BillingFragment : MvpAppCompatFragment(), IBillingFragment, BackButtonPressedListener, BillingView {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var billingHelper: BillingHelper

    @Inject
    @InjectPresenter
    lateinit var presenter: BillingPresenter

    override val hostActivity: Activity
        get() = requireActivity()

    /**
     * Injection has to come before super.onCreate, because the presenter binder's providePresenter
     * reads the injected presenter field. The `!!` throws when no arguments were set. The cast of
     * PURCHASE_OPTION throws when that key is missing, while the safe cast turns a missing ASSET
     * into null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent()
                .createBillingComponent(BillingModule(
                        arguments!!.getSerializable("PURCHASE_OPTION") as PurchaseOption,
                        arguments!!.getSerializable("ASSET") as? Asset
                )).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * For request 999, processing starts only when the first grant result is granted and at least
     * one Google account exists. An empty results array gives null from getOrNull, so it counts as
     * denied. Denial, no accounts and any other request code all fall through to disabling the
     * button.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val helper = billingHelper
        val activity = requireActivity()
        when (requestCode) {
            // GET_ACCOUNTS permission request
            999 -> {
                if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                    if (activity.getGoogleAccounts().isNotEmpty()) {
                        helper.presenter.setProcessing(true)
                        return
                    }
                }
            }
        }

        helper.presenter.setButtonEnabled(false)
    }

    @SuppressLint("RestrictedApi")
    override fun onBackPressed(): Boolean {
        // Pops the fragment back stack at once, before returning false to the caller.
        requireFragmentManager().popBackStackImmediate()
        return false
    }

    /**
     * Request codes other than 1000 and 1001 are ignored. For 1000 the resultCode is not looked
     * at, and only the account check decides the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val helper = billingHelper
        when (requestCode) {
            1000 -> {
                // Below API 23 the permission is granted at install time, so the check runs only
                // on newer versions. When it is missing, the fragment asks for it under code 999
                // and returns; onRequestPermissionsResult then finishes the flow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val permissionState = PermissionChecker.checkSelfPermission(hostActivity, Manifest.permission.GET_ACCOUNTS)
                    if (permissionState != PermissionChecker.PERMISSION_GRANTED) {
                            requestPermissions(arrayOf(Manifest.permission.GET_ACCOUNTS),
                                                    999)
                        return
                    }
                }

                val googleAccounts = hostActivity.getGoogleAccounts()
                if (googleAccounts.isNotEmpty()) {
                    helper.presenter.setProcessing(true)
                } else {
                    helper.presenter.setButtonEnabled(true)
                }
            }
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    helper.presenter.setProcessing(true)
                } else {
                    helper.presenter.setButtonEnabled(true)
                }
            }
        }
    }

    override fun showAddGoogleAccount() {
        BillingHelper.launchAddAccount(this)
    }

    override fun showError(errorMessage: String, isLong: Boolean) {
        // `activity!!` throws if the fragment is no longer attached when the error arrives.
        Toasty.error(activity!!, errorMessage, if (isLong) {
            Toast.LENGTH_LONG
        } else {
            Toast.LENGTH_SHORT
        }).show()
    }

    /**
     * Runs the lambda with the injected router as its receiver, so every call inside the lambda
     * goes to that router.
     */
    override fun navigate(lambda: (Router.() -> Unit)) {
        router.lambda()
    }

    companion object {
        fun newInstance(bundle: Bundle) = BillingFragment().apply { this.arguments = bundle }

        @JvmOverloads
        fun createArguments(purchaseOption: PurchaseOption, asset: Asset? = null): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("PURCHASE_OPTION", purchaseOption)
            asset?.let { bundle.putSerializable("ASSET", it) }
            return bundle
        }
    }
}
