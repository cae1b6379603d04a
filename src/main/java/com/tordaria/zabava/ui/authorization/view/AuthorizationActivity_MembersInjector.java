/*
 * A single static method stores a SmartLockManager in the given AuthorizationActivity's field,
 * replacing any earlier one.
 */
package com.tordaria.zabava.ui.authorization.view;

import com.tordaria.zabava.smartlock.SmartLockManager;

public final class AuthorizationActivity_MembersInjector {
  public static void injectSmartLockManager(AuthorizationActivity instance,
      SmartLockManager smartLockManager) {
    instance.smartLockManager = smartLockManager;
  }
}
