/*
 * Builds the channel purchase presenter from five injected dependencies: a service interactor,
 * core preferences, Rx schedulers, a resource resolver and a Period. create keeps their providers.
 * get() resolves each one and passes them through providePresenter to
 * ChannelDemoModule.provideBuyChannelPresenter. A null from the module is turned into an
 * exception.
 */
package com.tordaria.zabava.dagger.channel;

import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Period;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ChannelDemoModule_ProvideBuyChannelPresenter$tv_userReleaseFactory
    implements Factory<BuyChannelPresenter> {
  private final Provider<ServiceInteractor> serviceInteractor;
  private final Provider<CorePreferences> corePreferences;
  private final Provider<RxSchedulersAbs> rxSchedulers;
  private final Provider<IResourceResolver> resourceResolver;
  private final Provider<Period> period;

  /**
   * Reached only via create; providers are stored in the same order they are later resolved.
   */
  private ChannelDemoModule_ProvideBuyChannelPresenter$tv_userReleaseFactory(Provider<ServiceInteractor> serviceInteractor, Provider<CorePreferences> corePreferences, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<Period> period) {
      this.serviceInteractor = serviceInteractor;
      this.corePreferences = corePreferences;
      this.rxSchedulers = rxSchedulers;
      this.resourceResolver = resourceResolver;
      this.period = period;
  }

  public static ChannelDemoModule_ProvideBuyChannelPresenter$tv_userReleaseFactory create(Provider<ServiceInteractor> serviceInteractor, Provider<CorePreferences> corePreferences, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<Period> period) {
      return new ChannelDemoModule_ProvideBuyChannelPresenter$tv_userReleaseFactory(serviceInteractor, corePreferences, rxSchedulers, resourceResolver, period);
  }

  /**
   * The service interactor is requested first and the Period last; a failing provider aborts the
   * call before any later dependency is looked up or a presenter is built.
   */
  @Override
  public BuyChannelPresenter get() {
    BuyChannelPresenter result =
        providePresenter(
            serviceInteractor.get(),
            corePreferences.get(),
            rxSchedulers.get(),
            resourceResolver.get(),
            period.get());
    return result;
  }

  /**
   * Can be called directly with concrete instances, which skips the providers but keeps the null
   * check on the module result.
   */
  public static BuyChannelPresenter providePresenter(
        ServiceInteractor serviceInteractor,
        CorePreferences corePreferences,
        RxSchedulersAbs rxSchedulers,
        IResourceResolver resourceResolver,
        Period period) {
	  // If the module method returns null, checkNotNull throws a NullPointerException with the
	  // message below.
	  BuyChannelPresenter result =
        Preconditions.checkNotNull(ChannelDemoModule.provideBuyChannelPresenter(
        		serviceInteractor,
                corePreferences,
                rxSchedulers,
                resourceResolver,
                period), "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

}
