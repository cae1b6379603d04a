/*
 * Moxy view-state proxy for the first authorization step, standing between the presenter and the
 * attached views. Each view method wraps its arguments in a ViewCommand and hands it to the
 * inherited queue, mViewCommands, through beforeApply. It then forwards the call to every view in
 * mViews and, only after that, calls afterApply. The queue is what Moxy replays to a view that
 * attaches later. So the strategy named in each inner command class decides whether a call reaches
 * views that attach after it was made. Keep the beforeApply, forward, afterApply order, because
 * strategies may add a command in the first step and drop it in the last.
 */
package com.tordaria.zabava.ui.authorization.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneView.Companion.ERROR_TAG
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType

class `AuthorizationStepOneView$$State` :
    MvpViewState<AuthorizationStepOneView>(),
    AuthorizationStepOneView {

    /**
     * AddToEndSingleStrategy keeps only the latest call in the queue, and it is replayed to any
     * view that attaches later. For example, calling with "A" and then "B" leaves only the "B"
     * command queued.
     */
    override fun setTitleAndDescription(title: String, description: String) {
        val command = SetTitleAndDescriptionCommand(title, description)
        mViewCommands.beforeApply(command)
        // With no attached view the method returns before afterApply, so the command stays queued
        // as beforeApply left it. For OneExecutionStateStrategy commands this means they wait and
        // run on the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.setTitleAndDescription(title, description)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy: the account is delivered once, to the views attached now, or to
     * the next view that attaches if none is. After that delivery it is removed from the queue.
     */
    override fun setAccount(account: String) {
        val command = SetAccountCommand(account)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.setAccount(account)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * SkipStrategy never stores the command, so the call is lost if no view is attached at that
     * moment.
     */
    override fun showKeyboard() {
        val command = ShowKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Declared by the base view. Like showKeyboard, it is skipped rather than queued.
     */
    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.hideKeyboard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queued once until delivered, so a confirmation requested while detached is still shown on
     * the next attach.
     */
    override fun showRegisterConfirmation(login: String, loginType: LoginType) {
        val command = ShowRegisterConfirmationCommand(login, loginType)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showRegisterConfirmation(login, loginType)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Declared by the base view and sent as OnLoginSuccessCommand. Under SkipStrategy the login
     * and password are passed straight to the current views and are not held in the queue.
     */
    override fun login(login: String, password: String) {
        val command = OnLoginSuccessCommand(login, password)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.login(login, password)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Delivered once with all three values. A view that attaches after delivery does not see the
     * step-two transition again.
     */
    override fun showStepTwo(
        login: String,
        loginMode: LoginMode,
        loginType: LoginType
    ) {
        val command = ShowStepTwoCommand(login, loginMode, loginType)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showStepTwo(login, loginMode, loginType)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Router lambda is stored as-is in NavigateCommand. If no view is attached, it runs on the
     * first view to attach and is then removed. If several views are attached, each one runs it.
     */
    override fun navigate(routerAction: Router.() -> Unit) {
        val command = NavigateCommand(routerAction)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.navigate(routerAction)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The show and hide progress commands are both built with the tag PROGRESS_TAG and
     * AddToEndSingleTagStrategy. Unlike most commands here, they get that shared tag instead of
     * their method name.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showProgress()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.hideProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * showError, showVerificationError and hideError all use ERROR_TAG with the same tag strategy.
     * Changing the tag on one of them would take it out of that shared group.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The Int status goes into ShowVerificationErrorCommand, where it is stored in the field named
     * message.
     */
    override fun showVerificationError(status: Int) {
        val command = ShowVerificationErrorCommand(status)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showVerificationError(status)
        }
        mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.hideError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Sent through ShowSuccessStepCommand, whose tag is "showSuccessStep". It is skipped, so only
     * views attached now get the success screen.
     */
    override fun showSuccessScreen() {
        val command = ShowSuccessStepCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        mViews.forEach {
            it.showSuccessScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command passes a tag and a strategy class to ViewCommand. Here the tag is the method
     * name, and the strategy decides how the queue treats this command.
     */
    inner class SetTitleAndDescriptionCommand(
        val title: String,
        val description: String
    ) : ViewCommand<AuthorizationStepOneView>(
        "setTitleAndDescription", AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.setTitleAndDescription(title, description)
        }
    }

    inner class SetAccountCommand(
        val account: String
    ) : ViewCommand<AuthorizationStepOneView>(
        "setAccount", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.setAccount(account)
        }
    }

    inner class ShowKeyboardCommand :
        ViewCommand<AuthorizationStepOneView>(
            "showKeyboard", SkipStrategy::class.java
        ) {
        override fun apply(view: AuthorizationStepOneView) {
            view.showKeyboard()
        }
    }

    inner class HideKeyboardCommand :
        ViewCommand<AuthorizationStepOneView>(
            "hideKeyboard", SkipStrategy::class.java
        ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.hideKeyboard()
        }
    }

    inner class ShowRegisterConfirmationCommand(
        val login: String,
        val loginType: LoginType
    ) : ViewCommand<AuthorizationStepOneView>(
        "showRegisterConfirmation", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.showRegisterConfirmation(login, loginType)
        }
    }

    inner class ShowSuccessStepCommand :
        ViewCommand<AuthorizationStepOneView>(
            "showSuccessStep", SkipStrategy::class.java
        ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.showSuccessScreen()
        }
    }

    /**
     * Recorded under the "onLoginSuccess" tag while calling login(); skipped, so only the views
     * attached at the call get it.
     */
    inner class OnLoginSuccessCommand(
        val login: String,
        val password: String
    ) : ViewCommand<AuthorizationStepOneView>(
        "onLoginSuccess", SkipStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.login(login, password)
        }
    }

    inner class ShowStepTwoCommand(
        val login: String,
        val loginMode: LoginMode,
        val loginType: LoginType
    ) : ViewCommand<AuthorizationStepOneView>(
        "showStepTwo", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.showStepTwo(login, loginMode, loginType)
        }
    }

    /**
     * Holds the Router lambda until apply hands it to the view's navigate.
     */
    inner class NavigateCommand(
        val routerAction: Router.() -> Unit
    ) : ViewCommand<AuthorizationStepOneView>(
        "navigate", OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.navigate(routerAction)
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<AuthorizationStepOneView>(
            "PROGRESS_TAG",
            AddToEndSingleTagStrategy::class.java
        ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<AuthorizationStepOneView>(
            "PROGRESS_TAG",
            AddToEndSingleTagStrategy::class.java
        ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<AuthorizationStepOneView>(
        ERROR_TAG, AddToEndSingleTagStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.showError(message)
        }
    }

    /**
     * Despite its name, message holds the Int status from showVerificationError.
     */
    inner class ShowVerificationErrorCommand(
        val message: Int
    ) : ViewCommand<AuthorizationStepOneView>(
        ERROR_TAG, AddToEndSingleTagStrategy::class.java
    ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.showVerificationError(message)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<AuthorizationStepOneView>(
            ERROR_TAG, AddToEndSingleTagStrategy::class.java
        ) {

        override fun apply(view: AuthorizationStepOneView) {
            view.hideError()
        }
    }
}
