package com.tordaria.zabava.ui.common.moxy.leanback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

open class BaseMvpPresenter<View : MvpView> : MvpPresenter<View>() {
    private val disposables = CompositeDisposable()
    /**
     * This is set once at construction and is null unless c() returns an MvpProgressView, in which
     * case both progress calls do nothing.
     */
    private val progressView: MvpProgressView? = c() as? MvpProgressView

    private fun showProgress() = progressView?.showProgress()
    private fun hideProgress() = progressView?.hideProgress()

    /**
     * Progress is shown on subscribe, and the hide action is passed into the same chain.
     */
    protected fun Completable.withProgress(): Completable {
        return this
                .a(Consumer<Disposable> { showProgress() })
                // скрываем прогресс после завершения
                .a(Functions.b(), Functions.b(), Functions.c, Functions.c, Action { hideProgress() }, Functions.c)
    }

    protected fun <T> Observable<T>.withProgress(): Observable<T> {
        // Progress is shown when this Observable is subscribed.
        val observable = this.b(Consumer<Disposable> { showProgress() })
        val hideAction = Action { hideProgress() }
        ObjectHelper.a(hideAction, "onFinally is null")
        // скрываем прогресс после завершения
        return observable.a(Functions.b(), Functions.b(), Functions.c, hideAction)
    }

    /**
     * Unlike the Completable and Observable variants this one is public, so it is usable outside
     * subclasses.
     */
    fun <T> Single<T>.withProgress(): Single<T> {
        return this.a(Consumer<Disposable> { showProgress() }).a(Action { hideProgress() })
    }

    /**
     * Returns the receiver so it can be chained straight after subscribe; the same collection is
     * handled in d() before super.d().
     */
    fun Disposable.disposeOnDestroy(): Disposable {
        disposables.a(this)
        return this
    }

    /**
     * This is final, so every subclass hides progress before the base b(view) runs.
     */
    final override fun b(view: View) {
        hideProgress()
        super.b(view)
    }

    override fun d() {
        disposables.a()
        super.d()
    }
}
