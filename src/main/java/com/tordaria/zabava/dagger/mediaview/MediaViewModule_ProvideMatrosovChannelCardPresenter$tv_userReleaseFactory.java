/*
 * Supplies a MatrosovChannelCardPresenter on demand: get() pulls a Context and an RxSchedulersAbs
 * from the two stored providers and hands them to create(), which delegates to
 * MediaViewModule.provideMatrosovChannelCardPresenter and refuses a null result. The factory holds
 * no presenter of its own, so every get() call resolves both providers and calls the module method
 * again.
 */
package com.tordaria.zabava.dagger.mediaview;

import android.content.Context;

import com.tordaria.zabava.ui.mediaview.cardpresenters.MatrosovChannelCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaViewModule_ProvideMatrosovChannelCardPresenter$tv_userReleaseFactory
        implements Factory<MatrosovChannelCardPresenter> {
    private Provider<Context> contextProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    public MediaViewModule_ProvideMatrosovChannelCardPresenter$tv_userReleaseFactory(Provider<Context> contextProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
        this.contextProvider = contextProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    }

    @Override // javax.inject.Provider
    public final MatrosovChannelCardPresenter get() {
        Context context = this.contextProvider.get();
        return create(context, this.rxSchedulersAbsProvider.get());
    }

    /**
     * Static entry point usable without a factory instance; if the module method returns null,
     * checkNotNull throws a NullPointerException with the message below instead of passing null
     * on.
     */
    public static MatrosovChannelCardPresenter create(Context context, RxSchedulersAbs rxSchedulersAbs) {
        MatrosovChannelCardPresenter provideMatrosovChannelCardPresenter = MediaViewModule.provideMatrosovChannelCardPresenter(context, rxSchedulersAbs);
        Preconditions.checkNotNull(provideMatrosovChannelCardPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideMatrosovChannelCardPresenter;
    }
}
