package com.tordaria.zabava.ui.common.moxy.leanback

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseMvpPresenter<View : MvpView> : MvpPresenter<View>() {
    private val disposables = CompositeDisposable()
    /**
     * Set once at construction; while it is null (the view state is no MvpProgressView) both
     * progress calls do nothing.
     */
    private val progressView: MvpProgressView? = viewState as? MvpProgressView

    private fun showProgress() = progressView?.showProgress()
    private fun hideProgress() = progressView?.hideProgress()

    /**
     * Progress is shown on subscribe, and the hide action is passed into the same chain.
     */
    protected fun Completable.withProgress(): Completable {
        return this
                .doOnSubscribe { showProgress() }
                // скрываем прогресс после завершения
                .doAfterTerminate { hideProgress() }
    }

    protected fun <T> Observable<T>.withProgress(): Observable<T> {
        // Progress is shown when this Observable is subscribed.
        val observable = this.doOnSubscribe { showProgress() }
        // скрываем прогресс после завершения
        return observable.doAfterTerminate { hideProgress() }
    }

    /**
     * Unlike the Completable and Observable variants this one is public, so it is usable outside
     * subclasses.
     */
    fun <T> Single<T>.withProgress(): Single<T> {
        return this.doOnSubscribe { showProgress() }.doFinally { hideProgress() }
    }

    /**
     * Returns the receiver so it can be chained straight after subscribe; the same collection is
     * cleared in onDestroy() before super.onDestroy().
     */
    fun Disposable.disposeOnDestroy(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * This is final, so every subclass hides progress before the base detachView(view) runs.
     */
    final override fun detachView(view: View) {
        hideProgress()
        super.detachView(view)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
