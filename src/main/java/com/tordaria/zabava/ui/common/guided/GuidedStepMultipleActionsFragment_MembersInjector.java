/*
 * One static method stores a Router into a GuidedStepMultipleActionsFragment, overwriting its
 * router field.
 */
package com.tordaria.zabava.ui.common.guided;

import com.tordaria.zabava.utils.Router;

public final class GuidedStepMultipleActionsFragment_MembersInjector {
  public static void injectRouter(GuidedStepMultipleActionsFragment instance, Router router) {
    instance.router = router;
  }
}
