/*
 * Runs the second authorization step on a leanback guided screen, where the user types an SMS code
 * or a password for the login chosen earlier. Login mode, email or phone, and login type come from
 * arguments. The typed text goes with them to the presenter, which calls back through the view
 * methods to show progress, errors, success or navigation. For phone logins a code is requested
 * when the view is first created, and a countdown then keeps the resend action disabled. The
 * countdown's length and start time are kept in fields, so onPause can cancel the timer and
 * onResume can rebuild it from the wall clock. Injection in onCreate must happen before
 * super.onCreate.
 */
package com.tordaria.zabava.ui.authorization.view

import android.os.Bundle
import android.os.CountDownTimer
import androidx.leanback.widget.EditTextWithProgress
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.authorization.AuthorizationModule
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.guided.MultiLineTitleGuidedActionsStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpGuidedStepFragment
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.addGuidedStep
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.selectActionById
import es.dmoral.toasty.Toasty
import javax.inject.Inject
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.view.focusOnLayout
import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType

class AuthorizationStepTwoFragment : MvpGuidedStepFragment(), AuthorizationStepTwoView {
    companion object {
        private const val KEY_LOGIN_MODE = "login_mode"
        private const val KEY_EMAIL_OR_PHONE = "email_or_phone"
        private const val KEY_LOGIN_TYPE = "login_type"

        /**
         * These ids tag the actions built below and are matched again in onGuidedActionClicked, so
         * they must stay distinct.
         */
        private const val ACTION_ID_CONTINUE = 1L
        private const val ACTION_ID_RESEND_SMS = 2L
        private const val ACTION_ID_CANCEL = 3L
        private const val ACTION_ID_RESET_PASSWORD = 4L

        /**
         * All three arguments must be set this way, because the lazy properties below read them
         * back with !! and casts and fail without them.
         */
        fun newInstance(loginMode: LoginMode, emailOrPhone: String, loginType: LoginType): AuthorizationStepTwoFragment {
            return AuthorizationStepTwoFragment().withArguments(
                KEY_LOGIN_MODE to loginMode,
                KEY_EMAIL_OR_PHONE to emailOrPhone,
                KEY_LOGIN_TYPE to loginType
            )
        }
    }

    @Inject lateinit var router: Router

    @InjectPresenter lateinit var presenter: AuthorizationStepTwoPresenter

    private val loginMode by lazy { arguments!!.getSerializable(KEY_LOGIN_MODE) as LoginMode }
    private val loginType by lazy { arguments!!.getSerializable(KEY_LOGIN_TYPE) as LoginType }
    /**
     * An absent key yields an empty login name rather than null.
     */
    private val loginName by lazy { arguments!!.getString(KEY_EMAIL_OR_PHONE, "") }

    /**
     * Built once, so enableResendSms and updateResendDelay change the same instance that
     * onCreateActions added to the list. It starts enabled until a countdown disables it.
     */
    private val resendSmsAction by lazy {
        GuidedAction.Builder(activity)
            .id(ACTION_ID_RESEND_SMS)
            .title(ru.rt.video.app.tv1503.R.string.authorization_resend_sms)
            .build()
    }

    /**
     * The same instance is disabled by showProgress and re-enabled by hideProgress. Its title
     * depends on whether the mode is AUTHORIZE or registration.
     */
    private val loginAction by lazy {
        GuidedAction.Builder(activity)
            .id(ACTION_ID_CONTINUE)
            .title(
                if (loginMode == LoginMode.AUTHORIZE) ru.rt.video.app.tv1503.R.string.login_action_login
                else ru.rt.video.app.tv1503.R.string.login_action_register
            )
            .build()
    }

    /**
     * Read fresh from the edit field on every access; requireView throws if no view exists.
     */
    private val inputText get() = requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().text.toString()

    /**
     * Stays 0 until onResendSmsSuccess, so scheduleResendTimer enables resend immediately until a
     * code has been sent.
     */
    private var resendTimeoutSeconds = 0

    /**
     * Время, когда пользователь запросил СМС-код
     */
    private var resendStartTime: Long = 0L

    /**
     * Таймер ожидания повторной отправки СМС
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * Ticks once a second and shows whole seconds left, truncated. For example, 29500 ms left
     * shows 29.
     */
    inner class ResendSmsTimer(totalMillis: Long) : CountDownTimer(totalMillis, 1000L) {

        override fun onFinish() {
            enableResendSms()
        }

        override fun onTick(millisUntilFinished: Long) {
            updateResendDelay(millisUntilFinished / 1000L)
        }
    }

    private fun scheduleResendTimer() {
        // Рассчитываем остаток в С помощью таймстемпа
        val currentTime = System.currentTimeMillis()
        // Elapsed time is truncated to whole seconds. For example, a 30 s timeout started 12.9 s
        // ago gives 30 − 12 = 18, so the timer runs for 18000 ms. Before any SMS both fields are
        // 0, the elapsed time is the whole epoch, and the result is negative.
        val timeout = resendTimeoutSeconds - (currentTime - resendStartTime) / 1000L
        if (timeout > 0) {
            resendTimer = ResendSmsTimer(timeout * 1000L).apply { start() }
        } else {
            enableResendSms()
        }
    }

    private fun enableResendSms() {
        with(resendSmsAction) {
            isEnabled = true
            title = getString(ru.rt.video.app.tv1503.R.string.authorization_resend_sms)
        }
        selectActionById(this, resendSmsAction.id)
    }

