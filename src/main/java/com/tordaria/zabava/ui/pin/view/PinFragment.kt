/*
 * Shows a leanback guided step where the user types a PIN of up to four characters, either to set
 * a new PIN or to verify the current one. The arguments from newInstance fix the mode, the titles
 * and the set of actions. Save and reset clicks go to PinPresenter along with the entered text,
 * the mode, the old PIN and the hide flag. The presenter answers through the PinView callbacks,
 * which show errors or progress or pop the back stack. If the view is destroyed without a
 * configuration change and the operation never finished, a default result is pushed into the
 * interactor's subject.
 */
package com.tordaria.zabava.ui.pin.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.pin.PinModule
import com.tordaria.zabava.interactors.pin.PinChangeResult
import com.tordaria.zabava.interactors.pin.PinValidationResult
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.common.guided.GuidedInputGuidanceStylist
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDpadGuidedStepFragment
import com.tordaria.zabava.ui.pin.presenter.PinPresenter
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeActivity
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.selectActionById

import javax.inject.Inject
import kotlinx.android.synthetic.main.guided_input_guidance.edit_text_with_progress
import kotlinx.android.synthetic.main.guided_input_guidance.title_description
import kotlinx.android.synthetic.main.lb_guidedactions.guidedactions_list

import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.ext.view.focusOnLayout
import ru.rt.video.app.ext.view.hideKeyboardDelayed
import ru.rt.video.app.ext.widget.showKeyboardOn

import timber.log.Timber

class PinFragment : MvpDpadGuidedStepFragment(), PinView {

    @Inject
    lateinit var router: Router
    /**
     * Starts false, like the hide action's initial checked state. It flips on each hide click and
     * is passed to the presenter on every save.
     */
    private var pinHidden: Boolean = false

    @Inject
    @InjectPresenter
    lateinit var presenter: PinPresenter

    /**
     * The argument keys are read lazily, and `!!` throws if the fragment was built without
     * arguments, so create it through newInstance.
     */
    private val type: Type by lazy { arguments!!.getSerializable(typeArgKey) as Type }
    /**
     * newInstance stores an empty string when no old PIN is given.
     */
    private val oldPin: String by lazy { arguments!!.getString(oldPinArgKey, "") }
    /**
     * When false, a successful verification only hides the keyboard and the screen stays open.
     */
    private val closeAfterValidation: Boolean by lazy { arguments!!.getBoolean(closeAfterValidationArgKey) }

    /**
     * Returns the instance injected in onCreate, so injection has to happen before the presenter
     * is first requested.
     */
    @ProvidePresenter
    fun providePresenter(): PinPresenter = presenter

    enum class Type {
        NEW_PIN, VERIFY_PIN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity).activityComponent.createPinComponent(PinModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title).text = when (type) {
            Type.NEW_PIN -> getString(R.string.enter_new_pin)
            Type.VERIFY_PIN -> getString(R.string.enter_pin)
        }
        // Only VERIFY_PIN gets a hint. NEW_PIN clears the description.
        title_description.text = when (type) {
            Type.VERIFY_PIN -> getString(R.string.enter_old_pin_hint)
            else -> ""
        }

