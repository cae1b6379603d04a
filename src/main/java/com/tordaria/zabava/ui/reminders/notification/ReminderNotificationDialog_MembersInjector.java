/*
 * Static setters that supply a ReminderNotificationDialog with a TvInteractor, CorePreferences, a
 * Router and a NotificationTimeHelper. Each one writes its argument into the dialog's field of the
 * same name, without checking it.
 */
package com.tordaria.zabava.ui.reminders.notification;

import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Router;
import com.tordaria.zabava.utils.reminders.NotificationTimeHelper;

public final class ReminderNotificationDialog_MembersInjector {

	public static void injectTvInteractor(ReminderNotificationDialog instance,
			TvInteractor tvInteractor) {
		// The dialog's fields must be visible to this package for these assignments to compile.
		instance.tvInteractor = tvInteractor;
	}

	public static void injectCorePreferences(ReminderNotificationDialog instance,
			CorePreferences corePreferences) {
		instance.corePreferences = corePreferences;
	}

	public static void injectRouter(ReminderNotificationDialog instance, Router router) {
		instance.router = router;
	}

	public static void injectNotificationTimeHelper(ReminderNotificationDialog instance,
			NotificationTimeHelper notificationTimeHelper) {
		// If this runs again on the same dialog, the earlier helper is simply replaced.
		instance.notificationTimeHelper = notificationTimeHelper;
	}
}
