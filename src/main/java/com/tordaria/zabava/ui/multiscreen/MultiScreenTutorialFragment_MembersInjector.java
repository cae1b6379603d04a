/*
 * Stores a Router in the router field of the MultiScreenTutorialFragment passed in.
 */
package com.tordaria.zabava.ui.multiscreen;

import com.tordaria.zabava.utils.Router;

public final class MultiScreenTutorialFragment_MembersInjector {
  public static void setRouter(MultiScreenTutorialFragment instance, Router router) {
    instance.router = router;
  }
}
