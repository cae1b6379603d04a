/*
 * A guided-step screen where the user types a verification code to reset the PIN. The presenter is
 * attached in onViewCreated with the contact and its type, and it gets every action click together
 * with the current input text. It drives this view back through showTitle, setInputType, the
 * progress and error methods, navigate and onResetPinSuccess. A resend countdown is stored as a
 * start time plus a delay, so onResume can restart it for the time left after onPause cancelled
 * it.
 */
package com.tordaria.zabava.ui.resetpincode.view

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.VerticalGridView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.tordaria.zabava.dagger.pin.PinModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.guided.MultiLineTitleGuidedActionsStylist
import com.tordaria.zabava.ui.resetpincode.presenter.ResetPinCodeVerificationPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.selectActionById

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.view.hideKeyboardDelayed

class ResetPinCodeVerificationFragment : GuidedStepSupportFragment(), IResetPinCodeVerificationView {

    companion object {
        /**
         * Ids for the guided actions; the Enter handler selects SEND and the timer callbacks
         * select RESEND_SMS.
         */
        private const val SEND = 1L
        private const val CANCEL = 2L
        private const val RESEND_SMS = 3L

        /**
         * Argument keys written by newInstance and read back by the lazy emailOrPhone and isEmail
         * properties.
         */
        private const val EMAIL_OR_PHONE = "email_or_phone"
        private const val IS_EMAIL = "is_email"

        /**
         * Seconds of delay used when the presenter passes zero or a negative delay.
         */
        const val DEFAULT_RESEND_DELAY = 30

        fun newInstance(emailOrPhone: String, isEmail: Boolean): ResetPinCodeVerificationFragment {
            return ResetPinCodeVerificationFragment().withArguments(
                    EMAIL_OR_PHONE to emailOrPhone,
                    IS_EMAIL to isEmail
            )
        }
    }

    @Inject
    lateinit var presenter: ResetPinCodeVerificationPresenter

    @Inject
    lateinit var router: Router

    /**
     * Delay in seconds and the wall-clock start in milliseconds; both stay zero until the
     * presenter starts a countdown, and they are kept across pause and resume.
     */
    private var resendDelay = 0
    private var resendOnTime = 0L
    private var resendTimer: CountDownTimer? = null

    /**
     * Defaults are an empty string and true when a key is absent; arguments!! throws if the
     * fragment was built without newInstance.
     */
    private val emailOrPhone: String by lazy { arguments!!.getString(EMAIL_OR_PHONE, "") }
    private val isEmail: Boolean by lazy { arguments!!.getBoolean(IS_EMAIL, true) }
    /**
     * One shared instance, so title and enabled changes made by the timer reach the item that
     * onCreateActions put in the list.
     */
    private val resendSmsAction by lazy {
        GuidedAction.Builder(activity)
                .id(RESEND_SMS)
                .title(ru.rt.video.app.tv1503.R.string.authorization_resend_sms)
                .build()
    }

    /**
     * Each lookup runs on access and throws if the view is not created yet or already destroyed.
     */
    private val editTextWithProgress: EditTextWithProgress
        get() = view!!.findViewById(R.id.edit_text_with_progress)

    private val guidedActionsList: VerticalGridView
        get() = view!!.findViewById(R.id.guidedactions_list)

    private val titleView: TextView
        get() = view!!.findViewById(R.id.title)

