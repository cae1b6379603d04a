/*
 * Three static setters hand a ReminderReceiver its push notification manager, preferences and
 * notification time helper by plain field assignment. There is no null check, and each setter is
 * independent of the others.
 */
package com.tordaria.zabava.utils.reminders;

import com.tordaria.zabava.push.internal.PushNotificationManager;
import com.tordaria.zabava.utils.CorePreferences;

public final class ReminderReceiver_MembersInjector {
    public static void injectPushNotificationManager(ReminderReceiver instance, PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

    public static void injectPreferences(ReminderReceiver instance, CorePreferences preferences) {
        instance.corePreferences = preferences;
    }

    /**
     * Writes the field notificationTimeHelper.
     */
    public static void injectTimeHelper(ReminderReceiver instance, NotificationTimeHelper notificationTimeHelper) {
        instance.notificationTimeHelper = notificationTimeHelper;
    }
}
