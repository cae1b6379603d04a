/*
 * Hands a BaseActivity eight services: a broadcast manager, billing, a push receiver, response and
 * reminder notification managers, a background delegate and two preference stores. Each service is
 * set through a static method that assigns one field of the given instance. The methods touch
 * separate fields and keep no state, so they work in any order, and each call replaces whatever
 * that field held.
 */
package com.tordaria.zabava.ui.common;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordaria.zabava.billing.BillingManager;
import com.tordaria.zabava.push.PushNotificationReceiver;
import com.tordaria.zabava.push.internal.ResponseNotificationManager;
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.TvPreferences;

/**
 * The fields written here must not be private, because this separate class assigns them directly;
 * a null instance in any method throws NullPointerException.
 */
public final class BaseActivity_MembersInjector {
  public static void injectLocalBroadcastManager(BaseActivity instance,
      LocalBroadcastManager broadcastManager) {
    instance.broadcastManager = broadcastManager;
  }

  public static void injectBillingManager(BaseActivity instance, BillingManager billingManager) {
    instance.billingManager = billingManager;
  }

  public static void injectPushNotificationReceiver(BaseActivity instance,
      PushNotificationReceiver pushNotificationReceiver) {
    instance.pushNotificationReceiver = pushNotificationReceiver;
  }

  public static void injectResponseNotificationManager(BaseActivity instance,
      ResponseNotificationManager responseNotificationManager) {
    instance.responseNotificationManager = responseNotificationManager;
  }

  public static void injectBackgroundManagerDelegate(BaseActivity instance,
      BackgroundManagerDelegate backgroundManagerDelegate) {
    instance.backgroundManagerDelegate = backgroundManagerDelegate;
  }

  public static void injectReminderNotificationManager(BaseActivity instance,
      ReminderNotificationManager reminderNotificationManager) {
    instance.reminderNotificationManager = reminderNotificationManager;
  }

  public static void injectCorePreferences(BaseActivity instance,
      CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }

  public static void injectTvPreferences(BaseActivity instance, TvPreferences tvPreferences) {
    instance.tvPreferences = tvPreferences;
  }
}
