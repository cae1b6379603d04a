/*
 * Builds the TV channel demo presenter, the widest of these factories, from ten injected
 * dependencies. These cover TV and channel-preview interactors, preferences, schedulers, resource
 * lookup, a Period, a PIN-code helper, profile and age-limit interactors, and billing. create
 * records one provider per dependency. Each get() resolves all ten and sends them through the
 * static providePresenter to ChannelDemoModule.provideTvChannelDemoPresenter. A null module result
 * raises an exception rather than being returned.
 */
package com.tordaria.zabava.dagger.channel;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor;
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Period;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ChannelDemoModule_ProvideChannelDemoPresenter$tv_userReleaseFactory 
	implements Factory<TvChannelDemoPresenter> {
  /**
   * Ten providers, one per module-method parameter; none are resolved until get() runs, and all
   * are resolved again on each call.
   */
  private final Provider<TvInteractor> tvInteractor;
  private final Provider<CorePreferences> corePreferences;
  private final Provider<ChannelPreviewInteractor> channelPreviewInteractor;
  private final Provider<RxSchedulersAbs> rxSchedulers;
  private final Provider<IResourceResolver> resourceResolver;
  private final Provider<Period> period;
  private final Provider<PinCodeHelper> pinCodeHelper;
  private final Provider<ProfileInteractor> profileInteractor;
  private final Provider<AgeLimitsInteractor> ageLimitsInteractor;
  private final Provider<BillingInteractor> billingInteractor;

  /**
   * Private; the ten arguments map to fields by position, so adding or reordering a dependency
   * means changing this constructor, create, get(), providePresenter and the module call together.
   */
  private ChannelDemoModule_ProvideChannelDemoPresenter$tv_userReleaseFactory(Provider<TvInteractor> tvInteractor, Provider<CorePreferences> corePreferences, Provider<ChannelPreviewInteractor> channelPreviewInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<Period> period, Provider<PinCodeHelper> pinCodeHelper, Provider<ProfileInteractor> profileInteractor, Provider<AgeLimitsInteractor> ageLimitsInteractor, Provider<BillingInteractor> billingInteractor) {
      this.tvInteractor = tvInteractor;
      this.corePreferences = corePreferences;
      this.channelPreviewInteractor = channelPreviewInteractor;
      this.rxSchedulers = rxSchedulers;
      this.resourceResolver = resourceResolver;
      this.period = period;
      this.pinCodeHelper = pinCodeHelper;
      this.profileInteractor = profileInteractor;
      this.ageLimitsInteractor = ageLimitsInteractor;
      this.billingInteractor = billingInteractor;
  }

  public static ChannelDemoModule_ProvideChannelDemoPresenter$tv_userReleaseFactory create(Provider<TvInteractor> tvInteractor, Provider<CorePreferences> corePreferences, Provider<ChannelPreviewInteractor> channelPreviewInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<Period> period, Provider<PinCodeHelper> pinCodeHelper, Provider<ProfileInteractor> profileInteractor, Provider<AgeLimitsInteractor> ageLimitsInteractor, Provider<BillingInteractor> billingInteractor) {
      return new ChannelDemoModule_ProvideChannelDemoPresenter$tv_userReleaseFactory(tvInteractor, corePreferences, channelPreviewInteractor, rxSchedulers, resourceResolver, period, pinCodeHelper, profileInteractor, ageLimitsInteractor, billingInteractor);
  }

  /**
   * Resolution runs left to right, from the TV interactor to the billing interactor. If, say, the
   * profile interactor provider throws, the age-limit and billing providers are never called and
   * no presenter exists.
   */
  @Override
  public TvChannelDemoPresenter get() {
    TvChannelDemoPresenter result =
        providePresenter(
            tvInteractor.get(),
            corePreferences.get(),
            channelPreviewInteractor.get(),
            rxSchedulers.get(),
            resourceResolver.get(),
            period.get(),
            pinCodeHelper.get(),
            profileInteractor.get(),
            ageLimitsInteractor.get(),
            billingInteractor.get());
    return result;
  }

  /**
   * Static forwarding method taking already resolved instances in the same order as get() supplies
   * them.
   */
  public static TvChannelDemoPresenter providePresenter(
        TvInteractor tvInteractor,
        CorePreferences corePreferences,
        ChannelPreviewInteractor channelPreviewInteractor,
        RxSchedulersAbs rxSchedulers,
        IResourceResolver resourceResolver,
        Period period,
        PinCodeHelper pinCodeHelper,
        ProfileInteractor profileInteractor,
        AgeLimitsInteractor ageLimitsInteractor,
        BillingInteractor billingInteractor) {
	  // checkNotNull guards the module result: a null presenter becomes a NullPointerException
	  // with the message below.
	  TvChannelDemoPresenter result =
        Preconditions.checkNotNull(ChannelDemoModule.provideTvChannelDemoPresenter(
        	tvInteractor,
            corePreferences,
            channelPreviewInteractor,
            rxSchedulers,
            resourceResolver,
            period,
            pinCodeHelper,
            profileInteractor,
            ageLimitsInteractor,
            billingInteractor), "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

}
