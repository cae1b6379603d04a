/*
 * Lets a user with both an email and a phone choose how to confirm a PIN reset. The first two
 * actions push the verification step in email or phone mode with the matching contact from the
 * arguments. The third closes the activity through the router injected in onCreate.
 */
package com.tordaria.zabava.ui.resetpincode.view

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.tordaria.zabava.dagger.pin.PinModule
import com.tordaria.zabava.ui.common.guided.GuidedMessageGuidanceStylist
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStep
import com.tordaria.zabava.utils.getActivityComponent
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.tv1503.R
import javax.inject.Inject

class ResetPinCodeSelectVerificationFragment : GuidedStepSupportFragment() {

    @Inject
    lateinit var router: Router
    /**
     * Falls back to an empty string if a key is absent; arguments must be set, as newInstance
     * does.
     */
    private val email: Lazy<String> = lazy { arguments!!.getString("email", "") }
    private val phone: Lazy<String> = lazy { arguments!!.getString("phone", "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects router, which the cancel action needs.
        getActivityComponent().createPinComponent(PinModule).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // Title, empty description, breadcrumb and no icon.
        return GuidanceStylist.Guidance(
                getString(R.string.reset_pin_dialog_title),
                "",
                getString(R.string.reset_pin_dialog_bread_crumb),
                null
        )
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedMessageGuidanceStylist()
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // These ids are what onGuidedActionClicked switches on: 1 for password, 2 for SMS code, 3
        // for cancel.
        actions.add(GuidedAction.Builder(activity)
                .id(1)
                .title(R.string.reset_pin_code_action_enter_password)
                .build())
        actions.add(GuidedAction.Builder(activity)
                .id(2)
                .title(R.string.reset_pin_code_action_send_sms_code)
                .build())
        actions.add(GuidedAction.Builder(activity)
                .id(3)
                .title(R.string.guided_step_message_cancel)
                .build())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when {
            action.id == 1L -> openVerification(true)
            action.id == 2L -> openVerification(false)
            action.id == 3L -> router.finishActivity()
        }
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    /**
     * Pushes the verification step onto the fragment manager hosting this one, with email when
     * isEmail is true and phone when it is false.
     */
    private fun openVerification(isEmail: Boolean) {
        val fragmentManager = requireFragmentManager()
        val emailOrPhone = if (isEmail) {
            email.value
        } else {
            phone.value
        }

        fragmentManager.addGuidedStep(ResetPinCodeVerificationFragment.newInstance(emailOrPhone, isEmail))
    }

    companion object {
        /**
         * Both contacts travel as arguments and are read lazily by email and phone.
         */
        fun newInstance(email: String, phone: String): ResetPinCodeSelectVerificationFragment {
            return ResetPinCodeSelectVerificationFragment().withArguments("email" to email, "phone" to phone)
        }
    }
}