    private fun updateResendDelay(seconds: Long) {
        with(resendSmsAction) {
            // Disabled while counting down, so the resend click cannot reach the presenter before
            // the timeout.
            isEnabled = false
            title = getString(ru.rt.video.app.tv1503.R.string.authorization_resend_sms_delay, seconds)
        }
        selectActionById(this, resendSmsAction.id)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedInputGuidanceStylist()
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return MultiLineTitleGuidedActionsStylist()
    }

    /**
     * Order is continue, then resend SMS for phone or reset password for email authorization, then
     * cancel. Email registration and any other login type get only continue and cancel.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(loginAction)

        when (loginType) {
            LoginType.PHONE -> actions.add(resendSmsAction)
            LoginType.EMAIL -> if (loginMode == LoginMode.AUTHORIZE) {
                val resetPasswordAction = GuidedAction.Builder(activity)
                    .id(ACTION_ID_RESET_PASSWORD)
                    .title(ru.rt.video.app.tv1503.R.string.reset_password)
                    .build()
                actions.add(resetPasswordAction)
            }
            else -> {}
        }

        val action = GuidedAction.Builder(activity)
            .id(ACTION_ID_CANCEL)
            .title(ru.rt.video.app.tv1503.R.string.guided_step_message_cancel)
            .build()
        actions.add(action)
    }

    override fun onProvideTheme(): Int {
        return ru.rt.video.app.tv1503.R.style.Theme_Tv_DefaultGuided
    }

    /**
     * Ids not listed here are ignored.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ACTION_ID_CONTINUE -> presenter.submitLogin(
                loginMode, loginName, loginType, inputText
            )
            ACTION_ID_RESEND_SMS -> presenter.requestSmsCode(loginName, loginMode)
            ACTION_ID_CANCEL -> presenter.onCancelActionClicked()
            ACTION_ID_RESET_PASSWORD -> presenter.resetPassword(loginName)
        }
    }

    override fun setTitleAndDescription(titleText: String, descriptionText: String) {
        requireView().findViewById<TextView>(R.id.title).text = titleText
        requireView().findViewById<TextView>(R.id.title_description).text = descriptionText
    }

    /**
     * Injection runs before the base onCreate so that router and other injected fields are set
     * before base-class setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        getActivityComponent()
            .createAuthorizationComponent(AuthorizationModule)
            .injectStepTwo(this@AuthorizationStepTwoFragment)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the view still exists.
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().hideKeyboardDelayed()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Only the timer stops. onResume recomputes what is left from resendStartTime, so time
        // spent paused still counts.
        resendTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        scheduleResendTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A zero start time means this fragment instance has not requested a code yet. A recreated
        // view of the same instance therefore does not send a second SMS.
        if (resendStartTime == 0L && loginType == LoginType.PHONE) {
            presenter.requestSmsCode(loginName, loginMode)
        }
        focusOnLayout(requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText())

        if (loginType == LoginType.EMAIL) {
            // Only email logins mask the input as a password; SMS codes stay visible.
            requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().transformationMethod = PasswordTransformationMethod.getInstance()
        }

        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only the ENTER key-up submits and consumes the event. Key-down and other keys
                // return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    presenter.submitLogin(loginMode, loginName, loginType, inputText)
                    return true
                }
                return false
            }
        })

        // Called last, after the field and its listener are set up.
        presenter.onViewCreated(loginName, loginMode, loginType)
    }

    override fun showError(error: String) {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).showError(error)
    }

    override fun showProgress() {
        // Keeps the login action disabled while a request is in progress, so it cannot be
        // submitted twice from the action list.
        loginAction.isEnabled = false
        selectActionById(this, loginAction.id)
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)
            .showProgress()
    }

    override fun hideProgress() {
        loginAction.isEnabled = true
        selectActionById(this, loginAction.id)
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideProgress()
    }

    override fun showInstructionWasSentMessage() {
        Toasty.success(requireContext(), getString(
            ru.rt.video.app.tv1503.R.string.authorization_instruction_was_sent)).show()
    }

    override fun onRegistrationSuccess() {
        hideKeyboard()
    }

    override fun hideKeyboard() {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().hideKeyboardDelayed()
    }

    override fun login(loginName: String, password: String) {
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().hideKeyboardDelayed()
        // Opens the devices list, then finishes this activity, passing along the login name and
        // password.
        router.openDevicesList(loginName, password)
        router.finishActivity()
    }

    override fun setPasswordMaxLength(length: Int) {
        // Replaces any existing filters on the field. For example, 6 gives a single LengthFilter
        // capping input at 6 characters, and -1 clears all filters so length is unlimited.
        val filter = if (length >= 0) arrayOf<InputFilter>(InputFilter.LengthFilter(length)) else arrayOf()
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).getEditText().filters = filter
    }

    override fun showSuccessScreen() {
        hideKeyboard()
        requireFragmentManager().addGuidedStep(AuthorizationSuccessFragment.newInstance())
    }

    override fun onResendSmsSuccess(timeout: Int) {
        // A zero or negative timeout from the server falls back to 30 seconds.
        resendTimeoutSeconds = if (timeout > 0) timeout else 30
        requireView().findViewById<EditTextWithProgress>(R.id.edit_text_with_progress).hideProgress()
        // The start time is stamped just before scheduling, so the first countdown covers the full
        // timeout.
        resendStartTime = System.currentTimeMillis()
        scheduleResendTimer()
    }

    override fun navigate(lambda: Router.() -> Unit) {
        // Runs the presenter-supplied block with router as its receiver, so the presenter chooses
        // the route.
        router.lambda()
    }

}
