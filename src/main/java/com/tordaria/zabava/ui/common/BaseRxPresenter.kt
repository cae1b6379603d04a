package com.tordaria.zabava.ui.common

import com.tordaria.zabava.utils.ErrorMessageResolver
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The view and ErrorView/ProgressView checks are read when each action runs, not when it is
 * created, so the view attached at that moment is the one used.
 */
abstract class BaseRxPresenter<T : Any> {

    /**
     * Reading this before attachView throws UninitializedPropertyAccessException, and so does any
     * action built by errorMessageAction.
     */
    lateinit var view: T
        protected set
    var disposables = CompositeDisposable()

    /**
     * The attached view, under the name the subclasses and their consumers use.
     */
    val viewState: T get() = view

    /**
     * Генерация действия на сообщение об ошибке
     *
     * @param errorMessageResolver классификатор разрешения ошибок
     * @param additionalAction действие, выполняемое после обработки ошибки
     * @return действие для ошибки
     */
    fun errorMessageAction(
            errorMessageResolver: ErrorMessageResolver,
            additionalAction: () -> Unit = {}
    ): (Throwable) -> Unit = {
        if (view is ErrorView) {
            (view as ErrorView).showError(errorMessageResolver.getErrorMessage(it))
        }
        additionalAction()
    }

    protected fun <T> Single<T>.withProgress(): Single<T> {
        return this
                .doOnSubscribe { if (view is ProgressView) (view as ProgressView).showProgress() }
                .doFinally { if (view is ProgressView) (view as ProgressView).hideProgress() }
    }

    /**
     * Добавляет Disposable в список отслеживаемых подписок
     *
     * @return Disposable
     */
    fun Disposable.track(): Disposable {
        disposables.add(this)
        return this
    }

    fun unsubscribeOnDestroy(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun attachView(view: T) {
        this.view = view
        // Each attach starts a new set, so subscriptions tracked earlier stay in the previous set.
        disposables = CompositeDisposable()
        onCreate(view)
    }

    /**
     * Runs at the end of each attachView, once the view and a new set of subscriptions are in place.
     */
    open fun onCreate(view: T) {}

    /**
     * Disposes the subscriptions of the current attach.
     */
    open fun destroy() {
        disposables.dispose()
    }

}
