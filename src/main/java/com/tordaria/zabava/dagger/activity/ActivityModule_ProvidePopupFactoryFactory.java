package com.tordaria.zabava.dagger.activity;

import com.tordaria.zabava.push.PopupFactory;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager;
import com.tordaria.zabava.utils.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePopupFactoryFactory implements Factory<PopupFactory> {
    private Provider<ActivityHolder> activityHolderProvider;
    private Provider<Router> routerProvider;
    private Provider<ItemViewClickedListener> itemViewClickedListenerProvider;
    private Provider<ReminderNotificationManager> reminderNotificationManagerProvider;

    /**
     * Callable without a factory instance. Arguments go to the module method in this order; a null
     * result throws NullPointerException.
     */
    public static PopupFactory providePopupFactory(ActivityHolder activityHolder, Router router, ItemViewClickedListener itemViewClickedListener, ReminderNotificationManager reminderNotificationManager) {
        return Preconditions.checkNotNull(ActivityModule.providePopupFactory(activityHolder, router, itemViewClickedListener, reminderNotificationManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PopupFactory get() {
        // All four providers are queried on every call, so each get may see different instances.
        return providePopupFactory(this.activityHolderProvider.get(), this.routerProvider.get(), this.itemViewClickedListenerProvider.get(), this.reminderNotificationManagerProvider.get());
    }
}