    private val titleDescriptionView: TextView
        get() = view!!.findViewById(R.id.title_description)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads the lateinit presenter.
        getActivityComponent().createPinComponent(PinModule).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this, emailOrPhone, isEmail)

        // Only the release of Enter is consumed; other keys return false so the EditText handles
        // them as usual.
        editTextWithProgress.getEditText().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                editTextWithProgress.getEditText().hideKeyboardDelayed()
                // Send, as the resend action selected at the start is disabled while its timer runs and takes no focus.
                selectActionById(SEND)
                // Moving focus to the action list makes the selected Send action the focused one.
                guidedActionsList.requestFocus()
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // With no countdown started, the stored values give a negative remainder, so the resend
        // action is enabled at once.
        startResendTimer()
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticks while paused; onResume creates a fresh timer for the remaining seconds.
        resendTimer?.cancel()
    }

    override fun onProvideTheme(): Int = ru.rt.video.app.tv1503.R.style.Theme_Tv_DefaultGuided

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val sendAction = GuidedAction.Builder(activity)
                .id(SEND)
                .title(ru.rt.video.app.tv1503.R.string.reset_pin_send)
                .build()
        actions.add(sendAction)
        // The list is Send, then Resend only for a phone number, then Cancel.
        if (!isEmail) actions.add(resendSmsAction)

        val cancelAction = GuidedAction.Builder(activity)
                .id(CANCEL)
                .title(ru.rt.video.app.tv1503.R.string.guided_step_message_cancel)
                .build()
        actions.add(cancelAction)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = GuidedInputGuidanceStylist()

    override fun onCreateActionsStylist(): GuidedActionsStylist = MultiLineTitleGuidedActionsStylist()

    override fun onGuidedActionClicked(action: GuidedAction) {
        presenter.guidedActionClicked(action, editTextWithProgress.getEditText().text.toString())
    }

    override fun startResendTimer(timerDelay: Int) {
        // For example, a timerDelay of 0 gives 30 seconds and 45 stays 45.
        resendDelay = if (timerDelay <= 0) DEFAULT_RESEND_DELAY else timerDelay
        editTextWithProgress.hideProgress()
        resendOnTime = System.currentTimeMillis()
        startResendTimer()
    }

    override fun showProgress() {
        editTextWithProgress.showProgress()
    }

    override fun showTitle(titleText: String, descriptionText: String) {
        titleView.text = titleText
        titleDescriptionView.text = descriptionText
    }

    override fun setInputType(type: Int) {
        // The field is looked up inside the EditTextWithProgress by its own id.
        val editText = editTextWithProgress.findViewById<EditText>(R.id.edit_text)
        editText.inputType = type
    }

    override fun showError(error: String) {
        editTextWithProgress.showError(error)
    }

    override fun navigate(lambda: Router.() -> Unit) {
        // The lambda runs with the injected router as its receiver.
        router.lambda()
    }

    override fun hideProgress() {
        editTextWithProgress.hideProgress()
    }

    override fun onResetPinSuccess() {
        // The result is set before finishing, so the calling activity receives OK.
        requireActivity().setResult(Activity.RESULT_OK)
        Toasty.success(requireContext(), getString(ru.rt.video.app.tv1503.R.string.reset_pin_success)).show()
        // finishing here keeps the OK result: the router's finishActivity reports RESULT_CANCELED
        requireActivity().finish()
    }

    /**
     * Ticks every 1000 ms; onTick gets the milliseconds left, and 29500 floors to 29 seconds.
     */
    inner class ResendSmsTimer(delay: Long) : CountDownTimer(delay, 1000) {
        override fun onFinish() {
            enableResendSms()
        }

        override fun onTick(ms: Long) {
            showResendSmsDelay(ms / 1000)
        }
    }

    private fun enableResendSms() {
        resendSmsAction.isEnabled = true
        resendSmsAction.title = getString(ru.rt.video.app.tv1503.R.string.authorization_resend_sms)
        // Selection moves back to the resend action when the countdown ends.
        selectActionById(resendSmsAction.id)
    }

    private fun showResendSmsDelay(seconds: Long) {
        // Each tick disables the action and reselects it with the new seconds in its title.
        resendSmsAction.isEnabled = false
        resendSmsAction.title = getString(ru.rt.video.app.tv1503.R.string.authorization_resend_sms_delay, seconds)
        selectActionById(resendSmsAction.id)
    }

    private fun startResendTimer() {
        // For example, a delay of 30 with a pause 12.4 seconds after the start gives 30 - 12 = 18,
        // so an 18000 ms timer starts; after 30 seconds or more the action is enabled instead.
        val resendDelay = resendDelay - (System.currentTimeMillis() - resendOnTime) / 1000
        if (resendDelay > 0L) {
            resendTimer = ResendSmsTimer(resendDelay * 1000L).apply { start() }
        } else {
            enableResendSms()
        }
    }
}