        // Caps input at maxPinLength (4), so a fifth typed digit is dropped.
        edit_text_with_progress.getEditText().filters = arrayOf(InputFilter.LengthFilter(maxPinLength))
        focusOnLayout(edit_text_with_progress.getEditText())
        // Enter is consumed only on ACTION_UP: the keyboard is hidden and focus moves to the
        // action list. ACTION_DOWN and all other keys return false, so the EditText still handles
        // them.
        edit_text_with_progress.getEditText().setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        edit_text_with_progress.getEditText().hideKeyboardDelayed()
                        guidedactions_list.requestFocus()
                        true
                    } else {
                        false
                    }
                }
                else -> return@setOnKeyListener false
            }
        }
    }

    /**
     * Action order matters: save is always at position 0, which onActivityResult relies on.
     * NEW_PIN gets two actions (save, cancel). VERIFY_PIN gets four (save, hide, reset, cancel).
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val saveAction = GuidedAction.Builder(activity)
                .id(ID_SAVE)
                .apply {
                    when (type) {
                        Type.NEW_PIN -> title(R.string.pin_save)
                        Type.VERIFY_PIN -> title(R.string.pin_next)
                    }
                }
                .build()
        actions.add(saveAction)

        if (type == Type.VERIFY_PIN) {
            val hideAction = GuidedAction.Builder(activity)
                    .id(ID_HIDE)
                    .checked(false)
                    .build()
            actions.add(hideAction)

            val resetPinAction = GuidedAction.Builder(activity)
                    .id(ID_RESET_PIN)
                    .title(R.string.reset_pin)
                    .build()
            actions.add(resetPinAction)
        }

        val cancelAction = GuidedAction.Builder(activity)
                .id(ID_CANCEL)
                .title(R.string.guided_step_message_cancel)
                .build()
        actions.add(cancelAction)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            ID_SAVE -> {
                // The text is read at click time and may be shorter than four characters.
                // Validation of the length and value is left to the presenter.
                val pinStr: String = edit_text_with_progress.getEditText().text.toString()

                presenter.saveActionClicked(pinStr, type, oldPin, pinHidden)
            }
            ID_HIDE -> {
                // The new flag is the inverse of the current checked state and is then written
                // back. For example, unchecked gives pinHidden true and the action becomes
                // checked. Selecting ID_HIDE again keeps focus on that action.
                pinHidden = !action.isChecked
                action.isChecked = pinHidden
                selectActionById(ID_HIDE)
            }
            ID_CANCEL -> {
                router.goBack()
            }
            ID_RESET_PIN -> {
                presenter.resetActionClicked()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // DPAD left opens the keyboard on the input and DPAD right focuses the action pane.
            // Both consume the event, and every other key returns false.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                showKeyboardOn(edit_text_with_progress.getEditText())
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                view?.findViewById<View>(R.id.action_fragment)?.requestFocus()
                return true
            }
            else -> false
        }
    }

    override fun onValidationError() {
        Timber.e("Pin validation wasn't success")
        val errorMessage = getString(R.string.wrong_pin_entered)
        showError(errorMessage)
    }

    override fun onValidationSuccess() {
        edit_text_with_progress.getEditText().hideKeyboardDelayed()
        // The back stack is popped only when the caller asked for it through closeAfterValidation.
        if (closeAfterValidation) {
            requireFragmentManager().popBackStack()
        }
    }

    override fun onPinChanged() {
        requireFragmentManager().popBackStack()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return GuidedInputGuidanceStylist()
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return PinActionsStylist()
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_DefaultGuided
    }

    override fun showError(error: String) {
        edit_text_with_progress.showError(error)
    }

    override fun showProgress() {
        edit_text_with_progress.showProgress()
    }

    override fun hideProgress() {
        edit_text_with_progress.hideProgress()
    }

    override fun showErrorWithArgs(errorId: Int, vararg params: Any) {
        // Formats the string resource with the given arguments before showing it in the input's
        // error area.
        showError(getString(errorId, *params))
    }

    override fun startResetPinCode(email: String, phone: String) {
        // Launched for a result under RESET_PIN_REQUEST_CODE so that onActivityResult can react to
        // a completed reset.
        startActivityForResult(ResetPinCodeActivity.createIntent(requireContext(), email, phone), RESET_PIN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful reset the old input is cleared. The keyboard is shown through post so
        // it runs once the view is ready, and selection returns to the save action at position 0.
        if (requestCode == RESET_PIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            edit_text_with_progress.getEditText().text.clear()
            edit_text_with_progress.post {
                showKeyboardOn(edit_text_with_progress.getEditText())
            }
            setSelectedActionPosition(0)
        }
    }

    override fun onDestroyView() {
        edit_text_with_progress.getEditText().hideKeyboardDelayed()

        // A configuration change recreates the fragment, so no result is emitted then.
        if(requireActivity().isChangingConfigurations.not()) {
            when {
                // An unfinished verification or PIN change emits an empty default result on the
                // interactor's subject. A completed operation emits nothing here.
                type == Type.VERIFY_PIN && presenter.pinVerified.not() -> {
                    presenter.pinInteractor.validationResultSubject.onNext(PinValidationResult())
                }
                type == Type.NEW_PIN && presenter.pinChanged.not() -> {
                    presenter.pinInteractor.changeResultSubject.onNext(PinChangeResult())
                }
            }
        }

        super.onDestroyView()
    }

    companion object {

        private const val maxPinLength = 4
        private const val typeArgKey = "type"
        /**
         * newInstance stores an empty Bundle under this key when no bundle is passed.
         */
        private const val bundleArgKey = "bundle"
        /**
         * Public, unlike the other argument keys.
         */
        const val oldPinArgKey = "old_pin"
        private const val closeAfterValidationArgKey = "close_after_validation"

        /**
         * Matched against action.id in onGuidedActionClicked. Each value must stay distinct.
         */
        private const val ID_SAVE = 1L
        private const val ID_CANCEL = 2L
        private const val ID_HIDE = 3L
        private const val ID_RESET_PIN = 4L

        private const val RESET_PIN_REQUEST_CODE = 1

        /**
         * Only type is required. closeAfterValidation defaults to false, so a verification screen
         * stays open after success unless the caller opts in.
         */
        fun newInstance(type: Type,
                        bundle: Bundle? = null,
                        oldPin: String? = null,
                        closeAfterValidation: Boolean = false): PinFragment {

            return PinFragment().withArguments(
                    typeArgKey to type,
                    bundleArgKey to (bundle ?: Bundle()),
                    oldPinArgKey to (oldPin ?: ""),
                    closeAfterValidationArgKey to closeAfterValidation
            )
        }
    }
}
