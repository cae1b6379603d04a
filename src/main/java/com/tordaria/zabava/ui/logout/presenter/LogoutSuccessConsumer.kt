/*
 * Logout success handler: it disables auto sign-in on the credentials client, shows a success
 * message through the view state, then asks the view to restart the app on the multiscreen target.
 */
package com.tordaria.zabava.ui.logout.presenter

import com.tordaria.zabava.smartlock.SmartLockDisableAutoSignInListener
import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R

class LogoutSuccessConsumer(val presenter: LogoutConfirmationPresenter) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The disable call returns a task, and its outcome goes to the shared listener; the
        // message and navigation below do not wait for it.
        presenter.smartLockManager.credentialsClient.disableAutoSignIn().addOnCompleteListener(SmartLockDisableAutoSignInListener)
        presenter.viewState.showSuccess(presenter.resolver.getText(R.string.multi_screen_exit_success))
        presenter.viewState.navigate(OpenMultiscreenNavigation)
    }
}
