/*
 * Writes three collaborators straight into a MessagingService's fields: a Gson instance, the push
 * notification manager and core preferences. Each setter touches only its own field, so the
 * setters can run in any order, and none of them checks its argument.
 */
package com.tordaria.zabava.push.service;

import com.google.gson.Gson;
import com.tordaria.zabava.push.internal.PushNotificationManager;
import com.tordaria.zabava.utils.CorePreferences;

public final class MessagingService_MembersInjector {

  public static void injectGson(MessagingService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPushNotificationManager(MessagingService instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }

  public static void injectCorePreferences(MessagingService instance, CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }
}
