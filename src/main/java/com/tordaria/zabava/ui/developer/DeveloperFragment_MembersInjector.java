/*
 * Assigns the given Router to a DeveloperFragment's router field, and does nothing else.
 */
package com.tordaria.zabava.ui.developer;

import com.tordaria.zabava.utils.Router;

public final class DeveloperFragment_MembersInjector {
  public static void injectRouter(DeveloperFragment instance, Router router) {
    instance.router = router;
  }
}
