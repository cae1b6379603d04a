/*
 * Fragment that shows the error screen and serves as the ErrorView of ErrorViewPresenter.
 * newInstance packs the messages and type into arguments, the presenters binder copies them into
 * the presenter, and the presenter's setupView call fills the layout. A retry, from a click or a
 * reconnect, pops this fragment and hands the error type to the target fragment if that fragment
 * implements ErrorConnectionCallback.
 */
package com.tordaria.zabava.ui.error.general.view

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.error.ErrorModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter
import com.tordaria.zabava.utils.activityComponent
import kotlinx.android.synthetic.main.error_fragment.*
import ru.rt.video.app.ext.app.withArguments
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver
import javax.inject.Inject

class ErrorFragment : MvpAppCompatFragment(), BackButtonPressedListener, ErrorView {
    // Default callback, replaced when the target fragment implements ErrorConnectionCallback
    private var connectionCallback: ErrorConnectionCallback = object : ErrorConnectionCallback {
        // Fallback when the target fragment does not implement ErrorConnectionCallback. The error
        // screen has already popped itself, so there is nothing more to do.
        override fun closeAndNotifyRetry(errorType: ErrorType) {
        }
    }

    /**
     * Implemented by a target fragment that wants to react to a retry with the error type.
     */
    interface ErrorConnectionCallback {
        fun closeAndNotifyRetry(errorType: ErrorType)
    }


    @Inject lateinit var resourceResolver: IResourceResolver
    @InjectPresenter lateinit var presenter: ErrorViewPresenter

    /**
     * The pop is requested before the callback runs, so the receiver handles the retry with the
     * error screen already on its way off the back stack.
     */
    override fun closeFragmentAndNotifyRetryButtonClicked(errorType: ErrorType) {
        requireFragmentManager().popBackStack()
        connectionCallback.closeAndNotifyRetry(errorType)
    }

    override fun setupView(mainMessage: String?, additionalMessage: String?, @DrawableRes iconRes: Int) {
        errorFragmentMainMessage.text = mainMessage
        errorFragmentAdditionalMessage.text = additionalMessage
        // Depends on resourceResolver, which is injected in onCreate.
        errorFragmentImage.setImageDrawable(resourceResolver.getDrawable(iconRes))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so dependencies exist before the Moxy delegate in the
        // superclass binds the presenter and replays view commands.
        activityComponent.createErrorComponent(ErrorModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.error_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Puts key focus on retry each time the screen returns to the foreground.
        errorFragmentRetryButton.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the click through the presenter rather than closing directly, so a click and a
        // reconnect follow the same path.
        errorFragmentRetryButton.setOnClickListener({ presenter.showCurrentError() })
    }

    /**
     * Only a target that implements ErrorConnectionCallback replaces the no-op callback. Other
     * targets leave the current callback in place.
     */
    override fun setTargetFragment(fragment: Fragment?, requestCode: Int) {
        super.setTargetFragment(fragment, requestCode)
        (targetFragment as? ErrorConnectionCallback)?.apply {
            connectionCallback = this
        }
    }

    override fun onBackPressed(): Boolean {
        // Back only pops the screen and never notifies the callback, unlike retry.
        requireFragmentManager().popBackStack()
        return false
    }

    companion object {
        /**
         * The keys must match the ones the presenters binder reads. The enum travels as a
         * Serializable.
         */
        fun newInstance(mainErrorMessage: String, additionalErrorMessage: String, errorType: ErrorType)
                = ErrorFragment().withArguments(
            "KEY_MAIN_MESSAGE" to mainErrorMessage,
            "KEY_ADDITIONAL_MESSAGE" to additionalErrorMessage,
            "KEY_ERROR_TYPE" to errorType
        )
    }
}
