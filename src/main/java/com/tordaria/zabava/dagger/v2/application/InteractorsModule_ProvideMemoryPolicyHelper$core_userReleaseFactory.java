/*
 * Supplies a MemoryPolicyHelper with no dependencies: get() calls the static
 * InteractorsModule.provideMemoryPolicyHelper with no arguments, and create needs only the module.
 */
package com.tordaria.zabava.dagger.v2.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideMemoryPolicyHelper$core_userReleaseFactory
  implements Factory<MemoryPolicyHelper>
{
  private final InteractorsModule module;
  
  private InteractorsModule_ProvideMemoryPolicyHelper$core_userReleaseFactory(InteractorsModule module)
  {
    this.module = module;
  }
  
  public static InteractorsModule_ProvideMemoryPolicyHelper$core_userReleaseFactory create(InteractorsModule module)
  {
    return new InteractorsModule_ProvideMemoryPolicyHelper$core_userReleaseFactory(module);
  }
  
  @Override
  public final MemoryPolicyHelper get()
  {
    // Each call runs the module method again, and a null result throws NullPointerException with
    // the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideMemoryPolicyHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
